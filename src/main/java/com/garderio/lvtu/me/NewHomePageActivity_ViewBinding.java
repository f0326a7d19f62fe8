/*
 * Connects NewHomePageActivity's view fields to views found by id under a source view, and sends
 * clicks from six of them to the activity's single onClick method, each through a
 * DebouncingOnClickListener. Every lookup is required, so a layout missing any of these ids fails
 * during construction. The six clickable views are also held in fields of this class, so unbind
 * can detach their listeners after it nulls the activity's fields. The target field also works as
 * the flag that shows the bindings are still live.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class NewHomePageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to reject a second call.
     */
    private NewHomePageActivity target;

    /**
     * One field per clickable view. These View references outlive the nulled activity fields, so
     * unbind can still reach the views.
     */
    private View view7f0900d6;
    private View view7f0900d5;
    private View view7f0900fa;
    private View view7f09011f;
    private View view7f090126;
    private View view7f09011c;

    @UiThread
    public NewHomePageActivity_ViewBinding(NewHomePageActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewHomePageActivity_ViewBinding(final NewHomePageActivity target, View source) {
        this.target = target;

        View view;
        // Plain fields are looked up and cast in one step. Clickable ones are first found with
        // findRequiredView and kept as a View, then cast, so the listener goes on the same object.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.img_Send_Dynamic, "field 'imgSendDynamic' and method 'onClick'");
        target.imgSendDynamic = Utils.castView(view, R.id.img_Send_Dynamic, "field 'imgSendDynamic'", ImageView.class);
        view7f0900d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same target.onClick, so the activity must tell the
                // source apart by the view passed in, for example by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Back_Floating, "field 'imgBackFloating' and method 'onClick'");
        target.imgBackFloating = Utils.castView(view, R.id.img_Back_Floating, "field 'imgBackFloating'", ImageView.class);
        view7f0900d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_Share_Floating, "field 'imgShareFloating' and method 'onClick'");
        target.imgShareFloating = Utils.castView(view, R.id.img_Share_Floating, "field 'imgShareFloating'", ImageView.class);
        view7f0900fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlFloating = Utils.findRequiredViewAsType(source, R.id.rl_Floating, "field 'rlFloating'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_Dynamic_Floating, "field 'tvDynamicFloating' and method 'onClick'");
        target.tvDynamicFloating = Utils.castView(view, R.id.tv_Dynamic_Floating, "field 'tvDynamicFloating'", TextView.class);
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Trip_Floating, "field 'tvTripFloating' and method 'onClick'");
        target.tvTripFloating = Utils.castView(view, R.id.tv_Trip_Floating, "field 'tvTripFloating'", TextView.class);
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Behave_Floating, "field 'tvBehaveFloating' and method 'onClick'");
        target.tvBehaveFloating = Utils.castView(view, R.id.tv_Behave_Floating, "field 'tvBehaveFloating'", TextView.class);
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llThreeFloating = Utils.findRequiredViewAsType(source, R.id.ll_Three_Floating, "field 'llThreeFloating'", LinearLayout.class);
        // Kept as a plain View, so no cast or type check is made.
        target.viewFloating = Utils.findRequiredView(source, R.id.view_Floating, "field 'viewFloating'");
        target.llFloating = Utils.findRequiredViewAsType(source, R.id.ll_Floating, "field 'llFloating'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHomePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target first makes any later call throw at the check above instead of
        // touching released views.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.imgSendDynamic = null;
        target.imgBackFloating = null;
        target.tvTitle = null;
        target.imgShareFloating = null;
        target.rlFloating = null;
        target.tvDynamicFloating = null;
        target.tvTripFloating = null;
        target.tvBehaveFloating = null;
        target.llThreeFloating = null;
        target.viewFloating = null;
        target.llFloating = null;

        // Listeners are removed after the activity's fields are cleared, which the saved View
        // references make possible. Each reference is nulled right after its listener is removed.
        view7f0900d6.setOnClickListener(null);
        view7f0900d6 = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
    }
}
