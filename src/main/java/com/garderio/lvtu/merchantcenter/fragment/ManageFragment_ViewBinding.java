/*
 * Connects ManageFragment's imgBack, mRecyclerView and mViewPage fields to views in the inflated
 * layout and routes taps on the back image to onClick. Each lookup throws if the id is missing or
 * the view has the wrong type. unbind undoes this exactly once.
 */
package com.garderio.lvtu.merchantcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class ManageFragment_ViewBinding implements Unbinder {
  private ManageFragment target;

  /**
   * Holds the clicked view so that unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131296608;

  @UiThread
  public ManageFragment_ViewBinding(final ManageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageFragment target = this.target;
    // A second unbind throws, so ManageFragment must unbind once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.mRecyclerView = null;
    target.mViewPage = null;

    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
