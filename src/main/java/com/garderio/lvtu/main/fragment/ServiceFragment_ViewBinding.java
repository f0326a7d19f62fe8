/*
 * Links ServiceFragment to its layout: it looks up each annotated view by id, stores it in the
 * fragment's field, and sends clicks on the four tappable views to the fragment's onClick through
 * debouncing listeners. unbind reverses this by clearing the fields and detaching the listeners.
 */
package com.garderio.lvtu.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View tvServiceView;
  private View tvNeedView;
  private View tvRegionView;
  private View imgSearchView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // A missing view fails here, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.tv_Service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_Service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    // The debouncing wrapper drops repeated clicks before the fragment's own 500 ms check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgService = Utils.findRequiredViewAsType(source, R.id.img_Service, "field 'imgService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Need, "field 'tvNeed' and method 'onClick'");
    target.tvNeed = Utils.castView(view, R.id.tv_Need, "field 'tvNeed'", TextView.class);
    tvNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgNeed = Utils.findRequiredViewAsType(source, R.id.img_Need, "field 'imgNeed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Region, "field 'tvRegion' and method 'onClick'");
    target.tvRegion = Utils.castView(view, R.id.tv_Region, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = Utils.castView(view, R.id.img_Search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are looked up and cast in one step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second call fails, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so the fragment is no longer held even if a later step throws.
    this.target = null;

    target.tvService = null;
    target.imgService = null;
    target.tvNeed = null;
    target.imgNeed = null;
    target.tvRegion = null;
    target.imgSearch = null;
    target.viewPager = null;
    target.ll = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvNeedView.setOnClickListener(null);
    tvNeedView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
