/*
 * Connects DynamicActivity's annotated fields and click handler to its layout views. The
 * constructor finds each view by id, stores it in the activity's field and, for the five clickable
 * views, installs a DebouncingOnClickListener that calls onViewClicked. It also keeps its own
 * references to those five views so that unbind can remove their listeners. unbind clears the
 * fields and listeners, and it may be called only once.
 */
package com.garderio.lvtu.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

public class DynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DynamicActivity target;

  /**
   * Held separately because unbind nulls the activity's fields before it removes these listeners.
   */
  private View toolbarTvBackView;
  private View toolbarImgRightView;
  private View tvRecommendView;
  private View tvAttentionView;
  private View tvNewsView;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_img_right, "field 'toolbarImgRight' and method 'onViewClicked'");
    target.toolbarImgRight = Utils.castView(view, R.id.toolbar_img_right, "field 'toolbarImgRight'", ImageView.class);
    toolbarImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_News, "field 'tvNews' and method 'onViewClicked'");
    target.tvNews = Utils.castView(view, R.id.tv_News, "field 'tvNews'", TextView.class);
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager has no click handler, so no separate reference is kept for it.
    target.myViewPage = Utils.findRequiredViewAsType(source, R.id.myViewPage, "field 'myViewPage'", MyNoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarImgRight = null;
    target.tvRecommend = null;
    target.tvAttention = null;
    target.tvNews = null;
    target.myViewPage = null;

    // Removing the listeners stops these views from calling back into the released activity.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarImgRightView.setOnClickListener(null);
    toolbarImgRightView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
  }
}
