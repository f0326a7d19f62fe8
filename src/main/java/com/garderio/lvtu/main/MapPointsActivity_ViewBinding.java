/*
 * Binds MapPointsActivity's map view, bottom card and eleven clickable controls in one pass over
 * its window, routing every tap to onViewClicked with the tapped view. Lookups throw
 * IllegalStateException on a missing id or wrong class, so layout and activity must agree on every
 * id named here. unbind nulls all thirteen fields, detaches the eleven listeners and may run only
 * once.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garderio.lvtu.R;

/**
 * Binds MapPointsActivity's map, point card and buttons, and sends their clicks to onViewClicked.
 */
public class MapPointsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null afterwards signals the binding is released.
   */
  private MapPointsActivity target;

  /**
   * One field per clickable view, eleven in all, kept only so unbind can clear their listeners;
   * mapView and rlBottomView have none because they get no listener.
   */
  private View imgEnlargeClickView;

  private View imgNarrowClickView;

  private View tvSearchClickView;

  private View imgLocationClickView;

  private View imgBackClickView;

  private View tvNameClickView;

  private View tvShareClickView;

  private View tvSeeDetailsClickView;

  private View tvSelectCityClickView;

  private View tvClockInClickView;

  private View tvAddWishClickView;

  @UiThread
  public MapPointsActivity_ViewBinding(MapPointsActivity target) {
    // Uses the decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPointsActivity_ViewBinding(final MapPointsActivity target, View source) {
    this.target = target;

    View view;
    // Only assigns the field; the map view's own lifecycle calls are not made here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
    // findRequiredView then castView: an absent id and a non-ImageView both throw
    // IllegalStateException quoting the field description.
    view = Utils.findRequiredView(source, R.id.img_Enlarge, "field 'imgEnlarge' and method 'onViewClicked'");
    target.imgEnlarge = Utils.castView(view, R.id.img_Enlarge, "field 'imgEnlarge'", ImageView.class);
    imgEnlargeClickView = view;
    // All eleven listeners call the same onViewClicked; the debouncing wrapper drops a tap
    // arriving before the one before it has been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Narrow, "field 'imgNarrow' and method 'onViewClicked'");
    target.imgNarrow = Utils.castView(view, R.id.img_Narrow, "field 'imgNarrow'", ImageView.class);
    imgNarrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onViewClicked'");
    target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
    imgLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName is clickable as well as a label, so its taps also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seeDetails, "field 'tvSeeDetails' and method 'onViewClicked'");
    target.tvSeeDetails = Utils.castView(view, R.id.tv_seeDetails, "field 'tvSeeDetails'", TextView.class);
    tvSeeDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ClockIn, "field 'tvClockIn' and method 'onViewClicked'");
    target.tvClockIn = Utils.castView(view, R.id.tv_ClockIn, "field 'tvClockIn'", TextView.class);
    tvClockInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_AddWish, "field 'tvAddWish' and method 'onViewClicked'");
    target.tvAddWish = Utils.castView(view, R.id.tv_AddWish, "field 'tvAddWish'", TextView.class);
    tvAddWishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBottomView gets a field but no listener; its position in this sequence only decides which
    // missing id is reported first.
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_View, "field 'rlBottomView'", RelativeLayout.class);
    // Bound last, so a layout without this id fails only after every other view has been assigned.
    view = Utils.findRequiredView(source, R.id.tv_selectCity, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_selectCity, "field 'tvSelectCity'", TextView.class);
    tvSelectCityClickView = view;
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
    MapPointsActivity target = this.target;
    // A second unbind throws instead of calling setOnClickListener on click views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled, including the two without listeners.
    target.mapView = null;
    target.imgEnlarge = null;
    target.imgNarrow = null;
    target.tvSearch = null;
    target.imgLocation = null;
    target.imgBack = null;
    target.tvName = null;
    target.tvShare = null;
    target.tvSeeDetails = null;
    target.tvClockIn = null;
    target.tvAddWish = null;
    target.rlBottomView = null;
    target.tvSelectCity = null;

    // Each pair clears one listener and its reference; they are independent, so the order here
    // need not match the constructor's.
    imgEnlargeClickView.setOnClickListener(null);
    imgEnlargeClickView = null;
    imgNarrowClickView.setOnClickListener(null);
    imgNarrowClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    imgLocationClickView.setOnClickListener(null);
    imgLocationClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    tvSeeDetailsClickView.setOnClickListener(null);
    tvSeeDetailsClickView = null;
    tvSelectCityClickView.setOnClickListener(null);
    tvSelectCityClickView = null;
    tvClockInClickView.setOnClickListener(null);
    tvClockInClickView = null;
    tvAddWishClickView.setOnClickListener(null);
    tvAddWishClickView = null;
  }
}

