/*
 * Ties a WebActivity to its views. The web view, back button and title are looked up under a root
 * view and written into the activity, and back-button clicks call onViewClicked. unbind reverses
 * this, and only the first call succeeds.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Retained just so unbind can detach the back button's click listener.
   */
  private View toolbarTvBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Binding against the decor view lets ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // target is read into a local and then cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;

    // Detaching the listener stops the back button from holding the activity through its captured
    // target.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
  }
}
