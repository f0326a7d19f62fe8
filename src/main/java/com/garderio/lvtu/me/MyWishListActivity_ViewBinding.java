/*
 * Connects MyWishListActivity's view fields to views found by id under a source view, and routes
 * clicks on the back view to onViewClicked through a DebouncingOnClickListener. Every lookup is
 * required, so the layout must contain all seven ids. unbind reverses the binding by nulling each
 * field and detaching the click listener.
 */
package com.garderio.lvtu.me;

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

public class MyWishListActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and a null value marks the bindings as already released.
     */
    private MyWishListActivity target;

    private View view7f09003b;

    @UiThread
    public MyWishListActivity_ViewBinding(MyWishListActivity target) {
        // Uses the window's decor view as the search root, so this only works after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWishListActivity_ViewBinding(final MyWishListActivity target, View source) {
        this.target = target;

        View view;
        // The back view is kept both in the typed field and in view7f09003b, which unbind needs to
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
        target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
        view7f09003b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
        target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
        target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWishListActivity target = this.target;
        // A second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTvBack = null;
        target.toolbarTvTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.imgNotDataPhoto = null;
        target.tvNoDataTip = null;
        target.llNoData = null;

        view7f09003b.setOnClickListener(null);
        view7f09003b = null;
    }
}
