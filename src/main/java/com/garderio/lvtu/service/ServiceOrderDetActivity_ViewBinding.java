/*
 * Binds the order-detail activity's layout views to the activity's fields and routes their clicks
 * to it, using Butterknife helpers. The constructor finds each required view under a root view,
 * casts it to the declared widget type, stores it on the activity, and for seven views also keeps
 * a private reference and attaches a debouncing listener that forwards to the activity's single
 * onClick. unbind undoes this once: it nulls every activity field, detaches those seven listeners
 * and drops the references. The activity must call unbind at most once, after the constructor.
 */
package com.garderio.lvtu.service;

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

/**
 * The binding holds only the activity and the clickable views it must later detach; every other
 * view exists solely as a field on the activity.
 */
public class ServiceOrderDetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private ServiceOrderDetActivity target;

  /**
   * Kept even though the activity also stores this view, so unbind can detach the listener without
   * relying on the activity's field, which it nulls first.
   */
  private View toolbarTvBackView;

  private View toolbarTvRightView;

  private View tvThreeStateButtonLeftView;

  private View tvThreeStateButtonRightView;

  private View tvOrderRemakeView;

  private View imgMoreRemakeView;

  /**
   * tv_GoPay has no activity field, so this reference is the only thing that lets unbind remove
   * its listener.
   */
  private View tvGoPayView;

  @UiThread
  public ServiceOrderDetActivity_ViewBinding(ServiceOrderDetActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    // The layout must already be set on the window, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderDetActivity_ViewBinding(final ServiceOrderDetActivity target, View source) {
    // The listeners below capture the final parameter rather than this field, so they keep calling
    // the activity even after unbind nulls the field. Detaching them in unbind is what stops that.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method if the id
    // is absent from the layout. A layout change that drops this view therefore fails at bind time
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onClick'");
    // castView fails if the view is not a TextView, so the widget type in the layout and the field
    // type must agree.
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // All clickable views share one target method, so the activity's onClick must tell them apart,
    // typically by the view's id. The debouncing base class ignores a click that follows another
    // too quickly, which prevents double handling of a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that only need a field and
    // no listener.
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onClick'");
    target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    toolbarTvRightView = view;
    // Same forwarding as the back view; the right toolbar view reaches the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_OrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderStatusText = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus_Text, "field 'tvOrderStatusText'", TextView.class);
    target.rlOneStateLayout = Utils.findRequiredViewAsType(source, R.id.rl_One_State_Layout, "field 'rlOneStateLayout'", RelativeLayout.class);
    target.tvOrderStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_OrderState_Title, "field 'tvOrderStateTitle'", TextView.class);
    target.tvThreeStateOnOne = Utils.findRequiredViewAsType(source, R.id.tv_Three_State_On_One, "field 'tvThreeStateOnOne'", TextView.class);
    target.tvThreeStateOnTwo = Utils.findRequiredViewAsType(source, R.id.tv_Three_State_On_Two, "field 'tvThreeStateOnTwo'", TextView.class);
    target.tvThreeStateOnThree = Utils.findRequiredViewAsType(source, R.id.tv_Three_State_On_Three, "field 'tvThreeStateOnThree'", TextView.class);
    target.tvThreeStateText = Utils.findRequiredViewAsType(source, R.id.tv_Three_State_Text, "field 'tvThreeStateText'", TextView.class);
    // The left and right buttons of the three-state area are both clickable, so onClick receives
    // either one and must branch on the view it gets.
    view = Utils.findRequiredView(source, R.id.tv_Three_State_Button_Left, "field 'tvThreeStateButtonLeft' and method 'onClick'");
    target.tvThreeStateButtonLeft = Utils.castView(view, R.id.tv_Three_State_Button_Left, "field 'tvThreeStateButtonLeft'", TextView.class);
    tvThreeStateButtonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Three_State_Button_Right, "field 'tvThreeStateButtonRight' and method 'onClick'");
    target.tvThreeStateButtonRight = Utils.castView(view, R.id.tv_Three_State_Button_Right, "field 'tvThreeStateButtonRight'", TextView.class);
    tvThreeStateButtonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlThreeStateLayout = Utils.findRequiredViewAsType(source, R.id.rl_Three_State_Layout, "field 'rlThreeStateLayout'", RelativeLayout.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_Order_Title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_Order_Type, "field 'tvOrderType'", TextView.class);
    target.tvOrderDayNum = Utils.findRequiredViewAsType(source, R.id.tv_Order_DayNum, "field 'tvOrderDayNum'", TextView.class);
    target.tvOrderOutTime = Utils.findRequiredViewAsType(source, R.id.tv_Order_Out_Time, "field 'tvOrderOutTime'", TextView.class);
    target.tvOrderPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_Order_PeopleNum, "field 'tvOrderPeopleNum'", TextView.class);
    // tvOrderRemake and imgMoreRemake below both forward to onClick, so one handler can treat a
    // tap on the text and a tap on the image alike.
    view = Utils.findRequiredView(source, R.id.tv_Order_Remake, "field 'tvOrderRemake' and method 'onClick'");
    target.tvOrderRemake = Utils.castView(view, R.id.tv_Order_Remake, "field 'tvOrderRemake'", TextView.class);
    tvOrderRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more_remake, "field 'imgMoreRemake' and method 'onClick'");
    target.imgMoreRemake = Utils.castView(view, R.id.img_more_remake, "field 'imgMoreRemake'", ImageView.class);
    imgMoreRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_Order_Id, "field 'tvOrderId'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_Order_CreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_Order_PayTime, "field 'tvOrderPayTime'", TextView.class);
    target.rlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.rl_Order_Pay_Time, "field 'rlOrderPayTime'", RelativeLayout.class);
    target.tvTrip = Utils.findRequiredViewAsType(source, R.id.tv_Trip, "field 'tvTrip'", TextView.class);
    // Only the RecyclerView itself is bound here. Its adapter and layout manager must be set by
    // the activity before it shows any rows.
    target.tripRecycler = Utils.findRequiredViewAsType(source, R.id.tripRecycler, "field 'tripRecycler'", RecyclerView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_Contract, "field 'tvContract'", TextView.class);
    target.contractRecycler = Utils.findRequiredViewAsType(source, R.id.contractRecycler, "field 'contractRecycler'", RecyclerView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_Insurance, "field 'tvInsurance'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_Order_Money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_Order_Pay_Money, "field 'tvOrderPayMoney'", TextView.class);
    target.insuranceRecycler = Utils.findRequiredViewAsType(source, R.id.insuranceRecycler, "field 'insuranceRecycler'", RecyclerView.class);
    target.llOffLineLayout = Utils.findRequiredViewAsType(source, R.id.ll_OffLine_Layout, "field 'llOffLineLayout'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlOrderRefundTime = Utils.findRequiredViewAsType(source, R.id.rl_Order_Refund_Time, "field 'rlOrderRefundTime'", RelativeLayout.class);
    target.rlDayNum = Utils.findRequiredViewAsType(source, R.id.rl_Day_Num, "field 'rlDayNum'", RelativeLayout.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_Time, "field 'rlTime'", RelativeLayout.class);
    target.rlPeopleNum = Utils.findRequiredViewAsType(source, R.id.rl_People_Num, "field 'rlPeopleNum'", RelativeLayout.class);
    target.tvOrderRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_Order_RefundTime, "field 'tvOrderRefundTime'", TextView.class);
    target.rlOrderCompleteTime = Utils.findRequiredViewAsType(source, R.id.rl_Order_Complete_Time, "field 'rlOrderCompleteTime'", RelativeLayout.class);
    target.tvOrderCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_Order_CompleteTime, "field 'tvOrderCompleteTime'", TextView.class);
    // This view is only located and given a listener, so the activity has no direct handle to it
    // and sees it only as the argument passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_GoPay, "method 'onClick'");
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderDetActivity target = this.target;
    // A second call fails fast instead of repeating the work. The view references below would
    // already be null, so repeating it would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even if a later step
    // throws.
    this.target = null;

    // Nulling the fields lets the views be garbage-collected with the layout, even when the
    // activity outlives its view hierarchy. Any activity code that runs after unbind must expect
    // these fields to be null.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.tvOrderState = null;
    target.tvOrderStatusText = null;
    target.rlOneStateLayout = null;
    target.tvOrderStateTitle = null;
    target.tvThreeStateOnOne = null;
    target.tvThreeStateOnTwo = null;
    target.tvThreeStateOnThree = null;
    target.tvThreeStateText = null;
    target.tvThreeStateButtonLeft = null;
    target.tvThreeStateButtonRight = null;
    target.rlThreeStateLayout = null;
    target.tvOrderTitle = null;
    target.tvOrderType = null;
    target.tvOrderDayNum = null;
    target.tvOrderOutTime = null;
    target.tvOrderPeopleNum = null;
    target.tvOrderRemake = null;
    target.imgMoreRemake = null;
    target.tvOrderId = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.rlOrderPayTime = null;
    target.tvTrip = null;
    target.tripRecycler = null;
    target.tvContract = null;
    target.contractRecycler = null;
    target.tvInsurance = null;
    target.tvOrderMoney = null;
    target.tvOrderPayMoney = null;
    target.insuranceRecycler = null;
    target.llOffLineLayout = null;
    target.llBottom = null;
    target.rlOrderRefundTime = null;
    target.rlDayNum = null;
    target.rlTime = null;
    target.rlPeopleNum = null;
    target.tvOrderRefundTime = null;
    target.rlOrderCompleteTime = null;
    target.tvOrderCompleteTime = null;

    // Removing each listener breaks the path from the view back to the captured activity. Each
    // reference is nulled right after, so a second unbind would hit these nulls, which the guard
    // above prevents.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    tvThreeStateButtonLeftView.setOnClickListener(null);
    tvThreeStateButtonLeftView = null;
    tvThreeStateButtonRightView.setOnClickListener(null);
    tvThreeStateButtonRightView = null;
    tvOrderRemakeView.setOnClickListener(null);
    tvOrderRemakeView = null;
    imgMoreRemakeView.setOnClickListener(null);
    imgMoreRemakeView = null;
    // The last detach covers tv_GoPay, whose listener is otherwise unreachable because the
    // activity holds no field for it.
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
  }
}
