/*
 * Connects OrderManageFragment to its inflated layout. The constructor assigns all eight view
 * fields the fragment uses, and it gives the three tab views a DebouncingOnClickListener that
 * forwards to target.onClick. Those tab views are also stored here, so unbind can detach their
 * listeners. unbind works once per binding: it nulls target before anything else, so a repeat call
 * throws IllegalStateException. It then nulls every view field on the fragment, which the
 * fragment's request callbacks detect through their null checks on mRefreshLayout and llNoData.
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

public class OrderManageFragment_ViewBinding implements Unbinder {
    private OrderManageFragment target;

    private View tvAllView;
    private View tvHaveInHandView;
    private View tvHasEndView;

    @UiThread
    public OrderManageFragment_ViewBinding(final OrderManageFragment target, View source) {
        this.target = target;

        View view;
        // The tab views get both a field and a click listener, so each is found once with
        // findRequiredView and then cast, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_All, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_All, "field 'tvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_HaveInHand, "field 'tvHaveInHand' and method 'onClick'");
        target.tvHaveInHand = Utils.castView(view, R.id.tv_HaveInHand, "field 'tvHaveInHand'", TextView.class);
        tvHaveInHandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_HasEnd, "field 'tvHasEnd' and method 'onClick'");
        target.tvHasEnd = Utils.castView(view, R.id.tv_HasEnd, "field 'tvHasEnd'", TextView.class);
        tvHasEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five views are fields only; none of them receives a listener from this class, so
        // they need no stored reference for unbind.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
        target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
        target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderManageFragment target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on views
        // that have already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the fragment's null checks on mRefreshLayout and llNoData skip
        // a reply that arrives after the view is gone.
        target.tvAll = null;
        target.tvHaveInHand = null;
        target.tvHasEnd = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.imgNotDataPhoto = null;
        target.tvNoDataTip = null;
        target.llNoData = null;

        // Only the three tab views had listeners set here, so these are the only listeners that
        // need removing.
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvHaveInHandView.setOnClickListener(null);
        tvHaveInHandView = null;
        tvHasEndView.setOnClickListener(null);
        tvHasEndView = null;
    }
}
