/*
 * Connects AboutActivity's view fields and click handler to its layout. The constructor finds each
 * view by id in the source view, writes it into the activity's field and attaches a debouncing
 * listener that forwards to onViewClicked. The clickable views are kept in fields so that unbind
 * can detach their listeners. unbind clears the activity's fields and those listeners, and it may
 * run only once.
 */
package com.garderio.lvtu.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Each view-prefixed field keeps one clickable view only so that unbind can remove its listener
   * later.
   */
  private View view2131297179;

  private View view2131297395;

  private View view2131297356;

  private View view2131297288;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the text names the field and method so
    // that error points at the binding.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    view2131297179 = view;
    // DebouncingOnClickListener filters rapid repeats before doClick runs, in addition to the
    // activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tvVersionCode'", TextView.class);
    target.tvDraftApproval = Utils.findRequiredViewAsType(source, R.id.tv_DraftApproval, "field 'tvDraftApproval'", TextView.class);
    // The three agreement rows have no field in the activity; only their click listeners are
    // wired.
    view = Utils.findRequiredView(source, R.id.tv_ServiceAgreement, "method 'onViewClicked'");
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PrivacyAgreement, "method 'onViewClicked'");
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_LegalNotices, "method 'onViewClicked'");
    view2131297288 = view;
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
    AboutActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.tvVersionCode = null;
    target.tvDraftApproval = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
  }
}
