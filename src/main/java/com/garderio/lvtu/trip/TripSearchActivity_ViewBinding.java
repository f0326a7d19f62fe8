/*
 * Connects TripSearchActivity's view fields to the views found under a root view, and sends clicks
 * on tv_finish, tv_region and tv_OK to its onClick. The constructor fills the fields and installs
 * the listeners. unbind reverses this exactly once: it clears the fields, drops the listeners and
 * forgets the target, after which the object cannot be used again.
 */
package com.garderio.lvtu.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

/**
 * Binds TripSearchActivity's views and routes tv_finish, tv_region and tv_OK to its onClick.
 */
public class TripSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private TripSearchActivity target;

  /**
   * The views that carry listeners are kept so unbind can detach them. For tv_OK this is the only
   * reference, because the activity has no field for it.
   */
  private View tvFinishView;
  private View tvRegionView;
  private View tvOkView;

  @UiThread
  public TripSearchActivity_ViewBinding(TripSearchActivity target) {
    // Binding from the decor view searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripSearchActivity_ViewBinding(final TripSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // Each listener is the library's debouncing type and calls the same onClick, so the activity
    // must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onClick'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields without listeners are found and cast in one step, which throws if the view has a
    // different type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_Recycler, "field 'searchRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.tvScenicNum = Utils.findRequiredViewAsType(source, R.id.tv_Scenic_Num, "field 'tvScenicNum'", TextView.class);
    // tv_OK is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.tv_OK, "method 'onClick'");
    tvOkView = view;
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
    TripSearchActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
    target.tvRegion = null;
    target.view = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.searchRecycler = null;
    target.mRefreshLayout = null;
    target.tvScenicNum = null;

    // Listeners are detached through the stored views, because the target's fields were just
    // nulled.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
