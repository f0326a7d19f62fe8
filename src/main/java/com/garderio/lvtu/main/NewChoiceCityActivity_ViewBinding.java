package com.garderio.lvtu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewChoiceCityActivity_ViewBinding implements Unbinder {
  private NewChoiceCityActivity target;
  private View imgAllProvinceView;
  private View imgCloseView;
  private View toolbarTvBackView;
  private View toolbarTvRightView;
  private View tvSearchView;
  private View tvContentView;

  @UiThread
  public NewChoiceCityActivity_ViewBinding(NewChoiceCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChoiceCityActivity_ViewBinding(final NewChoiceCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
    target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    toolbarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_Search, "field 'rlSearch'", RelativeLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_Search, "field 'rvSearch'", RecyclerView.class);
    target.imgSearchNotData = Utils.findRequiredViewAsType(source, R.id.img_search_notData, "field 'imgSearchNotData'", ImageView.class);
    target.tvSearchNotData = Utils.findRequiredViewAsType(source, R.id.tv_search_notData, "field 'tvSearchNotData'", TextView.class);
    target.tvSearchNotDataText = Utils.findRequiredViewAsType(source, R.id.tv_search_notData_text, "field 'tvSearchNotDataText'", TextView.class);
    target.rlProvince = Utils.findRequiredViewAsType(source, R.id.rl_province, "field 'rlProvince'", RecyclerView.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RecyclerView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_Selected, "field 'tvSelected'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_AllProvince, "field 'imgAllProvince' and method 'onViewClicked'");
    target.imgAllProvince = Utils.castView(view, R.id.img_AllProvince, "field 'imgAllProvince'", RoundedImageView.class);
    imgAllProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllProvince = Utils.findRequiredViewAsType(source, R.id.tv_AllProvince, "field 'tvAllProvince'", TextView.class);
    target.rl_View = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'rl_View'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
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
    NewChoiceCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.rlSearch = null;
    target.rvSearch = null;
    target.imgSearchNotData = null;
    target.tvSearchNotData = null;
    target.tvSearchNotDataText = null;
    target.rlProvince = null;
    target.rlCity = null;
    target.tvSelected = null;
    target.rl = null;
    target.imgAllProvince = null;
    target.tvAllProvince = null;
    target.rl_View = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvContent = null;
    target.rlNotice = null;

    imgAllProvinceView.setOnClickListener(null);
    imgAllProvinceView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
  }
}
