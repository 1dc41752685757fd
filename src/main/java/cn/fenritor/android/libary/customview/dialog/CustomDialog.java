/*
 * An AlertDialog whose two buttons take a View.OnClickListener: the left button is the platform's
 * negative button and the right one its positive button.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** A message dialog with a left and a right button. */
public class CustomDialog extends AlertDialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    private void setButton(final int which, String text, final View.OnClickListener listener) {
        setButton(which, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int button) {
                // Each tap passes the listener the Button itself, found with getButton(which); the
                // listener must not be null. As with any AlertDialog button, the dialog closes
                // after the click.
                listener.onClick(getButton(which));
            }
        });
    }

    public void showDialog() {
        show();
    }
}
