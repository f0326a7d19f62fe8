/*
 * Binds the views of ServiceDetailsActivity's layout to that activity's fields, and sends clicks
 * on four of them to the activity's onViewClicked. A constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the target. The four clickable
 * views are also kept in this object's own view fields, so that unbind can detach their listeners.
 * Construction must follow setting the activity's content view, and unbind can succeed only once
 * for each binding.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class ServiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. The constructor sets it and unbind clears it, and unbind's
     * null check uses it to detect a second call.
     */
    private ServiceDetailsActivity target;

    /**
     * Holds the back view so that unbind can remove its click listener. The next three fields play
     * the same role for the toolbar right view, the left button and the right button.
     */
    private View view7f090305;

    private View view7f090306;

    private View view7f090345;

    private View view7f090375;

    /**
     * Uses the window's decor view as the lookup root, so the whole activity hierarchy is
     * searched. The content view must already be set, or the required lookups below fail.
     */
    @UiThread
    public ServiceDetailsActivity_ViewBinding(ServiceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. A missing id, or a view of another type, stops binding with
     * an exception whose message names the field from the description string. Fields assigned
     * before that point stay set.
     */
    @UiThread
    public ServiceDetailsActivity_ViewBinding(final ServiceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched as plain View first, so the same object can be cast into the
        // field and also be given a listener.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
        target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
        view7f090305 = view;
        // The debouncing listener drops a repeat click that comes in quick succession, so a fast
        // double tap reaches onViewClicked once. The anonymous class captures target, which is why
        // unbind has to detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share onViewClicked, and the activity tells them apart
                // by the view passed in.
                target.onViewClicked(p0);
            }
        });
        // Display-only views need no listener, so each is looked up and cast in one call.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
        target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        view7f090306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOnLine = Utils.findRequiredViewAsType(source, R.id.tv_onLine, "field 'tvOnLine'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_Remarks, "field 'tvRemarks'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_RightBut, "field 'tvRightBut' and method 'onViewClicked'");
        target.tvRightBut = Utils.castView(view, R.id.tv_RightBut, "field 'tvRightBut'", TextView.class);
        // The right button is kept in view7f090375 and the left button in view7f090345. unbind
        // clears both, so this pairing has to be kept when a clickable view is added or removed.
        view7f090375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_LeftBut, "field 'tvLeftBut' and method 'onViewClicked'");
        target.tvLeftBut = Utils.castView(view, R.id.tv_LeftBut, "field 'tvLeftBut'", TextView.class);
        view7f090345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCareful = Utils.findRequiredViewAsType(source, R.id.tv_careful, "field 'tvCareful'", TextView.class);
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_peopleNum, "field 'tvPeopleNum'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tvDate'", TextView.class);
        target.tvDzht = Utils.findRequiredViewAsType(source, R.id.tv_dzht, "field 'tvDzht'", TextView.class);
        target.tvBxd = Utils.findRequiredViewAsType(source, R.id.tv_bxd, "field 'tvBxd'", TextView.class);
        // Layouts and the list view are bound the same way. Their expected type comes from the
        // class argument, so if the layout uses another widget type here, binding fails at this
        // point rather than at first use.
        target.llTrip = Utils.findRequiredViewAsType(source, R.id.ll_Trip, "field 'llTrip'", LinearLayout.class);
        target.mTripRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTripRecyclerView, "field 'mTripRecyclerView'", RecyclerView.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_Photo, "field 'rlPhoto'", RelativeLayout.class);
        target.imgDzhtOne = Utils.findRequiredViewAsType(source, R.id.img_dzht_one, "field 'imgDzhtOne'", RoundedImageView.class);
        target.imgDzhtTwo = Utils.findRequiredViewAsType(source, R.id.img_dzht_two, "field 'imgDzhtTwo'", RoundedImageView.class);
        target.imgDzhtThree = Utils.findRequiredViewAsType(source, R.id.img_dzht_three, "field 'imgDzhtThree'", RoundedImageView.class);
        target.imgBxdOne = Utils.findRequiredViewAsType(source, R.id.img_bxd_one, "field 'imgBxdOne'", RoundedImageView.class);
        target.imgBxdTwo = Utils.findRequiredViewAsType(source, R.id.img_bxd_two, "field 'imgBxdTwo'", RoundedImageView.class);
        target.imgBxdThree = Utils.findRequiredViewAsType(source, R.id.img_bxd_three, "field 'imgBxdThree'", RoundedImageView.class);
        target.tvShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_ShouldAmount, "field 'tvShouldAmount'", TextView.class);
        target.tvRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_RealAmount, "field 'tvRealAmount'", TextView.class);
        target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_Real, "field 'tvReal'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_OrderId, "field 'tvOrderId'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_CreateTime, "field 'tvCreateTime'", TextView.class);
        target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_PaymentTime, "field 'tvPaymentTime'", TextView.class);
        target.tvRequestARefundTime = Utils.findRequiredViewAsType(source, R.id.tv_RequestARefundTime, "field 'tvRequestARefundTime'", TextView.class);
        target.tv_CompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_CompleteTime, "field 'tv_CompleteTime'", TextView.class);
    }

    /**
     * Reads target and clears it first, so a second call throws instead of running again. It then
     * nulls every bound field so the activity no longer holds its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ServiceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTvBack = null;
        target.toolbarTvTitle = null;
        target.toolbarTvRight = null;
        target.tvName = null;
        target.tvOnLine = null;
        target.tvOrderType = null;
        target.tvRemarks = null;
        target.tvRightBut = null;
        target.tvLeftBut = null;
        target.tvCareful = null;
        target.tvPeopleNum = null;
        target.tvDate = null;
        target.tvDzht = null;
        target.tvBxd = null;
        target.llTrip = null;
        target.mTripRecyclerView = null;
        target.rlPhoto = null;
        target.imgDzhtOne = null;
        target.imgDzhtTwo = null;
        target.imgDzhtThree = null;
        target.imgBxdOne = null;
        target.imgBxdTwo = null;
        target.imgBxdThree = null;
        target.tvShouldAmount = null;
        target.tvRealAmount = null;
        target.tvReal = null;
        target.tvOrderId = null;
        target.tvCreateTime = null;
        target.tvPaymentTime = null;
        target.tvRequestARefundTime = null;
        target.tv_CompleteTime = null;

        // Removing each listener cuts the reference from the view back to the activity through the
        // captured target. These fields are not null-checked, so unbind relies on the constructor
        // having completed.
        view7f090305.setOnClickListener(null);
        view7f090305 = null;
        view7f090306.setOnClickListener(null);
        view7f090306 = null;
        view7f090375.setOnClickListener(null);
        view7f090375 = null;
        view7f090345.setOnClickListener(null);
        view7f090345 = null;
    }
}
