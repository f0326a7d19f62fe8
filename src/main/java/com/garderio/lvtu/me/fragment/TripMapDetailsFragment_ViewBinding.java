/*
 * Fills TripMapDetailsFragment's map view and day list, plus the text views for trip name,
 * remarks, day, month, city and trip number, by looking each one up by id under the supplied root.
 * No click listeners are attached. Unbind therefore only clears these eight fields, and it refuses
 * to run twice.
 */
package com.garderio.lvtu.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garderio.lvtu.R;

public class TripMapDetailsFragment_ViewBinding implements Unbinder {
  private TripMapDetailsFragment target;

  @UiThread
  public TripMapDetailsFragment_ViewBinding(TripMapDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so the
    // layout must contain all eight views with matching types.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
    target.tvTripName = Utils.findRequiredViewAsType(source, R.id.tv_TripName, "field 'tvTripName'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_Remarks, "field 'tvRemarks'", TextView.class);
    target.dayRecycler = Utils.findRequiredViewAsType(source, R.id.dayRecycler, "field 'dayRecycler'", RecyclerView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvMonthTime = Utils.findRequiredViewAsType(source, R.id.tv_month_time, "field 'tvMonthTime'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_cityName, "field 'tvCityName'", TextView.class);
    target.tvTripNum = Utils.findRequiredViewAsType(source, R.id.tv_tripNum, "field 'tvTripNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripMapDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mapView = null;
    target.tvTripName = null;
    target.tvRemarks = null;
    target.dayRecycler = null;
    target.tvDayTime = null;
    target.tvMonthTime = null;
    target.tvCityName = null;
    target.tvTripNum = null;
  }
}
