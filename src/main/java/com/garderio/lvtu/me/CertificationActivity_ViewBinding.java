/*
 * Connects CertificationActivity to its layout: it looks up each bound view by id in the given
 * root view, casts it into the activity's field, and gives six of the views a debouncing click
 * listener that calls onViewClicked. The views that got listeners are also kept in this object so
 * unbind can detach them and clear both sides. Each lookup fails straight away when the layout
 * lacks that id, so the ids here must match the activity's annotations.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's fields are cleared on their
   * own.
   */
  private View toolbarTvBackView;
  private View rlPersonalcertView;
  private View rlUnitCertView;
  private View tvMarginView;
  private View tvCancelView;
  private View tvRuleView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Binds against the window's decor view, so it must run after setContentView has filled the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view gives an error
    // naming what needed it.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // Every listener sends its view to the one onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.imgPersonalcert = Utils.findRequiredViewAsType(source, R.id.img_personalcert, "field 'imgPersonalcert'", ImageView.class);
    target.tvPersonalcertType = Utils.findRequiredViewAsType(source, R.id.tv_personalcertType, "field 'tvPersonalcertType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personalcert, "field 'rlPersonalcert' and method 'onViewClicked'");
    target.rlPersonalcert = Utils.castView(view, R.id.rl_personalcert, "field 'rlPersonalcert'", RelativeLayout.class);
    rlPersonalcertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgUnitCert = Utils.findRequiredViewAsType(source, R.id.img_unitCert, "field 'imgUnitCert'", ImageView.class);
    target.tvUnitCertType = Utils.findRequiredViewAsType(source, R.id.tv_unitCertType, "field 'tvUnitCertType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unitCert, "field 'rlUnitCert' and method 'onViewClicked'");
    target.rlUnitCert = Utils.castView(view, R.id.rl_unitCert, "field 'rlUnitCert'", RelativeLayout.class);
    rlUnitCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Margin, "field 'tvMargin' and method 'onViewClicked'");
    target.tvMargin = Utils.castView(view, R.id.tv_Margin, "field 'tvMargin'", TextView.class);
    tvMarginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_Cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    // The rule view has a click listener but no field in the activity, so only this object keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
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
    CertificationActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running on nulled
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.imgPersonalcert = null;
    target.tvPersonalcertType = null;
    target.rlPersonalcert = null;
    target.imgUnitCert = null;
    target.tvUnitCertType = null;
    target.rlUnitCert = null;
    target.tvMargin = null;
    target.tvCancel = null;
    target.rlRule = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer call back into a finished screen.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    rlPersonalcertView.setOnClickListener(null);
    rlPersonalcertView = null;
    rlUnitCertView.setOnClickListener(null);
    rlUnitCertView = null;
    tvMarginView.setOnClickListener(null);
    tvMarginView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
