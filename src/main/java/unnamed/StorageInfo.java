package unnamed;

/**
 * Size of external storage in bytes.
 */
public class StorageInfo {
    /**
     * Filled by StorageHelper.getStorageInfo; long because byte counts can exceed int range.
     */
    public long totalBytes;
    public long freeBytes;
}
