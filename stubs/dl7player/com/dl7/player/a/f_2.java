// Stand-in for the dl7 player's network helper.
package com.dl7.player.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class f_2 {

    /** Whether a network connection is up. */
    public static boolean c(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
