package unnamed;

import android.util.Log;

/**
 * Logger for the crash-report helpers; the shared default writes to android.util.Log.
 */
public class AppLogger {
    private static final String TAG = "AppLogger";
    private static final AppLogger DEFAULT = new AppLogger();

    public static AppLogger getLogger() {
        return DEFAULT;
    }

    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void warn(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
