package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class StorageHelper {

    /**
     * Total and available bytes of external storage; freeBytes counts only the space available
     * to apps.
     */
    public static StorageInfo getStorageInfo(Context context) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        StorageInfo info = new StorageInfo();
        info.totalBytes = statFs.getTotalBytes();
        // Both getters already multiply block count by block size, so the values are bytes.
        info.freeBytes = statFs.getAvailableBytes();
        return info;
    }
}
