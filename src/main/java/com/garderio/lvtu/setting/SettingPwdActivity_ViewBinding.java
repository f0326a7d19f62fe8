/*
 * Wires the password-setting screen's views into a SettingPwdActivity and routes taps on the back
 * text, the countdown text and the complete text to its onViewClicked. The constructor finds each
 * view by id under the given root, casts it to the field's type and assigns it to the activity.
 * The three clickable views are also kept here so that unbind can detach their listeners. unbind
 * is meant to run once after construction, and a second call throws.
 */
package com.garderio.lvtu.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;
  
  /**
   * Kept only so unbind can clear the listener set on the back view.
   */
  private View view2131297179;
  
  private View view2131297497;
  
  private View view2131297490;
  
  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity activity) {
    // The window's decor view is the search root, so the lookups cover the whole content layout.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;
    // findRequiredView throws if the id is not found, and this description string goes into that
    // error message.
    View view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    this.view2131297179 = view;
    // The debouncing listener drops a tap that arrives before the previously posted one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_countDown, "field 'tvCountDown'", TextView.class);
    this.view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bindPhone, "field 'tvBindPhone'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirmPsw, "field 'etConfirmPsw'", EditText.class);
    target.etVfCode = Utils.findRequiredViewAsType(source, R.id.et_vfCode, "field 'etVfCode'", EditText.class);
    // tv_complete has no activity field: only its click is bound, and the view is held here so it
    // can be unbound.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    this.view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    SettingPwdActivity settingPwdActivity = this.target;
    if (settingPwdActivity != null) {
      // Clearing target first makes any later unbind take the throwing branch below.
      this.target = null;
      settingPwdActivity.toolbarTvBack = null;
      settingPwdActivity.toolbarTvTitle = null;
      settingPwdActivity.tvCountDown = null;
      settingPwdActivity.tvBindPhone = null;
      settingPwdActivity.etPsw = null;
      settingPwdActivity.etConfirmPsw = null;
      settingPwdActivity.etVfCode = null;
      // Removing the listeners drops the views' references back to the activity through the
      // anonymous classes.
      this.view2131297179.setOnClickListener(null);
      this.view2131297179 = null;
      this.view2131297497.setOnClickListener(null);
      this.view2131297497 = null;
      this.view2131297490.setOnClickListener(null);
      this.view2131297490 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
