package unnamed;

import java.io.Closeable;
import java.io.IOException;

final class StreamUtils {

    /**
     * Closes c if it is not null, ignoring an IOException.
     */
    static void closeQuietly(Closeable c) {
        // Null is accepted so callers can close in finally without their own check.
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
