/*
 * Connects ChangePhoneActivity's views to its fields and its four clickable views to
 * onViewClicked, and undoes this in unbind. The constructor looks up each id under a root view and
 * assigns the result to the activity's package-visible fields. It also keeps the clickable views
 * so unbind can detach their listeners. unbind may run only once; afterwards the activity's view
 * fields are null.
 */
package com.garderio.lvtu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

    /**
     * ButterKnife.bind(this) in the activity's onCreate finds this class by its name and returns
     * an instance as the Unbinder.
     */
    public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View toolbarTvBackView;
  private View countDownView;
  private View completeView;
  private View showTipView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife throws when the id is missing from
    // source or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and passes the rest to
    // onViewClicked, which applies its own 500 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.etPhoneNew = Utils.findRequiredViewAsType(source, R.id.et_phone_new, "field 'etPhoneNew'", EditText.class);
    target.viewPhoneNew = Utils.findRequiredView(source, R.id.view_phone_new, "field 'viewPhoneNew'");
    view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_countDown, "field 'tvCountDown'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVfCode = Utils.findRequiredViewAsType(source, R.id.et_vfCode, "field 'etVfCode'", EditText.class);
    target.viewVfCode = Utils.findRequiredView(source, R.id.view_VfCode, "field 'viewVfCode'");
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ShowTip, "field 'tvShowTip' and method 'onViewClicked'");
    target.tvShowTip = Utils.castView(view, R.id.tv_ShowTip, "field 'tvShowTip'", TextView.class);
    showTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.etPhoneNew = null;
    target.viewPhoneNew = null;
    target.tvCountDown = null;
    target.etVfCode = null;
    target.viewVfCode = null;
    target.tvComplete = null;
    target.tvShowTip = null;
    target.tvPhone = null;

    // Detaching the listeners drops the references to the activity that they hold through target.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    showTipView.setOnClickListener(null);
    showTipView = null;
  }
}
