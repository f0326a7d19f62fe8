/*
 * Shows orders in one scrolling list that switches between ticketing orders (tab index 0) and
 * service orders (tab index 1), with a per-tab status filter, pull-to-refresh, paged loading and
 * deletion of ticketing orders. Each resume and each tab change goes through switchConditions,
 * which empties the shared list, resets paging, drops the order adapter and requests page one of
 * the current tab. The request callbacks append beans to orderList and call initOrderLayout, which
 * either builds the adapter with the tab's row layout or just notifies it. Filter clicks, refresh
 * and load-more follow the same reset-then-request pattern and differ only in which page counter
 * and filter code they send.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.MyOrderListBean;
import com.garderio.lvtu.bean.ServiceOrderBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.service.ServiceOrderDetActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.CustomerButtomDialog;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 * */
public class NewMyOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.mRecyclerView_Filter)
    RecyclerView mRecyclerViewFilter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.tv_noData_describe)
    TextView tvNoDataDescribe;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.tv_TicketingOrder)
    TextView tvTicketingOrder;
    @BindView(R.id.tv_ServiceOrder)
    TextView tvServiceOrder;
    @BindView(R.id.rl_filter_layout)
    RelativeLayout rlFilterLayout;

    /**
     * Set to this in onCreate and used as the Context for adapters, dialogs, requests and started
     * activities.
     */
    private Activity mActivity;
    /**
     * Selected tab: the branches treat 0 as ticketing and any other value as service, and onClick
     * only ever sets 0 or 1. Every bind, click and request branch reads it, so it must be changed
     * before switchConditions runs.
     */
    private int currentIndex = 0;

    /**
     * The one list instance the filter adapter holds; initFilterLayout clears and refills it from
     * the current tab's labels instead of replacing it, so notifyDataSetChanged is enough to show
     * the other tab's options.
     */
    private List<String> filterList = new ArrayList<>();
    /**
     * Labels filled once in onCreate. They also act as keys in the filter click switch, so
     * renaming one changes which filter code is sent.
     */
    private List<String> ticketingFilterList = new ArrayList<>();
    private List<String> serviceFilterList = new ArrayList<>();
    private EasyRVAdapter filterAdapter, orderAdapter;
    /**
     * Holds MyOrderListBean rows on tab 0 and ServiceOrderBean rows on tab 1. Because it is typed
     * Object, every reader checks instanceof before casting.
     */
    private List<Object> orderList = new ArrayList<>();

    /**
     * One-based page numbers per tab; reset to 1 on refresh, filter change and tab switch, and
     * increased only by load-more.
     */
    private int pageTicketing = 1;
    private int pageService = 1;
    private int pageSizeTicketing = 20;
    private int pageSizeService = 20;

    /**
     * Whether load-more may request the next page for each tab; each successful response clears
     * the flag and then sets it again from the returned list.
     */
    private boolean isLoadMoreTicketing = true, isLoadMoreService = true;

    //1待付款，2已付款，3已完成，4售后,不传是全部
    private String ticketingFilterType = "", ticketingFilterText = "全部";
    /**
     * Service codes differ from ticketing ones: "1" stands for the "全部" option here, and the
     * filter click handler maps the other two labels to "2" and "3".
     */
    private String serviceFilterType = "1", serviceFilterText = "全部";


    /**
     * Read only when the order adapter is constructed; changing it later has no effect until the
     * adapter is dropped and rebuilt.
     */
    int orderItemLayout = R.layout.item_myorder_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_myorder_layout);
        // Binding must come before initView, which immediately uses the bound views.
        ButterKnife.bind(this);
        mActivity = this;

        // The order of additions is the order the options appear in the filter list.
        ticketingFilterList.add("全部");
        ticketingFilterList.add("待付款");
        ticketingFilterList.add("已付款");
        ticketingFilterList.add("已完成");
        ticketingFilterList.add("售后");

        serviceFilterList.add("全部");
        serviceFilterList.add("服务中");
        serviceFilterList.add("已结束");

        initView();
        initFilterLayout();
        // This builds an adapter over the still-empty list; onResume then drops it in
        // switchConditions, and the first successful load builds a new one.
        initOrderLayout();
    }

    private void initView() {

        tvNoDataTip.setText("暂无订单~");
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_order_list);

        setAndroidNativeLightStatusBar(mActivity, true, false);

        // The icon font lets toolbarTvBack draw its glyph from text instead of an image.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("我的订单");

        // Overlay around the filter list. Every touch on it is consumed by returning true, so it
        // never reaches the order list underneath, and lifting the finger hides the overlay.
        rlFilterLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (rlFilterLayout.getVisibility() == View.VISIBLE) {
                        rlFilterLayout.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });


        mRecyclerViewFilter.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));


        // Refresh resets paging for both tabs, not just the current one, then reloads page one of
        // the current tab. Clearing orderList first keeps the new page from being appended after
        // the old rows.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                orderList.clear();
                pageTicketing = 1;
                pageService = 1;
                isLoadMoreTicketing = true;
                isLoadMoreService = true;

                if (currentIndex == 0) {
                    initTicketingData();
                } else {
                    initServiceData();
                }

            }
        });

        // Load-more advances only the current tab's page counter, and sends a request only while
        // that tab's flag is true; with the flag false no request is made.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (currentIndex == 0) {
                    if (isLoadMoreTicketing) {
                        pageTicketing++;
                        initTicketingData();
                    }
                } else {
                    if (isLoadMoreService) {
                        pageService++;
                        initServiceData();
                    }
                }
            }
        });

    }

    /**
     * 初始化filter布局
     * */
    private void initFilterLayout() {
        // Clearing and refilling in place keeps filterList the same object the adapter was built
        // with.
        filterList.clear();
        if (currentIndex == 0) {
            filterList.addAll(ticketingFilterList);
        } else {
            filterList.addAll(serviceFilterList);
        }

        // The filter adapter is created once and reused for both tabs, since both use the same
        // item layout.
        if (filterAdapter != null) {

            filterAdapter.notifyDataSetChanged();

        } else {
            filterAdapter = new EasyRVAdapter(mActivity, filterList, R.layout.item_order_filter_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object item) {
                    TextView tvFilter = (TextView) holder.getView(R.id.tv_filter);
                    View view = (View) holder.getView(R.id.view);

                    String itemStr = (String) item;
                    tvFilter.setText(itemStr);
                    // The divider is hidden on the last option only: with five ticketing labels,
                    // positions 0 to 3 show it and position 4 hides it.
                    view.setVisibility(position < filterList.size() - 1 ? View.VISIBLE : View.GONE);

                    // The selected option is found by comparing its label with the stored filter
                    // text for the current tab; it gets larger bold themed text and a check mark.
                    // Other rows are restyled explicitly because recycled views would otherwise
                    // keep the previous highlight.
                    if (currentIndex == 0) {
                        if (ticketingFilterText.equals(itemStr)) {
                            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            tvFilter.setTextColor(getResources().getColor(R.color.theme_color));
                            tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_check), null);
                        } else {
                            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            tvFilter.setTextColor(Color.parseColor("#FF818181"));
                            tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } else {
                        if (serviceFilterText.equals(itemStr)) {
                            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            tvFilter.setTextColor(getResources().getColor(R.color.theme_color));
                            tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_check), null);
                        } else {
                            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            tvFilter.setTextColor(Color.parseColor("#FF818181"));
                            tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }

                    tvFilter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing an option resets the list and paging for both tabs, maps
                            // the label to the server filter code, reloads page one and hides the
                            // overlay. Example: tapping "已付款" on tab 0 sets ticketingFilterType to
                            // "2", while "全部" falls through to default and sends an empty code.
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                orderList.clear();
                                pageTicketing = 1;
                                pageService = 1;
                                isLoadMoreTicketing = true;
                                isLoadMoreService = true;

                                if (currentIndex == 0) {
                                    ticketingFilterText = (String) item;
                                    switch (ticketingFilterText) {
                                        case "待付款":
                                            ticketingFilterType = "1";
                                            break;
                                        case "已付款":
                                            ticketingFilterType = "2";
                                            break;
                                        case "已完成":
                                            ticketingFilterType = "3";
                                            break;
                                        case "售后":
                                            ticketingFilterType = "4";
                                            break;
                                        default:
                                            ticketingFilterType = "";
                                            break;
                                    }
                                    initTicketingData();
                                } else {
                                    serviceFilterText = (String) item;
                                    switch (serviceFilterText) {
                                        case "服务中":
                                            serviceFilterType = "2";
                                            break;
                                        case "已结束":
                                            serviceFilterType = "3";
                                            break;
                                        default:
                                            // The default case covers "全部", which is sent as "1"
                                            // for service orders.
                                            serviceFilterType = "1";
                                            break;
                                    }
                                    initServiceData();
                                }

                                rlFilterLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };
            mRecyclerViewFilter.setAdapter(filterAdapter);
        }
    }

    /**
     * 初始化orderList布局
     * */
    private void initOrderLayout() {
        // This choice matters only when a new adapter is built below; an existing adapter keeps
        // the layout it was constructed with.
        if (currentIndex == 0) {
            orderItemLayout = R.layout.item_myorder_layout;
        } else {
            orderItemLayout = R.layout.item_serviceorder_layout;
        }

        if (orderAdapter != null) {

            orderAdapter.notifyDataSetChanged();

        } else {
            // Binding dispatches on currentIndex, so the rows must belong to the current tab;
            // switchConditions resets the list and the adapter together to keep that true.
            orderAdapter = new EasyRVAdapter(mActivity, orderList, orderItemLayout) {
                @Override
                protected void onBindData(EasyRVHolder holder, final int position, Object item) {
                    if (currentIndex == 0) {
                        loadTicketingLayout(holder, position);
                    } else {
                        loadServiceLayout(holder, position);
                    }

                }
            };
            orderAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        if (currentIndex == 0) {
                            // Bounds and type are checked before casting because orderList is
                            // untyped and shared by both tabs.
                            if (orderList.size() > position && orderList.get(position) instanceof MyOrderListBean) {
                                MyOrderListBean listBean = (MyOrderListBean) orderList.get(position);
                                if (listBean != null) {
                                    MyOrderDetailActivity.start(mActivity, listBean);
                                }
                            }
                        }

                        if (currentIndex == 1) {
                            if (orderList.size() > position && orderList.get(position) instanceof ServiceOrderBean) {
                                ServiceOrderBean serviceOrderBean = (ServiceOrderBean) orderList.get(position);
                                if (serviceOrderBean != null) {
                                    // The ids are turned into strings by concatenating them with
                                    // an empty string.
                                    ServiceOrderDetActivity.start(mActivity, serviceOrderBean.getUid() + "", serviceOrderBean.getOid() + "");
                                }
                            }
                        }
                    }
                }
            });
            mRecyclerView.setAdapter(orderAdapter);
        }
    }

    /**
     * 加载票务订单布局
     * */
    private void loadTicketingLayout(EasyRVHolder holder, final int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvOrderMoney = (TextView) holder.getView(R.id.tv_Order_Money);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvAddTime = (TextView) holder.getView(R.id.tv_AddTime);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_Delete);

        if (orderList.get(position) instanceof MyOrderListBean) {
            final MyOrderListBean myOrderListBean = (MyOrderListBean) orderList.get(position);
            // The order name is trimmed before display; the status text shown in tvType comes from
            // getOrderDescription.
            tvName.setText(myOrderListBean.getOrderName().trim());
            tvType.setText(myOrderListBean.getOrderDescription());
            tvOrderMoney.setText("¥" + myOrderListBean.getAmount());
            tvTime.setText("游玩时间：" + myOrderListBean.getStartDateTime());
            tvAddTime.setText("下单时间：" + myOrderListBean.getBookingDate());

            // Only the color depends on the status: "1" and "2" each get their own color, and
            // every other status shares a third one.
            switch (myOrderListBean.getStatus()) {
                case "1":
                    tvType.setTextColor(Color.parseColor("#FFFF5033"));
                    break;
                case "2":
                    tvType.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                default:
                    tvType.setTextColor(Color.parseColor("#FFB8B8B8"));
                    break;
            }

            // The listener is set again on every bind, so it always refers to the bean currently
            // shown in this row.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        // The row's bean is passed, not its bound position, since the list may
                        // change before the server confirms. deleteTripOrder removes that bean.
                        showOrderDeleteDialog(myOrderListBean.getCid() + "", myOrderListBean);
                    }
                }
            });
        }

    }

    /**
     * 加载服务订单布局
     * */
    private void loadServiceLayout(EasyRVHolder holder, int position) {
        TextView tvOrderTitle = (TextView) holder.getView(R.id.tv_Order_Title);
        TextView tvCreateTime = (TextView) holder.getView(R.id.tv_CreateTime);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        TextView tvOrderType = (TextView) holder.getView(R.id.tv_Order_Type);
        TextView tvToComment = (TextView) holder.getView(R.id.tv_To_Comment);

        // Hidden first because rows are recycled: without this, a row that once showed state 6
        // would keep its comment button after being rebound to an order in another state.
        tvToComment.setVisibility(View.GONE);

        if (orderList.size() > position && orderList.get(position) instanceof ServiceOrderBean) {
            final ServiceOrderBean item = (ServiceOrderBean) orderList.get(position);
            tvOrderTitle.setText(item.getTitle());
            // The stored time is scaled by 1000 before formatting. The long factor makes the
            // product long, so it cannot overflow int; for example, 1,700,000,000 × 1000 is far
            // above 2,147,483,647.
            tvCreateTime.setText("下单时间：" + TimeUtils.getDateToString(item.getAddTime() * (long) 1000, "yyyy.MM.dd HH:mm"));
            // The amount is passed as text to NumberUtil.mul together with "0.01", and the result
            // is shown after a yuan sign.
            tvMoney.setText("¥" + NumberUtil.mul("0.01", item.getMoney() + ""));

            // States 1 to 8 each set a label and color, and only state 6 reveals the comment
            // button. Any other value leaves the label and color as they were.
            switch (item.getState()) {
                case 1:
                    tvOrderType.setText("待付款");
                    tvOrderType.setTextColor(Color.parseColor("#FFFF5033"));
                    break;
                case 2:
                    tvOrderType.setText("已付款");
                    tvOrderType.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 3:
                    tvOrderType.setText("已取消");
                    tvOrderType.setTextColor(getResources().getColor(R.color.black_999));
                    break;
                case 4:
                    tvOrderType.setText("申请退款");
                    tvOrderType.setTextColor(getResources().getColor(R.color.red_color));
                    break;
                case 5:
                    tvOrderType.setText("已退款");
                    tvOrderType.setTextColor(getResources().getColor(R.color.black_999));
                    break;
                case 6:
                    tvOrderType.setText("待评价");
                    tvOrderType.setTextColor(getResources().getColor(R.color.theme_color));
                    tvToComment.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    tvOrderType.setText("已完成");
                    tvOrderType.setTextColor(getResources().getColor(R.color.black_999));
                    break;
                case 8:
                    tvOrderType.setText("超时未支付");
                    tvOrderType.setTextColor(getResources().getColor(R.color.black_999));
                    break;
                default:
                    break;
            }

            // The comment button opens CommentActivity with this row's bean.
            tvToComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        CommentActivity.start(mActivity, item);
                    }
                }
            });

        }
    }

    /**
     * 切换条件的时候，清除已初始化的数据
     * */
    private void switchConditions() {
        // Resets the shared list and the paging of both tabs before the new tab loads.
        orderList.clear();
        pageTicketing = 1;
        pageService = 1;
        isLoadMoreTicketing = true;
        isLoadMoreService = true;

        // Dropping the adapter and detaching it from the RecyclerView makes the next
        // initOrderLayout build a fresh adapter with the new tab's row layout. Notifying the old
        // adapter would bind beans into rows built from the other tab's layout.
        if (orderAdapter != null) {
            orderAdapter = null;
            mRecyclerView.setAdapter(null);
        }

        // Both tab labels are first reset to the unselected style; the switch below then restyles
        // the active one.
        tvTicketingOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_black_jiantou), null);
        tvServiceOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_black_jiantou), null);

        tvTicketingOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvServiceOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        tvTicketingOrder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvServiceOrder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tvTicketingOrder.setTextColor(Color.parseColor("#FF1A1A1A"));
        tvServiceOrder.setTextColor(Color.parseColor("#FF1A1A1A"));

        // Restyles the active tab and requests its first page; a value other than 0 or 1 matches
        // no case and loads nothing.
        switch (currentIndex) {
            case 0:
                tvTicketingOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_theme_jiantou), null);
                tvTicketingOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTicketingOrder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTicketingOrder.setTextColor(getResources().getColor(R.color.theme_color));
                initTicketingData();
                break;
            case 1:
                tvServiceOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_theme_jiantou), null);
                tvServiceOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvServiceOrder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvServiceOrder.setTextColor(getResources().getColor(R.color.theme_color));
                initServiceData();
                break;
        }

        // Closes the filter overlay, so a tab switch never leaves the previous tab's options on
        // screen.
        rlFilterLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化服务订单数据
     * */
    private void initServiceData() {
        // A progress indicator is shown before the request and dismissed in both callbacks.
        showProgress(false);
        // Sends the page, the page size and the service filter code; the leading 1 is passed
        // through unchanged.
        NewUserApi.getServiceOrderList(1, pageService, pageSizeService, serviceFilterType, mActivity, new RequestCallback() {

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                // Both the refresh and the load-more indicators are finished, whichever one
                // started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // Only code 200 changes anything; any other code leaves the list, the flags and
                // the views as they were.
                if (code == 200) {
                    List<ServiceOrderBean> list = (List<ServiceOrderBean>) data;
                    // The flag is cleared first and set again only for a non-empty page, so an
                    // empty or null page stops further load-more on the service tab.
                    isLoadMoreService = false;
                    if (list != null && list.size() > 0) {
                        isLoadMoreService = true;

                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                        orderList.addAll(list);
                        // After a reset this builds the adapter; on later pages it only notifies
                        // it of the appended rows.
                        initOrderLayout();
                    } else {
                        // An empty first page shows the no-data view; an empty later page keeps
                        // the rows already shown.
                        if (pageService == 1) {
                            llNoData.setVisibility(View.VISIBLE);
                            tvNoDataDescribe.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }

    /**
     * 初始化数据
     * */
    private void initTicketingData() {
        showProgress(false);
        NewUserApi.getTripOrderList(pageTicketing, pageSizeTicketing, ticketingFilterType, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                if (code == 200) {
                    List<MyOrderListBean> list = (List<MyOrderListBean>) data;
                    isLoadMoreTicketing = false;
                    // Unlike the service tab, any non-null list after page one counts as a result,
                    // even an empty one, so load-more stays on and the rows stay visible. Only an
                    // empty or null first page, or a null later page, shows the no-data view.
                    if (list != null && (list.size() > 0 || pageTicketing != 1)) {
                        isLoadMoreTicketing = true;

                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                        orderList.addAll(list);
                        initOrderLayout();
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        tvNoDataDescribe.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 删除订单弹框
     *
     */
    private void showOrderDeleteDialog(final String cid, final MyOrderListBean item) {
        // Confirmation dialog that tapping outside does not close. Only the right button ("确定")
        // starts the deletion; the left button's handler is empty.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new PromptDialog(mActivity, "提示", "确定删除该订单？", "取消", "确定", new PromptDialog.OnListener() {
                    @Override
                    public void onRightButton() {
                        deleteTripOrder(cid, item);
                    }

                    @Override
                    public void onLeftButton() {

                    }
                }))
                .show();
    }

    /**
     * Deletes the order on the server by cid, showing progress until the response arrives.
     */
    private void deleteTripOrder(String cid, final MyOrderListBean item) {
        showProgress(false);
        NewUserApi.deleteTripOrder(cid, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    // Removal is by object, not by index, so the right row goes even if rows have
                    // shifted. Other codes leave the list untouched and show no message.
                    orderAdapter.remove(item);
                }
            }
        });
    }


    /**
     * Launch helper for opening this screen from another activity.
     */
    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, NewMyOrderActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume, including the first one after onCreate and returns from detail or comment
        // screens, reloads page one of the current tab. Any pages loaded by scrolling are dropped.
        switchConditions();
    }

    /**
     * 底部弹框
     * */
    private void showBottomDialog() {
        // Bottom sheet for the toolbar's right button; tapping outside closes it and dragging is
        // disabled.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .asCustom(new CustomerButtomDialog(mActivity))
                .show();
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_TicketingOrder, R.id.tv_ServiceOrder})
    public void onClick(View view) {
        // All four bound clicks share the same 500 double-click guard and are ignored when
        // isDoubleClick returns true.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                case R.id.toolbar_tv_right:
                    showBottomDialog();
                    break;

                case R.id.tv_TicketingOrder://票务
                    // Tapping the other tab switches to it and reloads. Tapping the current tab
                    // toggles the filter overlay, and opening it refreshes the options so they
                    // match this tab.
                    if (currentIndex != 0) {
                        currentIndex = 0;
                        switchConditions();
                    } else {
                        if (rlFilterLayout.getVisibility() == View.VISIBLE) {
                            rlFilterLayout.setVisibility(View.GONE);
                        } else {
                            rlFilterLayout.setVisibility(View.VISIBLE);
                            initFilterLayout();
                        }
                    }
                    break;

                case R.id.tv_ServiceOrder://服务
                    // Same as the ticketing case, for tab 1.
                    if (currentIndex != 1) {
                        currentIndex = 1;
                        switchConditions();
                    } else {
                        if (rlFilterLayout.getVisibility() == View.VISIBLE) {
                            rlFilterLayout.setVisibility(View.GONE);
                        } else {
                            rlFilterLayout.setVisibility(View.VISIBLE);
                            initFilterLayout();
                        }
                    }
                    break;

            }
        }
    }
}
