/*
 * Wires PersonalInfoActivity's annotated fields and its onViewClicked handler to views in its
 * layout. The constructor looks up each view by id, casts it to the field's type, and on the nine
 * clickable views sets a DebouncingOnClickListener that forwards to onViewClicked. unbind undoes
 * all of this by nulling the activity's fields and removing each listener, and it may run only
 * once per binding.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

/**
 * ButterKnife.bind(activity) builds this class and returns it as the Unbinder.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private PersonalInfoActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can detach its listener later.
   */
  private View view2131297179;

  private View view2131296547;

  private View view2131296960;

  private View view2131297014;

  private View view2131297000;

  private View view2131296987;

  private View view2131296990;

  private View view2131296975;

  private View view2131297233;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    view2131297179 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, then passes
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title only gets a field; it has no click handler, so no view reference is kept.
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_Avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'tvPhone'", TextView.class);
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_NikeName, "field 'tvNikeName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_Summary, "field 'tvSummary'", TextView.class);
    // The row containers have no field in the activity and are held here only for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.rl_NikeName, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onViewClicked'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth, "method 'onViewClicked'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Summary, "method 'onViewClicked'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Certification, "method 'onViewClicked'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call throws instead of silently running again, because target is cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using views after unbinding.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.imgAvatar = null;
    target.tvUserId = null;
    target.tvPhone = null;
    target.tvNikeName = null;
    target.tvGender = null;
    target.tvArea = null;
    target.tvBirth = null;
    target.tvSummary = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // the captured target.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
  }
}
