/*
 * Connects the activity's annotated fields and click handlers to its layout views. The constructor
 * looks up each view by id, casts it into the matching field, and routes clicks on the back,
 * details and pay views to the activity's onClick. unbind clears those fields and listeners and
 * may run only once per binding.
 */
package com.garderio.lvtu.merchantcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class PayApplicationsNumActivity_ViewBinding implements Unbinder {
  private PayApplicationsNumActivity target;

  private View imgBackView;

  private View tvSeeDetailsView;

  private View tvToPayView;

  @UiThread
  public PayApplicationsNumActivity_ViewBinding(PayApplicationsNumActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayApplicationsNumActivity_ViewBinding(final PayApplicationsNumActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at once, and the description string names the field
    // or method involved in the error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener sits on top of the 500 ms check that onClick runs itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tvSurplusNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_RealPrice, "field 'tvRealPrice'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_PayNum, "field 'tvPayNum'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_View, "field 'rlBottomView'", RelativeLayout.class);
    // The details and pay views are kept only so unbind can remove their listeners; they get no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_seeDetails, "method 'onClick'");
    tvSeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_To_Pay, "method 'onClick'");
    tvToPayView = view;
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
    PayApplicationsNumActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgAvatar = null;
    target.imgType = null;
    target.tvSurplusNum = null;
    target.tvName = null;
    target.mRecyclerView = null;
    target.tvRealPrice = null;
    target.tvPayNum = null;
    target.tvOriginalPrice = null;
    target.rlBottomView = null;

    // Clearing the listeners drops the references from the views back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSeeDetailsView.setOnClickListener(null);
    tvSeeDetailsView = null;
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
  }
}
