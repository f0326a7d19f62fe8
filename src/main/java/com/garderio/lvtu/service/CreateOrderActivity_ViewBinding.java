/*
 * Connects the views of a CreateOrderActivity layout to that activity's fields and routes taps on
 * sixteen of those views to its single onViewClicked method, then undoes all of it in unbind. The
 * two-argument constructor does the work. For each id, it looks the view up under the given root
 * and casts it to the field's declared type. It stores the view on the target and, for clickable
 * views, keeps its own reference and sets a debouncing listener. unbind is meant to run once after
 * construction: it nulls the target's fields, detaches every listener set here and clears this
 * class's references, so the views no longer hold the activity.
 */
package com.garderio.lvtu.service;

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
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CreateOrderActivity target;

  /**
   * Clickable views are kept in this class as well as on the target, because unbind needs them to
   * remove the listeners, including for views that have no field on the target.
   */
  private View toolbarTvBackView;

  private View tvOnLineView;

  private View tvOffLineView;

  private View tvStartTimeView;

  private View imgDzhtOneView;

  private View imgDzhtTwoView;

  private View imgDzhtThreeView;

  private View imgBxdOneView;

  private View imgBxdTwoView;

  private View imgBxdThreeView;

  /**
   * tvSendView and the five fields after it hold views bound only for their click listener; the
   * activity gets no field for them.
   */
  private View tvSendView;

  private View imgPlusView;

  private View imgReduceView;

  private View imgPlusDayView;

  private View imgReduceDayView;

  private View tvPayInsuranceView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The layout must already be set on the activity, or the required lookups below
   * throw.
   */
  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first missing id or wrong view type throws an
   * IllegalStateException whose message includes the description string naming the field or
   * method. Fields assigned before that point stay assigned on the target.
   */
  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id, so one lookup both fills the target field and is saved
    // here for unbind before the listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // Every listener forwards to the same target.onViewClicked, passing the tapped view, so the
    // activity tells the controls apart by view id. The debouncing listener drops a click that
    // arrives before its posted re-enable has run on the main thread, even when the click is on
    // another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are fetched and cast in one call and are not kept in this
    // class, since unbind only has to null the target's field for them.
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_Amount, "field 'etAmount'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_Remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_onLine, "field 'tvOnLine' and method 'onViewClicked'");
    target.tvOnLine = Utils.castView(view, R.id.tv_onLine, "field 'tvOnLine'", TextView.class);
    tvOnLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_OffLine, "field 'tvOffLine' and method 'onViewClicked'");
    target.tvOffLine = Utils.castView(view, R.id.tv_OffLine, "field 'tvOffLine'", TextView.class);
    tvOffLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_peopleNum, "field 'tvPeopleNum'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_dayNum, "field 'tvDayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTripRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTripRecyclerView, "field 'mTripRecyclerView'", RecyclerView.class);
    // Six similar pairs follow, three imgDzht and three imgBxd. In each pair, a clickable
    // RoundedImageView gets a field and a listener. The matching ImageView ending in Add only gets
    // a field.
    view = Utils.findRequiredView(source, R.id.img_dzht_one, "field 'imgDzhtOne' and method 'onViewClicked'");
    target.imgDzhtOne = Utils.castView(view, R.id.img_dzht_one, "field 'imgDzhtOne'", RoundedImageView.class);
    imgDzhtOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgDzhtOneAdd = Utils.findRequiredViewAsType(source, R.id.img_dzht_one_add, "field 'imgDzhtOneAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_dzht_two, "field 'imgDzhtTwo' and method 'onViewClicked'");
    target.imgDzhtTwo = Utils.castView(view, R.id.img_dzht_two, "field 'imgDzhtTwo'", RoundedImageView.class);
    imgDzhtTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgDzhtTwoAdd = Utils.findRequiredViewAsType(source, R.id.img_dzht_two_add, "field 'imgDzhtTwoAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_dzht_three, "field 'imgDzhtThree' and method 'onViewClicked'");
    target.imgDzhtThree = Utils.castView(view, R.id.img_dzht_three, "field 'imgDzhtThree'", RoundedImageView.class);
    imgDzhtThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgDzhtThreeAdd = Utils.findRequiredViewAsType(source, R.id.img_dzht_three_add, "field 'imgDzhtThreeAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_bxd_one, "field 'imgBxdOne' and method 'onViewClicked'");
    target.imgBxdOne = Utils.castView(view, R.id.img_bxd_one, "field 'imgBxdOne'", RoundedImageView.class);
    imgBxdOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgBxdOneAdd = Utils.findRequiredViewAsType(source, R.id.img_bxd_one_add, "field 'imgBxdOneAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_bxd_two, "field 'imgBxdTwo' and method 'onViewClicked'");
    target.imgBxdTwo = Utils.castView(view, R.id.img_bxd_two, "field 'imgBxdTwo'", RoundedImageView.class);
    imgBxdTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgBxdTwoAdd = Utils.findRequiredViewAsType(source, R.id.img_bxd_two_add, "field 'imgBxdTwoAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_bxd_three, "field 'imgBxdThree' and method 'onViewClicked'");
    target.imgBxdThree = Utils.castView(view, R.id.img_bxd_three, "field 'imgBxdThree'", RoundedImageView.class);
    imgBxdThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgBxdThreeAdd = Utils.findRequiredViewAsType(source, R.id.img_bxd_three_add, "field 'imgBxdThreeAdd'", ImageView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_Photo, "field 'rlPhoto'", RelativeLayout.class);
    target.llTrip = Utils.findRequiredViewAsType(source, R.id.ll_Trip, "field 'llTrip'", LinearLayout.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remarkNum, "field 'tvRemarkNum'", TextView.class);
    // From here on, the description names only the method, because these six views serve only as
    // click sources and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus, "method 'onViewClicked'");
    imgPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reduce, "method 'onViewClicked'");
    imgReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus_day, "method 'onViewClicked'");
    imgPlusDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reduce_day, "method 'onViewClicked'");
    imgReduceDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PayInsurance, "method 'onViewClicked'");
    tvPayInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else. A repeated call
    // then finds null and throws instead of clearing a second time.
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order matches the constructor. After this, code in the activity that reads these fields
    // gets null rather than a view of a detached layout.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.etTitle = null;
    target.etAmount = null;
    target.etRemarks = null;
    target.tvOnLine = null;
    target.tvOffLine = null;
    target.tvPeopleNum = null;
    target.tvDayNum = null;
    target.tvStartTime = null;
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
    target.tvRemarkNum = null;

    // Removing each listener drops the anonymous listener, which captures target, so a view that
    // outlives this binding does not keep the activity reachable. Each of these fields was set in
    // the constructor, which either finishes every assignment or throws.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    tvOnLineView.setOnClickListener(null);
    tvOnLineView = null;
    tvOffLineView.setOnClickListener(null);
    tvOffLineView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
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
    // These six views have no field on the target, so clearing the listener and this class's
    // reference is all unbind does for them.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    imgPlusView.setOnClickListener(null);
    imgPlusView = null;
    imgReduceView.setOnClickListener(null);
    imgReduceView = null;
    imgPlusDayView.setOnClickListener(null);
    imgPlusDayView = null;
    imgReduceDayView.setOnClickListener(null);
    imgReduceDayView = null;
    tvPayInsuranceView.setOnClickListener(null);
    tvPayInsuranceView = null;
  }
}
