package unnamed;

import java.io.File;

/**
 * The file orders behind FileNameComparator and FileOrderComparator.
 */
final class FileOrdering {

    private FileOrdering() {
    }

    /**
     * By name, as String.compareTo orders it.
     */
    static int compareNames(File a, File b) {
        // Case-sensitive, so "B" sorts before "a".
        return a.getName().compareTo(b.getName());
    }

    /**
     * Largest first, by length.
     */
    static int compareOrder(File a, File b) {
        // Arguments are swapped for descending order. Long.compare avoids the overflow a
        // subtraction could cause.
        return Long.compare(b.length(), a.length());
    }
}
