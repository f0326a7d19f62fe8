/*
 * Connects ServiceFragment's annotated fields to views found in a root view and sends clicks on
 * the three header views to onViewClicked. The constructor looks up each required view, stores it
 * into the fragment, and keeps the clickable ones in fields so unbind can detach their listeners.
 * unbind clears the fragment's view fields and those listeners, and it can run only once, throwing
 * on a second call.
 */
package com.garderio.lvtu.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

/**
 * Provides direct references to each view.
 */
public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so null here means the binding has already been released.
   */
  private ServiceFragment target;

  /**
   * Held only so unbind can remove the click listener from the search view.
   */
  private View view2131297296;

  /**
   * Held only so unbind can remove the click listener from the region view.
   */
  private View view2131297304;

  /**
   * Held only so unbind can remove the click listener from the filter view.
   */
  private View view2131297220;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_searchID, "field 'tvSearchID' and method 'onViewClicked'");
    target.tvSearchID = Utils.castView(view, R.id.tv_searchID, "field 'tvSearchID'", TextView.class);
    view2131297296 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before the fragment applies its own 500
    // ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectCity, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_selectCity, "field 'tvSelectCity'", TextView.class);
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType throws when the id is missing or of the wrong type, so a mismatched
    // layout fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchID = null;
    target.tvSelectCity = null;
    target.tvFilter = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the references to the fragment that they hold through target.
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
  }
}
