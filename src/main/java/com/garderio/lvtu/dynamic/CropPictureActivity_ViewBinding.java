/*
 * Connects the activity's annotated view fields and click handler to the inflated layout, and
 * undoes it on unbind. The constructor looks up each required view by id and casts it to the
 * field's type; the four clickable views get a debouncing listener that forwards to the activity's
 * onClick, and their references are kept here only so unbind can remove those listeners. After
 * unbind the target fields are null and a second unbind throws.
 */
package com.garderio.lvtu.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.media.imagepicker.view.GlideCropImageView;
import com.garderio.lvtu.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class CropPictureActivity_ViewBinding implements Unbinder {
  private CropPictureActivity target;

  private View imgBackView;
  private View tvRightTextView;
  private View tvVideoSelView;
  private View tvPhotoAlbumSelView;

  @UiThread
  public CropPictureActivity_ViewBinding(CropPictureActivity target) {
    // With only the activity given, views are searched from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropPictureActivity_ViewBinding(final CropPictureActivity target, View source) {
    this.target = target;

    View view;
    // The message text names the field and method and appears in the exception when the view is
    // missing from the layout.
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'"), R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops clicks that arrive too soon after the previous one, in
    // addition to the activity's own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_rightText, "field 'tvRightText' and method 'onClick'"), R.id.tv_rightText, "field 'tvRightText'", TextView.class);
    tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cv_crop_image, "field 'mCropImageView'", GlideCropImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvVideoSel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_VideoSel, "field 'tvVideoSel' and method 'onClick'"), R.id.tv_VideoSel, "field 'tvVideoSel'", TextView.class);
    tvVideoSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhotoAlbumSel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_PhotoAlbumSel, "field 'tvPhotoAlbumSel' and method 'onClick'"), R.id.tv_PhotoAlbumSel, "field 'tvPhotoAlbumSel'", TextView.class);
    tvPhotoAlbumSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropPictureActivity target = this.target;
    // Guards against a second unbind, after which target fields and stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.mCropImageView = null;
    target.mRecyclerView = null;
    target.tvTip = null;
    target.tvVideoSel = null;
    target.tvPhotoAlbumSel = null;
    target.llBottom = null;

    // Clearing the listeners drops their references to the target activity held by the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
    tvVideoSelView.setOnClickListener(null);
    tvVideoSelView = null;
    tvPhotoAlbumSelView.setOnClickListener(null);
    tvPhotoAlbumSelView = null;
  }
}
