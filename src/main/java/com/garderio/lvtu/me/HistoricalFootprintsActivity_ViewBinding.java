/*
 * Connects HistoricalFootprintsActivity's six view fields to views in its layout and sends clicks
 * on the back button, revoke icon and year label to its onViewClicked. The one-argument
 * constructor looks views up from the window's decor view and passes it to the two-argument one,
 * which does the lookups and keeps the three clickable views. unbind nulls the fields and removes
 * those listeners, and a second call throws.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garderio.lvtu.R;

public class HistoricalFootprintsActivity_ViewBinding implements Unbinder {
  private HistoricalFootprintsActivity target;

  private View view2131296988;

  private View view2131296570;

  private View view2131297244;

  @UiThread
  public HistoricalFootprintsActivity_ViewBinding(HistoricalFootprintsActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be set or the
    // required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalFootprintsActivity_ViewBinding(final HistoricalFootprintsActivity target,
      View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so one lookup serves both and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    // This is the map view the activity later passes to initMapView, which is why binding has to
    // happen before that call.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.img_revoke, "field 'imgRevoke' and method 'onViewClicked'");
    target.imgRevoke = Utils.castView(view, R.id.img_revoke, "field 'imgRevoke'", ImageView.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is found and cast but gets no listener, so no view is stored for it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalFootprintsActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of dereferencing
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.mapView = null;
    target.imgRevoke = null;
    target.tvYear = null;
    target.mRecyclerView = null;

    // The listeners capture target, so removing them drops the views' references to the activity.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
  }
}
