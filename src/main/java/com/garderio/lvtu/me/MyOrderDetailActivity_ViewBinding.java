/*
 * Binds MyOrderDetailActivity's views to its fields and sends their clicks to onViewClicked. A
 * constructor given only the activity binds against its window's decor view. The other constructor
 * looks up each required view by id and casts it into a field, and it gives the six clickable
 * views a debouncing listener. unbind may run once: it clears the fields and listeners and throws
 * if called again.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private MyOrderDetailActivity target;

  /**
   * The six View fields are kept only so that unbind can remove their click listeners.
   */
  private View toolbarTvBackView;

  private View toolbarImgRightView;

  private View leftButView;

  private View rightButView;

  private View seeEntryCodeView;

  private View seeDetailsView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // The decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, with the description naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // All six listeners call the same onViewClicked, so the activity tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener or View field.
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_img_right, "field 'toolbarImgRight' and method 'onViewClicked'");
    target.toolbarImgRight = Utils.castView(view, R.id.toolbar_img_right, "field 'toolbarImgRight'", ImageView.class);
    toolbarImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_LeftBut, "field 'tvLeftBut' and method 'onViewClicked'");
    target.tvLeftBut = Utils.castView(view, R.id.tv_LeftBut, "field 'tvLeftBut'", TextView.class);
    leftButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_RightBut, "field 'tvRightBut' and method 'onViewClicked'");
    target.tvRightBut = Utils.castView(view, R.id.tv_RightBut, "field 'tvRightBut'", TextView.class);
    rightButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seeEntryCode, "field 'tvSeeEntryCode' and method 'onViewClicked'");
    target.tvSeeEntryCode = Utils.castView(view, R.id.tv_seeEntryCode, "field 'tvSeeEntryCode'", TextView.class);
    seeEntryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tvDate'", TextView.class);
    target.tvTripartiteOrderId = Utils.findRequiredViewAsType(source, R.id.tv_TripartiteOrderId, "field 'tvTripartiteOrderId'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_OrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_CreateTime, "field 'tvCreateTime'", TextView.class);
    // The details link has a handler but no activity field; only seeDetailsView keeps it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_seeDetails, "method 'onViewClicked'");
    seeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // Calling unbind twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen activity fields are nulled so the activity keeps no views after unbinding.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarImgRight = null;
    target.rlBottom = null;
    target.tvLeftBut = null;
    target.tvRightBut = null;
    target.tvName = null;
    target.tvOrderStatus = null;
    target.tvTip = null;
    target.tvSeeEntryCode = null;
    target.tvDate = null;
    target.tvTripartiteOrderId = null;
    target.tvOrderPrice = null;
    target.tvCreateTime = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // reference to the activity through the listener.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarImgRightView.setOnClickListener(null);
    toolbarImgRightView = null;
    leftButView.setOnClickListener(null);
    leftButView = null;
    rightButView.setOnClickListener(null);
    rightButView = null;
    seeEntryCodeView.setOnClickListener(null);
    seeEntryCodeView = null;
    seeDetailsView.setOnClickListener(null);
    seeDetailsView = null;
  }
}
