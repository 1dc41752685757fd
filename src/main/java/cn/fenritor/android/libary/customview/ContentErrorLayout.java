package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjmyhk.R;

/**
 * Stands in for a content view when loading it failed: an image, a title, a message and either a
 * row of two buttons or a single retry button.
 */
public class ContentErrorLayout extends LinearLayout {
    private View contentView;
    private final ImageView image;
    private final TextView title;
    private final TextView message;
    private final View buttonsLayout;
    private final Button leftButton;
    private final Button rightButton;
    private final Button retryButton;
    private final Button otherButton;

    /**
     * The layout is inflated into this view, so every id below must be in contenterror_layout.
     */
    public ContentErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.contenterror_layout, this);
        image = findViewById(R.id.contenterror_img);
        title = findViewById(R.id.contenterror_title);
        message = findViewById(R.id.contenterror_message);
        buttonsLayout = findViewById(R.id.contenterror_buttons);
        leftButton = findViewById(R.id.contenterror_left);
        rightButton = findViewById(R.id.contenterror_right);
        retryButton = findViewById(R.id.contenterror_retry);
        otherButton = findViewById(R.id.contenterror_other);
    }

    /** The view that a failure hides. */
    public void init(View contentView, int type) {
        // Call this before either show method, since both of them toggle this view.
        this.contentView = contentView;
    }

    /**
     * The content comes back and the fail view goes away.
     */
    public void setSuccessViewShow() {
        SetViewUtils.setVisible(contentView, true);
        SetViewUtils.setVisible(this, false);
    }

    public void setFailViewShowMesage(int img, String msg) {
        // Passes an empty title, so the title stays hidden.
        setFailViewShowMesage(img, "", msg);
    }

    /** Shows the fail view; an empty title is not shown. */
    public void setFailViewShowMesage(int img, String titleText, String msg) {
        SetViewUtils.setVisible(contentView, false);
        SetViewUtils.setVisible(this, true);
        image.setImageResource(img);
        SetViewUtils.setVisible(title, !TextUtils.isEmpty(titleText));
        SetViewUtils.setView(title, titleText);
        SetViewUtils.setView(message, msg);
        // Every fail view hides the extra button. setOtherButtonOnclickListener must therefore
        // come after this call to be seen.
        SetViewUtils.setVisible(otherButton, false);
    }

    /** true: the row of two buttons; false: the single retry button. */
    public void setButtonsVisible(boolean visible) {
        SetViewUtils.setVisible(buttonsLayout, visible);
        // Exactly one of the two choices shows: the row or the retry button.
        SetViewUtils.setVisible(retryButton, !visible);
    }

    /** The row of two buttons; a button without text is not shown. */
    public void setCommonLeftButtonLayout(String leftText, String rightText,
            ContentErrorLayoutInterface leftInterface, ContentErrorLayoutInterface rightInterface) {
        setButton(leftButton, leftText, leftInterface);
        setButton(rightButton, rightText, rightInterface);
    }

    public void setCommonButtonLayout(ContentErrorLayoutInterface retryInterface) {
        // The text is never empty, so this always makes the retry button visible. Called after
        // setButtonsVisible(true), it shows beside the row.
        setButton(retryButton, getContext().getString(R.string.refresh_data), retryInterface);
    }

    /** Adds a named button to the fail view now showing; the next fail view drops it. */
    public void setOtherButtonOnclickListener(String text, ContentErrorLayoutInterface otherInterface) {
        setButton(otherButton, text, otherInterface);
    }

    /**
     * Each call replaces the button's click listener. A null inter gives a button that does
     * nothing when clicked.
     */
    private void setButton(Button button, String text, final ContentErrorLayoutInterface inter) {
        SetViewUtils.setVisible(button, !TextUtils.isEmpty(text));
        SetViewUtils.setView(button, text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inter != null) {
                    inter.doButtonOnclick();
                }
            }
        });
    }
}
