/*
 * Binds the fragment's RecyclerView and tip TextView from the inflated view, and later releases
 * them. The constructor runs on the UI thread after inflation. unbind may run only once, because
 * it clears target first.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class ServiceManageFragment_ViewBinding implements Unbinder {
    private ServiceManageFragment target;

    @UiThread
    public ServiceManageFragment_ViewBinding(final ServiceManageFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the view fields makes any second unbind hit the
        // IllegalStateException above.
        this.target = null;

        target.mRecyclerView = null;
        target.tvTip = null;
    }
}
