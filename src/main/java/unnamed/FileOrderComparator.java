/*
 * Adapts FileOrdering.compareOrder to a raw Comparator reused through one static instance; both
 * arguments must be File, or the casts throw ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileOrderComparator implements Comparator {
    private static final FileOrderComparator instance = new FileOrderComparator();

    private FileOrderComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object o, Object o1) {
        return FileOrdering.compareOrder((File)o, (File)o1);
    }
}
