/*
 * Binds SettingsActivity's two toolbar texts and its notification switch image to its fields, and
 * attaches onViewClicked as the click handler for six views: toolbar_tv_back, img_switch,
 * tv_Safety, tv_Feedback, tv_about and tv_abort. Each clickable view is stored in its own field so
 * unbind can remove its listener later. unbind nulls the activity's three view fields and all six
 * listeners, and a second call throws IllegalStateException.
 */
package com.garderio.lvtu.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here marks the binding as already cleared.
   */
  private SettingsActivity target;
  
  private View view2131297179;
  
  private View view2131296682;
  
  private View view2131297377;
  
  private View view2131297271;
  
  private View view2131297464;
  
  private View view2131297463;
  
  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity activity) {
    // Searches the whole window through its decor view.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;
    // A required lookup: a missing id throws with this description in the message instead of
    // leaving the field null.
    View view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    this.view2131297179 = view;
    // This debounced listener ignores a tap that arrives before the previously posted one has run,
    // and onViewClicked adds its own 500 ms repeat check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    this.view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    // tv_Safety, tv_Feedback, tv_about and tv_abort have no activity fields; they are looked up
    // only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_Safety, "method 'onViewClicked'");
    this.view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_Feedback, "method 'onViewClicked'");
    this.view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    this.view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_abort, "method 'onViewClicked'");
    this.view2131297463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity settingsActivity = this.target;
    if (settingsActivity != null) {
      // Clearing target before the other steps makes a repeated unbind fail fast at the null
      // check.
      this.target = null;
      settingsActivity.toolbarTvBack = null;
      settingsActivity.toolbarTvTitle = null;
      settingsActivity.imgSwitch = null;
      // Removing each listener drops the view's reference to the activity through the anonymous
      // class.
      this.view2131297179.setOnClickListener(null);
      this.view2131297179 = null;
      this.view2131296682.setOnClickListener(null);
      this.view2131296682 = null;
      this.view2131297377.setOnClickListener(null);
      this.view2131297377 = null;
      this.view2131297271.setOnClickListener(null);
      this.view2131297271 = null;
      this.view2131297464.setOnClickListener(null);
      this.view2131297464 = null;
      this.view2131297463.setOnClickListener(null);
      this.view2131297463 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
