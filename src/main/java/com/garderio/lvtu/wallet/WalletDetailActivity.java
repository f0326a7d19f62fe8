/*
 * Shows a paged, month-filtered list of either wallet transactions or purchase records, chosen by
 * the type extra handed to start. onCreate binds the views and runs initView, which sets up the
 * toolbar, the refresh and load-more listeners and the current month's timestamp. It then runs
 * initData, which sends the request that matches the type. Both request callbacks append to one
 * shared list and call layoutData, which builds the adapter once and afterwards only notifies it.
 * Pull-to-refresh and a date pick reset to page 1 and clear the list before fetching, while
 * load-more advances the page only after a non-empty page.
 */
package com.garderio.lvtu.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.garderio.lvtu.bean.NeedDetailedBean;
import com.garderio.lvtu.bean.WalletDetailBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.CustomDatePicker;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WalletDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_SelectTime)
    TextView tvSelectTime;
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

    /**
     * Kept as the Context for requests, dialogs, the adapter and screen utilities.
     */
    private Activity mActivity;

    /**
     * 1-based page sent with each request; load-more raises it and a failed request lowers it when
     * above 1, so a failed page 3 leaves it at 2 and the next pull asks for 3 again.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Cleared by every response with code 200 and set again only when that page held at least one
     * record, so an empty page stops load-more from advancing.
     */
    private boolean isLoadMore = true;
    /**
     * Current month as yyyy.MM, shown in tvSelectTime until a date is picked.
     */
    private String nowTime;
    /**
     * Time filter sent with every request and narrowed to int at the call; initView sets it from
     * the current month and each date pick replaces it.
     */
    private Long nowTimeStamp;
    /**
     * Holds records of both bean kinds across pages; responses append to it, refresh and date
     * picks clear it, and onBindData reads rows from it by position.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * Null until the first non-empty page arrives; layoutData creates it once.
     */
    private EasyRVAdapter adapter;
    // "1" shows wallet transactions, anything else shows purchase details
    private String type = "1";

    /**
     * The string passed here becomes the type field in onCreate and decides both the titles and
     * which request initData sends.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, WalletDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walletdetail_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // Replaces the default "1" with the caller's extra, so the intent has to carry a type:
        // initView and initData call equals on it.
        type = getIntent().getStringExtra("type");
        // initView has to run before initData because it sets nowTimeStamp, which both requests
        // unbox.
        initView();
        initData();

    }

    private void initData() {
        if (type.equals("1")) {
            initWalletData();
        } else {
            initNeedData();
        }
    }

    private void initNeedData() {
        showProgress(false);
        // Asks for purchase records for the current page and time filter; the callback updates the
        // paging state and the empty view.
        NewUserApi.getNeedDetailedList(page, pageSize, nowTimeStamp.intValue(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                // Undoes the page++ from load-more so the same page is asked for next time; page 1
                // is never lowered.
                if (page > 1) {
                    page--;
                }
                // Both spinners are stopped because either refresh or load-more may have started
                // this request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();

                }
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();

                }
                // Only code 200 touches the list; any other code just stops the spinners.
                if (code == 200) {
                    List<NeedDetailedBean> datas = (List<NeedDetailedBean>) data;
                    isLoadMore = false;
                    if (datas != null && datas.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        isLoadMore = true;
                        list.addAll(datas);
                        layoutData();
                    } else {
                        // An empty first page swaps the list for the no-data layout; an empty
                        // later page leaves the rows already loaded on screen.
                        if (page == 1) {
                            //显示暂无数据
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }


        });

    }

    private void datePicker() {
        //select date
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CustomDatePicker customDatePicker = new CustomDatePicker(mActivity, "选择时间", "3", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The chosen time becomes the new request filter.
                nowTimeStamp = TimeUtils.getStringToDate(time, "yyyy-MM-dd HH:mm");
                // For example "2021-03-15 00:00" splits into "2021", "03" and "15 00:00", so the
                // label reads 2021.03.
                if(time.contains("-")) {
                    String[] now = time.split("-");
                    tvSelectTime.setText(now[0]+"."+now[1]);
                }
                // Paging is reset and the adapter emptied before refetching so rows from the
                // previous date don't mix with the new ones.
                page = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
            }
        }, "2020-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        customDatePicker.show(now); // 初始化时显示的数据

    }


    private void initView() {
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_walletdetail_list);
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(typeface);
        if (type.equals("1")) {
            toolbarTvTitle.setText("查看明细");
            tvNoDataTip.setText("暂无交易明细~");
        } else {
            toolbarTvTitle.setText("购买明细");
            tvNoDataTip.setText("暂无购买明细");
        }

        // The cast needs the refresh layout's parent to be a LinearLayout; the bottom margin
        // equals the navigation bar height so the last rows are not hidden behind it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        int navigationBarHeight = ScreenUtil.getNavBarHeight(mActivity);
        params.bottomMargin = navigationBarHeight;
        mRefreshLayout.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same reset as a date pick: page 1 and an empty list, with the adapter told
                // before the new request goes out.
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
                // Once a page comes back empty, further pulls only stop the spinner and page is not
                // advanced.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        toolbarTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 500 ms of the previous one is ignored.
                if (!NoDoubleClickUtils.isDoubleClick(500))
                    finish();
            }
        });
        tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500))
                    datePicker();
            }
        });

        // The first request covers the current month; the label and the timestamp both come from
        // this yyyy.MM string.
        nowTime = new SimpleDateFormat("yyyy.MM", Locale.CHINA).format(new Date());
        nowTimeStamp = TimeUtils.getStringToDate(nowTime);
        tvSelectTime.setText(nowTime);

    }

    private void initWalletData() {
        showProgress(false);
        // Same flow as initNeedData, but asks for wallet transactions and casts the result to
        // WalletDetailBean.
        NewUserApi.getWalletDet(page, pageSize, nowTimeStamp.intValue(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                if (page > 1) {
                    page--;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();

                }
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();

                }
                if (code == 200) {
                    List<WalletDetailBean> datas = (List<WalletDetailBean>) data;
                    isLoadMore = false;
                    if (datas != null && datas.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        isLoadMore = true;
                        list.addAll(datas);
                        layoutData();
                    } else {
                        if (page == 1) {
                            //显示暂无数据
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }


        });

    }


    /**
     * The first call builds the adapter and attaches it; later calls only notify it, since
     * onBindData reads the rows straight from list.
     */
    private void layoutData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_walletdetail_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object model) {
                    TextView tvTextType = (TextView) viewHolder.getView(R.id.tv_textType);
                    TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);
                    TextView tvNum = (TextView) viewHolder.getView(R.id.tv_num);
                    TextView tvBalance = (TextView) viewHolder.getView(R.id.tv_Balance);

                    // Both bean kinds can sit in list, so instanceof picks how each row is bound.
                    if (list.get(position) instanceof WalletDetailBean) {
                        WalletDetailBean bean = (WalletDetailBean) list.get(position);
                        tvTextType.setText(bean.getValue());

                        tvTime.setText(TimeUtils.getDateToString(bean.getTime(), "yyyy.MM.dd HH:mm"));
                        // types 1 and 5 are incoming, the rest outgoing; amounts are in cents
                        if (bean.getType() == 1 || bean.getType() == 5) {
                            // Money goes to NumberUtil.mul as strings with factor 0.01, so a
                            // stored 1250 is shown as "+" followed by the product of 1250 and
                            // 0.01.
                            tvNum.setText("+" + NumberUtil.mul(bean.getMoney() + "", 0.01 + ""));
                        } else {
                            tvNum.setText("-" + NumberUtil.mul(bean.getMoney() + "", 0.01 + ""));
                        }
                        // Balance uses the same cents conversion, with the factor passed as the
                        // literal string "0.01".
                        tvBalance.setText("余额：" + NumberUtil.mul(bean.getBalance() + "", "0.01"));

                    } else if (list.get(position) instanceof NeedDetailedBean) {

                        NeedDetailedBean bean = (NeedDetailedBean) list.get(position);
                        tvTextType.setText(bean.getValue());
                        // addTime is multiplied by 1000 in long arithmetic, while the wallet
                        // bean's time is passed unscaled, so the two beans keep their times in
                        // different units.
                        tvTime.setText(TimeUtils.getDateToString(bean.getAddTime() * 1000L, "yyyy.MM.dd HH:mm"));
                        // Only type 1 counts as an addition; every other type is shown with a
                        // minus sign.
                        if (bean.getType() == 1) {
                            tvNum.setText("+" + bean.getNumbers());
                        } else {
                            tvNum.setText("-" + bean.getNumbers());
                        }
                        // The remaining count comes from needNumbers and is shown without scaling.
                        tvBalance.setText("剩余：" + bean.getNeedNumbers());
                    }
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }
}
