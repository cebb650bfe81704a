/*
 * Static helpers for a feedback email, opening the app's store page, building version and device
 * text, and converting dp to pixels. sendFeedbackEmail builds its subject through
 * getParenthesizedSystemDetails, which chains getSystemDetails, getAppVersion and getDeviceModel.
 * rateApp tries a direct store component first and falls back to openMarketInBrowser. Either path
 * sets RATED_KEY in FileScanPrefs once its activity starts.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;

public class AppHelper {

    /**
     * Preference key set to true by both store paths after startActivity returns; it is not final,
     * so it can be reassigned.
     */
    public static String RATED_KEY = "gave_reputation";

    public static void sendFeedbackEmail(Activity activity) {
        // If no app handles mailto or the start fails, the exception is caught and a long toast
        // shows instead.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
            // Gives a subject like "<app name> feedback(v<version> <model> <release>)", with no
            // space before the parenthesis.
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.getString(R.string.app_name)
                            + " feedback" + getParenthesizedSystemDetails()
            );
            intent.putExtra(Intent.EXTRA_TEXT, "");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLongToast(activity.getString(R.string.send_email_to));
        }
    }

    /**
     * Uses a plain market: URI with NEW_TASK. RATED_KEY is set only if startActivity does not
     * throw; otherwise a short toast shows.
     */
    private static void openMarketInBrowser(Activity activity, boolean launchFromDialog) {
        try {
            Intent intent;
            String url = "market://details?id=" + activity.getPackageName();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            FileScanPrefs.setBoolean(RATED_KEY, true);
        } catch (Exception e) {
            ToastUtil.showShortToast(activity.getString(R.string.launch_market_fail));
        }
    }

    public static void rateApp(Activity activity, boolean launchFromDialog) {
        // Returns silently, so neither store path runs and the flag stays unchanged.
        if (MarketUtils.isPlayStoreUnavailable(activity)) {
            return;
        }

        try {
            // A null launch intent makes setComponent throw, and the catch below then uses the
            // generic market intent.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");

            intent.setComponent(new ComponentName("com.android.vending",
                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
            FileScanPrefs.setBoolean(RATED_KEY, true);
        } catch (Exception e) {
            // Play Store app not reachable directly; fall back to a generic market intent
            openMarketInBrowser(activity, launchFromDialog);
        }
    }


    /**
     * Returns "" with no context. If the package lookup fails, version stays empty and the result
     * is just "v".
     */
    public static String getAppVersion() {
        if(App.getContext() == null)
            return "";

        String version = "";

        try {
            version = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        return "v" + version;
    }


    private static String getDeviceModel() {
        String model = android.os.Build.MODEL;

        if (model != null) {
            // The pattern \s* strips every whitespace character, inner ones included, so " A B 1 "
            // becomes "AB1".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }

        return model;
    }


    private static String getSystemDetails() {
        try {
            return getAppVersion() + " " + getDeviceModel() + " " + Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }


    private static String getParenthesizedSystemDetails() {
        return "(" + getSystemDetails() + ")";
    }

    public static int dpToPx(float dpWidth) {
        // Unlike getAppVersion, this does not check App.getContext() for null.
        Resources resources = App.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        float dpHeight = ((dpWidth * metrics.density) + 0.5f);

        return (int) (dpHeight);
    }
}
