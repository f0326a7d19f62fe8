/*
 * Connects RechargeActivity's annotated fields and its click handler to views under a given root.
 * Each field is looked up by id and checked for type, and the four clickable views get listeners
 * that all forward to onViewClicked, which switches on the view id. The one-argument constructor
 * uses the activity window's decor view as the root. References to the clicked views are kept so
 * unbind can detach their listeners; unbind also clears the activity's fields and may run only
 * once.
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

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the sign that bindings were cleared.
     */
    private RechargeActivity target;

    /**
     * Each of these holds a view that got a listener, so unbind can remove it later.
     */
    private View view2131297177;
    private View view2131296605;
    private View view2131296698;
    private View view2131297364;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Using the decor view lets the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent or the view has another type, so a layout
        // mismatch fails at bind time instead of as a null later.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_Amount, "field 'etAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_ali_pay, "field 'imgAliPay' and method 'onViewClicked'");
        target.imgAliPay = Utils.castView(view, R.id.img_ali_pay, "field 'imgAliPay'", ImageView.class);
        view2131296605 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, on top of the 500 ms check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_wechat_pay, "field 'imgWechatPay' and method 'onViewClicked'");
        target.imgWechatPay = Utils.castView(view, R.id.img_wechat_pay, "field 'imgWechatPay'", ImageView.class);
        view2131296698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and recharge views get only a listener, since the activity has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.toolbar_img_back, "method 'onViewClicked'");
        view2131297177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Recharge, "method 'onViewClicked'");
        view2131297364 = view;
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
        RechargeActivity target = this.target;
        // A second call throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.toolbarTvTitle = null;
        target.toolbarTvRight = null;
        target.etAmount = null;
        target.imgAliPay = null;
        target.imgWechatPay = null;

        // Removing each listener breaks the link from the view back to the activity, since every
        // listener holds target.
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
        view2131297177.setOnClickListener(null);
        view2131297177 = null;
        view2131297364.setOnClickListener(null);
        view2131297364 = null;
    }
}
