package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A named stream; open may return null when there is nothing to read.
 */
interface FileEntry {
    String getName();

    /**
     * Callers must check for null before reading, and close the stream they get.
     */
    InputStream open() throws IOException;
}
