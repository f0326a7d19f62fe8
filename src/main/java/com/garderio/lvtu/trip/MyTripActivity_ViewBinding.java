/*
 * Connects MyTripActivity's toolbar, list, refresh layout and empty-state views to its fields, and
 * sends clicks from three of them to onViewClicked. The back text, the right toolbar text and the
 * empty-state button each get a debouncing listener and are saved here as well, so unbind can
 * detach their listeners. The title, recycler view, refresh layout, empty-state image and the two
 * empty-state texts are only assigned to fields. unbind nulls every field on the activity, clears
 * the three listeners and drops the target, so a second call throws. The one-argument constructor
 * searches from the activity window's decor view; the two-argument form takes any root view
 * holding these ids.
 */
package com.garderio.lvtu.trip;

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

public class MyTripActivity_ViewBinding implements Unbinder {
  private MyTripActivity target;

  private View toolbarTvBackView;
  private View toolbarTvRightView;
  private View tvNoDataButtonView;

  @UiThread
  public MyTripActivity_ViewBinding(MyTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTripActivity_ViewBinding(final MyTripActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is both stored on the activity and saved locally; all three share
    // onViewClicked, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    // The right toolbar text follows the same pattern as the back text, with its own listener.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
    target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    toolbarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.tvNoDataDescribe = Utils.findRequiredViewAsType(source, R.id.tv_noData_describe, "field 'tvNoDataDescribe'", TextView.class);
    // The empty-state button is the third click source that routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_noData_button, "field 'tvNoDataButton' and method 'onViewClicked'");
    target.tvNoDataButton = Utils.castView(view, R.id.tv_noData_button, "field 'tvNoDataButton'", TextView.class);
    tvNoDataButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_noData is the empty-state container; it is assigned only and gets no listener.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripActivity target = this.target;
    // Bindings can be cleared once; calling unbind again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.tvNoDataDescribe = null;
    target.tvNoDataButton = null;
    target.llNoData = null;

    // Clearing the listeners releases the anonymous classes that hold the activity, after its
    // fields have been nulled.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    tvNoDataButtonView.setOnClickListener(null);
    tvNoDataButtonView = null;
  }
}
