/*
 * A pull-to-refresh list of fifty placeholder rows, each showing the same remote image.
 * onCreateView inflates the layout and binds the views, onActivityCreated sets up the RecyclerView
 * and the refresh listener, and initData fills the shared list. initData runs from the
 * BaseFragment hook onVisible and from pull-to-refresh. The adapter is created lazily on the first
 * initData call, so the view setup only attaches an adapter that already exists. The Unbinder
 * obtained in onCreateView must be released in onDestroyView.
 */
package com.garderio.lvtu.dynamic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView depends on onCreateView
     * having bound this fragment first.
     */
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private EasyRVAdapter adapter;
    /**
     * Backing list for the adapter; initData clears and refills this same instance instead of
     * replacing it.
     */
    private List<String> list = new ArrayList<>();
    private int pageNum = 1;

    /**
     * The argument is stored under whatever key the caller passes, so the key is not fixed by this
     * class.
     */
    public static NewsFragment newInstance(String key, String str) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(key, str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before initView because the layout manager here, and later the adapter in
        // initData, are built with mActivity.
        mActivity = getActivity();
        initView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        initData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is non-null only if initData already ran, for example when the view is
        // recreated while this fragment instance lives on; it is then attached to the new
        // RecyclerView.
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() { //监听刷新事件
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // initData completes synchronously, so finishRefresh can be called right after it
                // returns.
                pageNum = 1;
                initData();
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    private void initData() {
        // Clearing first keeps the list at exactly fifty rows, 0 to 49, however often initData
        // runs.
        list.clear();
        for (int i = 0; i < 50; i++) {
            list.add(i + "");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {

            // Built only on the first call; each bound row loads the same fixed image URL into
            // img_photo through Glide.
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_news_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int i, Object o) {
                    RoundedImageView img_photo = holder.getView(R.id.img_photo);
                    TextView tv_title = holder.getView(R.id.tv_title);
                    TextView tv_Content = holder.getView(R.id.tv_Content);
                    Glide.with((Activity) mActivity).load("http://store.is.autonavi.com/showpic/5d751d269b840f620b9f2deb768698a8").into(img_photo);
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }
}
