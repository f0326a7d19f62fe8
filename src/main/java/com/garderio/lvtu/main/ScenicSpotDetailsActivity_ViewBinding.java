/*
 * Binds the views of a ScenicSpotDetailsActivity layout to the activity's fields and sends clicks
 * on fourteen views to the activity's single onViewClicked method. The constructor looks up each
 * view by id under a root view. For a view that also takes clicks, it fetches the untyped view
 * first, casts it for the target field and then keeps the same reference in one of the private
 * view fields. unbind may run only once after construction: it nulls every target field, removes
 * each click listener it installed and drops the target, so a second call fails.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class ScenicSpotDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; it is set to null in unbind, which is how a
   * repeated unbind is detected.
   */
  private ScenicSpotDetailsActivity target;

  /**
   * Each of these private view fields holds one clickable view for the sole purpose of removing
   * its listener in unbind; none is read anywhere else.
   */
  private View view7f0903da;

  private View view7f090160;

  private View view7f09011b;

  private View view7f090428;

  private View view7f090597;

  private View view7f09056b;

  private View view7f09054b;

  private View view7f090161;

  private View view7f09014c;

  private View view7f09011c;

  private View view7f09039a;

  private View view7f0905dd;

  private View view7f090580;

  private View view7f09050f;

  @UiThread
  public ScenicSpotDetailsActivity_ViewBinding(ScenicSpotDetailsActivity target) {
    // Using the window's decor view as the root lets the lookups find ids anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicSpotDetailsActivity_ViewBinding(final ScenicSpotDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The ButterKnife Utils lookups fail with an exception when the id is absent or the view has
    // another type, so the layout must contain every id bound here; the quoted string describes
    // the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // The untyped view is kept before the cast so the exact object that receives the listener can
    // be cleared later, even though the cast result goes to the target field.
    view = Utils.findRequiredView(source, R.id.tv_ClockIn, "field 'tvClockIn' and method 'onViewClicked'");
    target.tvClockIn = Utils.castView(view, R.id.tv_ClockIn, "field 'tvClockIn'", TextView.class);
    view7f0903da = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, so one tap reaches
    // the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All handlers forward to the same method with the clicked view, so onViewClicked must
        // tell the sources apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mViewPage'", ViewPager.class);
    target.imgMapView = Utils.findRequiredViewAsType(source, R.id.img_MapView, "field 'imgMapView'", RoundedImageView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photoNum, "field 'tvPhotoNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_AddWish, "field 'imgAddWish' and method 'onViewClicked'");
    target.imgAddWish = Utils.castView(view, R.id.img_AddWish, "field 'imgAddWish'", ImageView.class);
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_OpeningTime, "field 'tvOpeningTime' and method 'onViewClicked'");
    target.tvOpeningTime = Utils.castView(view, R.id.tv_OpeningTime, "field 'tvOpeningTime'", TextView.class);
    view7f090428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_Position, "field 'tvPosition'", TextView.class);
    target.tvApart = Utils.findRequiredViewAsType(source, R.id.tv_apart, "field 'tvApart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weather, "field 'tvWeather' and method 'onViewClicked'");
    target.tvWeather = Utils.castView(view, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    view7f090597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ticketRV = Utils.findRequiredViewAsType(source, R.id.ticket_RV, "field 'ticketRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_seeMore, "field 'tvSeeMore' and method 'onViewClicked'");
    target.tvSeeMore = Utils.castView(view, R.id.tv_seeMore, "field 'tvSeeMore'", TextView.class);
    view7f09054b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scenicSpotRV = Utils.findRequiredViewAsType(source, R.id.scenicSpotRV, "field 'scenicSpotRV'", RecyclerView.class);
    target.tvYyyd = Utils.findRequiredViewAsType(source, R.id.tv_yyyd, "field 'tvYyyd'", TextView.class);
    target.llYuyue = Utils.findRequiredViewAsType(source, R.id.ll_yuyue, "field 'llYuyue'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlFjjd = Utils.findRequiredViewAsType(source, R.id.rl_fjjd, "field 'rlFjjd'", RelativeLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_Right, "field 'rlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back_toolbar, "field 'imgBackToolbar' and method 'onViewClicked'");
    target.imgBackToolbar = Utils.castView(view, R.id.img_back_toolbar, "field 'imgBackToolbar'", ImageView.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Share_toolbar, "field 'imgShareToolbar' and method 'onViewClicked'");
    target.imgShareToolbar = Utils.castView(view, R.id.img_Share_toolbar, "field 'imgShareToolbar'", ImageView.class);
    view7f09014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View without a cast, so any view type with this id is accepted.
    target.viewToolbarBlack = Utils.findRequiredView(source, R.id.view_toolbar_black, "field 'viewToolbarBlack'");
    view = Utils.findRequiredView(source, R.id.img_AddWish_toolbar, "field 'imgAddWishToolbar' and method 'onViewClicked'");
    target.imgAddWishToolbar = Utils.castView(view, R.id.img_AddWish_toolbar, "field 'imgAddWishToolbar'", ImageView.class);
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four clickable views have no field on the target; they are looked up only for their
    // click listener and stored here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.toolbar_img_right, "method 'onViewClicked'");
    view7f09039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_toMap, "method 'onViewClicked'");
    view7f0905dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toNavigation, "method 'onViewClicked'");
    view7f090580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view7f09050f = view;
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
    ScenicSpotDetailsActivity target = this.target;
    // Target doubles as the bound flag: a second unbind, or an unbind after a failed one, ends
    // here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before the field and listener
    // cleanup below.
    this.target = null;

    // After these assignments, activity code that touches any bound field gets null, so such code
    // must not run after unbind.
    target.mScrollView = null;
    target.tvClockIn = null;
    target.mViewPage = null;
    target.imgMapView = null;
    target.tvPhotoNum = null;
    target.tvName = null;
    target.tvScore = null;
    target.imgBack = null;
    target.imgAddWish = null;
    target.tvOpeningTime = null;
    target.tvPosition = null;
    target.tvApart = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.ticketRV = null;
    target.tvSeeMore = null;
    target.scenicSpotRV = null;
    target.tvYyyd = null;
    target.llYuyue = null;
    target.llRight = null;
    target.rlFjjd = null;
    target.rlToolbar = null;
    target.rlRight = null;
    target.imgBackToolbar = null;
    target.imgShareToolbar = null;
    target.viewToolbarBlack = null;
    target.imgAddWishToolbar = null;

    // Each anonymous listener refers to target, so removing it before dropping the view reference
    // keeps a view that is still alive from holding the activity reachable.
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
    view7f090597.setOnClickListener(null);
    view7f090597 = null;
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
    view7f09054b.setOnClickListener(null);
    view7f09054b = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    view7f090580.setOnClickListener(null);
    view7f090580 = null;
    view7f09050f.setOnClickListener(null);
    view7f09050f = null;
  }
}
