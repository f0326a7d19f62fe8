/*
 * Binds MarginActivity's views by id and routes clicks on four of them to onViewClicked through
 * DebouncingOnClickListener. The constructor looks up each required view in source and assigns it
 * to the activity's field. Views that get a click listener are also kept in fields here so
 * unbind() can detach them. unbind() clears the activity's fields, removes each listener and nulls
 * target, so it can complete only once.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class MarginActivity_ViewBinding implements Unbinder {
  private MarginActivity target;

  private View toolbarTvBackView;

  private View toolbarTvRightView;

  private View ruleView;

  private View confirmView;

  @UiThread
  public MarginActivity_ViewBinding(MarginActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarginActivity_ViewBinding(final MarginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used where a listener is attached so the raw view can be kept; fields
    // without a listener use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
    target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    toolbarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etSingleAmount = Utils.findRequiredViewAsType(source, R.id.et_SingleAmount, "field 'etSingleAmount'", EditText.class);
    target.etMonthAmount = Utils.findRequiredViewAsType(source, R.id.et_monthAmount, "field 'etMonthAmount'", EditText.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTextView = Utils.findRequiredViewAsType(source, R.id.tv_textView, "field 'tvTextView'", TextView.class);
    // tv_rule and tv_Confirm only get a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Confirm, "method 'onViewClicked'");
    confirmView = view;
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
    MarginActivity target = this.target;
    // A second call throws instead of clearing again, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.tvContent = null;
    target.etSingleAmount = null;
    target.etMonthAmount = null;
    target.tvValue = null;
    target.tvTextView = null;

    // Each listener captures target, so removing the listeners drops that reference along with the
    // view fields.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
