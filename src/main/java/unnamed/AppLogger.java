/*
 * Logs debug, info and warn messages through an AppMeasurementCore, or straight to
 * android.util.Log when none is given. getLogger returns one shared instance that has no core.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.measurement.AppMeasurementCore;

/** A logger that reports through a measurement core, or by default writes to android.util.Log. */
public class AppLogger {
    private static final AppLogger DEFAULT = new AppLogger(null);
    private final AppMeasurementCore core;

    public AppLogger(AppMeasurementCore core) {
        this.core = core;
    }

    public static AppLogger getLogger() {
        return DEFAULT;
    }

    public void debug(String message) {
        log(Log.DEBUG, message, null);
    }

    public void info(String message) {
        log(Log.INFO, message, null);
    }

    public void warn(String message, Throwable throwable) {
        log(Log.WARN, message, throwable);
    }

    private void log(int level, String message, Throwable throwable) {
        if (core != null) {
            // The core receives the Log level constant and the throwable, and the last two
            // arguments are always null here.
            core.logWithLevel(level, message, throwable, null, null);
        } else {
            // The tag is always AppLogger, and a throwable's stack trace goes on a new line after
            // the message.
            Log.println(level, "AppLogger", throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
