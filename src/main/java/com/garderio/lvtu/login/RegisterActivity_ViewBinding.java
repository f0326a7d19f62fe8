/*
 * Attaches RegisterActivity's input fields, underline views, toggles and buttons to the activity's
 * fields in a single pass over its window, and routes taps on back, the clear buttons, the
 * countdown, both show toggles, the protocol link and register to onViewClicked with the tapped
 * view. Lookups fail fast on a missing id or wrong class. unbind clears every field and listener
 * and may be called only once.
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
 * Binds the views of RegisterActivity to its fields and sends clicks from eight of them to
 * onViewClicked (written in the form of the other _ViewBinding files; this one was missing).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the view_ fields below hold just the eight clickable views so their
   * listeners can be removed.
   */
  private RegisterActivity target;
  private View view_toolbar_tv_back;
  private View view_tv_clean;
  private View view_tv_countDown;
  private View view_tv_isShow;
  private View view_tv_isShow2;
  private View view_tv_InvitationCodeClean;
  private View view_tv_protocol;
  private View view_tv_register;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks up views under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each view is looked up, class-checked and given its listener in this order; the first
    // missing id or wrong class aborts the constructor with IllegalStateException, leaving later
    // views unbound.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    view_toolbar_tv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    // Cast to ImageView, as are tvIsShow, tvIsShow2 and tvInvitationCodeClean; turning any of
    // these ids into a TextView in the layout makes castView throw.
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", ImageView.class);
    view_tv_clean = view;
    // The debouncing wrapper drops a tap that comes before the re-enable step posted by the
    // previous tap has run, so register or the countdown cannot fire twice from one rapid double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // viewPhone and the other view fields are plain View, so no cast is made and any view type
    // with this id is accepted.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    // tvCountDown is both a field and a click source; onViewClicked receives the view object, the
    // same instance stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_countDown, "field 'tvCountDown'", TextView.class);
    view_tv_countDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVfCode = Utils.findRequiredViewAsType(source, R.id.et_vfCode, "field 'etVfCode'", EditText.class);
    target.viewVfCode = Utils.findRequiredView(source, R.id.view_VfCode, "field 'viewVfCode'");
    view = Utils.findRequiredView(source, R.id.tv_isShow, "field 'tvIsShow' and method 'onViewClicked'");
    target.tvIsShow = Utils.castView(view, R.id.tv_isShow, "field 'tvIsShow'", ImageView.class);
    view_tv_isShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.viewPsw = Utils.findRequiredView(source, R.id.view_psw, "field 'viewPsw'");
    view = Utils.findRequiredView(source, R.id.tv_isShow2, "field 'tvIsShow2' and method 'onViewClicked'");
    target.tvIsShow2 = Utils.castView(view, R.id.tv_isShow2, "field 'tvIsShow2'", ImageView.class);
    view_tv_isShow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.et_psw2, "field 'etPsw2'", EditText.class);
    target.viewPsw2 = Utils.findRequiredView(source, R.id.view_psw2, "field 'viewPsw2'");
    view = Utils.findRequiredView(source, R.id.tv_InvitationCodeClean, "field 'tvInvitationCodeClean' and method 'onViewClicked'");
    target.tvInvitationCodeClean = Utils.castView(view, R.id.tv_InvitationCodeClean, "field 'tvInvitationCodeClean'", ImageView.class);
    view_tv_InvitationCodeClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_InvitationCode, "field 'etInvitationCode'", EditText.class);
    target.viewInvitationCode = Utils.findRequiredView(source, R.id.view_InvitationCode, "field 'viewInvitationCode'");
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view_tv_protocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view_tv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRegisterError is found last and gets no listener.
    target.tvRegisterError = Utils.findRequiredViewAsType(source, R.id.tv_registerError, "field 'tvRegisterError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards a second unbind, which would otherwise call setOnClickListener on click views already
    // set to null and fail with NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nineteen fields are cleared; activity code that runs after unbind must not read them without
    // a null check.
    target.toolbarTvBack = null;
    target.tvClean = null;
    target.etPhone = null;
    target.viewPhone = null;
    target.tvCountDown = null;
    target.etVfCode = null;
    target.viewVfCode = null;
    target.tvIsShow = null;
    target.etPsw = null;
    target.viewPsw = null;
    target.tvIsShow2 = null;
    target.etPsw2 = null;
    target.viewPsw2 = null;
    target.tvInvitationCodeClean = null;
    target.etInvitationCode = null;
    target.viewInvitationCode = null;
    target.tvProtocol = null;
    target.tvRegister = null;
    target.tvRegisterError = null;

    // Removing each listener releases the closure over target, so the activity can be collected
    // even if the window keeps a view.
    view_toolbar_tv_back.setOnClickListener(null);
    view_toolbar_tv_back = null;
    view_tv_clean.setOnClickListener(null);
    view_tv_clean = null;
    view_tv_countDown.setOnClickListener(null);
    view_tv_countDown = null;
    view_tv_isShow.setOnClickListener(null);
    view_tv_isShow = null;
    view_tv_isShow2.setOnClickListener(null);
    view_tv_isShow2 = null;
    view_tv_InvitationCodeClean.setOnClickListener(null);
    view_tv_InvitationCodeClean = null;
    view_tv_protocol.setOnClickListener(null);
    view_tv_protocol = null;
    view_tv_register.setOnClickListener(null);
    view_tv_register = null;
  }
}
