/*
 * Connects WalletActivity's annotated fields and its click handler to views under a given root.
 * The title and balance views are only stored in fields, the back and freeze views are stored and
 * also get listeners, and the details, recharge and withdraw views get listeners only. Every
 * listener forwards to onViewClicked, which switches on the view id. References to the five
 * clicked views are kept so unbind can detach their listeners; unbind also clears the activity's
 * fields and may run only once.
 */
package com.garderio.lvtu.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the sign that bindings were cleared.
     */
    private WalletActivity target;

    /**
     * Each of these holds a view that got a listener, so unbind can remove it later.
     */
    private View view2131297179;
    private View view2131297531;
    private View view2131297609;
    private View view2131297364;
    private View view2131297690;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Using the decor view lets the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here, so a layout mismatch fails at bind
        // time; the message names both the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
        target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
        view2131297179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title and balance are stored without a listener, as onViewClicked has no case for them.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_freeze, "field 'tvFreeze' and method 'onViewClicked'");
        target.tvFreeze = Utils.castView(view, R.id.tv_freeze, "field 'tvFreeze'", TextView.class);
        view2131297531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, in addition to the 500 check in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_seeDetails, "method 'onViewClicked'");
        view2131297609 = view;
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
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
        view2131297690 = view;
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
        WalletActivity target = this.target;
        // A second call throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.toolbarTvBack = null;
        target.toolbarTvTitle = null;
        target.tvBalance = null;
        target.tvFreeze = null;

        // Removing each listener breaks the link from the view back to the activity, since every
        // listener holds target.
        view2131297179.setOnClickListener(null);
        view2131297179 = null;
        view2131297531.setOnClickListener(null);
        view2131297531 = null;
        view2131297609.setOnClickListener(null);
        view2131297609 = null;
        view2131297364.setOnClickListener(null);
        view2131297364 = null;
        view2131297690.setOnClickListener(null);
        view2131297690 = null;
    }
}
