/*
 * Checks whether the device has a connected network and opens the system wireless settings.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class CommonlyLogic {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as not
        // connected.
        return info != null && info.isConnected();
    }

    /** Opens the system's network settings. */
    public static void jumpActivity(Activity activity) {
        // The intent starts from the given activity, so no new-task flag is needed.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
