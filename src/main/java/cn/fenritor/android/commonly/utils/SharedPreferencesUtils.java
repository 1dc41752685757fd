/*
 * Stores and reads strings in the private "config" preferences file, reached through xUtils'
 * application context. FlightApplication must therefore have called x.Ext.init first.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/** The app's stored settings. */
public class SharedPreferencesUtils {
    private static SharedPreferences preferences() {
        return x.app().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply() writes to disk in the background, but get sees the new value at once.
        preferences().edit().putString(key, value).apply();
    }

    /** The stored value, "" when there is none. */
    public static String get(String key) {
        return preferences().getString(key, "");
    }
}
