/*
 * Binds the views of a NewMyOrderActivity layout into that activity's fields and sends clicks on
 * four of them to its onClick. The constructor finds each view by resource id under a source view
 * and casts it to the field's type. It keeps the four clickable views in private fields so that
 * unbind can later detach their listeners. unbind must run only once, after binding: it nulls
 * every field it set on the activity and then clears those listeners.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class NewMyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NewMyOrderActivity target;

  private View toolbarTvBackView;

  private View toolbarTvRightView;

  private View tvTicketingOrderView;

  private View tvServiceOrderView;

  @UiThread
  public NewMyOrderActivity_ViewBinding(NewMyOrderActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist in the
    // activity's window; binding before the content view is set makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyOrderActivity_ViewBinding(final NewMyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id is under source; the string only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onClick'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // A debouncing listener ignores further clicks until it re-enables on a later frame, so a
    // double tap reaches onClick once. All four clickable views share onClick, which must tell
    // them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in one call and need no private reference,
    // since unbind has no listener to remove from them.
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onClick'");
    target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    toolbarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_TicketingOrder, "field 'tvTicketingOrder' and method 'onClick'");
    target.tvTicketingOrder = Utils.castView(view, R.id.tv_TicketingOrder, "field 'tvTicketingOrder'", TextView.class);
    tvTicketingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ServiceOrder, "field 'tvServiceOrder' and method 'onClick'");
    target.tvServiceOrder = Utils.castView(view, R.id.tv_ServiceOrder, "field 'tvServiceOrder'", TextView.class);
    tvServiceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These lookups are required too, so a layout lacking the filter list or the empty-state group
    // fails here instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.mRecyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Filter, "field 'mRecyclerViewFilter'", RecyclerView.class);
    target.rlFilterLayout = Utils.findRequiredViewAsType(source, R.id.rl_filter_layout, "field 'rlFilterLayout'", RelativeLayout.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.tvNoDataDescribe = Utils.findRequiredViewAsType(source, R.id.tv_noData_describe, "field 'tvNoDataDescribe'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyOrderActivity target = this.target;
    // Reading target, then nulling it, makes a repeated unbind fail fast rather than touch cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.tvTicketingOrder = null;
    target.tvServiceOrder = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRecyclerViewFilter = null;
    target.rlFilterLayout = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.tvNoDataDescribe = null;
    target.llNoData = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view reference itself is released.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    tvTicketingOrderView.setOnClickListener(null);
    tvTicketingOrderView = null;
    tvServiceOrderView.setOnClickListener(null);
    tvServiceOrderView = null;
  }
}
