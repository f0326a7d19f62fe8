/*
 * Wires ModifyDynamicActivity's views into its fields and routes taps on back, imgDelete,
 * imgDeletePhoto, tvCoordinate, the video layout, the cover layout and tvSendDynamic to
 * onViewClicked with the tapped view. Every view is looked up in one pass under a single root,
 * failing fast if an id is absent or of the wrong class. unbind undoes the field assignments and
 * listeners and must be called exactly once.
 */
package com.garderio.lvtu.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.utils.view.MyFlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

/**
 * Binds ModifyDynamicActivity's views and sends the clicks of 7 views to onViewClicked (ButterKnife's generated form).
 */
public class ModifyDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which reads it first and treats null as already released.
   */
  private ModifyDynamicActivity target;

  /**
   * Click views are stored apart from the activity's fields because two of them, tv_sendDynamic
   * and rl_coverLayout, are bound for clicks only and have no field.
   */
  private View viewimg_delete;
  private View viewtoolbar_tv_back;
  private View viewtv_sendDynamic;
  private View viewrl_coverLayout;
  private View viewrl_videoLayout;
  private View viewtv_coordinate;
  private View viewimg_delete_photo;

  @UiThread
  public ModifyDynamicActivity_ViewBinding(ModifyDynamicActivity target) {
    // Searches the activity's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyDynamicActivity_ViewBinding(final ModifyDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView and castView pair checks first that the id exists and then its class,
    // throwing IllegalStateException with the quoted description if either check fails; views
    // after a failure stay unbound.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    viewtoolbar_tv_back = view;
    // All seven listeners call the same onViewClicked with the tapped view; the debouncing wrapper
    // drops a tap that lands before the one before it has been let through and re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // imgCover gets no listener; of the cover ids only rl_coverLayout is clickable here.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_Cover, "field 'imgCover'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    viewimg_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // mRecyclerView and mTripRecyclerView are separate lists under different ids; swapping the ids
    // in the layout would silently swap which list each field gets, since both pass the type
    // check.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_coordinate, "field 'tvCoordinate' and method 'onViewClicked'");
    target.tvCoordinate = Utils.castView(view, R.id.tv_coordinate, "field 'tvCoordinate'", TextView.class);
    viewtv_coordinate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_videoLayout, "field 'rlVideoLayout' and method 'onViewClicked'");
    target.rlVideoLayout = Utils.castView(view, R.id.rl_videoLayout, "field 'rlVideoLayout'", RelativeLayout.class);
    viewrl_videoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete_photo, "field 'imgDeletePhoto' and method 'onViewClicked'");
    target.imgDeletePhoto = Utils.castView(view, R.id.img_delete_photo, "field 'imgDeletePhoto'", ImageView.class);
    viewimg_delete_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.mTripRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTripRecyclerView, "field 'mTripRecyclerView'", RecyclerView.class);
    target.llTrip = Utils.findRequiredViewAsType(source, R.id.ll_Trip, "field 'llTrip'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", MyFlowLayout.class);
    // Click-only: the activity has no field for this view, so viewtv_sendDynamic is the only
    // reference kept.
    view = Utils.findRequiredView(source, R.id.tv_sendDynamic, "method 'onViewClicked'");
    viewtv_sendDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also click-only; attaching the listener is the whole effect of this lookup.
    view = Utils.findRequiredView(source, R.id.rl_coverLayout, "method 'onViewClicked'");
    viewrl_coverLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDynamicActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing on the click views
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields are cleared, so any activity code running after unbind sees null and
    // must check first.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.etTitle = null;
    target.imgCover = null;
    target.imgDelete = null;
    target.tvCover = null;
    target.etContent = null;
    target.tvNum = null;
    target.mRecyclerView = null;
    target.tvCoordinate = null;
    target.rlVideoLayout = null;
    target.imgPhoto = null;
    target.imgDeletePhoto = null;
    target.imgStatus = null;
    target.tvAdd = null;
    target.mTripRecyclerView = null;
    target.llTrip = null;
    target.mFlowLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so a view kept
    // elsewhere does not pin the activity; every click view is non-null here because the
    // constructor set all seven.
    viewimg_delete.setOnClickListener(null);
    viewimg_delete = null;
    viewtoolbar_tv_back.setOnClickListener(null);
    viewtoolbar_tv_back = null;
    viewtv_sendDynamic.setOnClickListener(null);
    viewtv_sendDynamic = null;
    viewrl_coverLayout.setOnClickListener(null);
    viewrl_coverLayout = null;
    viewrl_videoLayout.setOnClickListener(null);
    viewrl_videoLayout = null;
    viewtv_coordinate.setOnClickListener(null);
    viewtv_coordinate = null;
    viewimg_delete_photo.setOnClickListener(null);
    viewimg_delete_photo = null;
  }
}
