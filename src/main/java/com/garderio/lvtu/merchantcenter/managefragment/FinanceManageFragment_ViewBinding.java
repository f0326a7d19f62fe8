/*
 * Connects FinanceManageFragment to its inflated layout and sends taps back to it. The constructor
 * looks up required views by id and assigns the two TextView fields. It installs a
 * DebouncingOnClickListener on four views, each forwarding to target.onClick, and keeps those
 * views in fields. unbind may run only once per binding: it nulls target first, so a second call
 * throws IllegalStateException. It then clears the fragment's view fields and removes every
 * listener it set.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class FinanceManageFragment_ViewBinding implements Unbinder {
    private FinanceManageFragment target;

    private View tvBalanceNoPayView;
    private View tvSeeDetailsView;
    private View tvWithdrawView;
    private View tvRechargeView;

    @UiThread
    public FinanceManageFragment_ViewBinding(final FinanceManageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or not a TextView; the quoted string
        // names the field in that error.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_Balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_Balance_No_Pay, "field 'tvBalanceNoPay' and method 'onClick'");
        target.tvBalanceNoPay = Utils.castView(view, R.id.tv_Balance_No_Pay, "field 'tvBalanceNoPay'", TextView.class);
        // Kept so unbind can remove the listener without searching the view tree again.
        tvBalanceNoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seeDetails, "method 'onClick'");
        tvSeeDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
        tvWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Recharge, "method 'onClick'");
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceManageFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.tvBalanceNoPay = null;

        // Removing listeners stops a later tap from calling onClick on a fragment whose views are
        // gone.
        tvBalanceNoPayView.setOnClickListener(null);
        tvBalanceNoPayView = null;
        tvSeeDetailsView.setOnClickListener(null);
        tvSeeDetailsView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
    }
}
