/*
 * Shows the user's service orders as a paged list with two tabs: type "1" is in service and type
 * "2" has ended. A tab change or a pull-to-refresh resets page and isLoadMore and empties the
 * shared list. initData then asks UserApi.getServiceList for one page of pageSize rows. Its
 * callback appends the rows to list and either shows the no-data panel or calls layoutData, which
 * builds the adapter once and afterwards only notifies it. Load-more moves to the next page until
 * a page comes back empty, a failure rolls the page back by one, and tapping a row opens
 * ServiceDetailsActivity with that order's id.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.CreateServiceOrderBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderActivity extends BaseActivity {
    /**
     * Set to this in onCreate. It serves as the context for the request, the layout manager, the
     * adapter and the detail-screen start.
     */
    private Activity mActivity;
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_inService)
    TextView tvInService;
    @BindView(R.id.tv_Settled)
    TextView tvSettled;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    /**
     * Built on the first successful non-empty load and reused after that. It is built over list,
     * so later changes to list appear after notifyDataSetChanged.
     */
    private EasyRVAdapter adapter;
    /**
     * One-based page index sent to the server. Refresh and tab switches reset it to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Turns false once a page returns no rows. While it is false, load-more makes no request and
     * only stops the footer.
     */
    private boolean isLoadMore = true;
    /**
     * The single list used by the adapter, the row binder and the row click handler. It is cleared
     * and refilled in place and never replaced, so they all keep seeing the same object.
     */
    private List<CreateServiceOrderBean> list = new ArrayList<>();
    /**
     * Sent as the request's type. onViewClicked compares against it to ignore a tap on the tab
     * already shown.
     */
    private String type = "1"; //类型（1，服务中 2，已结束）

    /**
     * Starts the screen without extras, so it always opens on type "1".
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serviceorder_layout);
        // The bind must follow setContentView so the @BindView lookups find this layout's views;
        // initView relies on those fields being set.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    /*初始化界面*/
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);

        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("服务订单");

        // The empty-state panel starts in its in-service form to match the default type "1".
        // onViewClicked swaps the image and text when the tab changes.
        imgNotDataPhoto.setImageResource(R.mipmap.icon_serviceorder_fuwuzhong_nodata);
        tvNoDataTip.setText("暂无服务中订单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A pull resets paging and empties list before asking for page 1 again, so the new
                // rows replace the old ones instead of extending them.
                page = 1;
                isLoadMore = true;
                list.clear();
                initData();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With isLoadMore false, finishLoadMore is still called so that the footer spinner
                // stops even though no request is made.
                if (isLoadMore) {
                    page += 1;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // switchType styles the tabs and sends the first request, so the initial load starts here.
        switchType();
    }

    /*获取服务订单数据*/
    private void initData() {
        showProgress(false);
        // page and pageSize go out as strings; for example, page 3 with pageSize 20 is sent as "3"
        // and "20". On code 200 the data is cast to a list of CreateServiceOrderBean.
        UserApi.getServiceList(page + "", pageSize + "", type, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // Both finish calls run because this one callback serves the first load, refresh
                // and load-more alike.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Any other code skips list handling, leaving list and view visibility as they
                // were.
                if (code == 200) {
                    List<CreateServiceOrderBean> list2 = (List<CreateServiceOrderBean>) data;
                    // A non-empty page is appended, and a null or empty page ends paging. With 45
                    // orders and pageSize 20, pages 1 to 3 bring 20, 20 and 5 rows; if page 4 then
                    // comes back empty, isLoadMore becomes false.
                    if (list2 != null && list2.size() > 0) {
                        list.addAll(list2);
                    } else {
                        /*没有数据了*/
                        isLoadMore = false;
                        // The empty-state panel appears only when nothing has been loaded. An
                        // empty later page keeps the rows already shown.
                        if (list == null || list.size() <= 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    if (list != null && list.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        layoutData();
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
                // Rolls back the increment from onLoadMore so the next load-more asks for the same
                // page again. A failed request for page 3 leaves page at 2, and page 1 stays at 1.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (page > 1) {
                    page -= 1;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /*显示数据*/
    private void layoutData() {
        // Because the adapter wraps list, later pages need only a notify. The first call builds
        // the adapter with its row binding and click handler and attaches it to the RecyclerView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_serviceorder_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                    TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
                    TextView tv_time = (TextView) viewHolder.getView(R.id.tv_time);
                    TextView tv_Price = (TextView) viewHolder.getView(R.id.tv_Price);
                    TextView tv_PayType = (TextView) viewHolder.getView(R.id.tv_PayType);

                    CreateServiceOrderBean bean = list.get(position);
                    tv_name.setText(bean.getSorTitle());
                    tv_time.setText(bean.getSorTimestampstr());
                    // The price is the yuan sign followed by sorMoney as received; for example,
                    // "12.5" shows as "¥12.5".
                    tv_Price.setText("¥" + bean.getSorMoney());
                    // The string switch needs a non-null sorStatus. "208" and any unlisted code
                    // leave tv_PayType hidden.
                    tv_PayType.setVisibility(View.GONE);
                    switch (bean.getSorStatus()) {
                        // Pending and paid states use the theme colour, a refund request uses red,
                        // and every other shown state uses grey.
                        case "201": //待支付
                            tv_PayType.setVisibility(View.VISIBLE);
                            tv_PayType.setText("待支付");
                            tv_PayType.setTextColor(getResources().getColor(R.color.theme_color));
                            break;
                        case "202": //已支付
                            tv_PayType.setVisibility(View.VISIBLE);
                            tv_PayType.setText("已支付");
                            tv_PayType.setTextColor(getResources().getColor(R.color.theme_color));
                            break;
                        case "203": //已完成
                            tv_PayType.setVisibility(View.VISIBLE);
                            tv_PayType.setText("已完成");
                            tv_PayType.setTextColor(getResources().getColor(R.color.black_999));
                            break;
                        case "204": //超时未支付
                            tv_PayType.setVisibility(View.VISIBLE);
                            tv_PayType.setText("超时未支付");
                            tv_PayType.setTextColor(getResources().getColor(R.color.black_999));
                            break;
                        case "205": //申请退款
                            tv_PayType.setVisibility(View.VISIBLE);
                            tv_PayType.setText("申请退款");
                            tv_PayType.setTextColor(getResources().getColor(R.color.red_color));
                            break;
                        case "206": //已退款
                            tv_PayType.setVisibility(View.VISIBLE);
                            tv_PayType.setText("已退款");
                            tv_PayType.setTextColor(getResources().getColor(R.color.black_999));
                            break;
                        case "207": //超时默认退款
                            tv_PayType.setVisibility(View.VISIBLE);
                            tv_PayType.setText("超时默认退款");
                            tv_PayType.setTextColor(getResources().getColor(R.color.black_999));
                            break;
                        case "208":
                            break;
                        case "209": //已取消
                            tv_PayType.setVisibility(View.VISIBLE);
                            tv_PayType.setText("已取消");
                            tv_PayType.setTextColor(getResources().getColor(R.color.black_999));
                            break;
                        default:
                            break;
                    }
                }
            };
            adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    // When NoDoubleClickUtils reports a repeat tap, the row tap is dropped, so one
                    // tap sequence opens one detail screen.
                    if (NoDoubleClickUtils.isDoubleClick(500)) {
                        return;
                    }
                    CreateServiceOrderBean bean = list.get(position);
                    ServiceDetailsActivity.start(mActivity, bean.getSorId());
                }
            });
            mRecyclerView.setAdapter(adapter);
        }

    }

    /**
     * Handles the back arrow and both tabs. Tapping the tab already selected does nothing. Any
     * other tab tap resets paging, swaps the empty-state image and text, clears list and reloads
     * through switchType.
     */
    @OnClick({R.id.toolbar_tv_back, R.id.tv_Settled, R.id.tv_inService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                finish();
                break;
            case R.id.tv_Settled: //已结束
                if (!type.equals("2")) {
                    page = 1;
                    isLoadMore = true;
                    // type must change before switchType runs, because switchType both highlights
                    // the tab chosen by type and sends type in the request.
                    type = "2";
                    imgNotDataPhoto.setImageResource(R.mipmap.icon_serviceorder_jiesu_nodata);
                    tvNoDataTip.setText("暂无已结束订单");
                    list.clear();
                    switchType();
                }
                break;
            case R.id.tv_inService: //服务中
                if (!type.equals("1")) {
                    page = 1;
                    isLoadMore = true;
                    type = "1";
                    imgNotDataPhoto.setImageResource(R.mipmap.icon_serviceorder_fuwuzhong_nodata);
                    tvNoDataTip.setText("暂无服务中订单");
                    list.clear();
                    switchType();
                }
                break;
        }
    }

    /*切换*/
    private void switchType() {
        // Resets both tabs to 14sp, normal weight and the unselected underline. Then only the
        // current tab is restyled to 16sp bold with the selected underline.
        tvInService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        tvSettled.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        tvInService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSettled.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvInService.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvSettled.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (type) {
            case "1": //服务中
                tvInService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                tvInService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvInService.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case "2": //已结束
                tvSettled.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                tvSettled.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvSettled.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        // Each tab change, and the first display, ends in a request for the current page and type.
        initData();
    }

}
