/*
 * Every activity built on this class is added to AppManager on create and removed on destroy, and
 * owns at most one lazily created progress dialog. The other helpers act on the window, the
 * focused view or a popup and keep no state.
 */
package com.garderio.lvtu.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.netease.nim.uikit.common.activity.UI;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.view.ClockInSuccessDialog;
import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.utils.ToastUtils;

/**
 * 所有页面的基类：加入页面栈，提供提示、加载框、状态栏和输入法的公用方法。
 */
public class BaseActivity extends UI {

    /**
     * Created on the first showProgress and reused afterwards.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Closes a showing dialog before the window goes away.
        dismissProgress();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * 显示加载框，已显示时不重复弹出
     */
    public void showProgress(boolean cancelable) {
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        // Cancelable is reapplied on every call, so the latest caller's choice wins even when the
        // dialog is already up.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * 关闭加载框，没有显示时什么也不做
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Any exception from dismiss is printed and swallowed, so callers never see it.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param dark       true 深色文字（浅色状态栏）
     * @param fullScreen true 内容延伸到状态栏下面
     */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark, boolean fullScreen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (fullScreen) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Replaces all system UI flags at once: dark false and fullScreen false leave only
        // LAYOUT_STABLE, clearing dark status bar text; below API 23 nothing changes.
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 显示或收起输入法
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View focus = getCurrentFocus();
        if (isShow) {
            // Showing needs a focused view; with none, nothing happens.
            if (focus == null) return;
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
    }

    /**
     * 打卡成功的提示
     */
    public void showClockInDialog(Activity activity) {
        // The popup is built on the passed activity, which need not be this one.
        new XPopup.Builder(activity).asCustom(new ClockInSuccessDialog(activity)).show();
    }
}
