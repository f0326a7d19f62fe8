/*
 * Shows study items fetched from the server in a pull-to-refresh list, with an empty-state panel
 * when nothing arrives. onActivityCreated first styles the toolbar and sets up the list, then
 * initData requests NewUserApi.getStudyList. A successful response appends to the shared list and
 * builds or refreshes the adapter through loadDataLayout. Pulling to refresh empties the list and
 * requests again. Tapping a row opens ToCtripWebActivity with that item's URL and a fixed title.
 */
package com.garderio.lvtu.merchantcenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.StudyBean;
import com.garderio.lvtu.main.ToCtripWebActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：学习中心
 */
public class StudyFragment extends BaseFragment {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    private Activity mActivity;
    private EasyRVAdapter adapter;
    /**
     * Passed by reference to the adapter and only cleared or appended to, never replaced, so the
     * adapter sees every change once it is notified.
     */
    private List<StudyBean> list = new ArrayList<>();
    Unbinder unbinder;

    public StudyFragment() {
    }

    public static StudyFragment newInstance(String param1, String param2) {
        StudyFragment fragment = new StudyFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // initView runs first so that the layout manager and refresh listener exist before any
        // data arrives.
        initView();
        initData();
    }

    @OnClick(R.id.toolbar_tv_back)
    public void onClick() {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_study_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    private void initData() {
        showProgress(false);
        NewUserApi.getStudyList(mActivity, new RequestCallback(){
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                // The response can arrive after onDestroyView, when unbind has nulled the views,
                // so each view access is guarded. Both finish calls are made, so whichever spinner
                // is active stops.
                if(null != mRefreshLayout){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if(null != mRefreshLayout){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Any other code, or a destroyed view, leaves the list and panels unchanged; only
                // the progress dialog is dismissed.
                if(code == 200 && null != mRecyclerView){
                    // Unchecked cast: if the elements are not StudyBean, the failure surfaces
                    // later at list.get in the binding code.
                    List<StudyBean> studyList = (List<StudyBean>) data;
                    // A null or empty reply shows the empty panel. After a refresh, which has
                    // already cleared the list, the screen then shows zero rows.
                    if(null != studyList && studyList.size()>0){
                        // Appends rather than replaces, so initData must follow a clear to avoid
                        // duplicate rows; the refresh listener does that.
                        list.addAll(studyList);
                        if(list.size()>0){
                            llNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }else {
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        loadDataLayout();
                    }else {
                        llNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initView() {
        tvNoDataTip.setText("暂无学习资料~");
        // Loads the icon font from assets on each initView; createFromAsset throws if the file is
        // missing.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("学习中心");

        // The cast needs a LinearLayout parent. The bottom margin equals the navigation bar
        // height, so the last rows are not drawn under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        mRefreshLayout.setLayoutParams(layoutParams);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears and redraws before the request, so old rows never mix with new ones. The
                // adapter is null until the first non-empty success.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
            }
        });
        //关闭加载更多
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void loadDataLayout() {
        // Built once; later loads only notify, because the adapter already holds the same list
        // object.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_study_layout) {
            @Override
            protected void onBindData(EasyRVHolder easyRVHolder, int i, Object o) {
                TextView tvName = easyRVHolder.getView(R.id.tv_Study_Name);
                TextView tvTime = easyRVHolder.getView(R.id.tv_Study_Time);
                StudyBean bean = list.get(i);
                tvName.setText(bean.getTitle());
                // The L suffix makes the product a long, so second counts above 2,147,483 do not
                // wrap as they would with int arithmetic.
                tvTime.setText(TimeUtils.getDateToString(bean.getAddTime()*1000L, "yyyy.MM.dd"));
            }
        };
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int i, Object o) {
                // Repeat taps that NoDoubleClickUtils flags within 500 ms are dropped, so one tap
                // opens one page.
                if(NoDoubleClickUtils.isDoubleClick(500)){
                    return;
                }else {
                    StudyBean bean = list.get(i);
                    Intent intent = new Intent(mActivity, ToCtripWebActivity.class);
                    // These extra keys and the value "3" are read by ToCtripWebActivity, so they
                    // must match what it expects.
                    intent.putExtra("type", "3");
                    intent.putExtra("webUrl", bean.getUrl());
                    intent.putExtra("title", "学习中心");
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; pending request callbacks rely on that through their null
        // checks.
        unbinder.unbind();
    }
}
