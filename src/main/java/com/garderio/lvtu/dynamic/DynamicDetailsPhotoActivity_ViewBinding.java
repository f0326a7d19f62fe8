/*
 * Connects DynamicDetailsPhotoActivity's layout views to its fields and routes taps on avatar,
 * follow, share, like, comment, send and back to onViewClicked, passing the tapped view along. The
 * constructor finds every id under one root view and throws at once if one is absent or of the
 * wrong class. unbind reverses both steps and may run only once. Build the binding after
 * setContentView and unbind it before the activity is dropped.
 */
package com.garderio.lvtu.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

/**
 * Binds DynamicDetailsPhotoActivity's views and sends the clicks of 7 views to onViewClicked (ButterKnife's generated form).
 */
public class DynamicDetailsPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null here marks the binding as
   * already released.
   */
  private DynamicDetailsPhotoActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners; back has no field on the
   * activity and is reachable only through viewimg_back.
   */
  private View viewimg_back;
  private View viewimg_Avatar;
  private View viewtv_Like;
  private View viewtv_ToComment;
  private View viewtv_attention;
  private View viewtv_send;
  private View viewimg_share;

  @UiThread
  public DynamicDetailsPhotoActivity_ViewBinding(DynamicDetailsPhotoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailsPhotoActivity_ViewBinding(final DynamicDetailsPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a layout change shows up at binding time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.img_Avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    viewimg_Avatar = view;
    // The debouncing listener drops any tap that arrives before the re-enable step posted by the
    // previous tap has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are found and type-checked in one call by findRequiredViewAsType.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewtv_attention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewimg_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_Like, "field 'tvLike'", TextView.class);
    viewtv_Like = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ToComment, "field 'tvToComment' and method 'onViewClicked'");
    target.tvToComment = Utils.castView(view, R.id.tv_ToComment, "field 'tvToComment'", TextView.class);
    viewtv_ToComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewtv_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    // Back is looked up only to attach the handler; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewimg_back = view;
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
    DynamicDetailsPhotoActivity target = this.target;
    // A second unbind throws instead of calling setOnClickListener on the click views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after its layout is gone; code
    // running after unbind must expect null.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvAttention = null;
    target.imgShare = null;
    target.tvLike = null;
    target.tvToComment = null;
    target.llBottom = null;
    target.etContent = null;
    target.tvSend = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Each listener captures target, so removing them lets the activity be collected even if a
    // view outlives it.
    viewimg_back.setOnClickListener(null);
    viewimg_back = null;
    viewimg_Avatar.setOnClickListener(null);
    viewimg_Avatar = null;
    viewtv_Like.setOnClickListener(null);
    viewtv_Like = null;
    viewtv_ToComment.setOnClickListener(null);
    viewtv_ToComment = null;
    viewtv_attention.setOnClickListener(null);
    viewtv_attention = null;
    viewtv_send.setOnClickListener(null);
    viewtv_send = null;
    viewimg_share.setOnClickListener(null);
    viewimg_share = null;
  }
}
