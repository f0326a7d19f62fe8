/*
 * Binds SeePhotoActivity's toolbar back image, title and right-hand text views and its ViewPager
 * by looking up each required id under a source view and storing the results in the activity's
 * fields. unbind() clears the same fields and can run only once.
 */
package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class SeePhotoActivity_ViewBinding implements Unbinder {
  private SeePhotoActivity target;

  @UiThread
  public SeePhotoActivity_ViewBinding(SeePhotoActivity target) {
    // With no source given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeePhotoActivity_ViewBinding(SeePhotoActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all four ids with matching widget types.
    // The quoted field name is only used in the error raised when a view is missing.
    target.toolbarImgBack = Utils.findRequiredViewAsType(source, R.id.toolbar_img_back, "field 'toolbarImgBack'", ImageView.class);
    target.toolbar_tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbar_tv_title'", TextView.class);
    target.toolbar_tv_right = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbar_tv_right'", TextView.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeePhotoActivity target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarImgBack = null;
    target.toolbar_tv_title = null;
    target.toolbar_tv_right = null;
    target.mViewPage = null;
  }
}
