/*
 * Connects DetailedDataActivity's eight view fields to views found by id under a source view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that source. Each lookup goes through Utils.findRequiredViewAsType with a field
 * description, so a missing or wrongly typed view fails at binding time naming that field instead
 * of leaving it null.
 */
package com.garderio.lvtu.merchantcenter;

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

public class DetailedDataActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private DetailedDataActivity target;

  @UiThread
  public DetailedDataActivity_ViewBinding(DetailedDataActivity target) {
    // The activity must already have its content view set, since the lookups search under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedDataActivity_ViewBinding(DetailedDataActivity target, View source) {
    this.target = target;

    target.toolbarTvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.tvDataText = Utils.findRequiredViewAsType(source, R.id.tv_Data_Text, "field 'tvDataText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedDataActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer points at
    // the activity.
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.tvDataText = null;
    target.mRecyclerView = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.llNoData = null;
    target.mRefreshLayout = null;
  }
}
