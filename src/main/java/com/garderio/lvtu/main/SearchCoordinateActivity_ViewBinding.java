/*
 * Binds the views of a SearchCoordinateActivity to its fields and sends clicks on the back text,
 * the right icon and the finish view to its onViewClicked through debouncing listeners. The
 * constructor looks up every view under a root and fails if one is missing or has the wrong type.
 * unbind clears the same fields and listeners and can run only once.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class SearchCoordinateActivity_ViewBinding implements Unbinder {
  private SearchCoordinateActivity target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View toolbarTvBackClickView;

  private View toolbarImgRightClickView;

  private View tvFinishClickView;

  @UiThread
  public SearchCoordinateActivity_ViewBinding(SearchCoordinateActivity target) {
    // The decor view of the activity's window is the lookup root, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCoordinateActivity_ViewBinding(final SearchCoordinateActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the toolbarTvBack field and as the click source;
    // the description string names both uses in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackClickView = view;
    // The debouncing listener filters repeated clicks before onViewClicked applies its own 500 ms
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_img_right, "field 'toolbarImgRight' and method 'onViewClicked'");
    target.toolbarImgRight = Utils.castView(view, R.id.toolbar_img_right, "field 'toolbarImgRight'", ImageView.class);
    toolbarImgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myRefreshLayout, "field 'myRefreshLayout'", MyRefreshLayout.class);
    // tv_finish has a click handler but no field on the activity.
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
    SearchCoordinateActivity target = this.target;
    // The first call nulls target, so any later call is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarImgRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llDefault = null;
    target.llSearch = null;
    target.etSearch = null;
    target.myRecyclerView = null;
    target.myRefreshLayout = null;

    // Removing the listeners drops their reference to the activity, which they hold through the
    // final target parameter.
    toolbarTvBackClickView.setOnClickListener(null);
    toolbarTvBackClickView = null;
    toolbarImgRightClickView.setOnClickListener(null);
    toolbarImgRightClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;
  }
}
