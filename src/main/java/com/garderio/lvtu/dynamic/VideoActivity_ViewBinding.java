/*
 * Connects a VideoActivity's layout to its fields and sends taps on six views to its onViewClicked
 * method, then undoes that in unbind. The constructor finds each required view by id under the
 * source view and casts it to the field's type. For clickable views it also keeps the view in a
 * private field so unbind can detach the listener later. unbind may run once; it clears the
 * target's view fields and every listener, and a second call throws.
 */
package com.garderio.lvtu.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.VerticalViewPager;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a repeated call.
   */
  private VideoActivity target;

  /**
   * Each of the six *View fields holds a clickable view only so that unbind can remove its
   * listener; two of them have no matching field on the target.
   */
  private View tvShareView;

  private View tvStepOnView;

  private View tvLikeView;

  private View imgAvatarView;

  private View imgBackView;

  private View tvToDetailsView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // With only the activity given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", VerticalViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_Location, "field 'tvLocation'", TextView.class);
    // A view that has both a field and a click handler is looked up once and then cast, so the
    // field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // All six listeners call the same onViewClicked with the tapped view, so the activity tells
    // them apart by that view; the debouncing base class drops repeated taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_StepOn, "field 'tvStepOn' and method 'onViewClicked'");
    target.tvStepOn = Utils.castView(view, R.id.tv_StepOn, "field 'tvStepOn'", TextView.class);
    tvStepOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_Like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_Avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back and tv_toDetails only get a listener, so unbind has no target field to clear for
    // them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toDetails, "method 'onViewClicked'");
    tvToDetailsView = view;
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
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.tvShare = null;
    target.tvStepOn = null;
    target.tvLike = null;
    target.tvName = null;
    target.imgAvatar = null;

    // Removing each listener drops the anonymous class, which holds the target, from the view.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvStepOnView.setOnClickListener(null);
    tvStepOnView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvToDetailsView.setOnClickListener(null);
    tvToDetailsView = null;
  }
}
