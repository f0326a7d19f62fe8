/*
 * Connects the views of MainMapActivity's layout to its fields and routes thirteen clickable views
 * to its single onViewClicked handler. The constructor looks each view up by id in a source view,
 * writes it into the activity's field where one exists, and for clickable views also keeps the
 * view in a private field here. unbind reverses this: it drops the activity reference, nulls every
 * bound field and detaches each stored click listener, so it may run only once per binding.
 */
package com.garderio.lvtu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garderio.lvtu.R;

/**
 * Binds MainMapActivity's map, panels and buttons, and sends their clicks to onViewClicked.
 */
public class MainMapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees null and throws.
   */
  private MainMapActivity target;

  /**
   * Each ClickView field holds a clicked view only so unbind can remove its listener; for ids such
   * as img_back there is no activity field at all.
   */
  private View imgBackClickView;

  private View tvSelectCityClickView;

  private View tvSearchClickView;

  private View imgCloseClickView;

  private View imgLocationClickView;

  private View tvSwitchClickView;

  private View llCreateTripClickView;

  private View imgEnlargeClickView;

  private View imgNarrowClickView;

  private View tvMyClickView;

  private View tvDynamicClickView;

  private View tvSeeTipClickView;

  private View tvContentClickView;

  @UiThread
  public MainMapActivity_ViewBinding(MainMapActivity target) {
    // Uses the window's decor view as the root, so any id anywhere in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMapActivity_ViewBinding(final MainMapActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // when the id is missing or the view has another type, so a layout change fails at bind time
    // rather than later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
    // Clickable views with a field are found once, cast separately, then stored and given a
    // listener; the same view object serves all three uses.
    view = Utils.findRequiredView(source, R.id.tv_selectCity, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_selectCity, "field 'tvSelectCity'", TextView.class);
    tvSelectCityClickView = view;
    // Butterknife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap usually
    // reaches onViewClicked once; every listener passes the clicked view, which is all the handler
    // has to tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottomView is bound from the id view; renaming either side must keep this pairing.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.view, "field 'bottomView'", LinearLayout.class);
    target.tvTripNum = Utils.findRequiredViewAsType(source, R.id.tv_TripNum, "field 'tvTripNum'", TextView.class);
    target.tvTripNumTip = Utils.findRequiredViewAsType(source, R.id.tv_TripNum_Tip, "field 'tvTripNumTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_See_Tip, "field 'tvSeeTip' and method 'onViewClicked'");
    target.tvSeeTip = Utils.castView(view, R.id.tv_See_Tip, "field 'tvSeeTip'", TextView.class);
    tvSeeTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_Location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onViewClicked'");
    target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
    imgLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llLayout, rlTrip, llZoom and rlNotice are bound for display only; none of them gets a
    // listener.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rlTrip = Utils.findRequiredViewAsType(source, R.id.rl_Trip, "field 'rlTrip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_CreateTrip, "field 'llCreateTrip' and method 'onViewClicked'");
    target.llCreateTrip = Utils.castView(view, R.id.ll_CreateTrip, "field 'llCreateTrip'", LinearLayout.class);
    llCreateTripClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llZoom = Utils.findRequiredViewAsType(source, R.id.ll_zoom, "field 'llZoom'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // From here on the views are only clickable: the description names just the method, and
    // nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Switch, "method 'onViewClicked'");
    tvSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Enlarge, "method 'onViewClicked'");
    imgEnlargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Narrow, "method 'onViewClicked'");
    imgNarrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my, "method 'onViewClicked'");
    tvMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "method 'onViewClicked'");
    tvDynamicClickView = view;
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
    // Reading target into a local before clearing the field lets the method null the activity's
    // fields after marking the binding cleared.
    MainMapActivity target = this.target;
    // Guards against a double unbind, when every reference below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the constructor assigned are nulled; the click-only views were never stored on
    // the activity.
    target.mapView = null;
    target.tvSelectCity = null;
    target.bottomView = null;
    target.tvTripNum = null;
    target.tvTripNumTip = null;
    target.tvSeeTip = null;
    target.tvLocation = null;
    target.imgLocation = null;
    target.llLayout = null;
    target.rlTrip = null;
    target.llCreateTrip = null;
    target.llZoom = null;
    target.rlNotice = null;
    target.tvContent = null;
    target.rl = null;

    // Listeners are removed before the references are dropped, so these views stop calling
    // onViewClicked on an activity that may be gone.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvSelectCityClickView.setOnClickListener(null);
    tvSelectCityClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    imgCloseClickView.setOnClickListener(null);
    imgCloseClickView = null;
    imgLocationClickView.setOnClickListener(null);
    imgLocationClickView = null;
    tvSwitchClickView.setOnClickListener(null);
    tvSwitchClickView = null;
    llCreateTripClickView.setOnClickListener(null);
    llCreateTripClickView = null;
    imgEnlargeClickView.setOnClickListener(null);
    imgEnlargeClickView = null;
    imgNarrowClickView.setOnClickListener(null);
    imgNarrowClickView = null;
    tvMyClickView.setOnClickListener(null);
    tvMyClickView = null;
    tvDynamicClickView.setOnClickListener(null);
    tvDynamicClickView = null;
    tvSeeTipClickView.setOnClickListener(null);
    tvSeeTipClickView = null;
    tvContentClickView.setOnClickListener(null);
    tvContentClickView = null;
  }
}

