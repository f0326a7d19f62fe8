/*
 * Connects MakeFriendsActiivity's fields and its onViewClicked handler to the inflated views. The
 * constructor finds toolbarTvBack, tvAttention, tvFans and myViewPage under the source view and
 * assigns them to the activity. It gives the three clickable ones a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind clears those fields and listeners and throws if it is called a
 * second time.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

public class MakeFriendsActiivity_ViewBinding implements Unbinder {
    private MakeFriendsActiivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    private View toolbarTvBackView;
    private View tvAttentionView;
    private View tvFansView;

    @UiThread
    public MakeFriendsActiivity_ViewBinding(MakeFriendsActiivity target) {
        // The window's decor view is the lookup root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeFriendsActiivity_ViewBinding(final MakeFriendsActiivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, naming the field and method in the message; castView then
        // checks the type.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
        target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
        toolbarTvBackView = view;
        // Forwards to onViewClicked, which applies its own 500 ms repeat-tap check on top of this
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        tvAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
        target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
        tvFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is only assigned to its field; it gets no click listener.
        target.myViewPage = Utils.findRequiredViewAsType(source, R.id.myViewPage, "field 'myViewPage'", MyNoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeFriendsActiivity target = this.target;
        // A second unbind fails here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTvBack = null;
        target.tvAttention = null;
        target.tvFans = null;
        target.myViewPage = null;

        // Removing the listeners drops the views' references back to the activity.
        toolbarTvBackView.setOnClickListener(null);
        toolbarTvBackView = null;
        tvAttentionView.setOnClickListener(null);
        tvAttentionView = null;
        tvFansView.setOnClickListener(null);
        tvFansView = null;
    }
}
