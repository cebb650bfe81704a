package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MediaTypeChecker {

    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp"));

    /**
     * By extension only, case-insensitive; the file's content is not read.
     */
    public static boolean isImage(String path) {
        return IMAGE_EXTENSIONS.contains(getExtension(path));
    }

    /**
     * Lower-case text after the last dot of the file name, or "" when the name has none.
     */
    static String getExtension(String path) {
        // Only '/' counts as a separator, so "dir.x/file" has no extension.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Examples: "photo.JPG" gives "jpg", ".nomedia" gives "nomedia" and "file." gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
