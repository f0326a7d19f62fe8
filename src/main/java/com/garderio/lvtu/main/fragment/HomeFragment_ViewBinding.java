/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view
 * under source and stores it in the matching field of the fragment. For six clickable views it
 * installs a debouncing listener that forwards the click to target.onClick. Those six views are
 * also kept in this object's own fields, so unbind can later detach their listeners and null both
 * the fragment's fields and its own, once per binding.
 */
package com.garderio.lvtu.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it stays non-null from construction until unbind, and its
   * null value is what makes a second unbind throw.
   */
  private HomeFragment target;

  /**
   * Each of these six fields keeps one clickable view only so unbind can remove its listener; the
   * view under img_Close is held only here, because the fragment has no field for it.
   */
  private View view2131296548;

  private View view2131297461;

  private View view2131296593;

  private View view2131297237;

  private View view2131296544;

  private View view2131296555;

  /**
   * Must run on the UI thread. If an id is missing from source, Utils.findRequiredView throws, and
   * the quoted description names the field or method that needed it, so the layout must contain
   * every id used below.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.imgBgFloating = Utils.findRequiredViewAsType(source, R.id.img_Bg_Floating, "field 'imgBgFloating'", RoundedImageView.class);
    // Views that are both fields and click targets are found untyped first and then cast, so the
    // same reference can be stored, kept for unbind and given a listener; castView fails if the
    // view is not of the named class.
    view = Utils.findRequiredView(source, R.id.img_Avatar_Floating, "field 'imgAvatarFloating' and method 'onClick'");
    target.imgAvatarFloating = Utils.castView(view, R.id.img_Avatar_Floating, "field 'imgAvatarFloating'", RoundedImageView.class);
    view2131296548 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick; every
    // listener here calls the same target.onClick, which must tell the views apart by its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Weather_Floating, "field 'tvWeatherFloating' and method 'onClick'");
    target.tvWeatherFloating = Utils.castView(view, R.id.tv_Weather_Floating, "field 'tvWeatherFloating'", TextView.class);
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToSearchFloating = Utils.findRequiredViewAsType(source, R.id.tv_ToSearch_Floating, "field 'tvToSearchFloating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_ToSearch_Floating_Bg, "field 'imgToSearchFloatingBg' and method 'onClick'");
    target.imgToSearchFloatingBg = Utils.castView(view, R.id.img_ToSearch_Floating_Bg, "field 'imgToSearchFloatingBg'", ImageView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The 'view' field is a plain View, so it gets no type check and no listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_City_Floating, "field 'tvCityFloating' and method 'onClick'");
    target.tvCityFloating = Utils.castView(view, R.id.tv_City_Floating, "field 'tvCityFloating'", TextView.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.floatingLayout = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'floatingLayout'", RelativeLayout.class);
    target.rlApp = Utils.findRequiredViewAsType(source, R.id.rl_App, "field 'rlApp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_App, "field 'imgApp' and method 'onClick'");
    target.imgApp = Utils.castView(view, R.id.img_App, "field 'imgApp'", ImageView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_Close is bound for its click only; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.img_Close, "method 'onClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local so its fields can still be reset after this.target is
    // cleared; clearing this.target first makes any later unbind throw IllegalStateException.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old view hierarchy, so these fields read null after
    // unbind.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.imgBgFloating = null;
    target.imgAvatarFloating = null;
    target.tvWeatherFloating = null;
    target.tvToSearchFloating = null;
    target.imgToSearchFloatingBg = null;
    target.view = null;
    target.tvCityFloating = null;
    target.floatingLayout = null;
    target.rlApp = null;
    target.imgApp = null;

    // Each listener is removed before its reference is dropped, so a detached view can no longer
    // call back into the fragment.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
