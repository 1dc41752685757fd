/*
 * Sends one xUtils POST per startNetWork call and passes the body text to onSuccess or a failure
 * to onFailure. If isShowDialog is set, the platform progress dialog shows while the request runs,
 * and cancelling it, which is allowed only when isCancelable, cancels the request; onCancelled is
 * empty, so the caller then hears nothing. onFinished closes the dialog once the request ends.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.fenritor.vip.ui.bjmyhk.R;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** Sends a request to the server, showing a progress dialog while it runs if asked to. */
public class ProgressDialog {
    private final Activity activity;
    private final boolean isShowDialog;
    private final boolean isCancelable;
    private final boolean isToastFailure;
    /**
     * Null until startNetWork runs with isShowDialog; a second call on the same instance replaces
     * it.
     */
    private android.app.ProgressDialog dialog;

    public ProgressDialog(Activity activity, boolean isShowDialog, boolean isCancelable) {
        this(activity, isShowDialog, isCancelable, false);
    }

    /** isToastFailure: a failure is also toasted, for a request that has no dialog to show it. */
    public ProgressDialog(Activity activity, boolean isShowDialog, boolean isCancelable,
            boolean isToastFailure) {
        this.activity = activity;
        this.isShowDialog = isShowDialog;
        this.isCancelable = isCancelable;
        this.isToastFailure = isToastFailure;
    }

    /** The request's answer, or why it failed: error is null when no HTTP status came back. */
    public interface HpptRequestCallBackImpl {
        /**
         * The returned text is ignored by this class.
         */
        String onSuccess(String json);

        void onFailure(HttpException error, String msg, ProgressDialog dialog);
    }

    public void startNetWork(RequestParams request, final HpptRequestCallBackImpl callBack) {
        // The post starts first so that the dialog's cancel listener can reach the returned
        // Cancelable.
        final Callback.Cancelable cancelable = x.http().post(request,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // An HttpException, meaning the server answered with an error status,
                        // gives the serviceerror text; any other failure gives a null error and
                        // the flight_interneterror text.
                        HttpException error = ex instanceof HttpException ? (HttpException) ex : null;
                        String msg = activity.getString(error == null
                                ? R.string.flight_interneterror : R.string.serviceerror);
                        if (isToastFailure) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                        callBack.onFailure(error, msg, ProgressDialog.this);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // This closes the dialog whichever way the request ended.
                        dismiss();
                    }
                });
        // Without isShowDialog, no dialog is made and dismiss finds nothing to close.
        if (isShowDialog) {
            dialog = new android.app.ProgressDialog(activity);
            dialog.setMessage(activity.getString(R.string.loading));
            dialog.setCancelable(isCancelable);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // Cancelling the dialog cancels the request, which then skips both callback
                    // methods.
                    cancelable.cancel();
                }
            });
            dialog.show();
        }
    }

    private void dismiss() {
        // Guards both the no-dialog case and a dialog that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
