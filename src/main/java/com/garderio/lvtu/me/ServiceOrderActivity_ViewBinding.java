/*
 * Connects ServiceOrderActivity's view fields and its click handler to the views of its layout,
 * then releases them in unbind. The constructor looks up each required view by resource id and
 * stores it in the activity's field. The back, in-service and settled views also get a debouncing
 * listener that passes the clicked view to onViewClicked. Those three views are kept here so that
 * unbind can detach their listeners after clearing every field it set. Unbind may run only once.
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

public class ServiceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ServiceOrderActivity target;

  /**
   * These three are kept only so that unbind can remove the listeners from them.
   */
  private View toolbarTvBackView;
  private View tvInServiceView;
  private View tvSettledView;

  @UiThread
  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderActivity_ViewBinding(final ServiceOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this field and method description if the id is missing; a failure partway leaves
    // the fields and listeners bound so far in place.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // All three listeners call the same onViewClicked with the clicked view, so that view is the
    // only way the handler can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inService, "field 'tvInService' and method 'onViewClicked'");
    target.tvInService = Utils.castView(view, R.id.tv_inService, "field 'tvInService'", TextView.class);
    tvInServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Settled, "field 'tvSettled' and method 'onViewClicked'");
    target.tvSettled = Utils.castView(view, R.id.tv_Settled, "field 'tvSettled'", TextView.class);
    tvSettledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, refresh layout and empty-state views are bound as fields only, with no listeners.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderActivity target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.tvInService = null;
    target.tvSettled = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.llNoData = null;

    // Detaching the listeners breaks the link from each view to a listener that captures the
    // activity.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    tvInServiceView.setOnClickListener(null);
    tvInServiceView = null;
    tvSettledView.setOnClickListener(null);
    tvSettledView = null;
  }
}
