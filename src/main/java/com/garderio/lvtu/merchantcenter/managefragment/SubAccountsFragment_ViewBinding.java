/*
 * Connects SubAccountsFragment's view fields to the views in its inflated layout and sends taps on
 * the add-sub-account button to the fragment's onClick(). The constructor runs once per view, from
 * ButterKnife.bind in onCreateView. unbind, called from onDestroyView, reverses it by nulling each
 * field and removing the listener.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class SubAccountsFragment_ViewBinding implements Unbinder {
    private SubAccountsFragment target;

    /**
     * Kept so unbind can detach the click listener attached to the add button.
     */
    private View view2131297210;

    @UiThread
    public SubAccountsFragment_ViewBinding(final SubAccountsFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the layout lacks the id or the view has
        // another type, rather than leaving a null field.
        target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
        target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_Add_Sub_Account, "field 'tvAddSubAccount' and method 'onClick'");
        target.tvAddSubAccount = Utils.castView(view, R.id.tv_Add_Sub_Account, "field 'tvAddSubAccount'", TextView.class);
        view2131297210 = view;
        // DebouncingOnClickListener filters rapid repeat taps before onClick runs, and onClick
        // itself also checks NoDoubleClickUtils.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubAccountsFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgNotDataPhoto = null;
        target.tvNoDataTip = null;
        target.llNoData = null;
        target.tvAddSubAccount = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        view2131297210.setOnClickListener(null);
        view2131297210 = null;
    }
}
