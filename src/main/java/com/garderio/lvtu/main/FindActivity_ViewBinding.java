/*
 * Connects FindActivity's annotated fields to views found under the given root. Taps on the back
 * button, the right toolbar icon and both tab labels are routed to the single onViewClicked
 * method, each through ButterKnife's debouncing listener. The four tappable views are kept in
 * fields so unbind can detach their listeners after clearing the activity's fields. unbind may run
 * only once.
 */
package com.garderio.lvtu.main;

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

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  /**
   * The back button view, kept for unbind.
   */
  private View view2131296988;

  /**
   * The right toolbar icon view, kept for unbind.
   */
  private View view2131296987;

  /**
   * The service tab label, kept for unbind.
   */
  private View view2131297199;

  /**
   * The demand tab label, kept for unbind.
   */
  private View view2131297115;

  @UiThread
  public FindActivity_ViewBinding(FindActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindActivity_ViewBinding(final FindActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is missing, and its message names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_img_right, "field 'toolbarImgRight' and method 'onViewClicked'");
    target.toolbarImgRight = Utils.castView(view, R.id.toolbar_img_right, "field 'toolbarImgRight'", ImageView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab labels get the same kind of listener as the toolbar views; FindActivity tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demand, "field 'tvDemand' and method 'onViewClicked'");
    target.tvDemand = Utils.castView(view, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager has no click handler, so it is only looked up and cast.
    target.myViewPage = Utils.findRequiredViewAsType(source, R.id.myViewPage, "field 'myViewPage'", MyNoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarImgRight = null;
    target.tvService = null;
    target.tvDemand = null;
    target.myViewPage = null;

    // Listeners are removed after the activity's fields are nulled, using the view references kept
    // here.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
  }
}
