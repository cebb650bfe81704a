package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds string entries and exposes them read-only
 */
public class StringMapHolder {

    private final Map<String, String> entries = new HashMap<>();

    public Map<String, String> getEntries(){
        // Callers get a read-only view that still reflects later changes to the backing map.
        return Collections.unmodifiableMap(entries);
    }
}
