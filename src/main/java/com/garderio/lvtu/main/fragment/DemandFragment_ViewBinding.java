/*
 * Connects DemandFragment's view fields to views found under a source view and sends clicks on
 * seven of those views to the fragment's single onViewClicked handler, using ButterKnife's Utils
 * lookups and DebouncingOnClickListener. The constructor looks up each view, casts it to the
 * field's type and keeps the clickable ones in private fields. unbind later nulls the fragment's
 * fields and detaches those same listeners. The constructor must have run before unbind, and
 * unbind may succeed only once.
 */
package com.garderio.lvtu.main.fragment;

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
   * Set by the constructor and cleared by unbind; a null target is how unbind detects that it has
   * already run.
   */
  private DemandFragment target;

  /**
   * The seven View fields hold only the views that received a click listener, so unbind can remove
   * exactly those listeners and nothing else.
   */
  private View view2131297189;

  private View view2131297195;

  private View view2131297125;

  private View view2131296569;

  private View view2131296544;

  private View view2131296643;

  private View view2131297230;

  /**
   * Every id asked for must exist under source; findRequiredView throws if one is absent, with the
   * given description in its message. target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports every use of
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_searchID, "field 'tvSearchID' and method 'onViewClicked'");
    target.tvSearchID = Utils.castView(view, R.id.tv_searchID, "field 'tvSearchID'", TextView.class);
    view2131297189 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // reset, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked has to tell the seven
        // sources apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectCity, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_selectCity, "field 'tvSelectCity'", TextView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so one typed lookup both finds and casts them, and
    // nothing is kept for unbind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_CertType, "field 'tvCertType'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_remark, "field 'imgRemark' and method 'onViewClicked'");
    target.imgRemark = Utils.castView(view, R.id.img_remark, "field 'imgRemark'", ImageView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isShow, "field 'imgIsShow' and method 'onViewClicked'");
    target.imgIsShow = Utils.castView(view, R.id.img_isShow, "field 'imgIsShow'", ImageView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHaveData = Utils.findRequiredViewAsType(source, R.id.ll_haveData, "field 'llHaveData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sendDynamic, "field 'llSendDynamic' and method 'onViewClicked'");
    target.llSendDynamic = Utils.castView(view, R.id.ll_sendDynamic, "field 'llSendDynamic'", LinearLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_updata is bound only for its click and has no field on the fragment, yet its view is
    // still stored so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_updata, "method 'onViewClicked'");
    view2131297230 = view;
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
    DemandFragment target = this.target;
    // A second call finds target already nulled by the first call and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views, so it does not hold a view
    // hierarchy it no longer shows.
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

    // The anonymous listeners capture target, so leaving them attached would keep the fragment
    // reachable from these views after unbind.
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
  }
}
