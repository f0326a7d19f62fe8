/*
 * Looks up each of the fragment's bound views by id in the inflated layout and assigns it, already
 * cast, to the matching field; unbind sets every one of those fields back to null. A binding can
 * be unbound only once: a second call throws.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class EvaluateManageFragment_ViewBinding implements Unbinder {
  private EvaluateManageFragment target;

  @UiThread
  public EvaluateManageFragment_ViewBinding(EvaluateManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used only in that error message.
    target.tvFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tvFraction'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.labelRecycler = Utils.findRequiredViewAsType(source, R.id.labelRecycler, "field 'labelRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateManageFragment target = this.target;
    // target being null marks a binding that was already released, so unbinding twice fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped before its fields are cleared, so the binding no
    // longer holds on to it.
    this.target = null;

    // Once these fields are null, the fragment's null checks in late network callbacks skip their
    // view updates.
    target.tvFraction = null;
    target.mRatingBar = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.llNoData = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.rlBottom = null;
    target.tvSend = null;
    target.etContent = null;
    target.labelRecycler = null;
  }
}
