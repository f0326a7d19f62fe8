/*
 * Keeps at most one static progress dialog for code outside the base screens. Showing it for a
 * different activity first dismisses and discards the old dialog, and dismissProgress hides
 * whichever dialog is current.
 */
package com.garderio.lvtu.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 不在 BaseActivity / BaseFragment 里的地方（弹窗、列表项等）共用的加载框，同一时间只有一个
 */
public class DialogUtils {

    private static ProgressDialog progressDialog;

    private DialogUtils() {
    }

    public static void showProgress(Activity activity, boolean cancelable) {
        // A finishing activity can't host a new window, so the call is ignored.
        if (activity.isFinishing()) {
            return;
        }
        // A dialog window belongs to the activity it was built with, so a dialog owned by another
        // activity is dropped and rebuilt.
        if (progressDialog != null && progressDialog.getOwnerActivity() != activity) {
            dismissProgress();
            progressDialog = null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setOwnerActivity(activity);
            progressDialog.setMessage("加载中...");
        }
        // The cancel flag is reapplied on every call, even when the dialog is reused. Touching
        // outside never cancels it.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭加载框，没有显示时什么也不做
     */
    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // dismiss can throw if the owner's window is already gone. The error is only printed.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
