/*
 * Wraps FileOrdering.compareNames as one shared raw Comparator over File objects; a non-File
 * argument makes the cast throw ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    private static final FileNameComparator instance = new FileNameComparator();

    private FileNameComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object o, Object o1) {
        return FileOrdering.compareNames((File)o, (File)o1);
    }
}
