/*
 * Shows the user's collected items as a three-column grid that pages from a server list, lets the
 * user uncollect an item with a long press, and opens MapPointsActivity with an item's coordinates
 * on a tap. onCreate binds the views, initView sets up the toolbar, the grid and the refresh and
 * load-more listeners, and initData fetches the current page into the shared list. After each
 * successful response loadData builds the adapter once and later only refreshes it.
 * Pull-to-refresh and the observer callback update both clear the list and restart from page 1,
 * while page and isLoadMore decide which page is requested next and whether more may be loaded.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.bean.CollectNoPagingBean;
import com.garderio.lvtu.main.MapPointsActivity;
import com.garderio.lvtu.observers.HavoirObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Registered as an Observer of the HavoirObservable singleton between onCreate and onDestroy, so
 * collect-state changes published there can reload this list.
 */
public class MyWishListActivity extends BaseActivity implements Observer {


    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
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
     * A 1-based page number sent with each request. onLoadMore increments it before the request
     * and onFailed rolls it back (only above 1), so a failed load-more retries the same page.
     */
    private int page = 1;//当前页
    /**
     * 21 is a multiple of the three grid columns, so each full page fills seven whole rows.
     */
    private int pageSize = 21;
    /**
     * Reset to true on every successful response and cleared when a page comes back empty. While
     * it is false, load-more only marks the layout as having no more data instead of sending a
     * request.
     */
    private boolean isLoadMore = true;
    /**
     * Holds every loaded page in order, and the adapter is created over this list. It must be
     * cleared before page 1 is fetched again, or items would appear twice.
     */
    private List<CollectNoPagingBean.DataBean> list = new ArrayList<>();
    /**
     * Null until the first successful response; loadData creates it then and only notifies it
     * afterwards.
     */
    private EasyRVAdapter adapter;

