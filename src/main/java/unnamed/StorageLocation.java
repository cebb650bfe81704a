/*
 * Contract pairing a display title with a file.
 */
package unnamed;

import java.io.File;

public interface StorageLocation {
    String getTitle();

    File getFile();
}
