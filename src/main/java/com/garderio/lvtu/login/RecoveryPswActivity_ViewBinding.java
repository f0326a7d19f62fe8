/*
 * Connects a RecoveryPswActivity to its layout: the constructor looks up twelve views by id in a
 * source view and stores them in the activity's fields. Five of them get click listeners that all
 * forward to the activity's single onViewClicked. Each clicked view is also kept in one of this
 * object's own view fields, so unbind can later detach its listener. unbind may be called only
 * once; it clears every field it set and drops its reference to the activity.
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

public class RecoveryPswActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the bindings as
   * cleared.
   */
  private RecoveryPswActivity target;

  /**
   * This and the next four fields hold the clickable views, so unbind can remove their listeners
   * without looking the views up again.
   */
  private View view2131297179;

  private View view2131297488;

  private View view2131297497;

  private View view2131297540;

  private View view2131297490;

  @UiThread
  public RecoveryPswActivity_ViewBinding(RecoveryPswActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryPswActivity_ViewBinding(final RecoveryPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is not present in source; castView
    // then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    view2131297179 = view;
    // Clicks pass through the library's debouncing listener into the shared onViewClicked, which
    // must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", ImageView.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and typed in one call and are not kept here, because
    // unbind has no listener to remove from them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_countDown, "field 'tvCountDown'", TextView.class);
    view2131297497 = view;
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
    view2131297540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.viewPsw = Utils.findRequiredView(source, R.id.view_psw, "field 'viewPsw'");
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecoveryPswError = Utils.findRequiredViewAsType(source, R.id.tv_recoveryPswError, "field 'tvRecoveryPswError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryPswActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvComplete = null;
    target.tvRecoveryPswError = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
  }
}
