/*
 * Looks up four views of a FootprintMapActivity by resource id and stores them in its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the activity's whole
 * window, and the two-argument one searches any given root view.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garderio.lvtu.R;

public class FootprintMapActivity_ViewBinding implements Unbinder {
  private FootprintMapActivity target;

  @UiThread
  public FootprintMapActivity_ViewBinding(FootprintMapActivity target) {
    // The decor view covers the whole window, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintMapActivity_ViewBinding(FootprintMapActivity target, View source) {
    this.target = target;

    target.toolbarTvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    // This lookup requires a MapView: a missing id, or a view of another type under this id,
    // throws instead of binding.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintMapActivity target = this.target;
    // A second unbind call fails here rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.mapView = null;
    target.mRecyclerView = null;
  }
}
