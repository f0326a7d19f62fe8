/*
 * Connects InvitationCodeActivity to its layout: each field gets the view with the matching id,
 * and nine views send their clicks to the single onViewClicked handler. Every view that carries a
 * click listener is also kept in this object's own fields, so unbind can detach those listeners
 * after clearing the activity's fields. target doubles as the bound flag, so unbind may run only
 * once.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * These fields exist only so unbind can remove each view's click listener; the share, tip and
   * redeem views have no matching activity field.
   */
  private View toolbarTvBackView;

  private View toolbarTvRightView;

  private View tvCopyView;

  private View imgUserView;

  private View imgBusinessView;

  private View tvCumulativeIncomeView;

  private View tvShareView;

  private View imgTipView;

  private View imgRedeemNowView;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // The decor view spans the whole window, so setContentView must already have run for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view: each is found, cast if the activity keeps it,
    // stored, then given its listener.
    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // Each DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked,
    // which picks its branch by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call and are not kept
    // here.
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
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_User, "field 'imgUser' and method 'onViewClicked'");
    target.imgUser = Utils.castView(view, R.id.img_User, "field 'imgUser'", ImageView.class);
    imgUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Business, "field 'imgBusiness' and method 'onViewClicked'");
    target.imgBusiness = Utils.castView(view, R.id.img_Business, "field 'imgBusiness'", ImageView.class);
    imgBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.tvInvitedRenNumberOn = Utils.findRequiredViewAsType(source, R.id.tv_InvitedRenNumberOn, "field 'tvInvitedRenNumberOn'", TextView.class);
    target.tvGrrzNumberOn = Utils.findRequiredViewAsType(source, R.id.tv_grrzNumberOn, "field 'tvGrrzNumberOn'", TextView.class);
    target.tvCertifiedNumberOn = Utils.findRequiredViewAsType(source, R.id.tv_CertifiedNumberOn, "field 'tvCertifiedNumberOn'", TextView.class);
    target.tvGrrzNumberOff = Utils.findRequiredViewAsType(source, R.id.tv_grrzNumberOff, "field 'tvGrrzNumberOff'", TextView.class);
    target.tvDwrzNumberOff = Utils.findRequiredViewAsType(source, R.id.tv_dwrzNumberOff, "field 'tvDwrzNumberOff'", TextView.class);
    target.tvRewardRedeemed = Utils.findRequiredViewAsType(source, R.id.tv_RewardRedeemed, "field 'tvRewardRedeemed'", TextView.class);
    target.tvConvertibleIncome = Utils.findRequiredViewAsType(source, R.id.tv_ConvertibleIncome, "field 'tvConvertibleIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_CumulativeIncome, "field 'tvCumulativeIncome' and method 'onViewClicked'");
    target.tvCumulativeIncome = Utils.castView(view, R.id.tv_CumulativeIncome, "field 'tvCumulativeIncome'", TextView.class);
    tvCumulativeIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click method is bound for the share view, so no activity field is set and only this
    // object holds it.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Tip, "method 'onViewClicked'");
    imgTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The redeem view is also method-only; its clicks start the checks in onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_RedeemNow, "method 'onViewClicked'");
    imgRedeemNowView = view;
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
    InvitationCodeActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set by the constructor is nulled, so the views are no longer reachable
    // through the activity.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.tvUserId = null;
    target.tvCopy = null;
    target.imgUser = null;
    target.imgBusiness = null;
    target.llUser = null;
    target.llUnit = null;
    target.tvInvitedRenNumberOn = null;
    target.tvGrrzNumberOn = null;
    target.tvCertifiedNumberOn = null;
    target.tvGrrzNumberOff = null;
    target.tvDwrzNumberOff = null;
    target.tvRewardRedeemed = null;
    target.tvConvertibleIncome = null;
    target.tvCumulativeIncome = null;

    // Removing the listeners drops their references back to the activity; the constructor set each
    // of these View fields, so none is null here.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    imgBusinessView.setOnClickListener(null);
    imgBusinessView = null;
    tvCumulativeIncomeView.setOnClickListener(null);
    tvCumulativeIncomeView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    imgTipView.setOnClickListener(null);
    imgTipView = null;
    imgRedeemNowView.setOnClickListener(null);
    imgRedeemNowView = null;
  }
}
