/*
 * Binds TripEditDetailsActivity's six annotated views from a root view and routes clicks on both
 * the back and complete views to the one onViewClicked, which tells them apart by id. Every lookup
 * is required, so a layout missing any of these ids fails at bind time. unbind clears the fields
 * and both listeners, and a second call throws.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class TripEditDetailsActivity_ViewBinding implements Unbinder {
  private TripEditDetailsActivity target;

  private View toolbarTvBackView;

  /**
   * tv_complete has no field in the activity, so this reference exists only to remove its listener
   * later.
   */
  private View tvCompleteView;

  @UiThread
  public TripEditDetailsActivity_ViewBinding(TripEditDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripEditDetailsActivity_ViewBinding(final TripEditDetailsActivity target, View source) {
    this.target = target;

    // The description text is what the failure message reports if the id is absent under source.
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
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    tvCompleteView = view;
    // Debounced like the back button, so one rapid repeat is dropped here even before the
    // activity's own double-click check runs.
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
    TripEditDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.etTitle = null;
    target.etDetails = null;
    target.tvNum = null;

    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    // Clearing both listeners releases the captured target, so neither view keeps the activity
    // reachable.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
