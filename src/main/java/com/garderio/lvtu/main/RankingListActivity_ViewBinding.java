/*
 * Binds RankingListActivity's views by id and routes clicks on the back view to its onClick
 * method, and unbind clears those references again. The one-argument constructor looks the views
 * up under the activity's decor view. The two-argument constructor does the lookups and throws if
 * a required view is missing or has the wrong type.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  private View toolbarTvBackView;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onClick'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // Repeated clicks are filtered before they are forwarded to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The stored back view's listener is removed so the view no longer refers to the activity.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
  }
}
