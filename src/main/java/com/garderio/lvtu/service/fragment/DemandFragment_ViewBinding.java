/*
 * Binds the views of a demand screen's layout into the fields of a DemandFragment and routes taps
 * on three images to its onClick. The constructor looks up each view by ID in the given root view,
 * casts it to the field's type and stores it on the target. It also keeps the three clickable
 * views in its own fields. unbind reverses all of this once and clears the listeners, so the two
 * calls must happen in that order, with unbind called at most once.
 */
package com.garderio.lvtu.service.fragment;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class DemandFragment_ViewBinding implements Unbinder {
  private DemandFragment target;

  /**
   * These three click-view fields exist only so unbind can find and detach the listeners that the
   * constructor installs.
   */
  private View imgArrowClickView;

  private View imgSendDemandClickView;

  private View imgMoreClickView;

  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    // One local is reused for each view that gets a listener, because such a view is needed both
    // as a field value and as a listener host.
    View view;
    // A missing ID or a view of the wrong class throws at once, and the quoted text names the
    // field in that error, so a layout mismatch fails during binding rather than later on use.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.viewPublic = Utils.findRequiredView(source, R.id.view_Public, "field 'viewPublic'");
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_Public, "field 'tvPublic'", TextView.class);
    target.viewHide = Utils.findRequiredView(source, R.id.view_Hide, "field 'viewHide'");
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_Hide, "field 'tvHide'", TextView.class);
    target.tvAnxious = Utils.findRequiredViewAsType(source, R.id.tv_Anxious, "field 'tvAnxious'", TextView.class);
    target.llMyDemand = Utils.findRequiredViewAsType(source, R.id.ll_MyDemand, "field 'llMyDemand'", LinearLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_DayNum, "field 'tvDayNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.mRecyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewLabel, "field 'mRecyclerViewLabel'", RecyclerView.class);
    // The description names both the field and the method, so an error for this ID points to both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.img_Arrow, "field 'imgArrow' and method 'onClick'");
    target.imgArrow = Utils.castView(view, R.id.img_Arrow, "field 'imgArrow'", ImageView.class);
    imgArrowClickView = view;
    // The debouncing listener drops a repeat click that arrives before its reset, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send_demand, "field 'imgSendDemand' and method 'onClick'");
    target.imgSendDemand = Utils.castView(view, R.id.img_send_demand, "field 'imgSendDemand'", ImageView.class);
    imgSendDemandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.tvNoDataDescribe = Utils.findRequiredViewAsType(source, R.id.tv_noData_describe, "field 'tvNoDataDescribe'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    // img_more is bound to the click handler only and gets no field on the fragment, so this
    // click-view field is its only reference.
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    imgMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, or the views and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then nulling the field makes a second unbind throw instead of clearing
    // twice.
    DemandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after its layout is torn down.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvSendTime = null;
    target.viewPublic = null;
    target.tvPublic = null;
    target.viewHide = null;
    target.tvHide = null;
    target.tvAnxious = null;
    target.llMyDemand = null;
    target.tvRegion = null;
    target.tvDayNum = null;
    target.tvTime = null;
    target.view = null;
    target.tvType = null;
    target.mRecyclerViewLabel = null;
    target.imgArrow = null;
    target.imgSendDemand = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.tvNoDataDescribe = null;
    target.llNoData = null;

    // Each anonymous listener captures the fragment, so detaching them stops late clicks from
    // reaching it.
    imgArrowClickView.setOnClickListener(null);
    imgArrowClickView = null;
    imgSendDemandClickView.setOnClickListener(null);
    imgSendDemandClickView = null;
    imgMoreClickView.setOnClickListener(null);
    imgMoreClickView = null;
  }
}
