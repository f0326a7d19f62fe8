/*
 * Binds the views of an inflated layout to fields of a WorkFragment and routes clicks on nineteen
 * of those views to its single onClick method. The constructor finds each view by resource id in
 * the given root and casts it to the type the field expects. Where a click is needed, it attaches
 * a debouncing listener. Lookups throw at once if the layout lacks an id or the type differs, so a
 * mismatched layout fails during binding rather than later. unbind may be called once; it nulls
 * the fragment's bound fields and removes every listener attached here.
 */
package com.garderio.lvtu.merchantcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.AAChartCoreLib.AAChartCreator.AAChartView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.AutoScrollRecyclerView;

/**
 * Implements the library's Unbinder contract, so a caller can keep this object and later call
 * unbind. An instance serves one binding and cannot be bound again after unbind.
 */
public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. It is set in the constructor and cleared by unbind, which uses
   * the null value to detect a second call.
   */
  private WorkFragment target;

  /**
   * Each of these fields keeps a view that received a click listener, including the two views that
   * have no field on the fragment. This lets unbind detach the listeners after the fragment's own
   * references are cleared.
   */
  private View imgMessageView;
  private View imgBackView;
  private View imgAvatarView;
  private View tvNameView;
  private View tvUserIdView;
  private View imgApplyNumView;
  private View tvTodayView;
  private View tvYesterdayView;
  private View tvSevendayView;
  private View tvThirtydayView;
  private View tvSevenday2View;
  private View tvThirtyday2View;
  private View tvCustomView;
  private View rlYhdzlView;
  private View rlYhpllView;
  private View rlXccklView;
  private View rlXczclView;
  private View toCommentListView;
  private View tvSeeDetailsView;

  /**
   * Must run on the main thread, with source being the inflated root that contains every id used
   * here. If an id is missing, the constructor stops partway and leaves the earlier fragment
   * fields already assigned.
   */
  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener, so the lookup happens
    // once and the same instance is cast, stored and wired.
    View view;
    // The description string is only used in the exception message when the id is not found or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onClick'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    // Every listener forwards the clicked view to target.onClick, so that method must tell the
    // nineteen sources apart by view id. The debouncing base class drops rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view without a listener is found and cast in one call and is not kept in this class, since
    // unbind only needs to null the fragment's field.
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Avatar, "field 'imgAvatar' and method 'onClick'");
    // The avatar field is typed as the rounded image view from the third-party library, so the
    // layout must use that class for img_Avatar or the cast fails.
    target.imgAvatar = Utils.castView(view, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_Name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_UserId, "field 'tvUserId' and method 'onClick'");
    target.tvUserId = Utils.castView(view, R.id.tv_UserId, "field 'tvUserId'", TextView.class);
    tvUserIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_apply_Num, "field 'imgApplyNum' and method 'onClick'");
    target.imgApplyNum = Utils.castView(view, R.id.img_apply_Num, "field 'imgApplyNum'", RoundedImageView.class);
    imgApplyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplyNum'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_Comment, "field 'rlComment'", RelativeLayout.class);
    // The scrolling list is the project's own AutoScrollRecyclerView; a plain RecyclerView in the
    // layout would fail this cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", AutoScrollRecyclerView.class);
    // The four period choices (today, yesterday, seven and thirty days) are separate clickable
    // text views. Which one was tapped is decided in the fragment's onClick by id.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    tvYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sevenday, "field 'tvSevenday' and method 'onClick'");
    target.tvSevenday = Utils.castView(view, R.id.tv_sevenday, "field 'tvSevenday'", TextView.class);
    tvSevendayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thirtyday, "field 'tvThirtyday' and method 'onClick'");
    target.tvThirtyday = Utils.castView(view, R.id.tv_thirtyday, "field 'tvThirtyday'", TextView.class);
    tvThirtydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display-only numbers and day labels are bound without listeners, leaving the fragment
    // to write into them.
    target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
    target.tvTransactionNum = Utils.findRequiredViewAsType(source, R.id.tv_transaction_num, "field 'tvTransactionNum'", TextView.class);
    target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_visitor_num, "field 'tvVisitorNum'", TextView.class);
    target.tvConnectNum = Utils.findRequiredViewAsType(source, R.id.tv_connect_num, "field 'tvConnectNum'", TextView.class);
    target.tvDayText1 = Utils.findRequiredViewAsType(source, R.id.tv_day_text1, "field 'tvDayText1'", TextView.class);
    target.tvDayText2 = Utils.findRequiredViewAsType(source, R.id.tv_day_text2, "field 'tvDayText2'", TextView.class);
    target.tvDayText3 = Utils.findRequiredViewAsType(source, R.id.tv_day_text3, "field 'tvDayText3'", TextView.class);
    target.tvDayText4 = Utils.findRequiredViewAsType(source, R.id.tv_day_text4, "field 'tvDayText4'", TextView.class);
    // A second pair of seven- and thirty-day choices, plus a custom one, are each forwarded to the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.tv_sevenday2, "field 'tvSevenday2' and method 'onClick'");
    target.tvSevenday2 = Utils.castView(view, R.id.tv_sevenday2, "field 'tvSevenday2'", TextView.class);
    tvSevenday2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thirtyday2, "field 'tvThirtyday2' and method 'onClick'");
    target.tvThirtyday2 = Utils.castView(view, R.id.tv_thirtyday2, "field 'tvThirtyday2'", TextView.class);
    tvThirtyday2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    tvCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the four groups binds a text label, a number view and a clickable RelativeLayout
    // container, and only the container gets a listener.
    target.tvYhdzlText = Utils.findRequiredViewAsType(source, R.id.tv_yhdzl_text, "field 'tvYhdzlText'", TextView.class);
    target.tvYhdzlNum = Utils.findRequiredViewAsType(source, R.id.tv_yhdzl_Num, "field 'tvYhdzlNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yhdzl, "field 'rlYhdzl' and method 'onClick'");
    target.rlYhdzl = Utils.castView(view, R.id.rl_yhdzl, "field 'rlYhdzl'", RelativeLayout.class);
    rlYhdzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYhpllText = Utils.findRequiredViewAsType(source, R.id.tv_yhpll_text, "field 'tvYhpllText'", TextView.class);
    target.tvYhpllNum = Utils.findRequiredViewAsType(source, R.id.tv_yhpll_Num, "field 'tvYhpllNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yhpll, "field 'rlYhpll' and method 'onClick'");
    target.rlYhpll = Utils.castView(view, R.id.rl_yhpll, "field 'rlYhpll'", RelativeLayout.class);
    rlYhpllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXccklText = Utils.findRequiredViewAsType(source, R.id.tv_xcckl_text, "field 'tvXccklText'", TextView.class);
    target.tvXccklNum = Utils.findRequiredViewAsType(source, R.id.tv_xcckl_Num, "field 'tvXccklNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xcckl, "field 'rlXcckl' and method 'onClick'");
    target.rlXcckl = Utils.castView(view, R.id.rl_xcckl, "field 'rlXcckl'", RelativeLayout.class);
    rlXccklView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXczclText = Utils.findRequiredViewAsType(source, R.id.tv_xczcl_text, "field 'tvXczclText'", TextView.class);
    target.tvXczclNum = Utils.findRequiredViewAsType(source, R.id.tv_xczcl_Num, "field 'tvXczclNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xczcl, "field 'rlXczcl' and method 'onClick'");
    target.rlXczcl = Utils.castView(view, R.id.rl_xczcl, "field 'rlXczcl'", RelativeLayout.class);
    rlXczclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLineChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_LineChart_Title, "field 'tvLineChartTitle'", TextView.class);
    target.tvLineChartValue = Utils.findRequiredViewAsType(source, R.id.tv_LineChart_Value, "field 'tvLineChartValue'", TextView.class);
    // The chart view comes from the project's AAChartCoreLib package and must be that class in the
    // layout.
    target.mAAChartView = Utils.findRequiredViewAsType(source, R.id.mAAChartView, "field 'mAAChartView'", AAChartView.class);
    // The no-data layout and its image are bound for the fragment to use; nothing in this class
    // changes their visibility.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    // These two ids only carry a click handler, because the fragment has no field for them. For
    // these views, unbind detaches the listeners here but clears nothing on the target.
    view = Utils.findRequiredView(source, R.id.to_CommentList, "method 'onClick'");
    toCommentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seeDetails, "method 'onClick'");
    tvSeeDetailsView = view;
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
    // Copies the fragment into a local before clearing the field, so the remaining lines can still
    // reach it.
    WorkFragment target = this.target;
    // A second call finds target already null and throws; for example, calling unbind from two
    // lifecycle callbacks ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's references lets the discarded view tree be collected while the
    // fragment object itself lives on. Afterwards, any fragment code touching these fields sees
    // null.
    target.imgMessage = null;
    target.tvMessageNum = null;
    target.imgBack = null;
    target.imgAvatar = null;
    target.imgType = null;
    target.tvName = null;
    target.tvUserId = null;
    target.imgApplyNum = null;
    target.tvApplyNum = null;
    target.rlComment = null;
    target.mRecyclerView = null;
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvSevenday = null;
    target.tvThirtyday = null;
    target.tvMoneyNum = null;
    target.tvTransactionNum = null;
    target.tvVisitorNum = null;
    target.tvConnectNum = null;
    target.tvDayText1 = null;
    target.tvDayText2 = null;
    target.tvDayText3 = null;
    target.tvDayText4 = null;
    target.tvSevenday2 = null;
    target.tvThirtyday2 = null;
    target.tvCustom = null;
    target.tvYhdzlText = null;
    target.tvYhdzlNum = null;
    target.rlYhdzl = null;
    target.tvYhpllText = null;
    target.tvYhpllNum = null;
    target.rlYhpll = null;
    target.tvXccklText = null;
    target.tvXccklNum = null;
    target.rlXcckl = null;
    target.tvXczclText = null;
    target.tvXczclNum = null;
    target.rlXczcl = null;
    target.tvLineChartTitle = null;
    target.tvLineChartValue = null;
    target.mAAChartView = null;
    target.llNoData = null;
    target.imgNotDataPhoto = null;

    // Removing each listener breaks the link from the view through the anonymous listener back to
    // the fragment. The stored view is then dropped as well.
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvUserIdView.setOnClickListener(null);
    tvUserIdView = null;
    imgApplyNumView.setOnClickListener(null);
    imgApplyNumView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvYesterdayView.setOnClickListener(null);
    tvYesterdayView = null;
    tvSevendayView.setOnClickListener(null);
    tvSevendayView = null;
    tvThirtydayView.setOnClickListener(null);
    tvThirtydayView = null;
    tvSevenday2View.setOnClickListener(null);
    tvSevenday2View = null;
    tvThirtyday2View.setOnClickListener(null);
    tvThirtyday2View = null;
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
    rlYhdzlView.setOnClickListener(null);
    rlYhdzlView = null;
    rlYhpllView.setOnClickListener(null);
    rlYhpllView = null;
    rlXccklView.setOnClickListener(null);
    rlXccklView = null;
    rlXczclView.setOnClickListener(null);
    rlXczclView = null;
    toCommentListView.setOnClickListener(null);
    toCommentListView = null;
    // After the last pair, no reference from this object to any bound view remains, and the
    // instance only guards against a repeated unbind.
    tvSeeDetailsView.setOnClickListener(null);
    tvSeeDetailsView = null;
  }
}
