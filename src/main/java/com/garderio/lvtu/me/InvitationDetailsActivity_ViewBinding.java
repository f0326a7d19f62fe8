/*
 * Connects InvitationDetailsActivity's bound fields and its onViewClicked handler to the inflated
 * views. The constructor looks up each id under the source view and assigns the matching field.
 * For each of the five clickable views it also sets a DebouncingOnClickListener that forwards the
 * view to onViewClicked. Those five views are kept in fields so unbind can detach their listeners.
 * unbind clears every field and listener, and a second call throws.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class InvitationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the binding has already been released.
     */
    private InvitationDetailsActivity target;

    /**
     * The clickable views are kept only so unbind can remove their click listeners later.
     */
    private View toolbarTvBackView;
    private View imgUserView;
    private View imgBusinessView;
    private View tvPersonalView;
    private View tvUnitView;

    @UiThread
    public InvitationDetailsActivity_ViewBinding(InvitationDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationDetailsActivity_ViewBinding(final InvitationDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and reports the field name if it is
        // not.
        target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
        toolbarTvBackView = view;
        // The listener hands the clicked view to onViewClicked, which tells the buttons apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step and get no listener.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        target.tvCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_CumulativeIncome, "field 'tvCumulativeIncome'", TextView.class);
        target.tvYdhAmount = Utils.findRequiredViewAsType(source, R.id.tv_ydhAmount, "field 'tvYdhAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_User, "field 'imgUser' and method 'onViewClicked'");
        target.imgUser = Utils.castView(view, R.id.img_User, "field 'imgUser'", ImageView.class);
        imgUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Business, "field 'imgBusiness' and method 'onViewClicked'");
        target.imgBusiness = Utils.castView(view, R.id.img_Business, "field 'imgBusiness'", ImageView.class);
        imgBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Personal, "field 'tvPersonal' and method 'onViewClicked'");
        target.tvPersonal = Utils.castView(view, R.id.tv_Personal, "field 'tvPersonal'", TextView.class);
        tvPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Unit, "field 'tvUnit' and method 'onViewClicked'");
        target.tvUnit = Utils.castView(view, R.id.tv_Unit, "field 'tvUnit'", TextView.class);
        tvUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationDetailsActivity target = this.target;
        // Calling unbind twice fails here rather than dereferencing already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.toolbarTvBack = null;
        target.toolbarTvTitle = null;
        target.tvCumulativeIncome = null;
        target.tvYdhAmount = null;
        target.imgUser = null;
        target.imgBusiness = null;
        target.tvPersonal = null;
        target.tvUnit = null;
        target.ll = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Removing each listener drops the views' references back to the activity through the
        // forwarding listeners.
        toolbarTvBackView.setOnClickListener(null);
        toolbarTvBackView = null;
        imgUserView.setOnClickListener(null);
        imgUserView = null;
        imgBusinessView.setOnClickListener(null);
        imgBusinessView = null;
        tvPersonalView.setOnClickListener(null);
        tvPersonalView = null;
        tvUnitView.setOnClickListener(null);
        tvUnitView = null;
    }
}
