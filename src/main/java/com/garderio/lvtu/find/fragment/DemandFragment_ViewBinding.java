/*
 * Binds the views of a DemandFragment's layout to its fields and sends their clicks to its single
 * onViewClicked handler. The constructor looks up each required view under the given source root
 * and casts it into the fragment's field. For seven clickable views it also keeps a reference here
 * and installs a debouncing listener that forwards the clicked view. unbind reverses this: it
 * clears the fragment's fields, then detaches and drops each stored listener view, and it may run
 * only once per binding.
 */
package com.garderio.lvtu.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class DemandFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it there marks the binding as cleared, so a second unbind call
   * fails.
   */
  private DemandFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; tv_updata has no field
   * on the fragment, so this is the only reference to it.
   */
  private View searchIdView;
  private View selectCityView;
  private View filterView;
  private View remarkView;
  private View isShowView;
  private View sendDynamicView;
  private View updataView;

  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_searchID, "field 'tvSearchID' and method 'onViewClicked'");
    target.tvSearchID = Utils.castView(view, R.id.tv_searchID, "field 'tvSearchID'", TextView.class);
    searchIdView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click lands in the same handler, so onViewClicked has to tell the seven views
        // apart by the clicked view it receives.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectCity, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_selectCity, "field 'tvSelectCity'", TextView.class);
    selectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and type-checked in one call; a view of the wrong
    // class fails here instead of at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_CertType, "field 'tvCertType'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_remark, "field 'imgRemark' and method 'onViewClicked'");
    target.imgRemark = Utils.castView(view, R.id.img_remark, "field 'imgRemark'", ImageView.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isShow, "field 'imgIsShow' and method 'onViewClicked'");
    target.imgIsShow = Utils.castView(view, R.id.img_isShow, "field 'imgIsShow'", ImageView.class);
    isShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llHaveData = Utils.findRequiredViewAsType(source, R.id.ll_haveData, "field 'llHaveData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sendDynamic, "field 'llSendDynamic' and method 'onViewClicked'");
    target.llSendDynamic = Utils.castView(view, R.id.ll_sendDynamic, "field 'llSendDynamic'", LinearLayout.class);
    sendDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is attached here, so unbind clears nothing on the fragment for tv_updata and
    // only removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_updata, "method 'onViewClicked'");
    updataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method clear the fragment
    // even though the binding is already marked cleared.
    DemandFragment target = this.target;
    // A second unbind on the same binding ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy; after this the
    // fragment must not use these fields until it is bound again.
    target.tvSearchID = null;
    target.tvSelectCity = null;
    target.tvFilter = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.rlNoData = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvCertType = null;
    target.tvCompanyName = null;
    target.imgRemark = null;
    target.imgIsShow = null;
    target.llHaveData = null;
    target.llSendDynamic = null;

    // Each anonymous listener holds the fragment, so removing it keeps a view that outlives the
    // binding from holding the fragment too.
    searchIdView.setOnClickListener(null);
    searchIdView = null;
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    isShowView.setOnClickListener(null);
    isShowView = null;
    sendDynamicView.setOnClickListener(null);
    sendDynamicView = null;
    updataView.setOnClickListener(null);
    updataView = null;
  }
}
