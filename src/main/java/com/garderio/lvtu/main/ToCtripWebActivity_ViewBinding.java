/*
 * Connects a ToCtripWebActivity to its layout. The constructor finds the web view, back button and
 * title under a root view, stores them in the activity's fields, and sends back-button clicks to
 * onViewClicked. unbind undoes both steps and may run only once.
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

public class ToCtripWebActivity_ViewBinding implements Unbinder {
  private ToCtripWebActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View toolbarTvBackView;

  @UiThread
  public ToCtripWebActivity_ViewBinding(ToCtripWebActivity target) {
    // The window's decor view is the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToCtripWebActivity_ViewBinding(final ToCtripWebActivity target, View source) {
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
    ToCtripWebActivity target = this.target;
    // Nulling target here makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;

    // Removing the listener drops the anonymous class's captured target, so the button no longer
    // reaches the activity.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
  }
}
