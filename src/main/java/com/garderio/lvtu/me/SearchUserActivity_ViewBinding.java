package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds SearchUserActivity's fields, and sends the clicks of the search button, the result row and
 * its associate button to onViewClicked.
 */
public class SearchUserActivity_ViewBinding implements Unbinder {
    private SearchUserActivity target;

    private View tvFinishView;
    private View rlFriendsItemView;
    private View tvAssociateView;

    @UiThread
    public SearchUserActivity_ViewBinding(SearchUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_Search, "field 'rlSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_friendsItem, "field 'rlFriendsItem' and method 'onViewClicked'");
        target.rlFriendsItem = Utils.castView(view, R.id.rl_friendsItem, "field 'rlFriendsItem'", RelativeLayout.class);
        rlFriendsItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_Avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_Associate, "field 'tvAssociate' and method 'onViewClicked'");
        target.tvAssociate = Utils.castView(view, R.id.tv_Associate, "field 'tvAssociate'", TextView.class);
        tvAssociateView = view;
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
        SearchUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvFinish = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.rlSearch = null;
        target.rlFriendsItem = null;
        target.imgAvatar = null;
        target.tvName = null;
        target.tvAssociate = null;

        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        rlFriendsItemView.setOnClickListener(null);
        rlFriendsItemView = null;
        tvAssociateView.setOnClickListener(null);
        tvAssociateView = null;
    }
}
