/*
 * Connects the MyTripDetActivity layout to the activity. The constructor looks up each required
 * view by resource id and stores it in the activity's matching field. It also gives five views a
 * debouncing click listener, and each listener forwards to the activity's single onClick method.
 * Those five views are also kept in the binding's own fields, because two of them (img_back and
 * img_more) have no field on the activity, and unbind() needs all five to remove the listeners.
 * unbind() may run only once; it clears every field and listener the constructor set.
 */
package com.garderio.lvtu.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.CustomHeightView;

public class MyTripDetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and unbind() checks this to reject a second call.
   */
  private MyTripDetActivity target;

  /**
   * Holds the view that got a click listener so unbind() can detach it later; the other View
   * fields below do the same for their own views.
   */
  private View view2131297439;

  private View view2131296559;

  private View view2131296564;

  private View view2131296608;

  private View view2131296654;

  @UiThread
  public MyTripDetActivity_ViewBinding(MyTripDetActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTripDetActivity_ViewBinding(final MyTripDetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
    target.imgTripCover = Utils.findRequiredViewAsType(source, R.id.img_Trip_Cover, "field 'imgTripCover'", ImageView.class);
    target.tvCitys = Utils.findRequiredViewAsType(source, R.id.tv_Citys, "field 'tvCitys'", TextView.class);
    target.tvCityNum = Utils.findRequiredViewAsType(source, R.id.tv_City_Num, "field 'tvCityNum'", TextView.class);
    target.tvTripTime = Utils.findRequiredViewAsType(source, R.id.tv_Trip_Time, "field 'tvTripTime'", TextView.class);
    // This view needs both a field and a click handler, so it is looked up once and then cast. The
    // same View object is stored on the activity, kept in view2131297439 and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_Trip_Name, "field 'tvTripName' and method 'onClick'");
    target.tvTripName = Utils.castView(view, R.id.tv_Trip_Name, "field 'tvTripName'", TextView.class);
    view2131297439 = view;
    // Every listener in this binding calls the same target.onClick, so the activity must tell the
    // clicked views apart by the View passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Edit_Trip_Name, "field 'imgEditTripName' and method 'onClick'");
    target.imgEditTripName = Utils.castView(view, R.id.img_Edit_Trip_Name, "field 'imgEditTripName'", ImageView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dayRecycler = Utils.findRequiredViewAsType(source, R.id.dayRecycler, "field 'dayRecycler'", RecyclerView.class);
    target.tripRecycler = Utils.findRequiredViewAsType(source, R.id.tripRecycler, "field 'tripRecycler'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_MapView, "field 'imgMapView' and method 'onClick'");
    target.imgMapView = Utils.castView(view, R.id.img_MapView, "field 'imgMapView'", ImageView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as CustomHeightView, so the activity's view field must be declared with a type that
    // can hold that class.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", CustomHeightView.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_Layout, "field 'flLayout'", FrameLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_Layout, "field 'rlLayout'", RelativeLayout.class);
    // img_back and img_more only take clicks and write nothing to the activity, so view2131296608
    // and view2131296654 are the only references kept to remove their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    view2131296654 = view;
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
    MyTripDetActivity target = this.target;
    // target was just read into a local, and the field is nulled next, so a repeated unbind()
    // fails here instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference this binding gave the activity, in the same order the constructor
    // assigned them.
    target.mapView = null;
    target.imgTripCover = null;
    target.tvCitys = null;
    target.tvCityNum = null;
    target.tvTripTime = null;
    target.tvTripName = null;
    target.imgEditTripName = null;
    target.dayRecycler = null;
    target.tripRecycler = null;
    target.ll = null;
    target.imgMapView = null;
    target.view = null;
    target.flLayout = null;
    target.rlLayout = null;

    // Each anonymous listener captures target, so removing the listeners means the views no longer
    // reach the activity through them.
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
  }
}
