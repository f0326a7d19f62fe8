/*
 * Binds ServiceFragment's six view fields to views found by id in the inflated layout and clears
 * them again on unbind. ServiceFragment creates this through ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView.
 */
package com.garderio.lvtu.service.fragment;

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

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mRecyclerViewLocalBusiness = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_LocalBusiness, "field 'mRecyclerViewLocalBusiness'", RecyclerView.class);
    target.mRefreshLayoutLocalBusiness = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout_LocalBusiness, "field 'mRefreshLayoutLocalBusiness'", MyRefreshLayout.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.tvNoDataDescribe = Utils.findRequiredViewAsType(source, R.id.tv_noData_describe, "field 'tvNoDataDescribe'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's callbacks detect that the views are gone.
    target.mRecyclerViewLocalBusiness = null;
    target.mRefreshLayoutLocalBusiness = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.tvNoDataDescribe = null;
    target.llNoData = null;
  }
}
