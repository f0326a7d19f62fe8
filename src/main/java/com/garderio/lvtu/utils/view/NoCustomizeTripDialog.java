/*
 * Shows a bottom sheet listing the user's trips one page at a time, with pull-to-refresh,
 * load-more, per-row delete and navigation. initPopupContent calls initView, which binds views and
 * refresh listeners, and then initData, which requests the current page. A successful non-empty
 * page is appended to the shared list, and loadData either creates the adapter over that list or
 * refreshes it. The page and isLoadMore fields carry paging state between the refresh and
 * load-more handlers. Row taps either open a detail screen or first fetch the full trip for the
 * map editor.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.MyTripActivity;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.trip.NewCreateTripMapActivity;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class NoCustomizeTripDialog extends BottomPopupView implements View.OnClickListener {

    //关闭
    private ImageView imgClose;
    //跳转我的行程
    private TextView tvToMyTrip;
    //添加行程
    private TextView tvAddTrip;

    /**
     * Hidden once a page with trips arrives.
     */
    private TextView tvNotTrip;
    //刷新
    private MyRefreshLayout mRefreshLayout;
    //列表
    private RecyclerView mRecyclerView;

    private EasyRVAdapter adapter;

    /**
     * The adapter binds directly to this list. Refresh clears it, and each loaded page is appended
     * to it.
     */
    private List<NewCreateTripBean> list = new ArrayList<>();

    /**
     * Pages start at 1. Load-more increases the number and refresh sets it back to 1.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * Cleared when a page comes back empty or null, after which load-more only marks the layout as
     * having no more data. Refresh sets it to true again.
     */
    private boolean isLoadMore = true;

    private Activity mActivity;

    private JumpTripListener listener;

    public NoCustomizeTripDialog(@NonNull Activity activity, JumpTripListener listener) {
        super(activity);
        this.mActivity = activity;
        this.listener = listener;
    }

    /**
     * Shows a blocking progress dialog and removes the row only when the server returns code 200.
     * remove(Object) drops the first element equal to the one at index, and then the whole adapter
     * is refreshed.
     */
    private void deleteTrip(String tripId, int index) {
        DialogUtils.showProgress(mActivity, false);
        NewUserApi.deleteTrip(tripId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object serializable) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    list.remove(list.get(index));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the full trip by id, passing type argument 1. It opens the map editor only on code
     * 200 with a non-null bean, and otherwise just closes the progress dialog.
     */
    private void getTripDet(int id) {
        DialogUtils.showProgress(mActivity, false);
        NewUserApi.getTripDet(1, id + "", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object serializable) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    NewCreateTripBean bean = (NewCreateTripBean) serializable;
                    if (bean != null) {
                        NewCreateTripMapActivity.start(mActivity, bean);
                    }
                }
            }
        });
    }

    /**
     * Requests the current page. Both the refresh and load-more indicators are stopped on every
     * outcome, whichever one started the request. A reply other than 200 changes nothing else, and
     * an empty or null page ends paging.
     */
    private void initData() {
        NewUserApi.getMyTripList(page, pageSize, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object serializable) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 200) {
                    // Unchecked cast: the callback delivers the page as a plain Object.
                    List<NewCreateTripBean> tempList = (List<NewCreateTripBean>) serializable;
                    if (tempList != null && tempList.size() > 0) {
                        list.addAll(tempList);
                        if (list.size() > 0) {
                            tvNotTrip.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            loadData();
                        } else {
                            tvNotTrip.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        isLoadMore = false;
                    }
                }
            }
        });
    }

    /**
     * Must run before initData, because the request callbacks use mRefreshLayout, mRecyclerView
     * and tvNotTrip.
     */
    private void initView() {
        imgClose = findViewById(R.id.img_close);
        tvToMyTrip = findViewById(R.id.tv_toMyTrip);
        tvAddTrip = findViewById(R.id.tv_AddTrip);
        tvNotTrip = findViewById(R.id.tv_NotTrip);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        imgClose.setOnClickListener(this);
        tvToMyTrip.setOnClickListener(this);
        tvAddTrip.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        refreshLoad();
    }

    /**
     * The adapter is built on the first non-empty page and shares the same list, so later pages
     * only need notifyDataSetChanged.
     */
    private void loadData() {
        if (adapter == null) {
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_mytrip_layout) {
                @Override
                protected void onBindData(EasyRVHolder easyRVHolder, int i, Object o) {
                    final TextView tvNmae = easyRVHolder.getView(R.id.tv_name);
                    final ImageView imgClean = easyRVHolder.getView(R.id.img_clean);
                    final TextView tvTime = easyRVHolder.getView(R.id.tv_time);
                    final TextView tvDate = easyRVHolder.getView(R.id.tv_date);
                    final TextView tvTriNum = easyRVHolder.getView(R.id.tv_TriNum);
                    final TextView tvText = easyRVHolder.getView(R.id.tv_text);
                    NewCreateTripBean bean = list.get(i);
                    tvNmae.setText(bean.getTripsName());
                    // Times are stored in seconds. Multiplying by 1000L makes the product a long,
                    // because a value like 1600000000 seconds gives 1600000000000 ms, far above
                    // the int limit of 2147483647.
                    tvTime.setText(TimeUtils.getDateToString(bean.getStartTime() * 1000L, "yyyy.MM.dd") + "-" + TimeUtils.getDateToString(bean.getEndTime() * 1000L, "yyyy.MM.dd"));
                    tvDate.setText(TimeUtils.getDateToString(bean.getUpdateTime() * 1000L, "yyyy.MM.dd"));
                    // State 2 hides tv_text, and the item click for state 2 opens the detail
                    // screen instead of the map editor.
                    if (bean.getState() == 2) {
                        tvText.setVisibility(View.GONE);
                    } else {
                        tvText.setVisibility(View.VISIBLE);
                    }
                    // Counts the "-"-separated city names: "A-B-C" gives 3, a non-empty name with
                    // no dash gives 1, and an empty name gives 0. split drops trailing empty
                    // parts, so "A-B-" gives 2.
                    int cityCount = 0;
                    if (StringUtil.isNotEmpty(bean.getCityName())) {
                        if (bean.getCityName().contains("-")) {
                            String[] cityArray = bean.getCityName().split("-");
                            for (String s : cityArray) {
                                cityCount = cityCount + 1;
                            }
                        } else {
                            cityCount = 1;
                        }
                    }
                    tvTriNum.setText("已添加行程地点" + cityCount + "个");
                    imgClean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Asks for confirmation first. Only the right button deletes,
                                // using the position the row was bound with, and the left button
                                // just closes the prompt.
                                new XPopup.Builder(mActivity).dismissOnTouchOutside(true).asCustom(new PromptDialog(mActivity, "提示", "确定删除“" + bean.getTripsName() + "”？", "取消", "确定", new PromptDialog.OnListener() {
                                    @Override
                                    public void onRightButton() {
                                        deleteTrip(bean.getTripsId() + "", i);
                                    }

                                    @Override
                                    public void onLeftButton() {

                                    }
                                })).show();
                            }
                        }
                    });

                }
            };
            // Rows in state 2 open the detail screen directly with the trip id. All other rows go
            // through getTripDet.
            adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i, Object o) {
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        NewCreateTripBean bean = list.get(i);
                        if (bean.getState() == 2) {
                            MyTripDetActivity.start(mActivity, 1, bean.getTripsId() + "");
                        } else {
                            getTripDet(bean.getTripsId());
                        }
                    }

                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refresh resets the page, isLoadMore and the no-more-data flag, and empties the list and
     * adapter before refetching, so old rows never mix with the new first page. Load-more moves to
     * the next page only while isLoadMore is set.
     */
    private void refreshLoad() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isLoadMore = true;
                refreshLayout.setNoMoreData(false);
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
                if (isLoadMore) {
                    page = page + 1;
                    initData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    /**
     * initView runs before initData, so the views and listeners exist before any response arrives.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        initView();
        initData();
    }

    @Override
    public void onClick(View view) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                //关闭
                case R.id.img_close:
                    dismiss();
                    break;
                //跳转我的行程列表
                case R.id.tv_toMyTrip:
                    // Records an analytics event with a fixed id before opening the full trip
                    // list.
                    MobclickAgent.onEvent(mActivity, "event_10003_2_0");
                    MyTripActivity.start(mActivity);
                    dismiss();
                    break;
                //添加定制
                case R.id.tv_AddTrip:
                    // Leaves adding a trip to the caller's listener, which must not be null here,
                    // and then closes the sheet.
                    listener.addTrip();
                    dismiss();
                    break;

            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_nocustomizetrip_layout;
    }

    public interface JumpTripListener {

        void addTrip();

        void itemJump();
    }

}
