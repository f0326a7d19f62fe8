/*
 * Connects HomePageActivity's profile header, list and counter views to the views of a layout, and
 * sends the clicks of six views to its onViewClicked. The constructor looks up each view by id in
 * a root view and casts it into the activity's field. For each clickable view it also keeps the
 * view here and installs a debounced listener. unbind reverses all of this. It must run at most
 * once after construction, because it clears the target first and throws on a second call.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value means the bindings are cleared, and that is how a second
   * unbind is detected.
   */
  private HomePageActivity target;

  /**
   * Each of these view fields exists so that unbind can detach the click listener later. The
   * img_back view has one here but no field in the activity.
   */
  private View tvFollowView;

  private View tvFansView;

  private View tvFootprintView;

  private View tvToMessageView;

  private View tvAttentionView;

  private View imgBackView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Binds against the window's decor view, so every lookup searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing from
    // the layout or the view has a different type. A layout change therefore shows up at bind time
    // rather than as a later null.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_Certification, "field 'tvCertification'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // Each clickable view is found once and reused for the cast, the saved reference and the
    // listener. Every listener passes the clicked view to onViewClicked, which tells the six views
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_Follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_Follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tv_Fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Footprint, "field 'tvFootprint' and method 'onViewClicked'");
    target.tvFootprint = Utils.castView(view, R.id.tv_Footprint, "field 'tvFootprint'", TextView.class);
    tvFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toMessage, "field 'tvToMessage' and method 'onViewClicked'");
    target.tvToMessage = Utils.castView(view, R.id.tv_toMessage, "field 'tvToMessage'", TextView.class);
    tvToMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is only clickable and is not assigned to the activity, so its lookup
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    HomePageActivity target = this.target;
    // target is cleared before the fields, so a second call throws instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvCertification = null;
    target.tvUserId = null;
    target.tvSign = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvFootprint = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvNoData = null;
    target.tvToMessage = null;
    target.tvAttention = null;

    // The listeners capture the activity, so detaching them stops these views from keeping it
    // reachable after unbind.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvFootprintView.setOnClickListener(null);
    tvFootprintView = null;
    tvToMessageView.setOnClickListener(null);
    tvToMessageView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
