/*
 * Connects MyTripDetailsActivity's annotated fields to views found under a source view and routes
 * clicks on the back text, right text and right image to onViewClicked. Each lookup is required
 * and typed, so a missing id or a wrong view class fails during binding rather than later. unbind
 * nulls the activity's fields, detaches the three listeners and refuses a second call.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

public class MyTripDetailsActivity_ViewBinding implements Unbinder {
  private MyTripDetailsActivity target;

  /**
   * Only views with click listeners are kept, so unbind can detach them; the title and pager need
   * no listener and are not stored.
   */
  private View toolbarTvBackView;

  private View toolbarTvRightView;

  private View toolbarImgRightView;

  @UiThread
  public MyTripDetailsActivity_ViewBinding(MyTripDetailsActivity target) {
    // With no source given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTripDetailsActivity_ViewBinding(final MyTripDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // Each wired click passes through DebouncingOnClickListener and then onViewClicked, which
    // applies its own 500 ms double-click check as well.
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
    view = Utils.findRequiredView(source, R.id.toolbar_img_right, "field 'toolbarImgRight' and method 'onViewClicked'");
    target.toolbarImgRight = Utils.castView(view, R.id.toolbar_img_right, "field 'toolbarImgRight'", ImageView.class);
    toolbarImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myViewPage = Utils.findRequiredViewAsType(source, R.id.myViewPage, "field 'myViewPage'", MyNoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripDetailsActivity target = this.target;
    // Clearing target first makes any later unbind throw IllegalStateException instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.toolbarImgRight = null;
    target.myViewPage = null;

    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    toolbarImgRightView.setOnClickListener(null);
    toolbarImgRightView = null;
  }
}
