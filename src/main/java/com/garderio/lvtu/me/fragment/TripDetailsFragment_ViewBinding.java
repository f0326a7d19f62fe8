/*
 * Binds TripDetailsFragment's switch, name, time, trip-number and list views from a root view the
 * fragment supplies. Clicks on the switch go to the fragment's no-argument onViewClicked. The
 * switch view is kept here so unbind can remove its listener after clearing the fragment's fields.
 */
package com.garderio.lvtu.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class TripDetailsFragment_ViewBinding implements Unbinder {
  private TripDetailsFragment target;

  private View tvSwitchView;

  @UiThread
  public TripDetailsFragment_ViewBinding(final TripDetailsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
    // These four views have no listener and are stored as fields only.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTripNum = Utils.findRequiredViewAsType(source, R.id.tv_TripNum, "field 'tvTripNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailsFragment target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitch = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTripNum = null;
    target.mRecyclerView = null;

    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
