/*
 * Shows a paged list of daily merchant statistics, one row per day, for one of four metrics picked
 * by the index passed to start. onCreate reads that index. initView sets the heading and the
 * refresh and load-more handlers, initAdapter binds rows from the shared list, and initData
 * fetches one page into it. The page counter, the isLoadMore flag and list are shared by the
 * request callbacks and the gesture listeners: a refresh sets page back to 1 and empties list, a
 * load-more raises page, and each non-empty successful response appends to list. The same index
 * picks both the heading text and which pair of row fields each line shows.
 */
package com.garderio.lvtu.merchantcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.MerchantHomeBottomBean;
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
 * 详细数据
 */
public class DetailedDataActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_Data_Text)
    TextView tvDataText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    /**
     * Built in initAdapter over the same list object; the null checks in the callbacks guard any
     * use before it exists.
     */
    private EasyRVAdapter adapter;
    private Activity mActivity;
    /**
     * 1-based page number sent with each request. Refresh resets it to 1 and load-more raises it.
     * A failed request above page 1 lowers it again, so the next load-more asks for the same page.
     */
    private int page = 1;
    private int pageSize = 20;  // 分页信息条数
    /**
     * Set to true on each successful response, then cleared when that response has no rows. While
     * false, a load-more gesture ends at once without a request.
     */
    private boolean isLoadMore = true;  // 是否加载更多数据
    /**
     * The adapter was handed this same list and reads rows from it by position, so each change
     * here is followed by notifyDataSetChanged.
     */
    private List<MerchantHomeBottomBean.ListBean> list = new ArrayList<>(); //数据集合

    /**
     * Any value outside 0..3 leaves the heading unset and both count columns empty.
     */
    private int currentDataPos = 0;  // 当前点击的是哪个项数据：0:用户点赞量数据对比 1：用户评论量数据对比 2：行程查看量数据对比 3：行程转存量数据对比

    /**
     * Stores the metric index under the extra key currentDataPos, which onCreate reads back.
     */
    public static void start(Context context, int currentPos) {
        Intent intent = new Intent(context, DetailedDataActivity.class);
        intent.putExtra("currentDataPos", currentPos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_data_layout);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        mActivity = this;
        // A missing extra falls back to 0, the first metric.
        currentDataPos = getIntent().getIntExtra("currentDataPos", 0);
        // initView sets the layout manager and listeners, initAdapter then attaches the adapter,
        // and initData runs last so the first page lands in an attached adapter.
        initView();
        initAdapter();
        initData();
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        // Each row shows a date plus the daily and running-total values of the chosen metric, read
        // from list at the bound position.
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_detailed_data_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, final int position, Object item) {
                TextView tv_Date = holder.getView(R.id.tv_Date);
                TextView tv_NewlyAdded = holder.getView(R.id.tv_NewlyAdded);
                TextView tv_Cumulative = holder.getView(R.id.tv_Cumulative);
                //赋值
                MerchantHomeBottomBean.ListBean listBean = list.get(position);
                // addTime is multiplied by 1000L, so the product is computed in long arithmetic,
                // before formatting as month/day; an addTime of 86400 becomes 86400000.
                tv_Date.setText(TimeUtils.getDateToString(listBean.getAddTime() * 1000L, "MM/dd"));
                // The metric index picks the field pair: the first column gets the daily value,
                // the second the accumulated one.
                switch (currentDataPos) {
                    case 0:
                        // 用户点赞量数据对比
                        tv_NewlyAdded.setText(listBean.getFabulous() + "");
                        tv_Cumulative.setText(listBean.getAccumulateFabulous() + "");
                        break;
                    case 1:
                        //用户评论量数据对比
                        tv_NewlyAdded.setText(listBean.getComment() + "");
                        tv_Cumulative.setText(listBean.getAccumulateComment() + "");
                        break;
                    case 2:
                        //行程查看量数据对比
                        tv_NewlyAdded.setText(listBean.getTripBrowse() + "");
                        tv_Cumulative.setText(listBean.getAccumulateTripBrowse() + "");
                        break;
                    case 3:
                        //行程转存量数据对比
                        tv_NewlyAdded.setText(listBean.getTripShare() + "");
                        tv_Cumulative.setText(listBean.getAccumulateTripShare() + "");
                        break;
                    default:
                        break;
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 数据加载
     */
    private void initData() {
        showProgress(false);
        // Requests the page currently held in page with the fixed page size of 20.
        NewUserApi.getMerchantHomeDataDet(page, pageSize, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
                // Undoes the increment made by onLoadMore so the failed page is asked for again;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Ends whichever refresh or load-more animation started this request; the null
                // check covers views already cleared by unbind.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Only code 200 touches the list; any other code just stops the animations.
                if (code == 200) {
                    // The result object is cast straight to the row list type.
                    List<MerchantHomeBottomBean.ListBean> data = (List<MerchantHomeBottomBean.ListBean>) o;
                    isLoadMore = true;
                    if (data != null && data.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Rows are appended, never replaced, which is why the refresh path clears
                        // list before asking for page 1.
                        list.addAll(data);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty or null page ends paging. On page 1 it also swaps the list for
                        // the empty-state view; on later pages the rows already shown stay
                        // visible.
                        isLoadMore = false;
                        if (page == 1) {
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 布局初始化
     */
    private void initView() {
        tvNoDataTip.setText("暂无数据~");
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_walletdetail_list);
        setAndroidNativeLightStatusBar(mActivity, true, false);
        //初始化字体图标
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("详细数据");

        //导航栏
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        int navigationBarHeightIfRoom = ScreenUtil.getNavBarHeight(mActivity);
        params.bottomMargin = navigationBarHeightIfRoom;
        mRefreshLayout.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh restarts from page 1 and empties list first, because onSuccess only
        // appends.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After an empty response the gesture is closed with no request and page stays
                // unchanged.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // The heading uses the same index as the row binding, so both always describe the same
        // metric.
        switch (currentDataPos) {
            case 0:
                // 用户点赞量数据对比
                tvDataText.setText("用户点赞量数据对比：");
                break;
            case 1:
                //用户评论量数据对比
                tvDataText.setText("用户评论量数据对比：");
                break;
            case 2:
                //行程查看量数据对比
                tvDataText.setText("行程查看量数据对比：");
                break;
            case 3:
                //行程转存量数据对比
                tvDataText.setText("行程转存量数据对比：");
                break;
            default:
                break;
        }
        toolbarTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
            }
        });
    }
}
