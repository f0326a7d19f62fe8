/*
 * Connects NewHistoricalFootprintsActivity's toolbar texts, three summary texts and map view to
 * views under a source view, and routes clicks on the back text to the no-argument onViewClicked.
 * Each lookup is required and typed, so a missing id or a wrong class fails at bind time. unbind
 * nulls every field, detaches the one listener and rejects a repeated call.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garderio.lvtu.R;

public class NewHistoricalFootprintsActivity_ViewBinding implements Unbinder {
  private NewHistoricalFootprintsActivity target;

  /**
   * Only the back view is stored, because it is the only one given a listener that unbind must
   * remove.
   */
  private View toolbarTvBackView;

  @UiThread
  public NewHistoricalFootprintsActivity_ViewBinding(NewHistoricalFootprintsActivity target) {
    // With no source given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHistoricalFootprintsActivity_ViewBinding(final NewHistoricalFootprintsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_CheckNum, "field 'tvCheckNum'", TextView.class);
    target.tvCheckCitys = Utils.findRequiredViewAsType(source, R.id.tv_CheckCitys, "field 'tvCheckCitys'", TextView.class);
    target.tvMostCities = Utils.findRequiredViewAsType(source, R.id.tv_MostCities, "field 'tvMostCities'", TextView.class);
    // The map view is bound here, so ButterKnife.bind must run before initMapView uses mapView in
    // onCreate.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHistoricalFootprintsActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.tvCheckNum = null;
    target.tvCheckCitys = null;
    target.tvMostCities = null;
    target.mapView = null;

    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
  }
}
