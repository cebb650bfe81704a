/*
 * Keeps the app's day/night choice in the default shared preferences and applies it through
 * AppCompatDelegate, and also formats byte counts, loads icons from APK files and scales values to
 * the screen width. The night-mode methods all go through applyNightMode, so the system-mode flag
 * always takes priority over the night flag. Both static fields are filled when the class loads,
 * so App.getContext() must already be usable by then.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import java.text.DecimalFormat;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;

public class AppUtils {

    /**
     * Read-only here: none of these methods writes to it, so the set methods apply a mode without
     * saving it.
     */
    public static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());

    public static void setSystemMode(boolean sysmode) {
        applyNightMode(sysmode, prefs.getBoolean("pref_night_mode", true));
    }

    public static void applyNightMode(boolean sysmode, boolean nightmode) {
        // -1, 2 and 1 are AppCompatDelegate's follow-system, night-yes and night-no modes.
        // Following the system ignores nightmode entirely.
        AppCompatDelegate.setDefaultNightMode(sysmode ? -1 : (nightmode ? 2 : 1));
    }

    public static void applySavedMode() {
        applyNightMode(prefs.getBoolean("pref_system_mode", true),
                prefs.getBoolean("pref_night_mode", true));
    }

    public static void setNightMode(boolean nightmode) {
        applyNightMode(prefs.getBoolean("pref_system_mode", true), nightmode);
    }

    public static boolean isNightMode() {
        // When following the system, the answer comes from the current configuration's night bits,
        // not from the stored flag. That flag defaults to true.
        if (isSystemMode())
            return (App.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES;
        else
            return prefs.getBoolean("pref_night_mode", true);
    }

    public static boolean isSystemMode() {
        return prefs.getBoolean("pref_system_mode", true);
    }


    /**
     * Uses decimal units with strict thresholds, so exactly 1000 gives "1000B". For example,
     * 1,234,567 gives "1MB" and 1,500,000,000 gives "1.50GB".
     */
    public static String formatSize(long size) {
        DecimalFormat byteCountFormat = new DecimalFormat("0");
        if (size > 1000 * 1000 * 1000) {
            byteCountFormat = new DecimalFormat("0.00GB");
            return byteCountFormat.format(size / 1000.0 / 1000 / 1000);
        } else if (size > 1000 * 1000) {
            byteCountFormat = new DecimalFormat("0MB");
            return byteCountFormat.format(size / 1000.0 / 1000);
        } else if (size > 1000) {
            byteCountFormat = new DecimalFormat("0KB");
            return byteCountFormat.format(size / 1000.0);
        }
        return byteCountFormat.format(size) + "B";
    }

    public static android.graphics.drawable.Drawable loadApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packInfo == null)
            return null;
        else {
            ApplicationInfo appInfo = packInfo.applicationInfo;
            // Pointing both source dirs at the archive lets loadIcon read resources from the
            // uninstalled file.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                Log.e("ApkIconLoader", e.toString());
                return null;
            }
        }
    }

    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /**
     * Treats 720 pixels as the reference width and truncates to a whole number. For example, 100
     * on a 1080-pixel-wide screen gives 150.0.
     */
    public static float scaleToScreen(float val) {
        return (int) (val / 720f * displayMetrics.widthPixels);
    }
}
