package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MarketUtils {

    /**
     * True when the Play Store (com.android.vending) is not installed or is disabled.
     */
    public static boolean isPlayStoreUnavailable(Activity activity) {
        try {
            // Flag 0 asks for no extra package information.
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo("com.android.vending", 0);
            return !info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
