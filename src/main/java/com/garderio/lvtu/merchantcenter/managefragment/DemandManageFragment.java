/*
 * Shows the user's received demands as a paged, refreshable list. onCreateView binds a shared list
 * layout and sets the empty-state text. onActivityCreated wires pull-to-refresh and load-more,
 * then fetches page 1. Every fetch goes through queryDemandList, which merges the page into
 * demandList, switches between the empty view and the list, and calls loadDemandListData; that
 * method builds the adapter once and afterwards only notifies it. page, isLoadMore and demandList
 * are shared by the two listeners and the request callback.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.service.DemandDetailsActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 商户中心-需求管理：我接收（申请）的需求单列表，点击进入需求详情
 */
public class DemandManageFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private LinearLayout llNoData;
    private MyRefreshLayout mRefreshLayout;
    private EasyRVAdapter demandAdapter;
    /**
     * Handed to the adapter and to DemandDetailsActivity by reference. The list is cleared and
     * refilled but never replaced, so the adapter always sees the same list.
     */
    private ArrayList<NeedListBean.DataBean.ListBean> demandList = new ArrayList<>();
    /**
     * A 1-based page index sent to the server. It is advanced before a load-more request and
     * rolled back if that request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Becomes false once a page comes back empty. Load-more then stops sending requests until a
     * refresh resets it.
     */
    private boolean isLoadMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the recommend list layout; only the empty-state texts and image set below make it
        // specific to demands.
        View view = inflater.inflate(R.layout.fragment_recommend_layout, container, false);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        llNoData = view.findViewById(R.id.ll_noData);
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        ((TextView) view.findViewById(R.id.tv_noData_tip)).setText("暂无需求单~");
        ((TextView) view.findViewById(R.id.tv_noData_describe)).setText("去服务-需求单看看别人发布的需求吧");
        ((ImageView) view.findViewById(R.id.img_NotData_photo)).setImageResource(R.mipmap.icon_nodata_demand_provider_list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views found there are already set. The first fetch is
        // made at the end of this method, behind a progress indicator.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and re-enables load-more. The list itself is
                // cleared only when the page-1 response arrives, so the old rows stay visible in
                // the meantime.
                page = 1;
                isLoadMore = true;
                queryDemandList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 上一页有数据时才翻页
                if (isLoadMore) {
                    // Example: after page 1 brings 20 rows and page 2 brings 5, the next pull asks
                    // for page 3. If page 3 is empty, isLoadMore turns false and later pulls only
                    // close the footer.
                    page++;
                    queryDemandList();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
        showProgress(false);
        queryDemandList();
    }

    private void queryDemandList() {
        NewUserApi.getReceivedNeedList(page, pageSize, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                finishRefresh();
                // A failed load-more undoes its increment, so the next pull asks for the same page
                // again. Page 1 is never decremented, and the loaded list is left as it was.
                if (page > 1) {
                    page--;
                }
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                finishRefresh();
                // A non-200 code changes nothing. The null check skips the update when
                // mRecyclerView has not been set.
                if (code != 200 || mRecyclerView == null) {
                    return;
                }
                // The callback passes the parsed page as obj, with an unchecked cast; a null list
                // counts as empty.
                List<NeedListBean.DataBean.ListBean> list = (List<NeedListBean.DataBean.ListBean>) obj;
                if (page == 1) {
                    demandList.clear();
                }
                // A short page that is not empty (for example 5 of 20) leaves isLoadMore true, so
                // one more request is needed to find that the end was reached.
                isLoadMore = list != null && list.size() > 0;
                if (isLoadMore) {
                    demandList.addAll(list);
                }
                // 第一页没有数据时显示空页面，后面的页没有数据时保留已加载的列表
                boolean empty = demandList.isEmpty();
                llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                // Runs on every successful response, including an empty first page, so the adapter
                // exists even while the list view is hidden.
                loadDemandListData();
            }
        });
    }

    /**
     * Stops both the refresh header and the load-more footer, whichever one started the request.
     * The null check guards against mRefreshLayout not being set yet.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    private void loadDemandListData() {
        // The adapter already wraps demandList, so later pages need only a notify. The adapter is
        // built once, on the first successful response.
        if (demandAdapter != null) {
            demandAdapter.notifyDataSetChanged();
            return;
        }
        demandAdapter = new EasyRVAdapter(mActivity, demandList, R.layout.item_service_demand_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int i, Object o) {
                RoundedImageView mImgAvatar = holder.getView(R.id.img_Avatar);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvAnxious = holder.getView(R.id.tv_Anxious);
                RecyclerView mRecyclerViewLabel = holder.getView(R.id.mRecyclerViewLabel);
                TextView tvRegion = holder.getView(R.id.tv_region);
                TextView tvDayNum = holder.getView(R.id.tv_numberDay);
                TextView tvDate = holder.getView(R.id.tv_date);
                View labelLine = holder.getView(R.id.view);
                TextView tvType = holder.getView(R.id.tv_type);
                // This row layout is shared, and its masking overlay is always hidden in this
                // list.
                holder.getView(R.id.img_Masking).setVisibility(View.GONE);
                holder.getView(R.id.img_Masking_icon).setVisibility(View.GONE);

                // Row data is read from demandList by its position.
                NeedListBean.DataBean.ListBean demandBean = demandList.get(i);
                Glide.with(mActivity)
                        .load(demandBean.getUrl())
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .into(mImgAvatar);
                tvName.setText(demandBean.getUsername());
                if (!StringUtil.isEmpty(demandBean.getDestinationProvince()) && !StringUtil.isEmpty(demandBean.getDestinationCity())) {
                    // A city of "全省" shows the province instead. When either the province or the
                    // city is empty, the region reads "未知".
                    tvRegion.setText(demandBean.getDestinationCity().equals("全省") ? demandBean.getDestinationProvince() : demandBean.getDestinationCity());
                } else {
                    tvRegion.setText("未知");
                }
                tvDayNum.setText(demandBean.getDays());
                // 申请状态：1 申请中，2 已同意，3 已拒绝
                String applyState = demandBean.getApplyState() == 1 ? "  申请中"
                        : demandBean.getApplyState() == 2 ? "  已同意"
                        : demandBean.getApplyState() == 3 ? "  已拒绝" : "";
                // Example: addTime "X" with applyState 2 gives "发布于X  已同意", and any other state
                // adds nothing. The two leading spaces separate the state from the time.
                tvTime.setText("发布于" + demandBean.getAddTime() + applyState);
                // Only the exact string "1" marks a demand as urgent. Any other value, null
                // included, hides the badge.
                tvAnxious.setVisibility("1".equals(demandBean.getUrgent()) ? View.VISIBLE : View.GONE);
                tvDate.setText(StringUtil.isNotEmpty(demandBean.getOutTime()) ? demandBean.getOutTime() : "");

                List<String> labelList = null;
                String label = demandBean.getLabel();
                // Only a value shaped like a JSON array is parsed; for example ["a","b"] gives two
                // labels. A plain comma-separated value or an empty string leaves labelList null
                // and hides the label row.
                if (StringUtil.isNotEmpty(label) && label.startsWith("[") && label.endsWith("]")) {
                    labelList = JSON.parseArray(label, String.class);
                }
                // The divider, the type text and the label strip are shown or hidden together.
                // They are set on every bind because rows are recycled.
                boolean hasLabel = labelList != null && labelList.size() > 0;
                labelLine.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
                tvType.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
                mRecyclerViewLabel.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
                if (hasLabel) {
                    final List<String> labels = labelList;
                    // A new layout manager and a new adapter are set on each bind, replacing
                    // whatever a recycled row held.
                    mRecyclerViewLabel.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                    mRecyclerViewLabel.setAdapter(new EasyRVAdapter(mActivity, labels, R.layout.item_service_my_demand_label_layout) {
                        @Override
                        protected void onBindData(EasyRVHolder holder, int i, Object o) {
                            TextView tvLabel = holder.getView(R.id.tv_label);
                            tvLabel.setText(labels.get(i));
                        }
                    });
                }
            }
        };
        demandAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // Taps that repeat within 500 ms are ignored, so each tap opens the details screen
                // only once.
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // The details screen receives the whole loaded list together with the tapped
                    // position, not just the single demand.
                    DemandDetailsActivity.start(mActivity, demandList, position);
                }
            }
        });
        mRecyclerView.setAdapter(demandAdapter);
    }
}
