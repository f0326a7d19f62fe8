/*
 * Binds SeeVideoActivity's toolbar, video and image views to its fields. The back image,
 * right-hand text and play-status image also get click listeners that forward to onViewClicked().
 * The three clickable views are kept so unbind() can detach their listeners after clearing the
 * activity's fields; unbind() works only once.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.CustomVideoView;

public class SeeVideoActivity_ViewBinding implements Unbinder {
  private SeeVideoActivity target;

  /**
   * Held only so unbind() can remove the listener; the activity's field is nulled first.
   */
  private View toolbarImgBackView;

  private View toolbarTvRightView;

  private View imgStatusView;

  @UiThread
  public SeeVideoActivity_ViewBinding(SeeVideoActivity target) {
    // Without an explicit source, ids are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeVideoActivity_ViewBinding(final SeeVideoActivity target, View source) {
    this.target = target;

    View view;
    // For views that also carry a click handler, the view is found once and then cast. This lets
    // the same instance be stored, cast and given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_img_back, "field 'toolbarImgBack' and method 'onViewClicked'");
    target.toolbarImgBack = Utils.castView(view, R.id.toolbar_img_back, "field 'toolbarImgBack'", ImageView.class);
    toolbarImgBackView = view;
    // DebouncingOnClickListener wraps the call to onViewClicked(). That method also applies its
    // own 500 ms double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar_tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbar_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
    target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    toolbarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", CustomVideoView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_status, "field 'imgStatus' and method 'onViewClicked'");
    target.imgStatus = Utils.castView(view, R.id.img_status, "field 'imgStatus'", ImageView.class);
    imgStatusView = view;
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
    SeeVideoActivity target = this.target;
    // Calling unbind() twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarImgBack = null;
    target.toolbar_tv_title = null;
    target.toolbarTvRight = null;
    target.mVideoView = null;
    target.imgPhoto = null;
    target.imgStatus = null;

    // Listeners are cleared so the views no longer call back into the released activity.
    toolbarImgBackView.setOnClickListener(null);
    toolbarImgBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    imgStatusView.setOnClickListener(null);
    imgStatusView = null;
  }
}
