package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.ui.bjmyhk.R;

public class SetViewUtils {
    public static void setVisible(View view, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the text, null as "". */
    public static void setView(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }

    /** Shows the carrier's logo, found by its lower-case code, or the default logo. */
    public static void set_img_icon_flight(Activity activity, ImageView img, String code) {
        // getIdentifier gives 0 when no mipmap has that name. Resource names are lower-case, so an
        // upper-case code never matches.
        int logo = activity.getResources().getIdentifier("flight_logo_" + code, "mipmap",
                activity.getPackageName());
        img.setImageResource(logo != 0 ? logo : R.mipmap.flight_logo_default);
    }
}
