/*
 * Binds MerchantCenterActivity's pager, three tab labels and bottom bar by id. It also attaches
 * click listeners to the three tab containers rl_Work, rl_Manage and rl_Study, all forwarding to
 * the activity's onClick. The views holding those listeners are kept in fields so unbind can
 * detach them. Each listener is a DebouncingOnClickListener, whose doClick runs on a click and
 * passes the clicked view, letting onClick switch on its id. unbind clears fields and listeners
 * and throws if called twice.
 */
package com.garderio.lvtu.merchantcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

public class MerchantCenterActivity_ViewBinding implements Unbinder {
  private MerchantCenterActivity target;

  /**
   * Holds the rl_Work container so unbind can remove the listener set on it.
   */
  private View view2131296982;

  /**
   * Holds the rl_Manage container for the same purpose.
   */
  private View view2131296959;

  /**
   * Holds the rl_Study container for the same purpose.
   */
  private View view2131296973;

  @UiThread
  public MerchantCenterActivity_ViewBinding(MerchantCenterActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantCenterActivity_ViewBinding(final MerchantCenterActivity target, View source) {
    this.target = target;

    View view;
    target.myViewPage = Utils.findRequiredViewAsType(source, R.id.myViewPage, "field 'myViewPage'", MyNoScrollViewPager.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_Work, "field 'tvWork'", TextView.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_Manage, "field 'tvManage'", TextView.class);
    target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_Study, "field 'tvStudy'", TextView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    // Binding fails, naming onClick, if this container is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_Work, "method 'onClick'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Manage, "method 'onClick'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Study, "method 'onClick'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantCenterActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myViewPage = null;
    target.tvWork = null;
    target.tvManage = null;
    target.tvStudy = null;
    target.llBottomBar = null;

    // Listeners are removed so the tab containers stop calling into the activity after unbind.
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
