/*
 * Exposes isNetworkAvailable through a static Companion instance, so callers write
 * NetworkUtil.Companion.isNetworkAvailable(context).
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** True when there is an active network that is connected. */
        @SuppressWarnings("deprecation")
        public boolean isNetworkAvailable(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager and no active network both give false, so callers
            // never receive a null.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
