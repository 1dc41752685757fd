/*
 * Builds a vertical, centred title bar on a colour resource holding two white, centred text lines,
 * a size-18 title above a size-12 line. addText adds each line in call order, so the title is
 * child 0 and the second line child 1. The two setters only replace the text.
 */
package cn.fenritor.android.libary.customview.topview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.ui.bjmyhk.R;

/** The screen's title bar: a title with a line of text under it. */
public class TopView extends LinearLayout {
    private final TextView title;
    private final TextView belowText;

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.indicator_blue);
        title = addText(18);
        belowText = addText(12);
    }

    private TextView addText(int size) {
        TextView text = new TextView(getContext());
        text.setTextColor(0xFFFFFFFF);
        // setTextSize(float) takes scaled pixels (sp), so 18 and 12 follow the user's font scale.
        text.setTextSize(size);
        text.setGravity(Gravity.CENTER);
        addView(text);
        return text;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleBelowText(String text) {
        belowText.setText(text);
    }

}
