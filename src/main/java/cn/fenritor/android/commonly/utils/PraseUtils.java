/*
 * Parses JSON into the requested class through one shared, thread-safe Gson instance.
 */
package cn.fenritor.android.commonly.utils;

import com.google.gson.Gson;

public class PraseUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
