/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package cn.fenritor.android.commonly.utils;

import android.widget.Toast;

import org.xutils.x;

public class ToastUtils {
    public static void Toast_default(String message) {
        Toast.makeText(x.app(), message, Toast.LENGTH_SHORT).show();
    }
}
