/*
 * Binds the views of a LoginActivity layout into the activity's fields and sends clicks on
 * fourteen of them to the activity's single onViewClicked handler. The constructor looks up each
 * view by id under a root view, casts it to the widget type the field expects and stores it in the
 * target. Each clickable view is also kept in a private field of this class so that its listener
 * can be detached later. The constructor must run once before unbind, and unbind may run only
 * once: a second call throws because the target is already cleared.
 */
package com.garderio.lvtu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here is how unbind detects
   * that the bindings were already released.
   */
  private LoginActivity target;

  /**
   * This and the thirteen fields below it each hold one clickable view, so unbind can remove that
   * view's listener without looking the view up again.
   */
  private View view2131297179;

  private View view2131297180;

  private View view2131297582;

  private View view2131297684;

  private View view2131297529;

  private View view2131297543;

  private View view2131296645;

  private View view2131296644;

  private View view2131296604;

  private View view2131296672;

  private View view2131296697;

  private View view2131296699;

  private View view2131297497;

  private View view2131297579;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every clickable view; the reference is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // The description string only names the field and method in the exception raised when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    // castView checks the found view against the given class, so a layout widget of the wrong type
    // fails here rather than at a later use.
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    view2131297179 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one rapid double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so the activity has to
        // branch on the view's id to tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
    target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pswLogin, "field 'tvPswLogin' and method 'onViewClicked'");
    target.tvPswLogin = Utils.castView(view, R.id.tv_pswLogin, "field 'tvPswLogin'", TextView.class);
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vfCodeLogin, "field 'tvVfCodeLogin' and method 'onViewClicked'");
    target.tvVfCodeLogin = Utils.castView(view, R.id.tv_vfCodeLogin, "field 'tvVfCodeLogin'", TextView.class);
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only view gets no listener and so no field here; unbind only clears the target's
    // reference to it.
    target.tvLoginError = Utils.findRequiredViewAsType(source, R.id.tv_LoginError, "field 'tvLoginError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPsw, "field 'tvForgetPsw' and method 'onViewClicked'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forgetPsw, "field 'tvForgetPsw'", TextView.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isclose, "field 'imgIsclose' and method 'onViewClicked'");
    target.imgIsclose = Utils.castView(view, R.id.img_isclose, "field 'imgIsclose'", ImageView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_isShow, "field 'imgIsShow' and method 'onViewClicked'");
    target.imgIsShow = Utils.castView(view, R.id.img_isShow, "field 'imgIsShow'", ImageView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_aliPayLogin, "field 'imgAliPayLogin' and method 'onViewClicked'");
    target.imgAliPayLogin = Utils.castView(view, R.id.img_aliPayLogin, "field 'imgAliPayLogin'", ImageView.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qqLogin, "field 'imgQQLogin' and method 'onViewClicked'");
    target.imgQQLogin = Utils.castView(view, R.id.img_qqLogin, "field 'imgQQLogin'", ImageView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechatLogin, "field 'imgWechatLogin' and method 'onViewClicked'");
    target.imgWechatLogin = Utils.castView(view, R.id.img_wechatLogin, "field 'imgWechatLogin'", ImageView.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weiboLogin, "field 'imgWeiboLogin' and method 'onViewClicked'");
    target.imgWeiboLogin = Utils.castView(view, R.id.img_weiboLogin, "field 'imgWeiboLogin'", ImageView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVfCode = Utils.findRequiredViewAsType(source, R.id.rl_VfCode, "field 'rlVfCode'", RelativeLayout.class);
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
    // Bound as a plain View, so no cast is needed and no type can mismatch.
    target.viewVfCode = Utils.findRequiredView(source, R.id.view_VfCode, "field 'viewVfCode'");
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.rlPsw = Utils.findRequiredViewAsType(source, R.id.rl_psw, "field 'rlPsw'", RelativeLayout.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.viewPsw = Utils.findRequiredView(source, R.id.view_psw, "field 'viewPsw'");
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131297579 = view;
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
    LoginActivity target = this.target;
    // Fails fast on a second call instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a call that fails partway through leaves the bindings
    // marked as released.
    this.target = null;

    // Nulling the target's fields stops the activity from keeping the view tree reachable after it
    // is unbound.
    target.toolbarTvBack = null;
    target.toolbarTvRight = null;
    target.tvPswLogin = null;
    target.tvVfCodeLogin = null;
    target.tvLoginError = null;
    target.tvForgetPsw = null;
    target.tvLogin = null;
    target.imgIsclose = null;
    target.etPhone = null;
    target.imgIsShow = null;
    target.imgAliPayLogin = null;
    target.imgQQLogin = null;
    target.imgWechatLogin = null;
    target.imgWeiboLogin = null;
    target.rlVfCode = null;
    target.tvCountDown = null;
    target.etVfCode = null;
    target.viewVfCode = null;
    target.etPsw = null;
    target.rlPsw = null;
    target.viewPhone = null;
    target.viewPsw = null;
    target.tvProtocol = null;

    // Each anonymous listener captured the final target, so removing it is what stops the view
    // from keeping the activity alive; the field is then cleared too.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;
  }
}
