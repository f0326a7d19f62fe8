/*
 * Binds the views and click handlers of a SearchActivity to its fields. The constructor looks up
 * each required view under a root view, stores it on the target, and wires debounced clicks on two
 * views to the target's onViewClicked. unbind later reverses all of this and may run only once per
 * binding.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the click listener; the matching field on target is cleared
   * separately.
   */
  private View tvBatchJoinClickView;

  private View tvFinishClickView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_BatchJoin, "field 'tvBatchJoin' and method 'onViewClicked'");
    target.tvBatchJoin = Utils.castView(view, R.id.tv_BatchJoin, "field 'tvBatchJoin'", TextView.class);
    tvBatchJoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_finish only receives a click handler; no field on target holds this view.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishClickView = view;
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
    SearchActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rl = null;
    target.tvBatchJoin = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    tvBatchJoinClickView.setOnClickListener(null);
    tvBatchJoinClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;
  }
}
