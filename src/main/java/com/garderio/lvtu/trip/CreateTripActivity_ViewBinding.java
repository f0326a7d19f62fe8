/*
 * Connects CreateTripActivity's fields and its onClick handler to views found in a layout tree,
 * and undoes that in unbind. The back button and the OK button both reach onClick through
 * debouncing listeners; only the back button is also stored in a field.
 */
package com.garderio.lvtu.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class CreateTripActivity_ViewBinding implements Unbinder {
  private CreateTripActivity target;

  private View imgBackView;
  private View tvOkView;

  @UiThread
  public CreateTripActivity_ViewBinding(CreateTripActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTripActivity_ViewBinding(final CreateTripActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTripName = Utils.findRequiredViewAsType(source, R.id.et_TripName, "field 'etTripName'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // tv_OK has no field on the activity, so its view is kept here only to detach the listener
    // later.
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
    CreateTripActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etTripName = null;
    target.mRecyclerView = null;
    target.rl = null;

    // Listeners are removed through the saved views, which still works for tv_OK even though it
    // has no field on the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
