/*
 * Binds a SelServiceActivity to the views of its layout and later releases them. The constructor
 * fetches the required views into the activity's fields and attaches debounced click listeners to
 * the tappable ones, each forwarding the tapped view to the activity's onClick. unbind then clears
 * the fields and listeners, and it may run only once.
 */
package com.garderio.lvtu.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class SelServiceActivity_ViewBinding implements Unbinder {
  private SelServiceActivity target;

  /**
   * These fields keep each view that received a listener, including the back image that has no
   * activity field, so unbind can detach their listeners.
   */
  private View view2131297440;

  private View view2131297258;

  private View view2131297246;

  private View view2131296550;

  @UiThread
  public SelServiceActivity_ViewBinding(SelServiceActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelServiceActivity_ViewBinding(final SelServiceActivity target, View source) {
    this.target = target;

    View view;
    // The cast checks the found view against RoundedImageView, so the layout must declare that
    // exact widget type or a subclass for this lookup to succeed.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_Type, "field 'imgType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Trip_Service, "field 'tvTripService' and method 'onClick'");
    target.tvTripService = Utils.castView(view, R.id.tv_Trip_Service, "field 'tvTripService'", TextView.class);
    view2131297440 = view;
    // Repeated taps that arrive in quick succession are ignored by the debouncing listener, so
    // onClick sees one call per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Customized_Service, "field 'tvCustomizedService' and method 'onClick'");
    target.tvCustomizedService = Utils.castView(view, R.id.tv_Customized_Service, "field 'tvCustomizedService'", TextView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_Complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_Complete, "field 'tvComplete'", TextView.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'tvAmount'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_Text, "field 'tvText'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tvNum'", TextView.class);
    // The back image is looked up only to receive clicks, and the activity's onClick has to
    // recognise it by the view passed in.
    view = Utils.findRequiredView(source, R.id.img_Back, "method 'onClick'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelServiceActivity target = this.target;
    // This throws if the bindings were already cleared, which keeps a repeated call from failing
    // later on null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgType = null;
    target.tvName = null;
    target.tvTripService = null;
    target.tvCustomizedService = null;
    target.mRecyclerView = null;
    target.tvComplete = null;
    target.tvAmount = null;
    target.tvText = null;
    target.tvNum = null;

    // Detaching the listeners removes the views' references to the activity that the anonymous
    // listeners captured.
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
