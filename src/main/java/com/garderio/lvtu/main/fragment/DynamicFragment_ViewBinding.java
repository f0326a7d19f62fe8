/*
 * Looks up DynamicFragment's layout views into its fields and sends clicks on five of them to its
 * onClick through debouncing listeners. The constructor does all lookups and listener setup at
 * bind time, and each clicked view is kept in a field so unbind can detach its listener. unbind
 * clears the target's view fields and those listeners, and may run only once per binding.
 */
package com.garderio.lvtu.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  private DynamicFragment target;

  /**
   * Each of these fields keeps one view that got a click listener, so unbind can remove it.
   */
  private View view2131297366;

  private View view2131297219;

  private View view2131296585;

  private View view2131296583;

  private View view2131297411;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the given description in the message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_Recommend, "field 'tvRecommend' and method 'onClick'");
    target.tvRecommend = Utils.castView(view, R.id.tv_Recommend, "field 'tvRecommend'", TextView.class);
    view2131297366 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so one gesture gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRecommend = Utils.findRequiredViewAsType(source, R.id.img_Recommend, "field 'imgRecommend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_Attention, "field 'tvAttention'", TextView.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgAttention = Utils.findRequiredViewAsType(source, R.id.img_Attention, "field 'imgAttention'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_Send_Dynamic, "field 'imgSendDynamic' and method 'onClick'");
    target.imgSendDynamic = Utils.castView(view, R.id.img_Send_Dynamic, "field 'imgSendDynamic'", ImageView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_Location, "field 'tvLocation'", TextView.class);
    // The search and switch views have no field; only their listeners are attached and kept.
    view = Utils.findRequiredView(source, R.id.img_Search, "method 'onClick'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Switch, "method 'onClick'");
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment stops referencing views of its destroyed layout.
    target.tvRecommend = null;
    target.imgRecommend = null;
    target.tvAttention = null;
    target.imgAttention = null;
    target.viewPager = null;
    target.imgSendDynamic = null;
    target.ll = null;
    target.llLayout = null;
    target.tvLocation = null;

    // Removing listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
  }
}
