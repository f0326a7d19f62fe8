/*
 * Binds WithdrawActivity's views through ButterKnife helpers. The constructor looks up each id
 * under the source view, fills the activity's fields, and routes clicks on the WeChat icon, the
 * Alipay icon, the back icon and the withdraw button to target.onViewClicked. It keeps the
 * clickable views so that unbind() can detach their listeners and clear the fields. unbind must
 * run only once; a second call throws.
 */
package com.garderio.lvtu.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null here is how a repeated unbind is detected.
     */
    private WithdrawActivity target;

    /**
     * Kept only so unbind() can remove the click listeners; the back and withdraw views have no
     * field on the activity.
     */
    private View viewToolbarImgBack;
    private View viewImgWechatPay;
    private View viewImgAliPay;
    private View viewTvWithdraw;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window's decor view as the root, so every id must be somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_Amount, "field 'etAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_wechat_pay, "field 'imgWechatPay' and method 'onViewClicked'");
        target.imgWechatPay = Utils.castView(view, R.id.img_wechat_pay, "field 'imgWechatPay'", ImageView.class);
        viewImgWechatPay = view;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_ali_pay, "field 'imgAliPay' and method 'onViewClicked'");
        target.imgAliPay = Utils.castView(view, R.id.img_ali_pay, "field 'imgAliPay'", ImageView.class);
        viewImgAliPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_img_back, "method 'onViewClicked'");
        viewToolbarImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
        viewTvWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTvTitle = null;
        target.toolbarTvRight = null;
        target.etAmount = null;
        target.imgWechatPay = null;
        target.imgAliPay = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        viewToolbarImgBack.setOnClickListener(null);
        viewToolbarImgBack = null;
        viewImgWechatPay.setOnClickListener(null);
        viewImgWechatPay = null;
        viewImgAliPay.setOnClickListener(null);
        viewImgAliPay = null;
        viewTvWithdraw.setOnClickListener(null);
        viewTvWithdraw = null;
    }
}
