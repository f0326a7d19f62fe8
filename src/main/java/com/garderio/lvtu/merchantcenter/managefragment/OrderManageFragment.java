/*
 * Shows a paged list of service orders for one of three filter tabs, with pull-to-refresh and
 * load-more. onActivityCreated calls initView to install the layout manager and refresh listeners,
 * then switchConditions. switchConditions highlights the tab for currentIndex, empties orderList,
 * resets page to 1 and calls initData. initData requests one page; a non-empty reply is appended
 * to orderList and handed to initOrderLayout, which builds the adapter once over that list, while
 * a failure rolls page back. Tab taps, refresh, load-more and the request callbacks all share and
 * change orderList, page, isLoadMore and currentIndex.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.ServiceOrderBean;
import com.garderio.lvtu.me.CommentActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.service.ServiceOrderDetActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OrderManageFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_All)
    TextView tvAll;
    @BindView(R.id.tv_HaveInHand)
    TextView tvHaveInHand;
    @BindView(R.id.tv_HasEnd)
    TextView tvHasEnd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    private Activity mActivity;
    /**
     * Ranges over 1 to 3; it selects the highlighted tab and is sent as the filter, starting at 1
     * so the first load uses the first tab.
     */
    private int currentIndex = 1;
    /**
     * Holds every page loaded for the current tab; refresh and tab switches clear it in place.
     */
    private List<ServiceOrderBean> orderList=new ArrayList<>();
    private EasyRVAdapter adapter;
    /**
     * Page numbers start at 1. Load-more raises page before the request, a failure lowers it
     * again, and refresh or a tab switch sets it back to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set to false after an empty page, which stops load-more from sending requests; a tab switch
     * or any later code-200 reply sets it back to true.
     */
    private boolean isLoadMore=true;

    public OrderManageFragment() {
        // Required empty public constructor
    }

    /**
     * 加载数据
     */
    private void initData() {
        showProgress(false);

        // page and pageSize choose the slice and currentIndex goes as a string. After three
        // load-mores on one tab, this asks for page 4 with 20 items.
        NewUserApi.getServiceOrderList(2,page,pageSize,currentIndex+"",mActivity, new RequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // Both animations are finished because this one callback serves refresh and
                // load-more alike; the null check covers replies that arrive after unbind.
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // If the view was destroyed, llNoData is null and the whole reply is dropped, so
                // orderList and isLoadMore stay unchanged.
                if (code == 200 && llNoData != null) {
                    List<ServiceOrderBean> list = (List<ServiceOrderBean>) obj;
                    isLoadMore=true;
                    if (list != null && list.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                        orderList.addAll(list);
                        initOrderLayout();
                    }else {
                        // A null or empty page ends paging. Only on page 1 does it swap the list
                        // for the empty-state block; on later pages the rows already loaded stay
                        // visible.
                        isLoadMore=false;
                        if (page==1){
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                dismissProgress();
                toast(errorInfo);
                // Rolls back the increment made by load-more, so a failed page 3 leaves page at 2
                // and the next load-more asks for page 3 again; page 1 never goes lower.
                if (page > 1) {
                    page--;
                }
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 绑定数据，初始化数据适配器
     */
    @SuppressLint("SetTextI18n")
    private void initOrderLayout() {
        // The adapter holds this same orderList instance, so later pages only need a notify and,
        // after the view is recreated, reattaching.
        // Because of this, orderList must never be reassigned.
        if (adapter != null) {
            if (mRecyclerView.getAdapter() != adapter) mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return;
        }

        // Rows read orderList by position rather than using the item argument, so the list and the
        // adapter must stay the same instance.
        adapter = new EasyRVAdapter(mActivity, orderList, R.layout.item_serviceorder_layout) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tvOrderTitle = (TextView) viewHolder.getView(R.id.tv_Order_Title);
                TextView tvCreateTime = (TextView) viewHolder.getView(R.id.tv_CreateTime);
                TextView tvMoney = (TextView) viewHolder.getView(R.id.tv_money);
                TextView tvOrderType = (TextView) viewHolder.getView(R.id.tv_Order_Type);
                TextView tvToComment = (TextView) viewHolder.getView(R.id.tv_To_Comment);
                // Hidden on every bind because holders are reused; only state 6 shows it again.
                tvToComment.setVisibility(View.GONE);

                ServiceOrderBean orderBean = orderList.get(position);

                tvOrderTitle.setText(orderBean.getTitle());
                // getAddTime is multiplied by 1000L to turn seconds into milliseconds. The long
                // literal matters, because any value above 2,147,483 would overflow if multiplied
                // as int.
                tvCreateTime.setText("下单时间：" + TimeUtils.getDateToString(orderBean.getAddTime() * 1000L, "yyyy.MM.dd HH:mm"));
                // Scales the stored amount by 0.01 from string operands, so 1250 is shown as ¥
                // followed by the result of 1250 × 0.01 as NumberUtil.mul formats it.
                tvMoney.setText("¥" + NumberUtil.mul("0.01", orderBean.getMoney() + ""));
                // A state outside 1 to 8 matches no case, so tvOrderType keeps the text and colour
                // left from an earlier bind of the same holder.
                switch (orderBean.getState()) {
                    case 1://未支付
                        tvOrderType.setText("待付款");
                        tvOrderType.setTextColor(Color.parseColor("#FFFF5033"));
                        break;
                    case 2://已付款
                        tvOrderType.setText("已付款");
                        tvOrderType.setTextColor(getResources().getColor(R.color.theme_color));
                        break;
                    case 3://已取消
                        tvOrderType.setText("已取消");
                        tvOrderType.setTextColor(getResources().getColor(R.color.black_999));
                        break;
                    case 4://申请退款
                        tvOrderType.setText("申请退款");
                        tvOrderType.setTextColor(getResources().getColor(R.color.red_color));
                        break;
                    case 5://已退款
                        tvOrderType.setText("已退款");
                        tvOrderType.setTextColor(getResources().getColor(R.color.black_999));
                        break;
                    case 6://待评价
                        tvOrderType.setText("待评价");
                        tvOrderType.setTextColor(getResources().getColor(R.color.theme_color));
                        tvToComment.setVisibility(View.VISIBLE);
                        break;
                    case 7://已完成
                        tvOrderType.setText("已完成");
                        tvOrderType.setTextColor(getResources().getColor(R.color.black_999));
                        break;
                    case 8://支付超时
                        tvOrderType.setText("超时未支付");
                        tvOrderType.setTextColor(getResources().getColor(R.color.black_999));
                        break;
                }

                // Set on every bind, even while hidden, and it captures the orderBean for this
                // position.
                tvToComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick(500))
                            return;

                        CommentActivity.start(mActivity, orderBean);
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int order, Object object) {
                if (NoDoubleClickUtils.isDoubleClick(500))
                    return;

                // order is the clicked position and indexes the same orderList the rows were bound
                // from.
                ServiceOrderBean serviceOrderBean = orderList.get(order);

                //服务类订单
                if (serviceOrderBean != null)
                    ServiceOrderDetActivity.start(mActivity, serviceOrderBean.getUid() + "", serviceOrderBean.getOid() + "");
            }
        });

        // Reached only on the first non-empty reply; later calls go through the early return
        // above.
        mRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        tvNoDataTip.setText("暂无订单~");
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_order_list);

        // Must be set before the first reply, because initOrderLayout attaches the adapter as soon
        // as data arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing and notifying before the request stops the adapter from showing or
                // reading rows that are no longer in the list while page 1 reloads.
                orderList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // isLoadMore is not reset here; the code-200 branch of the reply sets it again.
                page=1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When paging has ended, finishLoadMore stops the spinner without sending a
                // request.
                if (isLoadMore){
                    page++;
                    initData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    public static OrderManageFragment newInstance(String param1, String param2) {
        OrderManageFragment fragment = new OrderManageFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换tab数据
     */
    private void switchConditions() {
        //全部
        tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // All three tabs are reset to normal first, so exactly one ends up bold for currentIndex
        // 1, 2 or 3.
        tvHaveInHand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvHasEnd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tvAll.setTextColor(getResources().getColor(R.color.black));
        tvHaveInHand.setTextColor(getResources().getColor(R.color.black));
        tvHasEnd.setTextColor(getResources().getColor(R.color.black));

        switch (currentIndex) {
            case 1: //全部
                tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAll.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 2: //进行中
                tvHaveInHand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvHaveInHand.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 3: //已完成
                tvHasEnd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvHasEnd.setTextColor(getResources().getColor(R.color.theme_color));
                break;

        }

        // Same reset as refresh, plus isLoadMore = true, because the new filter may have more
        // pages even if the old one had run out.
        orderList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page=1;
        isLoadMore=true;
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        initView();
        // switchConditions performs the first load, which is why initView has to run before it.
        switchConditions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_manage_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views but keeps adapter and orderList. When the view is recreated,
        // onActivityCreated runs again, reloads through switchConditions, and initOrderLayout
        // reattaches the kept adapter.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_All, R.id.tv_HaveInHand, R.id.tv_HasEnd})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;

        switch (view.getId()) {
            case R.id.tv_All://全部
                // Tapping the tab that is already selected does nothing, so it neither reloads nor
                // clears the list.
                if (currentIndex != 1) {
                    currentIndex = 1;
                    switchConditions();
                }
                break;
            case R.id.tv_HaveInHand://进行中
                if (currentIndex != 2) {
                    currentIndex = 2;
                    switchConditions();
                }
                break;
            case R.id.tv_HasEnd://已完成
                if (currentIndex != 3) {
                    currentIndex = 3;
                    switchConditions();
                }
                break;
        }
    }
}
