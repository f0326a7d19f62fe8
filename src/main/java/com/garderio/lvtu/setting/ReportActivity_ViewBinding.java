/*
 * Connects ReportActivity's views to its fields and its click handler, and undoes those links on
 * unbind. The constructor looks up each id in the given root view, casts it to the field's type
 * and stores it on the target. The twelve clickable views (back, submit, the six reasons, the
 * three thumbnails and the add area) each get a listener that forwards to onViewClicked, and each
 * is also kept in a private field so unbind can detach it later. unbind clears the target's view
 * fields and these listeners, and it may run only once.
 */
package com.garderio.lvtu.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second call is detected.
   */
  private ReportActivity target;

  /**
   * These private references exist only so unbind can remove their click listeners.
   */
  private View toolbarTvBackView;

  private View toolbarTvRightView;

  private View tvNum1View;

  private View tvNum2View;

  private View tvNum3View;

  private View tvNum4View;

  private View tvNum5View;

  private View tvNum6View;

  private View imgOneView;

  private View imgTwoView;

  private View imgThreeView;

  private View rlAddView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and this description, naming the field and
    // the method, goes into that failure message.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // The debouncing listener ignores repeat clicks arriving before the first one has been
    // processed, so a quick double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is looked up and cast in one step and gets no listener, because onViewClicked does
    // not handle it.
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
    view = Utils.findRequiredView(source, R.id.tv_Num1, "field 'tvNum1' and method 'onViewClicked'");
    target.tvNum1 = Utils.castView(view, R.id.tv_Num1, "field 'tvNum1'", TextView.class);
    tvNum1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Num2, "field 'tvNum2' and method 'onViewClicked'");
    target.tvNum2 = Utils.castView(view, R.id.tv_Num2, "field 'tvNum2'", TextView.class);
    tvNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Num3, "field 'tvNum3' and method 'onViewClicked'");
    target.tvNum3 = Utils.castView(view, R.id.tv_Num3, "field 'tvNum3'", TextView.class);
    tvNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Num4, "field 'tvNum4' and method 'onViewClicked'");
    target.tvNum4 = Utils.castView(view, R.id.tv_Num4, "field 'tvNum4'", TextView.class);
    tvNum4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Num5, "field 'tvNum5' and method 'onViewClicked'");
    target.tvNum5 = Utils.castView(view, R.id.tv_Num5, "field 'tvNum5'", TextView.class);
    tvNum5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Num6, "field 'tvNum6' and method 'onViewClicked'");
    target.tvNum6 = Utils.castView(view, R.id.tv_Num6, "field 'tvNum6'", TextView.class);
    tvNum6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter and the text field are bound for reading and writing only; neither one is
    // clickable.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'onViewClicked'");
    target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", RoundedImageView.class);
    imgOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_two, "field 'imgTwo' and method 'onViewClicked'");
    target.imgTwo = Utils.castView(view, R.id.img_two, "field 'imgTwo'", RoundedImageView.class);
    imgTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Three, "field 'imgThree' and method 'onViewClicked'");
    target.imgThree = Utils.castView(view, R.id.img_Three, "field 'imgThree'", RoundedImageView.class);
    imgThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add image has no listener of its own; taps on it are handled through the enclosing rlAdd
    // area.
    target.rImgAdd = Utils.findRequiredViewAsType(source, R.id.rImg_add, "field 'rImgAdd'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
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
    ReportActivity target = this.target;
    // A second unbind throws instead of silently clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the activity from holding its views after unbinding.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarTvRight = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.tvNum5 = null;
    target.tvNum6 = null;
    target.tvNum = null;
    target.etContent = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.rImgAdd = null;
    target.rlAdd = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener class.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    toolbarTvRightView.setOnClickListener(null);
    toolbarTvRightView = null;
    tvNum1View.setOnClickListener(null);
    tvNum1View = null;
    tvNum2View.setOnClickListener(null);
    tvNum2View = null;
    tvNum3View.setOnClickListener(null);
    tvNum3View = null;
    tvNum4View.setOnClickListener(null);
    tvNum4View = null;
    tvNum5View.setOnClickListener(null);
    tvNum5View = null;
    tvNum6View.setOnClickListener(null);
    tvNum6View = null;
    imgOneView.setOnClickListener(null);
    imgOneView = null;
    imgTwoView.setOnClickListener(null);
    imgTwoView = null;
    imgThreeView.setOnClickListener(null);
    imgThreeView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
