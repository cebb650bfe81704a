package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;

public class NetworkUtils {

    /**
     * True when the active network is connected; false when there is no active network.
     */
    public static boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; the check below turns that into false instead of a
        // NullPointerException.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
