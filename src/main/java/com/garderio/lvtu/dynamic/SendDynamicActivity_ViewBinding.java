/*
 * Binds the views of the SendDynamicActivity layout to the activity's fields and sends clicks on
 * seven views to the activity's one onViewClicked handler. Unbinding undoes both steps. The
 * constructor looks up each view by id under a root view, which is the window's decor view by
 * default, and casts it to the field's type. For each clickable view it also keeps its own
 * reference, so unbind can remove the listener later. unbind clears the target reference first, so
 * it works once, and a second call throws IllegalStateException.
 */
package com.garderio.lvtu.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyFlowLayout;

public class SendDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  private SendDynamicActivity target;

  /**
   * The clickable views are held here as well as in the target, because tvSendDynamic and
   * rlCoverLayout have no target field, and unbind needs all seven to detach their listeners.
   */
  private View toolbarTvBackView;

  private View tvCoordinateView;

  private View imgDeletePhotoView;

  private View imgDeleteView;

  private View rlVideoLayoutView;

  private View tvSendDynamicView;

  private View rlCoverLayoutView;

  @UiThread
  public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
    // Using the decor view as the root means every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDynamicActivity_ViewBinding(final SendDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // Each of the seven listeners passes the clicked view to the same onViewClicked, so the
    // handler must tell the sources apart by view id. The debouncing base class drops a click that
    // comes in before its re-enable, posted to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step,
    // and no extra reference is kept for them.
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coordinate, "field 'tvCoordinate' and method 'onViewClicked'");
    target.tvCoordinate = Utils.castView(view, R.id.tv_coordinate, "field 'tvCoordinate'", TextView.class);
    tvCoordinateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete_photo, "field 'imgDeletePhoto' and method 'onViewClicked'");
    target.imgDeletePhoto = Utils.castView(view, R.id.img_delete_photo, "field 'imgDeletePhoto'", ImageView.class);
    imgDeletePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_Cover, "field 'imgCover'", RoundedImageView.class);
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_videoLayout, "field 'rlVideoLayout' and method 'onViewClicked'");
    target.rlVideoLayout = Utils.castView(view, R.id.rl_videoLayout, "field 'rlVideoLayout'", RelativeLayout.class);
    rlVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llTrip = Utils.findRequiredViewAsType(source, R.id.ll_Trip, "field 'llTrip'", LinearLayout.class);
    target.mTripRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTripRecyclerView, "field 'mTripRecyclerView'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", MyFlowLayout.class);
    // tv_sendDynamic gets only a click listener and no target field, so this binding holds its
    // only reference.
    view = Utils.findRequiredView(source, R.id.tv_sendDynamic, "method 'onViewClicked'");
    tvSendDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coverLayout, "method 'onViewClicked'");
    rlCoverLayoutView = view;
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
    SendDynamicActivity target = this.target;
    // Reading the target into a local and nulling the field first makes any later call fail fast
    // instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so code that runs after unbind must
    // check them.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.tvCoordinate = null;
    target.etContent = null;
    target.imgPhoto = null;
    target.imgDeletePhoto = null;
    target.imgStatus = null;
    target.tvAdd = null;
    target.imgCover = null;
    target.tvCover = null;
    target.imgDelete = null;
    target.rlVideoLayout = null;
    target.mRecyclerView = null;
    target.etTitle = null;
    target.tvNum = null;
    target.llTrip = null;
    target.mTripRecyclerView = null;
    target.mFlowLayout = null;

    // Removing the listeners drops each view's link to its anonymous listener, which holds the
    // target activity.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    tvCoordinateView.setOnClickListener(null);
    tvCoordinateView = null;
    imgDeletePhotoView.setOnClickListener(null);
    imgDeletePhotoView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    rlVideoLayoutView.setOnClickListener(null);
    rlVideoLayoutView = null;
    tvSendDynamicView.setOnClickListener(null);
    tvSendDynamicView = null;
    rlCoverLayoutView.setOnClickListener(null);
    rlCoverLayoutView = null;
  }
}
