/*
 * Butter Knife binding for RecommendFragment: the constructor looks up each required view in the
 * inflated layout and assigns it to the fragment's matching field, and unbind clears those fields
 * and the target reference. ButterKnife.bind creates it in onCreateView, and the fragment releases
 * it through the returned Unbinder in onDestroyView.
 */
package com.garderio.lvtu.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is not found
        // in source.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
        target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
        target.tvNoDataDescribe = Utils.findRequiredViewAsType(source, R.id.tv_noData_describe, "field 'tvNoDataDescribe'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // A second call throws because target is cleared on the first, and each field is set to
        // null so the fragment keeps no views after its view is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.imgNotDataPhoto = null;
        target.tvNoDataTip = null;
        target.tvNoDataDescribe = null;
        target.llNoData = null;
        target.mRefreshLayout = null;
    }
}
