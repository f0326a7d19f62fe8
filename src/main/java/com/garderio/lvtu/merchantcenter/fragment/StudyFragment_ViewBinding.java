/*
 * Attaches StudyFragment's six view fields to the inflated layout and sends taps on the toolbar
 * back text to onClick. Every lookup throws if its id is missing or has the wrong type, so the
 * layout must contain all six ids. toolbarTvBackView keeps the clicked view so unbind can detach
 * its listener. unbind clears the target first, then nulls every field and the listener; a second
 * call throws IllegalStateException. StudyFragment's network callbacks rely on these nulls to skip
 * UI work after the view is gone.
 */
package com.garderio.lvtu.merchantcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Kept apart from the target so its listener can be removed after the target's fields are
   * nulled.
   */
  private View toolbarTvBackView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onClick'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // The listener holds the final target, so it can reach onClick until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind fails at the check above instead
    // of clearing twice.
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.mRecyclerView = null;
    target.tvNoDataTip = null;
    target.llNoData = null;
    target.mRefreshLayout = null;

    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
  }
}
