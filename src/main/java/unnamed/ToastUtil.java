/*
 * Shows short or long toasts through the application context, so callers need no Context of their
 * own. Both public methods pass a duration constant and a delay value to one private helper that
 * builds and shows the toast.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;

public class ToastUtil {
    private static final Handler uiHandler = new Handler();

    // The delay argument is not used; the toast is shown immediately
    private static void makeToast(final Context context, final String text, final int duration, final int delay) {
        Toast.makeText(context, text, duration).show();
    }
    public static void showShortToast(final String text) {
        makeToast(App.getContext(), text, Toast.LENGTH_SHORT, 1500);
    }

    public static void showLongToast(final String text) {
        makeToast(App.getContext(), text, Toast.LENGTH_LONG, 3000);
    }
}
