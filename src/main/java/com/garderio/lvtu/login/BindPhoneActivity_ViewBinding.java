/*
 * Connects BindPhoneActivity's annotated fields to views found by id under a root view, and routes
 * clicks on five of them to onViewClicked. The constructor must run after the layout is set,
 * because every lookup requires its view to exist. It keeps the five clickable views so that
 * unbind can detach their listeners and then null every field it set.
 */
package com.garderio.lvtu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

/**
 * Implements Unbinder so that the owner can release the view references through unbind.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View toolbarTvBackView;
  private View imgIsCloseView;
  private View imgInvitationCodeView;
  private View tvCountDownView;
  private View tvCompleteView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The one-argument form searches from the activity's decor view, which covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, in
    // addition to the 500 ms check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isclose, "field 'imgIsclose' and method 'onViewClicked'");
    target.imgIsclose = Utils.castView(view, R.id.img_isclose, "field 'imgIsclose'", ImageView.class);
    imgIsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditTexts take no click listener, so they are looked up and cast in one step and are not
    // kept for unbind.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_InvitationCode, "field 'imgInvitationCode' and method 'onViewClicked'");
    target.imgInvitationCode = Utils.castView(view, R.id.img_InvitationCode, "field 'imgInvitationCode'", ImageView.class);
    imgInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_InvitationCode, "field 'etInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_countDown, "field 'tvCountDown'", TextView.class);
    tvCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVfCode = Utils.findRequiredViewAsType(source, R.id.et_vfCode, "field 'etVfCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are only bound as fields, for recolouring on focus changes.
    target.viewVfCode = Utils.findRequiredView(source, R.id.view_VfCode, "field 'viewVfCode'");
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.viewInvitationCode = Utils.findRequiredView(source, R.id.view_InvitationCode, "field 'viewInvitationCode'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind call fails fast, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that any later unbind hits the check above instead of working on
    // stale references.
    this.target = null;

    target.toolbarTvBack = null;
    target.imgIsclose = null;
    target.etPhone = null;
    target.imgInvitationCode = null;
    target.etInvitationCode = null;
    target.tvCountDown = null;
    target.etVfCode = null;
    target.tvComplete = null;
    target.viewVfCode = null;
    target.viewPhone = null;
    target.viewInvitationCode = null;

    // Listeners are removed from the kept views so that the click handlers, which capture target,
    // no longer reach the activity.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    imgIsCloseView.setOnClickListener(null);
    imgIsCloseView = null;
    imgInvitationCodeView.setOnClickListener(null);
    imgInvitationCodeView = null;
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
