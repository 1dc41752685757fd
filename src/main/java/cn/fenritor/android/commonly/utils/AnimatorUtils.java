package cn.fenritor.android.commonly.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/** Slides a bottom bar out of sight and back. */
public class AnimatorUtils {
    /** Slides the view down by its height, out of sight. */
    public static void translateYCity(View view, boolean isHide, int height) {
        slide(view, 0, height);
    }

    /** Slides the view back up from its height. */
    public static void translateYCity2(View view, boolean isHide, int height) {
        slide(view, height, 0);
    }

    private static void slide(View view, float from, float to) {
        // translationY moves the view without a new layout, so its space stays taken. Each slide
        // takes 300 ms.
        ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(300).start();
    }
}
