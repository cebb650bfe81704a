/*
 * Builds metadata file paths in one directory by appending a fixed suffix directly to the oid.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Determines locations of metadata files in a directory.
 */
class MetaFileLocator {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final File dir;

    public MetaFileLocator(File dir) {
        this.dir = dir;
    }

    public File userMetaFile(String oid) {
        // For oid "42" this names 42user.meta; a null oid yields "nulluser.meta".
        return new File(dir, oid + "user.meta");
    }


    public File keysMetaFile(String oid) {
        return new File(dir, oid + "keys.meta");
    }
}
