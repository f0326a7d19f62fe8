/*
 * Connects FansFragment's RecyclerView and refresh layout to the inflated view by ID and later
 * clears them again. The constructor fills both fields, and unbind sets them back to null. Each
 * binding can be unbound only once.
 */
package com.garderio.lvtu.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class FansFragment_ViewBinding implements Unbinder {

    private FansFragment target;

    @UiThread
    public FansFragment_ViewBinding(FansFragment view, View source) {
        target = view;
        // findRequiredViewAsType fails if no view has that ID or if the view is not of the
        // requested type.
        view.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any later unbind call on this
        // binding throws.
        this.target = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }

}