    /**
     * Takes no extras, because the screen loads everything it shows by itself.
     */
    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MyWishListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywishlist_layout);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        initData();
        // onDestroy removes this registration, so the singleton does not keep calling a destroyed
        // activity.
        HavoirObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HavoirObservable.getInstance().deleteObserver(this);
    }

    /**
     * Asks the server to cancel the collection of one item, passing "2" as the type argument.
     * index is the adapter position captured when the row was bound. On code 200 the item is
     * marked uncollected (status 0), removed from the grid and republished as a
     * BehaveDetBean.DataBean through HavoirObservable so observers can react. A failure shows the
     * message as a toast.
     */
    private void deleteBeHavoir(CollectNoPagingBean.DataBean behaveBean, int index) {
        showProgress(false);
        NewUserApi.behaveCancelCollect(behaveBean.getId(), behaveBean.getName(), String.valueOf(2), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    behaveBean.setCollectStatus(0);
                    adapter.remove(index);
                    BehaveDetBean.DataBean bean = new BehaveDetBean.DataBean(behaveBean);
                    HavoirObservable.getInstance().notifyStepChange(bean);
                }
            }
        });
    }

    /**
     * Fetches the page held in page and appends it to list. Both callbacks dismiss the progress
     * dialog and stop the refresh and load-more animations, so the layout never stays spinning. A
     * non-empty page hides the empty view and shows the grid. An empty page disables further
     * loading, and only on page 1 does it show the wish-list empty view. loadData runs in both
     * success branches, so the adapter exists even when nothing came back.
     */
    private void initData() {
        showProgress(false);
        NewUserApi.getCollectListPaging(page, pageSize, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                if (page > 1) {
                    page--;
                }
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
                isLoadMore = true;
                if (code == 200) {
                    List<CollectNoPagingBean.DataBean> temp = (List<CollectNoPagingBean.DataBean>) data;
                    if (temp != null && temp.size() > 0) {

                        list.addAll(temp);
                        if (llNoData != null) {
                            llNoData.setVisibility(View.GONE);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        loadData();
                    } else {
                        // Example: with 25 items, page 1 returns 21 and page 2 returns 4. Only a
                        // third request that returns nothing clears this flag, because a short
                        // page alone does not.
                        isLoadMore = false;
                        if (page == 1) {
                            llNoData.setVisibility(View.VISIBLE);
                            imgNotDataPhoto.setImageResource(R.mipmap.icon_wish_nodata);
                            tvNoDataTip.setText("暂无收藏~");
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        loadData();
                    }
                }
            }
        });
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface fromAsset = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(fromAsset);
        toolbarTvTitle.setText("我的收藏");
        // Setting the bottom margin to the navigation bar height keeps the last grid row from
        // being hidden under the bar. The cast requires the refresh layout's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        mRefreshLayout.setLayoutParams(layoutParams);
        // Three columns match the division by three used for the cell width in loadData.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1. The list is emptied and the adapter told before
                // the request, so the old items disappear at once.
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
                // onFailed undoes this increment if the request fails.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });

    }

    private void loadData() {
        // The cell width is the window width minus 80 dp, split across three columns. Example: in
        // a 1080 px window where 80 dp is 240 px, the width is (1080 - 240) / 3 = 280 px.
        int width = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 80)) / 3;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_mywishlist_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHodler, int position, Object item) {
                    RoundedImageView imgPhoto = (RoundedImageView) viewHodler.getView(R.id.img_photo);
                    RoundedImageView imgTransparent = (RoundedImageView) viewHodler.getView(R.id.img_transparent);
                    FrameLayout flUnfavorite = (FrameLayout) viewHodler.getView(R.id.fl_Unfavorite);
                    TextView tvUnfavorite = (TextView) viewHodler.getView(R.id.tv_Unfavorite);
                    TextView tvTitle = (TextView) viewHodler.getView(R.id.tv_title);
                    TextView tvAddress = (TextView) viewHodler.getView(R.id.tv_address);
                    //图片宽高比 216:255
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPhoto.getLayoutParams();
                    // Derives the height from the width. With a width of 280 the height is 280 /
                    // 216 * 255 = 330.5, truncated to 330 px.
                    layoutParams.height = (int) (width / 216f * 255);
                    imgPhoto.setLayoutParams(layoutParams);
                    CollectNoPagingBean.DataBean behaveBean = list.get(position);
                    Glide.with(mActivity)
                            .load(behaveBean.getUrl())
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .fallback(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(imgPhoto);
                    tvTitle.setText(behaveBean.getName());
                    tvAddress.setText(behaveBean.getProvince() + behaveBean.getCity());
                    // Both views are reset to hidden on every bind, so a recycled row never shows
                    // the uncollect mask left over from another item.
                    imgTransparent.setVisibility(View.GONE);
                    flUnfavorite.setVisibility(View.GONE);
                    tvUnfavorite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks within 500 ms of the previous one are ignored, so a double
                            // tap cannot send two cancel requests.
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                deleteBeHavoir(behaveBean, position);
                            }
                        }
                    });
                    //点击遮罩关闭取消收藏
                    imgTransparent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                imgTransparent.setVisibility(View.GONE);
                                flUnfavorite.setVisibility(View.GONE);
                            }
                        }
                    });
                    //长按显示遮罩
                    viewHodler.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            imgTransparent.setVisibility(View.VISIBLE);
                            flUnfavorite.setVisibility(View.VISIBLE);
                            return true;
                        }
                    });
                }


            };
            adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        // Ignores a click that arrives after the list was cleared by a refresh or
                        // an update.
                        if (list.size() <= position) {
                            return;
                        }
                        CollectNoPagingBean.DataBean dataBean = list.get(position);
                        // location is read as "longitude,latitude". The second part becomes the
                        // LatLng latitude and the first its longitude, so "116.4,39.9" gives
                        // LatLng(39.9, 116.4). Without a comma the map is not opened and a retry
                        // message is shown.
                        if (dataBean.getLocation().contains(",")) {
                            boolean isShowDetails;
                            // A poid of "1" passes isShowDetails as false; any other poid passes
                            // true.
                            if (dataBean.getPoid().equals("1")) {
                                isShowDetails = false;
                            } else {
                                isShowDetails = true;
                            }
                            String[] split = dataBean.getLocation().split(",");
                            Bundle bundle = new Bundle();
                            bundle.putString("poId", dataBean.getPoid());
                            bundle.putString("name", dataBean.getCity());
                            // Both name and cityName carry the city, and url is passed empty.
                            bundle.putString("url", "");
                            bundle.putString("cityName", dataBean.getCity());
                            bundle.putBoolean("isShowDetails", isShowDetails);
                            bundle.putParcelable("latLng", new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                            //查看景点地图
                            MapPointsActivity.start(mActivity, bundle);
                        } else {
                            toast("位置信息获取失败,请稍后重试");
                        }
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }

    @OnClick({R.id.toolbar_tv_back})
    public void onViewClicked(View view) {
        // Clicks within 500 ms of the previous one are ignored before the view id is checked.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
            }
        }
    }

    /**
     * Any BehaveDetBean.DataBean argument triggers a full reload from page 1, and other argument
     * types are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof BehaveDetBean.DataBean) {
            page = 1;
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            initData();
        }
    }
}
