/*
 * Connects VFCodeLoginActivity's ten view fields to the views under a given root and sends clicks
 * on the back, countdown, login and captcha-image views to onViewClicked, each through a
 * DebouncingOnClickListener. Construction must follow setContentView, because ButterKnife's
 * findRequiredView throws when an id is absent. unbind reverses the work by nulling the fields and
 * removing the listeners.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class VFCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VFCodeLoginActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View toolbarTvBackView;

  private View tvCountDownView;

  private View tvLoginView;

  private View imgCaptchaView;

  @UiThread
  public VFCodeLoginActivity_ViewBinding(VFCodeLoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VFCodeLoginActivity_ViewBinding(final VFCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // ButterKnife's debouncing listener drops quick repeat clicks before calling onViewClicked,
    // which applies its own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step; views with handlers are found
    // first so that the same View can also receive a listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'tvPhone'", TextView.class);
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
    target.viewVfCode = Utils.findRequiredView(source, R.id.view_VfCode, "field 'viewVfCode'");
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVfCodeError = Utils.findRequiredViewAsType(source, R.id.tv_vfCodeError, "field 'tvVfCodeError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_captcha, "field 'imgCaptcha' and method 'onViewClicked'");
    target.imgCaptcha = Utils.castView(view, R.id.img_captcha, "field 'imgCaptcha'", RoundedImageView.class);
    imgCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_Captcha, "field 'etCaptcha'", EditText.class);
    target.viewCaptcha = Utils.findRequiredView(source, R.id.view_Captcha, "field 'viewCaptcha'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VFCodeLoginActivity target = this.target;
    // Calling unbind twice throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching views after unbinding.
    target.toolbarTvBack = null;
    target.tvPhone = null;
    target.tvCountDown = null;
    target.etVfCode = null;
    target.viewVfCode = null;
    target.tvLogin = null;
    target.tvVfCodeError = null;
    target.imgCaptcha = null;
    target.etCaptcha = null;
    target.viewCaptcha = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click listeners.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    imgCaptchaView.setOnClickListener(null);
    imgCaptchaView = null;
  }
}
