/*
 * Connects the popup's fields and click handler to the views of its layout. The constructor looks
 * up each required view by id, casts it to the field's type and stores it on the target, and it
 * gives each of the five clickable views a debouncing listener that forwards to target.onClick.
 * Those five views are also kept in their own fields. unbind reverses this by clearing the
 * target's view fields and removing each stored listener, and it can run only once.
 */
package com.garderio.lvtu.utils.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class UploadExtensionDataDialog_ViewBinding implements Unbinder {
  private UploadExtensionDataDialog target;

  private View view2131296556;

  private View view2131296557;

  private View view2131296750;

  private View view2131297229;

  private View view2131297409;

  @UiThread
  public UploadExtensionDataDialog_ViewBinding(UploadExtensionDataDialog target) {
    // The popup is itself a View, so it serves both as the target and as the root searched for
    // child views.
    this(target, target);
  }

  @UiThread
  public UploadExtensionDataDialog_ViewBinding(final UploadExtensionDataDialog target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail on a missing id or a wrong type, so the layout must contain every
    // one of these views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_Size, "field 'tvSize'", TextView.class);
    // img_Cover is both a field and a click target, so the view is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_Cover, "field 'imgCover' and method 'onClick'");
    target.imgCover = Utils.castView(view, R.id.img_Cover, "field 'imgCover'", RoundedImageView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Delete_Cover, "field 'imgDeleteCover' and method 'onClick'");
    target.imgDeleteCover = Utils.castView(view, R.id.img_Delete_Cover, "field 'imgDeleteCover'", ImageView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_AddCover, "field 'llAddCover' and method 'onClick'");
    target.llAddCover = Utils.castView(view, R.id.ll_AddCover, "field 'llAddCover'", LinearLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMainTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_Main_Title_Num, "field 'tvMainTitleNum'", TextView.class);
    target.etMainTitle = Utils.findRequiredViewAsType(source, R.id.et_Main_Title, "field 'etMainTitle'", EditText.class);
    target.tvViceTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_Vice_Title_Num, "field 'tvViceTitleNum'", TextView.class);
    target.etViceTitle = Utils.findRequiredViewAsType(source, R.id.et_Vice_Title, "field 'etViceTitle'", EditText.class);
    // Cancel and Submit have no field on the target; they are kept here only so their listeners
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_Cancel, "method 'onClick'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Submit, "method 'onClick'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadExtensionDataDialog target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSize = null;
    target.imgCover = null;
    target.imgDeleteCover = null;
    target.llAddCover = null;
    target.tvMainTitleNum = null;
    target.etMainTitle = null;
    target.tvViceTitleNum = null;
    target.etViceTitle = null;

    // Each stored view drops its listener so it no longer refers to the popup.
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
  }
}
