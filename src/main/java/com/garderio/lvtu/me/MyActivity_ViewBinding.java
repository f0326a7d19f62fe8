/*
 * Binds MyActivity's layout views to its fields and routes their clicks to its onClick method. The
 * constructor looks up each required view under a root view and casts it into the matching
 * activity field where there is one. For each clickable view it attaches a debouncing listener and
 * keeps the view in a field. unbind may be called once: it clears the activity fields, removes
 * those listeners and then drops the view references. Both constructors are marked to run on the
 * UI thread.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private MyActivity target;

  /**
   * These View fields exist only so that unbind can remove the click listeners; they are not read
   * anywhere else.
   */
  private View avatarView;

  private View fansNumView;

  private View followNumView;

  private View merchantCenterView;

  private View appView;

  private View backView;

  private View settingView;

  private View scancodeView;

  private View fansView;

  private View followView;

  private View homeMyView;

  private View orderView;

  private View walletView;

  private View tripView;

  private View wishView;

  private View invitationCodeView;

  private View customerView;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in the error. A layout without this id therefore fails at bind time rather than later
    // with a null.
    view = Utils.findRequiredView(source, R.id.img_Avatar, "field 'imgAvatar' and method 'onClick'");
    // castView checks that the found view is a RoundedImageView and throws with the field name if
    // it is not.
    target.imgAvatar = Utils.castView(view, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    avatarView = view;
    // Each debounced listener forwards the tapped view to the activity's single onClick, which
    // chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are looked up and cast in one call, and no View field is
    // kept for them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_FansNum, "field 'tvFansNum' and method 'onClick'");
    target.tvFansNum = Utils.castView(view, R.id.tv_FansNum, "field 'tvFansNum'", TextView.class);
    fansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_followNum, "field 'tvFollowNum' and method 'onClick'");
    target.tvFollowNum = Utils.castView(view, R.id.tv_followNum, "field 'tvFollowNum'", TextView.class);
    followNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tvSynopsis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_MerchantCenter, "field 'imgMerchantCenter' and method 'onClick'");
    target.imgMerchantCenter = Utils.castView(view, R.id.img_MerchantCenter, "field 'imgMerchantCenter'", ImageView.class);
    merchantCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_App, "field 'imgApp' and method 'onClick'");
    target.imgApp = Utils.castView(view, R.id.img_App, "field 'imgApp'", ImageView.class);
    appView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a click handler but no activity field, so it is held only in backView, where
    // unbind can later reach it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scancode, "method 'onClick'");
    scancodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Home_My, "method 'onClick'");
    homeMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Trip, "method 'onClick'");
    tripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Wish, "method 'onClick'");
    wishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_InvitationCode, "method 'onClick'");
    invitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer, "method 'onClick'");
    customerView = view;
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
    MyActivity target = this.target;
    // A second unbind fails at once instead of dereferencing views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the object reads as unbound even though the remaining steps
    // still use the local copy.
    this.target = null;

    // Nulling the 8 bound fields stops the activity from holding views after it is unbound.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvUserId = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvSynopsis = null;
    target.imgMerchantCenter = null;
    target.imgApp = null;

    // Removing each listener drops the anonymous class, and with it the reference to the activity,
    // from a view that may outlive it.
    avatarView.setOnClickListener(null);
    avatarView = null;
    fansNumView.setOnClickListener(null);
    fansNumView = null;
    followNumView.setOnClickListener(null);
    followNumView = null;
    merchantCenterView.setOnClickListener(null);
    merchantCenterView = null;
    appView.setOnClickListener(null);
    appView = null;
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    scancodeView.setOnClickListener(null);
    scancodeView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    followView.setOnClickListener(null);
    followView = null;
    homeMyView.setOnClickListener(null);
    homeMyView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    tripView.setOnClickListener(null);
    tripView = null;
    wishView.setOnClickListener(null);
    wishView = null;
    invitationCodeView.setOnClickListener(null);
    invitationCodeView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
