/*
 * Wires CreateOrderActivity's form to its layout. The form has toolbar controls, title, amount and
 * remarks inputs, online and offline choices, a people count, start and end times, a trip list,
 * and two groups of three image views, each view paired with an add icon. It also has plus, reduce
 * and pay-insurance controls. The constructor stores 26 views in the activity's fields and gives
 * 15 views a debouncing listener that forwards the clicked view to one onViewClicked. Unbind nulls
 * those fields and detaches the listeners, and may run only once.
 */
package com.garderio.lvtu.nim.p2pchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the already-unbound flag.
   */
  private CreateOrderActivity target;

  /**
   * Each of these fifteen fields holds a clickable view only so that unbind can remove its
   * listener; nothing else in this class reads them.
   */
  private View toolbarTvBackView;
  private View toolbarTvRightView;
  private View tvOnLineView;
  private View tvOffLineView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View imgDzhtOneView;
  private View imgDzhtTwoView;
  private View imgDzhtThreeView;
  private View imgBxdOneView;
  private View imgBxdTwoView;
  private View imgBxdThreeView;
  private View imgPlusView;
  private View imgReduceView;
  private View tvPayInsuranceView;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // The order of lookups matters only on failure: the first missing or wrongly typed view
    // throws, leaving everything before it bound and nothing after it.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with this field description on a
    // mismatch.
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // The debouncing listener ignores further clicks on any such listener until it re-enables
    // itself on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method with the clicked view, so that view
        // is the only way the activity can tell which control fired.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
    target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    toolbarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three text inputs are bound for reading and get no listeners.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_Amount, "field 'etAmount'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_Remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_onLine, "field 'tvOnLine' and method 'onViewClicked'");
    target.tvOnLine = Utils.castView(view, R.id.tv_onLine, "field 'tvOnLine'", TextView.class);
    tvOnLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_OffLine, "field 'tvOffLine' and method 'onViewClicked'");
    target.tvOffLine = Utils.castView(view, R.id.tv_OffLine, "field 'tvOffLine'", TextView.class);
    tvOffLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPeopleNum gets no listener, unlike the online, offline and time views around it.
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_peopleNum, "field 'tvPeopleNum'", TextView.class);
    // The start and end time views are clickable text views that use the shared handler, like the
    // toolbar controls.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The trip list is bound as a field only.
    target.mTripRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTripRecyclerView, "field 'mTripRecyclerView'", RecyclerView.class);
    // The three dzht image views are clickable RoundedImageViews, while each paired add icon is a
    // plain ImageView bound without a listener; the bxd group below repeats this pattern.
    view = Utils.findRequiredView(source, R.id.img_dzht_one, "field 'imgDzhtOne' and method 'onViewClicked'");
    target.imgDzhtOne = Utils.castView(view, R.id.img_dzht_one, "field 'imgDzhtOne'", RoundedImageView.class);
    imgDzhtOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDzhtOneAdd = Utils.findRequiredViewAsType(source, R.id.img_dzht_one_add, "field 'imgDzhtOneAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_dzht_two, "field 'imgDzhtTwo' and method 'onViewClicked'");
    target.imgDzhtTwo = Utils.castView(view, R.id.img_dzht_two, "field 'imgDzhtTwo'", RoundedImageView.class);
    imgDzhtTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDzhtTwoAdd = Utils.findRequiredViewAsType(source, R.id.img_dzht_two_add, "field 'imgDzhtTwoAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_dzht_three, "field 'imgDzhtThree' and method 'onViewClicked'");
    target.imgDzhtThree = Utils.castView(view, R.id.img_dzht_three, "field 'imgDzhtThree'", RoundedImageView.class);
    imgDzhtThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDzhtThreeAdd = Utils.findRequiredViewAsType(source, R.id.img_dzht_three_add, "field 'imgDzhtThreeAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_bxd_one, "field 'imgBxdOne' and method 'onViewClicked'");
    target.imgBxdOne = Utils.castView(view, R.id.img_bxd_one, "field 'imgBxdOne'", RoundedImageView.class);
    imgBxdOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBxdOneAdd = Utils.findRequiredViewAsType(source, R.id.img_bxd_one_add, "field 'imgBxdOneAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_bxd_two, "field 'imgBxdTwo' and method 'onViewClicked'");
    target.imgBxdTwo = Utils.castView(view, R.id.img_bxd_two, "field 'imgBxdTwo'", RoundedImageView.class);
    imgBxdTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBxdTwoAdd = Utils.findRequiredViewAsType(source, R.id.img_bxd_two_add, "field 'imgBxdTwoAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_bxd_three, "field 'imgBxdThree' and method 'onViewClicked'");
    target.imgBxdThree = Utils.castView(view, R.id.img_bxd_three, "field 'imgBxdThree'", RoundedImageView.class);
    imgBxdThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBxdThreeAdd = Utils.findRequiredViewAsType(source, R.id.img_bxd_three_add, "field 'imgBxdThreeAdd'", ImageView.class);
    // rlPhoto and llTrip are layout containers bound as fields only.
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_Photo, "field 'rlPhoto'", RelativeLayout.class);
    target.llTrip = Utils.findRequiredViewAsType(source, R.id.ll_Trip, "field 'llTrip'", LinearLayout.class);
    // The plus, reduce and pay-insurance views are looked up for their clicks only. The
    // description names just the method, and no activity field receives them, so unbind has no
    // activity field to clear for them.
    view = Utils.findRequiredView(source, R.id.img_plus, "method 'onViewClicked'");
    imgPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reduce, "method 'onViewClicked'");
    imgReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PayInsurance, "method 'onViewClicked'");
    tvPayInsuranceView = view;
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
    CreateOrderActivity target = this.target;
    // A second unbind sees target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects any repeat call.
    this.target = null;

    // All 26 fields set by the constructor are nulled so the activity no longer holds the views;
    // the three click-only views have no field here.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.etTitle = null;
    target.etAmount = null;
    target.etRemarks = null;
    target.tvOnLine = null;
    target.tvOffLine = null;
    target.tvPeopleNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.mTripRecyclerView = null;
    target.imgDzhtOne = null;
    target.imgDzhtOneAdd = null;
    target.imgDzhtTwo = null;
    target.imgDzhtTwoAdd = null;
    target.imgDzhtThree = null;
    target.imgDzhtThreeAdd = null;
    target.imgBxdOne = null;
    target.imgBxdOneAdd = null;
    target.imgBxdTwo = null;
    target.imgBxdTwoAdd = null;
    target.imgBxdThree = null;
    target.imgBxdThreeAdd = null;
    target.rlPhoto = null;
    target.llTrip = null;

    // Removing each listener breaks the link from the view to a listener that captures the
    // activity, and the stored view is then dropped as well.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    tvOnLineView.setOnClickListener(null);
    tvOnLineView = null;
    tvOffLineView.setOnClickListener(null);
    tvOffLineView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    imgDzhtOneView.setOnClickListener(null);
    imgDzhtOneView = null;
    imgDzhtTwoView.setOnClickListener(null);
    imgDzhtTwoView = null;
    imgDzhtThreeView.setOnClickListener(null);
    imgDzhtThreeView = null;
    imgBxdOneView.setOnClickListener(null);
    imgBxdOneView = null;
    imgBxdTwoView.setOnClickListener(null);
    imgBxdTwoView = null;
    imgBxdThreeView.setOnClickListener(null);
    imgBxdThreeView = null;
    imgPlusView.setOnClickListener(null);
    imgPlusView = null;
    imgReduceView.setOnClickListener(null);
    imgReduceView = null;
    tvPayInsuranceView.setOnClickListener(null);
    tvPayInsuranceView = null;
  }
}
