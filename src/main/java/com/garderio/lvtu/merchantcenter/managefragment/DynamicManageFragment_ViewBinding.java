/*
 * Looks up the five bound views of DynamicManageFragment by id in the inflated layout and assigns
 * them to its fields. unbind() clears those fields and the held fragment reference. The fragment
 * gets this binding from ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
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
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class DynamicManageFragment_ViewBinding implements Unbinder {
  private DynamicManageFragment target;

  @UiThread
  public DynamicManageFragment_ViewBinding(DynamicManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view is not of the given class, and
    // the quoted field name goes into that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicManageFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.llNoData = null;
    target.mRefreshLayout = null;
  }
}
