/*
 * Wires CommentActivity's annotated fields and click handler to its layout. The constructor finds
 * each required view by id, casts it to the field's type and stores it in the activity; the back,
 * anonymous and submit views also get a debouncing listener that calls onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View toolbarTvBackView;

  private View tvAnonymousView;

  private View tvSubmitView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled,
    // then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_anonymous, "field 'tvAnonymous' and method 'onViewClicked'");
    target.tvAnonymous = Utils.castView(view, R.id.tv_anonymous, "field 'tvAnonymous'", TextView.class);
    tvAnonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_Order_Type, "field 'tvOrderType'", TextView.class);
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tv_Score_Text, "field 'tvScoreText'", TextView.class);
    target.labelRecycler = Utils.findRequiredViewAsType(source, R.id.labelRecycler, "field 'labelRecycler'", RecyclerView.class);
    // Submit has no field on the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_Submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.mRatingBar = null;
    target.etContent = null;
    target.tvNum = null;
    target.mRecyclerView = null;
    target.tvAnonymous = null;
    target.tvTitle = null;
    target.tvOrderType = null;
    target.tvScoreText = null;
    target.labelRecycler = null;

    // Removing the listeners releases the references to the activity held by the anonymous
    // listeners.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    tvAnonymousView.setOnClickListener(null);
    tvAnonymousView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
