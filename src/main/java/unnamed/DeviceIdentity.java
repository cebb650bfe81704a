package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

final class DeviceIdentity {

    /**
     * The crash-report settings file, kept apart from the cleaner's own preferences.
     */
    static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences("crash_report_settings", Context.MODE_PRIVATE);
    }

    /**
     * The device's ANDROID_ID, or null when there is none.
     */
    static String getDeviceId(Context context) {
        // The result can be null, so callers must check it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
