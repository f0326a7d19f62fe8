/*
 * Shows one user's profile page: a header with counts and follow and chat actions, and below it
 * one of three tabs (dynamics, trips, footprints) in a single RecyclerView. onCreate reads the
 * user id, initView installs the refresh and load-more listeners, and switchConditions calls
 * initAdapter, which picks the layout manager and adapter for DATA_TYPE and fetches page 1 the
 * first time that adapter is built. Each adapter puts the same header layout at position 0.
 * Binding that header calls loadHeaderLayout, which rebinds the header view fields and fills them
 * from the cached or freshly fetched homePageInfoBean. The tabs share the page and isLoadMore
 * fields, while each tab keeps its own list, and the four observable singletons push changes into
 * update().
 */
package com.garderio.lvtu.me;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.bean.CardBean;
import com.garderio.lvtu.bean.HomePageInfoBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.dynamic.DynamicDetailsPhotoActivity;
import com.garderio.lvtu.dynamic.LocalVideoActivity;
import com.garderio.lvtu.dynamic.SendDynamicActivity;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.MapPointsActivity;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.observers.HavoirObservable;
import com.garderio.lvtu.observers.SubAccountObservable;
import com.garderio.lvtu.observers.TripObservable;
import com.garderio.lvtu.permission.BaseMPermission;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.trip.NewCreateTripMapActivity;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.FindServicePopupView;
import com.garderio.lvtu.utils.view.HomePageTripBottomMoreDialog;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.SendDynamicButtomDialog;
import com.garderio.lvtu.utils.view.ShareButtomDialog;
import com.garderio.lvtu.utils.view.SpannedGridLayoutManager;
import com.garderio.lvtu.utils.view.StaggeredDividerItemDecoration;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements java.util.Observer so the dynamic, footprint, trip and sub-account observable
 * singletons can hand changed beans to update(), which reloads or patches the matching list.
 */
public class NewHomePageActivity extends BaseActivity implements Observer {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.view_Floating)
    View viewFloating;
    @BindView(R.id.img_Back_Floating)
    ImageView imgBackFloating;
    @BindView(R.id.tv_Dynamic_Floating)
    TextView tvDynamicFloating;
    @BindView(R.id.tv_Trip_Floating)
    TextView tvTripFloating;
    @BindView(R.id.tv_Behave_Floating)
    TextView tvBehaveFloating;
    @BindView(R.id.rl_Floating)
    RelativeLayout rlFloating;
    @BindView(R.id.img_Send_Dynamic)
    ImageView imgSendDynamic;
    @BindView(R.id.img_Share_Floating)
    ImageView imgShareFloating;
    @BindView(R.id.ll_Floating)
    LinearLayout llFloating;
    @BindView(R.id.ll_Three_Floating)
    LinearLayout llThreeFloating;


    /**
     * Header views that ButterKnife does not bind: loadHeaderLayout assigns them from whichever
     * adapter's header holder was bound last, so they stay null until the first header bind, and
     * code that touches them before then must null-check.
     */
    ImageView imgBack, imgShare;
    RoundedImageView imgAvatar;
    TextView tvCityNum,tvScenicNum,tvCommentNum,tvCommentContent,tvScoreNum,tvScoreText,tvFansNum,tvAttentionNum,tvPraiseNum,tvName,tvSign,tvAttention,tvToChat,tvUserId,tvCertification,tvNoData,tvAdd,tvDynamic,tvTrip,tvBehave,tvMore,tvRelatedGuides;
    LinearLayout llFans,llAttention;
    RecyclerView mRecyclerSubAccount;
    RelativeLayout rlSubAccount;

    /**
     * One adapter per tab, built lazily in initAdapter; setting one back to null makes the next
     * initAdapter for that tab build it again and request page 1.
     */
    private EasyRVAdapter adapterDynamic;
    private EasyRVAdapter adapterTrip;
    private EasyRVAdapter adapterBehave;

    /**
     * Every branch that picks between "own" and "others" APIs or UI compares this id with
     * DemoCache.getAccount().
     */
    private String userId = "";//要获取信息的用户id
    /**
     * When true, initUserInfoData fetches the profile from the server even if homePageInfoBean is
     * already cached; it is cleared before the request is sent.
     */
    private boolean isRefresh = true;//是否刷新用户数据
    /**
     * Shared by all three tabs: initAdapter, pull-to-refresh and the reloads in update() reset it
     * to 1, and load-more increments it before requesting.
     */
    private int page = 1;//页数

    /**
     * Set false once a page comes back empty. After that, load-more does nothing until initAdapter,
     * a pull-to-refresh or a reload in update() sets it true again.
     */
    private boolean isLoadMore = true;

    /**
     * Filled by initSubAccount. On the viewer's own page a trailing null is appended as the "add"
     * cell, and its size chooses the scroll threshold for the floating tab strip.
     */
    private List<NewUserInfoBean> subAccountList = new ArrayList<>();

    /**
     * Backing lists for the three adapters, which index straight into these lists by position
     * after subtracting the header row.
     */
    private CopyOnWriteArrayList<NewDynamicBean> listDynamic = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<NewCreateTripBean> listTrip = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<CardBean> listBehave = new CopyOnWriteArrayList<>();
    //动态：1-动态	行程：2-行程	足迹:3
    private int DATA_TYPE = 1;

    /**
     * Requested before LocalVideoActivity is opened for video posting; see checkSelfPermission.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Null until getHomePageInfo succeeds once; the header click handlers and the scroll listener
     * check for null before reading it.
     */
    private HomePageInfoBean homePageInfoBean;

    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation and ButterKnife binding must come before the margin change below,
        // because mRefreshLayout is one of the bound views.
        setContentView(R.layout.activity_homepage_layout);
        ButterKnife.bind(this);
        mActivity = this;

        //设置RefreshLayout底部距离
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        // The bottom margin equals the navigation bar height, so the list's last rows and the
        // load-more footer are not drawn under the bar.
        params.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        mRefreshLayout.setLayoutParams(params);


        // Observers are registered before the id check, so onDestroy still removes them even when
        // onCreate returns early below.
        registerObservers(true);

        userId = getIntent().getStringExtra("userId");
        // With no user id there is nothing to request: a toast is shown and no list, adapter or
        // refresh listener is set up.
        if(StringUtil.isEmpty(userId)) {
            toast("获取用户信息失败");
            return;
        }
        tvTitle.setText(userId.equals(DemoCache.getAccount()) ? "我的主页" : "Ta的主页");

        // initView must run first because it installs the refresh and load-more listeners;
        // switchConditions then builds the dynamics adapter and sends the first request.
        initView();
        switchConditions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    /**
     * Adds or removes this activity on all four observable singletons, so a true call in onCreate
     * pairs with the false call in onDestroy.
     */
    private void registerObservers(boolean register) {
        if (register) {
            DynamicOperationObservable.getInstance().addObserver(this);
            HavoirObservable.getInstance().addObserver(this);
            TripObservable.getInstance().addObserver(this);
            SubAccountObservable.getInstance().addObserver(this);
        } else {
            DynamicOperationObservable.getInstance().deleteObserver(this);
            HavoirObservable.getInstance().deleteObserver(this);
            TripObservable.getInstance().deleteObserver(this);
            SubAccountObservable.getInstance().deleteObserver(this);
        }
    }

    /**
     * Dispatches on the runtime type of arg: dynamic beans patch or reload the dynamics list,
     * footprint and trip beans reload their tab from page 1 with fresh counts, and sub-account
     * beans refetch the sub-account row.
     */
    @Override
    public void update(Observable o, Object arg) {
        if(arg instanceof NewDynamicBean) {
            NewDynamicBean bean = (NewDynamicBean) arg;
            // Dropping the adapter and calling switchConditions rebuilds the current tab. If that
            // tab is not dynamics, adapterDynamic stays null until the dynamics tab is opened,
            // which then builds it and loads page 1.
            if(bean.isDelete()) {
                if(adapterDynamic != null) {
                    adapterDynamic = null;
                    isRefresh = true;
                    switchConditions();
                }
                return;
            }
            if(bean.isUpDate()) {//重新编辑
                if(adapterDynamic != null) {
                    adapterDynamic = null;
                    isRefresh = true;
                    switchConditions();
                }
                return;
            }
            // An edited bean replaces the list entry with the same id in place. The header takes
            // adapter position 0, so list index i is adapter position i+1; for example, index 2
            // becomes notifyItemChanged(3). A one-item list is fully redrawn instead.
            for(int i = 0; i < listDynamic.size(); i++) {
                if(listDynamic.get(i).getId() == bean.getId()) {
                    listDynamic.set(i, bean);
                    if(listDynamic.size() == 1) {
                        adapterDynamic.notifyDataSetChanged();
                    } else {
                        if(adapterDynamic.getHeaderView() != null) {
                            adapterDynamic.notifyItemChanged(i+1);
                        } else {
                            adapterDynamic.notifyItemChanged(i);
                        }
                    }
                }
            }
        } else if(arg instanceof BehaveDetBean.DataBean) {
            // Footprints are reloaded from page 1 after clearing, and the
            // profile counts are fetched again.
            isRefresh = true;
            // isRefresh set just above forces a new profile fetch, so counts such as the footprint
            // total match the reloaded list.
            initUserInfoData();
            page = 1;
            isLoadMore = true;
            listBehave.clear();
            initBehaveList();
        } else if(arg instanceof NewCreateTripBean) {
            // Same reload as for footprints, but the trip list comes from the own-trips or
            // others-trips endpoint depending on whose page this is.
            isRefresh = true;
            initUserInfoData();
            page = 1;
            isLoadMore = true;
            listTrip.clear();
            if(userId.equals(DemoCache.getAccount())) {
                initTripListByMy();
            } else {
                initTripListByOthers();
            }
        } else if(arg instanceof NewUserInfoBean) {
            NewUserInfoBean bean = (NewUserInfoBean) arg;

            // The pushed bean is not read; the row is refetched only when sub-accounts were
            // already shown, so an empty sub-account area stays as loadUserInfoData left it.
            if(subAccountList != null && subAccountList.size() > 0) {
                initSubAccount();
            }
        }
    }

    /**
     * Callers must pass a non-empty user id, or onCreate stops after its toast.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, NewHomePageActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @OnClick({R.id.img_Back_Floating,R.id.img_Send_Dynamic,R.id.tv_Dynamic_Floating,R.id.tv_Trip_Floating,R.id.tv_Behave_Floating,2131296585})
    public void onClick(View view) {
        // Taps within 500 ms of the previous guarded tap are ignored, so a fast double tap cannot
        // open two screens or switch tabs twice.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_Back_Floating://返回
                finish();
                break;
            case R.id.img_Send_Dynamic://发布动态
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }

                showSendDynamicDialog();
                break;
            case R.id.tv_Dynamic_Floating://动态
                // Only a change of tab rebuilds the list. The floating strip is hidden by alpha
                // only, and the scroll listener sets its visibility and alpha again on the next
                // scroll.
                if(DATA_TYPE != 1) {
                    DATA_TYPE = 1;
                    switchConditions();
                    llThreeFloating.setAlpha(0f);
                    viewFloating.setAlpha(0f);
                }
                break;
            case R.id.tv_Trip_Floating://行程
                if(DATA_TYPE != 2) {
                    DATA_TYPE = 2;
                    switchConditions();
                    llThreeFloating.setAlpha(0f);
                    viewFloating.setAlpha(0f);
                }
                break;
            case R.id.tv_Behave_Floating://足迹
                if(DATA_TYPE != 3) {
                    DATA_TYPE = 3;
                    switchConditions();
                    llThreeFloating.setAlpha(0f);
                    viewFloating.setAlpha(0f);
                }
                break;
        }
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);

        // initView runs once from onCreate while DATA_TYPE is still 1, so this decoration is added
        // once and stays on the RecyclerView for the trip and footprint tabs as well.
        if(DATA_TYPE == 1) {
            mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mActivity, 10));
        }

        mRefreshLayout.setHeaderInsetStart(50);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh resets paging for the current tab only, clears its list and
                // notifies at once so stale rows vanish, then requests page 1 from the own or
                // others endpoint.
                page = 1;
                isLoadMore = true;
                switch (DATA_TYPE) {
                    case 1://动态
                        listDynamic.clear();
                        if (adapterDynamic != null)
                            adapterDynamic.notifyDataSetChanged();
                        if (userId.equals(DemoCache.getAccount())) {
                            initMyDynamicList();
                        } else {
                            initOthersDynamicList();
                        }
                        break;
                    case 2://行程
                        listTrip.clear();
                        if (adapterTrip != null)
                            adapterTrip.notifyDataSetChanged();
                        if (userId.equals(DemoCache.getAccount())) {
                            initTripListByMy();
                        } else {
                            initTripListByOthers();
                        }
                        break;
                    case 3://足迹
                        listBehave.clear();
                        if (adapterBehave != null)
                            adapterBehave.notifyDataSetChanged();
                        initBehaveList();
                        break;
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once a fetcher has seen an empty page, isLoadMore is false and this listener
                // does nothing; the fetcher already called setNoMoreData(true) at that point.
                if (isLoadMore) {
                    page++;
                    switch (DATA_TYPE) {
                        case 1://动态
                            if (userId.equals(DemoCache.getAccount())) {
                                initMyDynamicList();
                            } else {
                                initOthersDynamicList();
                            }
                            break;
                        case 2://行程
                            if (userId.equals(DemoCache.getAccount())) {
                                initTripListByMy();
                            } else {
                                initTripListByOthers();
                            }
                            break;
                        case 3://足迹
                            initBehaveList();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Runs on every tab switch and resets page and isLoadMore even when the tab's adapter and list
     * already exist; an existing adapter is reattached without a new request.
     */
    private void initAdapter() {
        page = 1;
        isLoadMore = true;
        switch (DATA_TYPE) {
            case 1://动态
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // Each pass through this case adds another scroll listener to the shared
                // RecyclerView. Because the page opens on dynamics, at least one is attached, and
                // it keeps driving the floating bar while the trip and footprint tabs are shown.
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        /**
                         * 第x个item一直处于顶部的时候左侧也没有看到空白区域,StaggeredGridLayoutManager.GAP_HANDLING_NONE 默认是 GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                         */
                        layoutManager.invalidateSpanAssignments();
                    }
                    // Last scroll offset seen. On an upward finger move (dy > 0) the new value is
                    // the larger of this and the computed offset, so the offset cannot shrink
                    // while scrolling toward the end.
                    int mScrollOffset = 0;
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The floating bar fades in over 233 dp of scroll: an offset of half that
                        // gives percent 0.5 and alpha 127, and past 233 dp the colour alpha is
                        // capped at 255 by Math.min.
                        int heightPixels = DensityUtils.dp2px(mActivity, 233);

                        //这句就是获取竖直方向的偏移量
                        int mScrollYDistance = recyclerView.computeVerticalScrollOffset();
                        if(dy > 0) {//手指向上滑动
                            mScrollYDistance = Math.max(mScrollOffset, mScrollYDistance);
                        }
                        mScrollOffset = mScrollYDistance;
                        if (mScrollYDistance > 0) {
                            float percent = (float) mScrollYDistance / (float) heightPixels;
                            int alpha = (int) (percent * 255);
                            rlFloating.setBackgroundColor(Color.argb(Math.min(alpha, 255), 255, 255, 255));
                            tvTitle.setTextColor(Color.argb(Math.min(alpha, 255), 0, 0, 0));
                            imgBackFloating.setAlpha(percent);
                            imgShareFloating.setAlpha(percent);
                            // The offset at which the floating tab strip appears depends on header
                            // content: 458 dp with sub-accounts, otherwise 328 dp for
                            // authentication state 3, 312 dp for state 2 and 300 dp for the rest.
                            if(subAccountList.size() > 0) {
                                if(mScrollOffset > DensityUtils.dp2px(mActivity, 458)) {
                                    llThreeFloating.setVisibility(View.VISIBLE);
                                    llThreeFloating.setAlpha(1f);
                                    viewFloating.setAlpha(1f);
                                } else {
                                    llThreeFloating.setVisibility(View.GONE);
                                    llThreeFloating.setAlpha(0f);
                                    viewFloating.setAlpha(0f);
                                }
                            } else {
                                if (homePageInfoBean != null && homePageInfoBean.getAuthenticationState() == 3) {//已通过企业认证
                                    if(mScrollOffset > DensityUtils.dp2px(mActivity, 328)) {
                                        llThreeFloating.setVisibility(View.VISIBLE);
                                        llThreeFloating.setAlpha(1f);
                                        viewFloating.setAlpha(1f);
                                    } else {
                                        llThreeFloating.setVisibility(View.GONE);
                                        llThreeFloating.setAlpha(0f);
                                        viewFloating.setAlpha(0f);
                                    }
                                } else if(homePageInfoBean != null && homePageInfoBean.getAuthenticationState() == 2) {//已通过个人认证
                                    if(mScrollOffset > DensityUtils.dp2px(mActivity, 312)) {
                                        llThreeFloating.setVisibility(View.VISIBLE);
                                        llThreeFloating.setAlpha(1f);
                                        viewFloating.setAlpha(1f);
                                    } else {
                                        llThreeFloating.setVisibility(View.GONE);
                                        llThreeFloating.setAlpha(0f);
                                        viewFloating.setAlpha(0f);
                                    }
                                } else {//未认证
                                    if(mScrollOffset > DensityUtils.dp2px(mActivity, 300)) {
                                        llThreeFloating.setVisibility(View.VISIBLE);
                                        llThreeFloating.setAlpha(1f);
                                        viewFloating.setAlpha(1f);
                                    } else {
                                        llThreeFloating.setVisibility(View.GONE);
                                        llThreeFloating.setAlpha(0f);
                                        viewFloating.setAlpha(0f);
                                    }
                                }
                            }
                            // The header's own back and share icons fade out once the bar takes
                            // over. They are null until a header has been bound, hence the check.
                            if(imgBack != null && imgShare != null) {
                                imgBack.setAlpha(0f);
                                imgShare.setAlpha(0f);
                            }

                        } else {
                            // At offset 0 the bar and its icons are fully transparent and the
                            // header icons are fully opaque again.
                            rlFloating.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
                            imgBackFloating.setAlpha(0f);
                            imgShareFloating.setAlpha(0f);
                            if(imgBack != null && imgShare != null) {
                                imgBack.setAlpha(1f);
                                imgShare.setAlpha(1f);
                            }
                        }
                    }
                });
                // GAP_HANDLING_NONE together with the invalidateSpanAssignments call above means
                // the manager re-balances only when asked, not on its own.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                mRecyclerView.setLayoutManager(layoutManager);

                // The adapter is built only once. The first build clears the list, shows progress
                // and requests page 1, and later switches back reuse the adapter and the rows
                // already loaded.
                if (adapterDynamic == null) {
                    adapterDynamic = new DynamicAdapter(mActivity, listDynamic, R.layout.item_main_dynamic_layout);
                    adapterDynamic.setHeaderView(R.layout.item_homepage_header_layout_new);
                    listDynamic.clear();
                    showProgress(false);
                    if (userId.equals(DemoCache.getAccount())) {
                        initMyDynamicList();
                    } else {
                        initOthersDynamicList();
                    }
                }
                mRecyclerView.setAdapter(adapterDynamic);
                break;
            case 2://行程
                // Trips and footprints use a plain vertical list; their adapters follow the same
                // build-once-and-load pattern as dynamics.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                if (adapterTrip == null) {
                    adapterTrip = new TripAdapter(mActivity, listTrip, R.layout.item_homepage_mytrip_layout);
                    adapterTrip.setHeaderView(R.layout.item_homepage_header_layout_new);
                    listTrip.clear();
                    showProgress(false);
                    if (userId.equals(DemoCache.getAccount())) {
                        initTripListByMy();
                    } else {
                        initTripListByOthers();
                    }
                }
                mRecyclerView.setAdapter(adapterTrip);
                break;
            case 3://足迹
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                if(adapterBehave == null) {
                    adapterBehave = new BehaveAdapter(mActivity, listBehave, R.layout.item_homepage_behave_layout);
                    adapterBehave.setHeaderView(R.layout.item_homepage_header_layout_new);

                    listBehave.clear();
                    showProgress(false);
                    initBehaveList();
                }
                mRecyclerView.setAdapter(adapterBehave);
                break;
        }
    }

    /**
     * Two-column dynamic cards. itemWidth is half the window width after 40 dp of margins: a 1080
     * px window at density 3 gives (1080 − 120) / 2 = 480 px.
     */
    private class DynamicAdapter extends EasyRVAdapter {
        int itemWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 40)) / 2;
        public DynamicAdapter(Context context, List dataList, int... layoutIds) {
            super(context, dataList, layoutIds);
        }

        /**
         * 这里调用的是 getItemViewType 而不是 getViewType
         *
         * @param position
         * @return
         */
        @Override
        public int getItemViewType(int position) {
            //头布局的情况，第一个布局则是头布局
            if (position == 0) {
                if (getHeaderView() != null) {
                    //返回不相同的数据，保证出现头布局
                    return -1;
                }
            }
            return position;
        }

        @Override
        protected void onBindData(EasyRVHolder holder, int position, Object item) {
            RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);
            RoundedImageView imgPhoto = (RoundedImageView) holder.getView(R.id.img_dynamic_photo);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPhoto.getLayoutParams();
            // Keeps the photo at a 166:215 aspect ratio: with itemWidth 480 the height is
            // (int)(480 / 166 × 215) = 621 px.
            layoutParams.height = (int) (itemWidth / 166f * 215f);
            imgPhoto.setLayoutParams(layoutParams);//设置等比例高度

            RoundedImageView imgAvatar = (RoundedImageView) holder.getView(R.id.img_DynamicAvatar);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_dynamic_title);
            TextView tvName = (TextView) holder.getView(R.id.tv_Name);
            TextView tvBrowseNum = (TextView) holder.getView(R.id.tv_BrowseNum);
            ImageView imgType = (ImageView) holder.getView(R.id.img_type);
            ImageView imgState = (ImageView) holder.getView(R.id.img_Status);

            // position here is already a list index, because onBindViewHolder subtracted the
            // header row.
            NewDynamicBean bean = listDynamic.get(position);

            tvTitle.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            imgAvatar.setVisibility(View.VISIBLE);

            //状态：2-审核通过后可见	1-审核中 不可见 	3-审核失败 不可见
            if (bean.getState() == 2) {
                imgState.setVisibility(View.GONE);
            } else if (bean.getState() == 1) {
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageResource(R.mipmap.icon_dynamic_under_review);
            } else if (bean.getState() == 3) {
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageResource(R.mipmap.icon_dynamic_fail);
            }
            // Picks a placeholder index from 0 to 15, so Constants.occupationArray must hold at
            // least 16 entries.
            int r = new Random().nextInt(16);

            Glide.with(mActivity)
                    .load(bean.getCoverUrl())
                    .placeholder(Constants.occupationArray[r])
                    .error(Constants.occupationArray[r])
                    .into(imgPhoto);
            Glide.with(mActivity)
                    .load(bean.getUrl())
                    .placeholder(R.drawable.nim_avatar_default)
                    .error(R.drawable.nim_avatar_default)
                    .into(imgAvatar);

            tvTitle.setText(bean.getTitle());
            tvName.setText(bean.getUsername());
            tvBrowseNum.setText("" + bean.getReading());

            //类型(1-图文	2-视频)
            if (bean.getType() == 1) {
                imgType.setVisibility(View.GONE);
                imgType.setImageResource(R.mipmap.icon_image_dynamic);
            } else if (bean.getType() == 2) {
                imgType.setVisibility(View.VISIBLE);
                imgType.setImageResource(R.mipmap.icon_video_dynamic);
            }

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!NoDoubleClickUtils.isDoubleClick(500)) {
                        DynamicDetailsPhotoActivity.start(mActivity, "", bean.getCoverUrl(), bean.getId() + "");
                    }
                }
            });

        }

        @Override
        public void onBindViewHolder(EasyRVHolder holder, int position) {
            // The header row goes to loadHeaderLayout. Other rows shift by one when a header
            // exists: adapter position 3 binds list index 2.
            if (getItemViewType(position) == -1) {//头布局
                loadHeaderLayout(holder);
            } else {
                if (getHeaderView() != null) {
                    position--;
                }
                onBindData(holder, position, listDynamic.get(position));
            }
        }

        @Override
        public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView;
            // The header is given full span so it stretches across both staggered columns instead
            // of taking one.
            if (viewType == -1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage_header_layout_new, parent, false);
                ((StaggeredGridLayoutManager.LayoutParams) convertView.getLayoutParams()).setFullSpan(true);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_dynamic_layout, parent, false);
            }
            return new EasyRVHolder(mContext, viewType, convertView, getImageLoader());
        }

    }

    /**
     * Trip rows: cover, name, date range, city count and public state, with a "more" menu for
     * edit, share or visibility, copy and delete.
     */
    private class TripAdapter extends EasyRVAdapter {
        public TripAdapter(Context context, List dataList, int... layoutIds) {
            super(context, dataList, layoutIds);
        }

        @Override
        public void onBindViewHolder(EasyRVHolder holder, int position) {
            // Same header handling as the dynamics adapter; the -1 check relies on the view type
            // the base adapter reports for the header.
            if (getItemViewType(position) == -1) {//头布局
                loadHeaderLayout(holder);
            } else {
                if (getHeaderView() != null) {
                    position--;
                }
                onBindData(holder, position, listTrip.get(position));
            }
        }

        @Override
        protected void onBindData(EasyRVHolder holder, int position, Object item) {
            RoundedImageView imgPhoto = (RoundedImageView) holder.getView(R.id.img_Trip_Cover);
            TextView tvPerfected = (TextView) holder.getView(R.id.tv_perfected);
            ImageView imgMore = (ImageView) holder.getView(R.id.img_more);

            TextView tvTripName = (TextView) holder.getView(R.id.tv_TripName);
            TextView tvNum = (TextView) holder.getView(R.id.tv_Num);
            TextView tvCitys = (TextView) holder.getView(R.id.tv_Citys);
            TextView tvTripDate = (TextView) holder.getView(R.id.tv_TripDate);
            TextView tvToPerfected = (TextView) holder.getView(R.id.tv_toPerfected);//去完善
            TextView tvUpDate = (TextView) holder.getView(R.id.tv_upDate);//更新时间

            FrameLayout flIsHide = (FrameLayout) holder.getView(R.id.fl_IsHide);
            // Reset before the state check below, so an earlier binding cannot leave the overlay
            // visible on a public trip.
            flIsHide.setVisibility(View.GONE);

            NewCreateTripBean bean = listTrip.get(position);

            //旅游时间
            if(bean.getStartTime().intValue() == 0 || bean.getEndTime().intValue() == 0) {
                tvTripDate.setText("暂未设置起止日期");
            } else {
                tvTripDate.setText(TimeUtils.getDateToString(bean.getStartTime().intValue() * 1000L, "yyyy.MM.dd") + "-" +
                        TimeUtils.getDateToString(bean.getEndTime().intValue() * 1000L, "yyyy.MM.dd"));
            }
            //城市个数
            int cityNumber = 0;
            // Counts the "-"-separated city names: "A-B-C" gives 3. String.split drops trailing
            // empty parts, so "A-B-" counts 2, and an empty name gives 0 and hides the count.
            if(StringUtil.isNotEmpty(bean.getCityName())) {
                if(bean.getCityName().contains("-")) {
                    String[] citys = bean.getCityName().split("-");
                    for(String s : citys) {
                        cityNumber ++;
                    }
                } else {
                    cityNumber = 1;
                }
                tvCitys.setText(bean.getCityName());
                tvCitys.setTextColor(Color.parseColor("#FF1A1A1A"));
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvCitys.setText("暂未选择行程地点");
                tvCitys.setTextColor(Color.parseColor("#FFB5B5B5"));
                tvNum.setVisibility(View.INVISIBLE);
            }
            // The spans cover the number between the first character and the last three: for 12
            // the text is "共12个地点", length 6, so [1, 3) styles "12".
            SpannableStringBuilder builder1 = new SpannableStringBuilder("共" + cityNumber + "个地点");
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));//文字颜色
            AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 16));//文字大小
            builder1.setSpan(colorSpan1, 1, builder1.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(sizeSpan1, 1, builder1.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNum.setText(builder1);

            tvTripName.setText(bean.getTripsName());
            //state:	状态：0-继续完善	2-公开	3-删除（公开行程可以删除）	4-不公开
            if (bean.getUpdateTime().intValue() == 0) {//更新时间
                tvUpDate.setVisibility(View.GONE);
            } else {
                tvUpDate.setVisibility(View.VISIBLE);
                tvUpDate.setText("更新于" + TimeUtils.getDateToString(bean.getUpdateTime().intValue() * 1000L, "yyyy.MM.dd"));
            }

            Glide.with(mActivity)
                    .load(bean.getCoverUrl())
                    .placeholder(R.mipmap.icon_scenic_default_picture)
                    .error(R.mipmap.icon_scenic_error_picture)
                    .into(imgPhoto);

            //0-继续完善	2-公开	3-删除（公开行程可以删除）	4-不公开
            if (bean.getState() == 2 || bean.getState() == 4) {
                tvPerfected.setVisibility(View.INVISIBLE);
                tvToPerfected.setVisibility(View.INVISIBLE);
                if(bean.getState() == 4) {//不公开
                    flIsHide.setVisibility(View.VISIBLE);
                }
            } else {//0-待完善		3-未完善
                tvPerfected.setVisibility(View.VISIBLE);
                tvToPerfected.setVisibility(View.VISIBLE);
            }

            //更多
            imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!NoDoubleClickUtils.isDoubleClick(500)) {
                        showTripBottomDialog(bean, position);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NoDoubleClickUtils.isDoubleClick(500)) {
                        return;
                    }
                    // position is captured at bind time, so a tap after the list has shrunk would
                    // index past the end; such taps are ignored.
                    if(listTrip.size() <= position) {
                        return;
                    }
                    //0-继续完善	2-公开	3-删除（公开行程可以删除）	4-不公开
                    if (bean.getState() == 2 || bean.getState() == 4) {
                        MyTripDetActivity.start(mActivity, 1, bean.getTripsId() + "");
                    } else {
                        if (userId.equals(DemoCache.getAccount())) {
                            getTripDet(bean.getTripsId());
                        }
                    }
                }
            });
        }

        /**
         * 切换行程的公开状态
         * @param bean
         */
        private void modifyTripState(NewCreateTripBean bean) {
            // Toggles visibility between 2 (public) and 4 (private). The local bean changes only
            // after the server returns 200, then the row is redrawn.
            int position = listTrip.indexOf(bean);
//            state:	状态：0-继续完善	2-公开	3-删除（公开行程可以删除）	4-不公开
            int state = 2;
            if (bean.getState() == 2) {//要取消分享
                state = 4;//不公开
            } else {
                state = 2;//公开
            }
            showProgress(false);
            NewUserApi.modifyTripState(state + "", bean.getTripsId() + "", mActivity, new RequestCallback() {
                @Override
                public void onFailed(String message) {
                    dismissProgress();
                    toast(message);
                }

                @Override
                public void onSuccess(int code, Object data) {
                    dismissProgress();
                    if (code == 200) {
                        bean.setState((bean.getState() == 2 ? 4 : 2));
                        listTrip.set(position, bean);
                        // The header shifts adapter positions by one, so list index 0 is
                        // notifyItemChanged(1).
                        if (adapterTrip.getHeaderView() != null && adapterTrip.getItemCount() >= position + 1) {
                            adapterTrip.notifyItemChanged(position + 1);
                        } else {
                            adapterTrip.notifyItemChanged(position);
                        }
                    }
                }
            });
        }

        /**
         * 保存到我的行程列表
         * @param bean
         */
        private void saveTriptoMyTripList(NewCreateTripBean bean) {
            showProgress(false);
            // Copies another user's trip into the viewer's own trip list; the local lists are not
            // changed.
            NewUserApi.copyTrip(bean.getTripsId() + "", 1, mActivity, new RequestCallback() {
                @Override
                public void onFailed(String message) {
                    dismissProgress();
                    toast(message);
                }

                @Override
                public void onSuccess(int code, Object data) {
                    dismissProgress();
                    if (code == 200) {
                        toast("保存成功");
                    }
                }
            });
        }

        /**
         * 删除行程的弹框
         * @param bean
         * @param position
         */
        private void showDeleteTripDialog(NewCreateTripBean bean, int position) {
            // Asks for confirmation, deletes on the server, then removes the row and lowers the
            // trip count in the header by one. The size check skips removal if the list has
            // already shrunk below the captured position.
            new XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .asCustom(new PromptDialog(mActivity, "提示", "确定删除“" + bean.getTripsName() + "”？", "取消", "确定", new PromptDialog.OnListener() {
                        @Override
                        public void onLeftButton() {

                        }

                        @Override
                        public void onRightButton() {
                            showProgress(false);
                            NewUserApi.deleteTrip(bean.getTripsId() + "", mActivity, new RequestCallback() {
                                @Override
                                public void onFailed(String message) {
                                    dismissProgress();
                                    toast(message);
                                }

                                @Override
                                public void onSuccess(int code, Object data) {
                                    dismissProgress();
                                    if (code == 200) {
                                        toast("删除成功");
                                        if(adapterTrip != null) {
                                            if(listTrip.size() > position) {
                                                adapterTrip.remove(listTrip.get(position));
                                                if(homePageInfoBean != null) {
                                                    homePageInfoBean.setTrips(homePageInfoBean.getTrips() - 1);
                                                    tvTrip.setText("行程" + homePageInfoBean.getTrips());
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    })).show();
        }

        /**
         * 显示分享对话框
         * @param imagPath
         * @param tripBean
         */
        private void showShareDialog(String imagPath, NewCreateTripBean tripBean) {
            // Opens the share sheet with the trip name and the link built in toShareTrip.
            new XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(true)
                    .enableDrag(false)
                    .asCustom(new ShareButtomDialog(mActivity, "1", ShareUtils.SHARE_TYPE.VIDEO, tripBean.getTripsName(), "你的好友给你分享了一个行程", imagPath, ""))
                    .show();
        }

        /**
         * 分享行程
         * @param tripId
         */
        private void toShareTrip(int tripId) {
            // Used for other users' public trips. It fetches the trip, builds a chat share
            // attachment with city count and dates, stores it in Constants.shareTripAttachment,
            // then opens the share sheet with a URL from SHARE_TRIPDETAILS, the trip id and the
            // viewer's id.
            showProgress(false);
            NewUserApi.shareTrip(tripId + "", mActivity, new RequestCallback() {
                @Override
                public void onFailed(String message) {
                    dismissProgress();
                    toast(message);
                }

                @Override
                public void onSuccess(int code, Object data) {
                    dismissProgress();
                    if (code == 200) {
                        NewCreateTripBean bean = (NewCreateTripBean) data;
                        if (bean != null) {
                            int cityNumber = 0;
                            if(StringUtil.isNotEmpty(bean.getCityName())) {
                                if(bean.getCityName().contains("-")) {
                                    String[] citys = bean.getCityName().split("-");
                                    for(String s : citys) {
                                        cityNumber ++;
                                    }
                                } else {
                                    cityNumber = 1;
                                }
                            }
                            ShareTripAttachment shareTripAttachment = new ShareTripAttachment();
                            shareTripAttachment.setTripContent("已添加行程地点" + cityNumber + "个");
                            shareTripAttachment.setTripId(bean.getTripsId() + "");
                            shareTripAttachment.setTripName(bean.getTripsName());
                            // Times of 0 or 1 are treated as unset and replaced with a placeholder
                            // text instead of a date range.
                            if(bean.getStartTime().intValue() > 1 && bean.getEndTime().intValue() > 1) {
                                shareTripAttachment.setTripTime(TimeUtils.getDateToString(bean.getStartTime().intValue() * 1000L, "yyyy.MM.dd") + "-" +
                                        TimeUtils.getDateToString(bean.getEndTime().intValue() * 1000L, "yyyy.MM.dd"));
                            } else {
                                shareTripAttachment.setTripTime("暂未设置行程时间");
                            }
                            Constants.shareTripAttachment = shareTripAttachment;
                            String url = String.format(NewApiUrl.SHARE_TRIPDETAILS, bean.getTripsId() + "", Preferences.getUserId());
                            showShareDialog(url, bean);
                        }
                    }
                }
            });
        }

        /**
         * 更多信息弹框
         * @param tripBean
         * @param position
         */
        private void showTripBottomDialog(NewCreateTripBean tripBean, int position) {
            // The sheet gets the page owner's id, the trip state and whether the trip is published
            // (2 or 4). Each callback first sends logged-out viewers to LoginActivity.
            XPopup.Builder builder = new XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(true)
                    .enableDrag(false);
            HomePageTripBottomMoreDialog dialog = new HomePageTripBottomMoreDialog(mActivity, userId, tripBean.getState(), tripBean.getState() == 2 || tripBean.getState() == 4, new HomePageTripBottomMoreDialog.onClickListener() {
                @Override
                public void toEdit() {//编辑或保存到我的行程
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    // For a published trip, the owner edits it and a visitor saves a copy. Drafts
                    // go to the editor in every case.
                    if (tripBean.getState() == 2 || tripBean.getState() == 4) {//如果是已公开或不公开的行程
                        if (userId.equals(DemoCache.getAccount())) {
                            getTripDet(tripBean.getTripsId());
                        } else {
                            saveTriptoMyTripList(tripBean);
                        }
                    } else {
                        getTripDet(tripBean.getTripsId());
                    }
                }

                @Override
                public void toShare() {//公开或取消
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    // For a published trip, the owner toggles its visibility and a visitor shares
                    // it. Drafts get a toast instead.
                    if (tripBean.getState() == 2 || tripBean.getState() == 4) {
                        if (userId.equals(DemoCache.getAccount())) {
                            modifyTripState(tripBean);
                        } else {
                            toShareTrip(tripBean.getTripsId());
                        }
                    } else {
                        toast("待完善的行程不支持此操作");
                    }
                }

                @Override
                public void toDelete() {//删除
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    showDeleteTripDialog(tripBean, position);
                }
            });
            builder.asCustom(dialog).show();
        }

        /**
         * 获取行程详情
         * @param tripsId
         */
        private void getTripDet(int tripsId) {
            showProgress(false);
            NewUserApi.getTripDet(1, tripsId + "", mActivity, new RequestCallback() {
                @Override
                public void onFailed(String message) {
                    dismissProgress();
                    toast(message);
                }

                @Override
                public void onSuccess(int code, Object data) {
                    dismissProgress();
                    if (code == 200) {
                        NewCreateTripBean newCreateTripBean = (NewCreateTripBean) data;
                        if (newCreateTripBean != null) {
                            NewCreateTripMapActivity.start(mActivity, newCreateTripBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * 足迹的适配器
     */
    private class BehaveAdapter extends EasyRVAdapter {
        public BehaveAdapter(Context context, List dataList, int... layoutIds) {
            super(context, dataList, layoutIds);
        }

        @Override
        public void onBindViewHolder(EasyRVHolder holder, int position) {
            if (getItemViewType(position) == -1) {//头布局
                loadHeaderLayout(holder);
            } else {
                // Unlike the other two adapters, the shift is applied only for position > 0.
                if (getHeaderView() != null && position > 0) {
                    position--;
                }
                onBindData(holder, position, listBehave.get(position));
            }
        }

        @Override
        protected void onBindData(EasyRVHolder holder, int position, Object item) {
            TextView tvDate = (TextView) holder.getView(R.id.tv_Date);
            TextView tvCardNum = (TextView) holder.getView(R.id.tv_CardNum);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecyclerView);
            RoundedImageView imgPicture = (RoundedImageView) holder.getView(R.id.img_cardPicture);
            TextView tvName = (TextView) holder.getView(R.id.tv_Name);
            View viewBg = (View) holder.getView(R.id.view_bg);
            View viewTop = (View) holder.getView(R.id.view_top_line);
            View viewBottom = (View) holder.getView(R.id.view_bottom_line);

            CardBean bean = listBehave.get(position);
            // Check-in dates are in seconds, so they are multiplied by 1000 for milliseconds.
            tvDate.setText(TimeUtils.getDateToString(bean.getClockDates() * 1000l, "yyyy.MM.dd"));
            // Timeline connectors: the first row hides the top line and the last row hides the
            // bottom line, so the line does not run past either end.
            viewTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            viewBottom.setVisibility(position == (listBehave.size() - 1) ? View.INVISIBLE : View.VISIBLE);

            List<CardBean.ClocklistBean> listclock = bean.getClocklist();
            int len = 0;
            if(listclock != null && listclock.size() > 0) {
                len = listclock.size();
            }
            // The spans cover the number after the two-character prefix: for 5 the text is
            // "打卡5个地点", length 6, so [2, 3) styles "5".
            SpannableStringBuilder builder = new SpannableStringBuilder("打卡" + len + "个地点");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));//文字颜色
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 17));//文字大小
            builder.setSpan(colorSpan, 2, builder.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan, 2, builder.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCardNum.setText(builder);

            // A day with no check-ins returns with only the date and count set.
            if (listclock == null || listclock.size() <= 0) {//没有打卡
                return;
            }

            if (listclock.size() == 1) {
                recyclerView.setVisibility(View.INVISIBLE);
                imgPicture.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                viewBg.setVisibility(View.VISIBLE);

                // Sizes are computed in a posted Runnable because the RecyclerView has no width
                // before layout. The divisions are integer: a width of 540 gives 540 / 206 = 2,
                // then × 150 = 300.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = recyclerView.getWidth() / 3 * 2 - DensityUtils.dp2px(mActivity, 20);
                        imgPicture.setMinimumWidth(width);
                        imgPicture.setMinimumHeight(width / 206 * 150 - DensityUtils.dp2px(mActivity, 10));
                        recyclerView.setMinimumHeight(width / 206 * 150);
                    }
                });

                CardBean.ClocklistBean clocklistBean = listclock.get(0);
                tvName.setText(clocklistBean.getName());
                Glide.with(mActivity)
                        .load(clocklistBean.getCollectUrl())
                        .placeholder(R.mipmap.icon_scenic_default_picture)
                        .error(R.mipmap.icon_scenic_error_picture)
                        .into(imgPicture);
                imgPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!NoDoubleClickUtils.isDoubleClick(500)) {
                            if(userId.equals(DemoCache.getAccount())) {
                                FootprintMapActivity.start(mActivity, clocklistBean.getId() + "");
                            } else {
                                //地图点customId
                                String[] strings = clocklistBean.getLocation().split(",");
                                Bundle bundle = new Bundle();
                                bundle.putString("poId", clocklistBean.getPoid());
                                bundle.putString("name", clocklistBean.getName());
                                bundle.putString("url", clocklistBean.getCollectUrl());
                                bundle.putString("cityName", clocklistBean.getCity());
                                bundle.putBoolean("isShowDetails", clocklistBean.getType() ==1);
                                bundle.putParcelable("latLng", new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])));
                                MapPointsActivity.start(mActivity, bundle);
                            }
                        }
                    }
                });
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                imgPicture.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);

                // The minimum height follows the number of rows in the 3-column grid. The row
                // height is base = width / 206 × 150 + 12 dp; up to 3 pictures use base, and up to
                // 6 use base + base / 2.
                if (listclock.size() <= 3) {//只有1行
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = recyclerView.getWidth() / 3 * 2 + DensityUtils.dp2px(mActivity, 6);

                            recyclerView.setMinimumHeight(width / 206 * 150 + DensityUtils.dp2px(mActivity, 12));
                        }
                    });
                } else if (listclock.size() <= 6) {//1~2行
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = recyclerView.getWidth() / 3 * 2 + DensityUtils.dp2px(mActivity, 6);

                            int h = (width / 206 * 150 + DensityUtils.dp2px(mActivity, 12)) + (width / 206 * 150 + DensityUtils.dp2px(mActivity, 12)) / 2;
                            recyclerView.setMinimumHeight(h);
                        }
                    });
                } else {//3行
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = recyclerView.getWidth() / 3 * 2 + DensityUtils.dp2px(mActivity, 6);

                            // For more than 6 pictures, the multiplier of base / 2 is size / 3,
                            // minus one when size is a multiple of 3, so sizes 7, 8 and 9 all use
                            // 2 and 10 uses 3.
                            int h = (width / 206 * 150 + DensityUtils.dp2px(mActivity, 12)) + (width / 206 * 150 + DensityUtils.dp2px(mActivity, 12)) / 2 * (listclock.size() % 3 == 0 ? (listclock.size() / 3 - 1) : (listclock.size() / 3));

                            recyclerView.setMinimumHeight(h);
                        }
                    });
                }

                // The first picture spans 2×2 cells of the 3-column grid and the rest take 1×1, so
                // the lead picture sits beside a column of two small ones.
                recyclerView.setLayoutManager(new SpannedGridLayoutManager(
                        new SpannedGridLayoutManager.GridSpanLookup() {
                            @Override
                            public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                                // 第一项占2x2，其余占1x1
                                if (position == 0) {
                                    return new SpannedGridLayoutManager.SpanInfo(2, 2);
                                } else {
                                    return new SpannedGridLayoutManager.SpanInfo(1, 1);
                                }
                            }
                        },
                        3, // number of columns
                        1f // how big is default item
                ));
                // A new inner adapter over this day's check-in list is built on each bind. Its
                // click handling repeats the single-picture case: the owner opens the footprint
                // map, a visitor opens the map point.
                EasyRVAdapter adapter = new EasyRVAdapter(mActivity, listclock, R.layout.item_homepage_behave_picture_layout) {
                    @Override
                    protected void onBindData(EasyRVHolder holder, int position, Object item) {
                        RoundedImageView imgPicture = (RoundedImageView) holder.getView(R.id.img_picture);
                        TextView tvName = (TextView) holder.getView(R.id.tv_Name);

                        CardBean.ClocklistBean clocklistBean = listclock.get(position);
                        if(clocklistBean != null) {
                            tvName.setText(clocklistBean.getName());
                            Glide.with(mActivity)
                                    .load(clocklistBean.getCollectUrl())
                                    .placeholder(R.mipmap.icon_scenic_default_picture)
                                    .error(R.mipmap.icon_scenic_error_picture)
                                    .into(imgPicture);
                            imgPicture.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!NoDoubleClickUtils.isDoubleClick(500)) {
                                        if(userId.equals(DemoCache.getAccount())) {
                                            FootprintMapActivity.start(mActivity, clocklistBean.getId() + "");
                                        } else {
                                            //地图点customId
                                            String[] strings = clocklistBean.getLocation().split(",");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("poId", clocklistBean.getPoid());
                                            bundle.putString("name", clocklistBean.getName());
                                            bundle.putString("url", clocklistBean.getCollectUrl());
                                            bundle.putString("cityName", clocklistBean.getCity());
                                            bundle.putBoolean("isShowDetails", clocklistBean.getType() == 1);
                                            bundle.putParcelable("latLng", new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])));
                                            MapPointsActivity.start(mActivity, bundle);
                                        }
                                    }
                                }
                            });
                        }

                    }
                };
                recyclerView.setAdapter(adapter);
            }
        }

    }

    /**
     * 查询足迹列表
     */
    private void initBehaveList() {
        // Footprints are requested 10 per page for this user. Both callbacks close the refresh
        // header and the load-more footer so neither spinner is left running.
        NewUserApi.getCardListPaging(page, 10, userId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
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
                    // The no-more-data flag is cleared on every success and set again below when
                    // the page comes back empty, so a refresh that returns rows re-enables the
                    // footer.
                    mRefreshLayout.resetNoMoreData();
                }
                if (code == 200) {
                    //请求成功
                    List<CardBean> list = (List<CardBean>) data;
                    if (list != null && list.size() > 0) {
                        listBehave.addAll(list);
                        if (listBehave.size() > 0) {
                            if (adapterBehave != null)
                                adapterBehave.notifyDataSetChanged();
                        }
                    } else {
                        // An empty or null page stops further load-more for this tab until
                        // initAdapter, a pull-to-refresh or a reload in update() runs again.
                        isLoadMore = false;
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }

    /**
     * 查询行程列表
     */
    private void initTripListByMy() {
        // The viewer's own trips, 20 per page. This endpoint takes no user id, unlike
        // initTripListByOthers.
        NewUserApi.getMyTripList(page, 20, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.resetNoMoreData();
                }
                if (code == 200) {
                    //请求成功
                    List<NewCreateTripBean> list = (List<NewCreateTripBean>) data;
                    if (list != null && list.size() > 0) {
                        listTrip.addAll(list);
                        if (listTrip.size() > 0) {
                            if (adapterTrip != null)
                                adapterTrip.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page stops paging for the trips tab in the same way as in
                        // initBehaveList.
                        isLoadMore = false;
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }

    private void initTripListByOthers() {
        // Another user's trips, 20 per page, by userId. The result handling matches
        // initTripListByMy.
        NewUserApi.getOthersTripList(page, 20, userId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.resetNoMoreData();
                }
                if (code == 200) {
                    //请求成功
                    List<NewCreateTripBean> list = (List<NewCreateTripBean>) data;
                    if (list != null && list.size() > 0) {
                        listTrip.addAll(list);
                        if (listTrip.size() > 0) {
                            if (adapterTrip != null)
                                adapterTrip.notifyDataSetChanged();
                        }
                    } else {
                        isLoadMore = false;
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }

    /**
     * 查询动态列表
     */
    private void initMyDynamicList() {
        // The viewer's own dynamics, 20 per page. Failures close the spinners without a toast.
        NewUserApi.getMyDynamicList( page, 20, "",  mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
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
                    mRefreshLayout.resetNoMoreData();
                }
                if (code == 200) {
                    //请求成功
                    List<NewDynamicBean> list = (List<NewDynamicBean>) data;
                    if (list != null && list.size() > 0) {
                        listDynamic.addAll(list);
                        if (listDynamic.size() > 0) {
                            if (adapterDynamic != null)
                                adapterDynamic.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page stops paging for the dynamics tab until it is reset again.
                        isLoadMore = false;
                        mRefreshLayout.setNoMoreData(true);
                    }

                }
            }
        });
    }

    private void initOthersDynamicList() {
        // Another user's dynamics by userId; the handling matches initMyDynamicList.
        NewUserApi.getOthersDynamicList( page, 20,  userId,  mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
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
                    mRefreshLayout.resetNoMoreData();
                }
                if (code == 200) {
                    //请求成功
                    List<NewDynamicBean> list = (List<NewDynamicBean>) data;
                    if (list != null && list.size() > 0) {
                        listDynamic.addAll(list);
                        if (listDynamic.size() > 0) {
                            if (adapterDynamic != null)
                                adapterDynamic.notifyDataSetChanged();
                        }
                    } else {
                        isLoadMore = false;
                        mRefreshLayout.setNoMoreData(true);
                    }

                }
            }
        });
    }

    /**
     * Fetches linked sub-accounts into subAccountList and rebuilds the horizontal row. A null body
     * counts as an empty list, so the "none" state is shown rather than an error.
     */
    private void initSubAccount() {
        if(subAccountList == null) {
            subAccountList = new ArrayList<>();
        }
        showProgress(false);
        NewUserApi.getSubAccountList(userId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if(code == 200) {
                    List<NewUserInfoBean> list = (List<NewUserInfoBean>) data;
                    if(list == null) {
                        list = new ArrayList<>();
                    }
                    subAccountList.clear();
                    subAccountList.addAll(list);

                    // With entries, the list and the "related" label show, and "more" shows only
                    // to the owner. With none, the owner sees the empty text and add button, and a
                    // visitor sees the whole area hidden.
                    rlSubAccount.setVisibility(View.VISIBLE);
                    if(subAccountList.size() > 0 && ( mRecyclerSubAccount != null)) {
                        mRecyclerSubAccount.setVisibility(View.VISIBLE);
                        tvRelatedGuides.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(userId.equals(DemoCache.getAccount()) ? View.VISIBLE : View.GONE);
                        tvNoData.setVisibility(View.INVISIBLE);
                        tvAdd.setVisibility(View.INVISIBLE);

                        if(userId.equals(DemoCache.getAccount())) {
                            // The trailing null is the owner's "add" cell: binding shows the plus
                            // icon for it, and a click opens SearchUserActivity with an empty id.
                            subAccountList.add(null);
                        }

                        mRecyclerSubAccount.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL,false));
                        EasyRVAdapter adapter = new EasyRVAdapter(mActivity, subAccountList, R.layout.item_subaccount_layout) {
                            @Override
                            protected void onBindData(EasyRVHolder holder, int position, Object item) {
                                RoundedImageView imgAvatar = (RoundedImageView) holder.getView(R.id.img_Avatar);
                                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                                ImageView imgAdd = (ImageView) holder.getView(R.id.img_Add_SubAccount);

                                NewUserInfoBean bean = subAccountList.get(position);
                                if ((bean == null) && (userId.equals(DemoCache.getAccount()))) {//+号
                                    imgAdd.setVisibility(View.VISIBLE);
                                    imgAvatar.setVisibility(View.INVISIBLE);
                                    tvName.setVisibility(View.INVISIBLE);
                                } else {
                                    // Reached for every non-null bean. On a visitor's page no null
                                    // is appended, so each cell there is a real account.
                                    Glide.with(mActivity)
                                            .load(bean.getUrl())
                                            .placeholder(R.drawable.nim_avatar_default)
                                            .error(R.drawable.nim_avatar_default)
                                            .into(imgAvatar);//个人头像
                                    tvName.setText(bean.getUsername());

                                    imgAdd.setVisibility(View.GONE);
                                    imgAvatar.setVisibility(View.VISIBLE);
                                    tvName.setVisibility(View.VISIBLE);
                                }
                            }
                        };
                        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, Object data) {
                                if (NoDoubleClickUtils.isDoubleClick(500)) {
                                    return;
                                }
                                NewUserInfoBean bean = subAccountList.get(position);
                                if (userId.equals(DemoCache.getAccount())) {
                                    SearchUserActivity.start(mActivity, bean != null ? (bean.getToUid() + "") : "", "1");
                                } else {
                                    // A visitor tapping a sub-account opens that account's profile
                                    // page as a new instance of this activity.
                                    NewHomePageActivity.start(mActivity, bean.getToUid() + "");
                                }
                            }
                        });
                        mRecyclerSubAccount.setAdapter(adapter);
                    } else {
                        mRecyclerSubAccount.setVisibility(View.GONE);
                        tvRelatedGuides.setVisibility(View.GONE);
                        tvMore.setVisibility(View.GONE);
                        if(userId.equals(DemoCache.getAccount())) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvAdd.setVisibility(View.VISIBLE);
                        } else {
                            rlSubAccount.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.INVISIBLE);
                            tvAdd.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Header views are re-assigned on each header bind, so a cached profile is only re-applied to
     * them. A server fetch happens when no profile is cached yet or isRefresh is set.
     */
    private void initUserInfoData() {
        if(homePageInfoBean != null && !isRefresh) {
            loadUserInfoData();
            return;
        }
        // Cleared before the request, so later header binds use the cache even if this request
        // fails.
        isRefresh = false;
        showProgress(false);
        NewUserApi.getHomePageInfo(userId,  mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    homePageInfoBean = (HomePageInfoBean) data;
                    if (homePageInfoBean != null) {
                        loadUserInfoData();
                    }
                }
            }
        });
    }

    /**
     * Needs homePageInfoBean set and the header views bound. On the viewer's own page it also
     * stores follows, fans, score and authentication state in Preferences for other screens.
     */
    private void loadUserInfoData() {
        //记录关注数量
        if(userId.equals(DemoCache.getAccount())) {
            Preferences.setUserFollows(homePageInfoBean.getFollow());
            Preferences.setUserFans(homePageInfoBean.getFans());
            Preferences.setUserScore(homePageInfoBean.getScore());
            Preferences.setUserRZState(homePageInfoBean.getAuthenticationState() + "");
        }

        tvDynamic.setText("动态" + homePageInfoBean.getDynamic());
        tvTrip.setText("行程" + homePageInfoBean.getTrips());
        tvBehave.setText("足迹" + homePageInfoBean.getClock());
        tvDynamicFloating.setText("动态" + homePageInfoBean.getDynamic());
        tvTripFloating.setText("行程" + homePageInfoBean.getTrips());
        tvBehaveFloating.setText("足迹" + homePageInfoBean.getClock());
        tvFansNum.setText(homePageInfoBean.getFans() + "");
        tvAttentionNum.setText(homePageInfoBean.getFollow() + "");
        tvName.setText(homePageInfoBean.getUsername());
        tvUserId.setText("ID:" + userId);
        if(StringUtil.isNotEmpty(homePageInfoBean.getIntroduce())) {
            tvSign.setText(homePageInfoBean.getIntroduce());
        }

        Glide.with(mActivity)
                .load(homePageInfoBean.getUrl())
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into(imgAvatar);//个人头像

        //设置性别图片
        tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,
                getResources().getDrawable((homePageInfoBean.getSex() == 2 ? R.mipmap.icon_gender_female : R.mipmap.icon_gender_male)),null);

        // The sub-account area is hidden first and is shown again only if initSubAccount runs and
        // finds accounts.
        mRecyclerSubAccount.setVisibility(View.GONE);
        tvRelatedGuides.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        rlSubAccount.setVisibility(View.GONE);

        // State 2 (personal) and state 3 (enterprise) show the score and comments. Visitors then
        // get "find service" instead of a plain message button, and the owner gets "edit profile"
        // in every state.
        if (homePageInfoBean.getAuthenticationState() == 2) {//个人认证
            tvCertification.setText("已通过个人认证");
            tvCertification.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_personalcert_small_new), null, null, null);

            tvScoreNum.setVisibility(View.VISIBLE);
            tvScoreText.setVisibility(View.VISIBLE);
            tvCommentContent.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);

            if (userId.equals(DemoCache.getAccount())) {
                tvToChat.setText("编辑资料");
            } else {
                tvToChat.setText("找TA服务");
            }
        } else if (homePageInfoBean.getAuthenticationState() == 3) {//企业认证
            tvCertification.setText("已通过企业认证");
            tvCertification.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_unitcert_small_new), null, null, null);

            tvScoreNum.setVisibility(View.VISIBLE);
            tvScoreText.setVisibility(View.VISIBLE);
            tvCommentContent.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);

            if (userId.equals(DemoCache.getAccount())) {
                tvToChat.setText("编辑资料");
            } else {
                tvToChat.setText("找TA服务");
            }

            // Sub-accounts are fetched only for state 3 and only while at least one tab adapter is
            // still null.
            if(adapterDynamic == null || adapterTrip == null || adapterBehave == null) {
                //关联子账号
                initSubAccount();
            }
        } else {//未认证
            if (userId.equals(DemoCache.getAccount())) {
                tvToChat.setText("编辑资料");
            } else {
                tvToChat.setText("私信");
            }

            tvScoreNum.setVisibility(View.GONE);
            tvScoreText.setVisibility(View.GONE);
            tvCommentContent.setVisibility(View.GONE);
            tvCommentNum.setVisibility(View.GONE);

            tvCertification.setText("未认证");
            tvCertification.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        tvPraiseNum.setText(homePageInfoBean.getPraise() + "");
        tvCityNum.setText("" + homePageInfoBean.getCity());
        tvScenicNum.setText("" + homePageInfoBean.getScenicSpots());
        //0-未关注，1-已关注
        tvAttention.setText(homePageInfoBean.getFollowState() == 1 ? "已关注" : "+ 关注");
        tvAttention.setBackground(homePageInfoBean.getFollowState() == 0 ? getResources().getDrawable(R.drawable.btn_theme_selector) : getResources().getDrawable(R.drawable.shape_fillet_press_theme_24dp));
        tvScoreNum.setText(homePageInfoBean.getScore());
        // An empty comment hides the preview, while the comment count is still set.
        if(StringUtil.isEmpty(homePageInfoBean.getComment())) {
            tvCommentContent.setVisibility(View.GONE);
        } else {
            tvCommentContent.setText(homePageInfoBean.getComment());
        }
        tvCommentNum.setText(homePageInfoBean.getEvaluate() + " 条评论");


    }

    private void onHeaderClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        // Handles the clicks loadHeaderLayout wires on the header. Each case re-checks login,
        // ownership or the cached profile before acting, because the header can be tapped before
        // the profile arrives.
        switch (view.getId()) {

            case R.id.img_back:// 返回
                finish();
                break;
            case R.id.tv_Comment_Num://评论：条数
            case R.id.tv_Comment_Content://评论：内容
            case R.id.tv_Score_Num://评分：数值
            case R.id.tv_Score_Text://评分：文本
                if(homePageInfoBean == null) {
                    return;
                }
                CommentListActivity.start(mActivity, userId);
                break;
            case R.id.ll_Fans://粉丝：数值
                if(userId.equals(DemoCache.getAccount())) {
                    MakeFriendsActiivity.start(mActivity, "2");
                }
                break;
            case R.id.ll_Attention://关注：数值
                if(userId.equals(DemoCache.getAccount())) {
                    MakeFriendsActiivity.start(mActivity, "1");
                }
                break;
            case R.id.tv_Attention://关注
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                if(homePageInfoBean == null) {
                    return;
                }
                //未关注时关注，否则取消关注
                attention(homePageInfoBean.getFollowState() == 0 ? "1" : "2");
                break;
            case R.id.tv_toChat://聊天

                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                if(userId.equals(DemoCache.getAccount())) {
                    PersonalInfoActivity.start(mActivity);
                    return;
                }
                if(homePageInfoBean == null) {
                    return;
                }

                // Authenticated users (2 or 3) get a popup of their service items anchored at the
                // tapped view; everyone else opens a direct chat.
                if(homePageInfoBean.getAuthenticationState() == 2 || homePageInfoBean.getAuthenticationState() == 3) {
                    initServiceData(view);
                } else {
                    SessionHelper.startP2PSession(mActivity, userId);
                }
                break;

            case R.id.img_Avatar:
                if(userId.equals(DemoCache.getAccount())) {
                    PersonalInfoActivity.start(mActivity);
                } else {
                    //查看图片
                    if(homePageInfoBean != null && StringUtil.isNotEmpty(homePageInfoBean.getUrl())) {
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(homePageInfoBean.getUrl());
                        SeePhotoActivity.start(mActivity, imgList, 0);
                    }
                }
                break;
            case R.id.tv_more://子账号：更多
                if(userId.equals(DemoCache.getAccount())) {
                    SearchUserActivity.start(mActivity, "", "1");
                }
                break;
        }
    }

    /**
     * Splits the service items into type 1 (on sale) and type 2 (add-on), dropping other types. An
     * empty or null list shows a toast instead of the popup.
     */
    private void initServiceData(View view) {
        showProgress(false);
        NewUserApi.getOthersProjectList(userId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if(code == 200) {
                    List<ServiceProjectBean> list = (List<ServiceProjectBean>) data;
                    if(list != null && list.size() > 0) {
                        //在售 1:在售服务 2: 服务加购
                        ArrayList<ServiceProjectBean> mListSale = new ArrayList<>();
                        ArrayList<ServiceProjectBean> mListBuy = new ArrayList<>();
                        for(ServiceProjectBean bean : list) {
                            if(bean.getType() == 1) {
                                mListSale.add(bean);
                            } else if(bean.getType() == 2) {
                                mListBuy.add(bean);
                            }
                        }

                        XPopup.Builder builder = new XPopup.Builder(mActivity)
                                .atView(view)
                                .hasShadowBg(false);
                        builder.asCustom(new FindServicePopupView(mActivity, userId, mListSale, mListBuy))
                                .show();
                    } else {
                        toast("该商家未提供可选的服务项目");
                    }
                }
            }
        });
    }

    /**
     * Picture posts open the composer directly; video posts first go through the permission check.
     */
    private void showSendDynamicDialog() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new SendDynamicButtomDialog(mActivity, new SendDynamicButtomDialog.OnSendClickListener() {
                    @Override
                    public void onSendPicture() {
                        SendDynamicActivity.start(mActivity);
                    }

                    @Override
                    public void onSendVideo() {
                        checkSelfPermission();
                    }
                }))
                .show();
    }

    /**
     * From Android M on, the video picker opens only when no permission is denied. Denied ones
     * that can still be asked, and ones marked never-ask, both lead to a new request. Earlier
     * versions open the picker directly.
     */
    private void checkSelfPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> noPermission = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
            List<String> deniedPermissions = BaseMPermission.getDeniedPermissions(mActivity, BASIC_PERMISSIONS);
            if (noPermission != null && noPermission.size() > 0) {//判断是否有未启动的权限
                checkPermission();
            } else if (deniedPermissions != null && deniedPermissions.size() == 0) {//权限已全部启用
                LocalVideoActivity.start(mActivity);
            } else {//有未启用的权限
                checkPermission();
            }
        } else {
            LocalVideoActivity.start(mActivity);
        }
    }

    /**
     * Request code 100 identifies this permission request when the result comes back.
     */
    private void checkPermission() {
        MPermission.with(mActivity)
                .setRequestCode(100)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    /**
     * After a 200, the follow state, the fan count shown and the viewer's stored follow count all
     * move by one in the same direction; "1" means follow and "2" means unfollow.
     */
    private void attention(String followState) {// 1-关注 2-取消关注
        showProgress(false);
        NewUserApi.upDataFollow(userId, followState, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    if (followState.equals("1")) {
                        homePageInfoBean.setFollowState(1);//0-未关注，1-已关注
                        tvAttention.setText("已关注");
                        homePageInfoBean.setFans(homePageInfoBean.getFans() + 1);
                        Preferences.setUserFollows(Preferences.getUserFollows() + 1);
                        tvAttention.setBackground(getResources().getDrawable(R.drawable.shape_fillet_press_theme_24dp));
                    } else if (followState.equals("2")) {//取消关注
                        homePageInfoBean.setFollowState(0);//0-未关注，1-已关注
                        tvAttention.setText("+ 关注");
                        homePageInfoBean.setFans(homePageInfoBean.getFans() - 1);
                        Preferences.setUserFollows(Preferences.getUserFollows() - 1);
                        tvAttention.setBackground(getResources().getDrawable(R.drawable.btn_theme_selector));
                    }
                    tvFansNum.setText(homePageInfoBean.getFans() + "");
                }
            }
        });
    }

    /**
     * Runs on every header bind by any of the three adapters. It re-reads each header view into
     * the shared fields, re-wires clicks to onHeaderClick, loads the profile through
     * initUserInfoData and styles the tab labels for DATA_TYPE.
     */
    private void loadHeaderLayout(EasyRVHolder holder) {
        imgBack = (ImageView) holder.getView(R.id.img_back);
        imgShare = (ImageView) holder.getView(R.id.img_share);
        tvCityNum = (TextView) holder.getView(R.id.tv_City_Num);//城市数量
        tvScenicNum = (TextView) holder.getView(R.id.tv_Scenic_Num);//景点数量
        tvCommentNum = (TextView) holder.getView(R.id.tv_Comment_Num);//条数
        tvCommentContent = (TextView) holder.getView(R.id.tv_Comment_Content);//内容
        tvScoreNum = (TextView) holder.getView(R.id.tv_Score_Num);//分数
        tvScoreText = (TextView) holder.getView(R.id.tv_Score_Text);//评分文本
        llFans = (LinearLayout) holder.getView(R.id.ll_Fans);//粉丝
        tvFansNum = (TextView) holder.getView(R.id.tv_FansNum);//粉丝数量
        llAttention = (LinearLayout) holder.getView(R.id.ll_Attention);//关注
        tvAttentionNum = (TextView) holder.getView(R.id.tv_AttentionNum);//关注数量
        tvPraiseNum = (TextView) holder.getView(R.id.tv_PraiseNum);//获赞数量
        tvName = (TextView) holder.getView(R.id.tv_name);//名字
        tvSign = (TextView) holder.getView(R.id.tv_sign);//签名
        tvAttention = (TextView) holder.getView(R.id.tv_Attention);//关注
        tvToChat = (TextView) holder.getView(R.id.tv_toChat);//聊天
        tvUserId = (TextView) holder.getView(R.id.tv_UserId);// id
        tvCertification = (TextView) holder.getView(R.id.tv_Certification);//认证状态
        imgAvatar = (RoundedImageView) holder.getView(R.id.img_Avatar);// 头像

        imgBack.setOnClickListener(v -> onHeaderClick(v));
        imgShare.setOnClickListener(v -> onHeaderClick(v));
        tvCommentNum.setOnClickListener(v -> onHeaderClick(v));
        tvCommentContent.setOnClickListener(v -> onHeaderClick(v));
        tvScoreNum.setOnClickListener(v -> onHeaderClick(v));
        tvScoreText.setOnClickListener(v -> onHeaderClick(v));
        llFans.setOnClickListener(v -> onHeaderClick(v));
        llAttention.setOnClickListener(v -> onHeaderClick(v));
        tvAttention.setOnClickListener(v -> onHeaderClick(v));
        tvToChat.setOnClickListener(v -> onHeaderClick(v));
        imgAvatar.setOnClickListener(v -> onHeaderClick(v));

        // The follow button is hidden on the viewer's own page.
        tvAttention.setVisibility(userId.equals(DemoCache.getAccount()) ? View.GONE : View.VISIBLE);

        rlSubAccount = (RelativeLayout) holder.getView(R.id.rl_SubAccount);
        tvNoData = (TextView) holder.getView(R.id.tv_noData);
        tvAdd = (TextView) holder.getView(R.id.tv_Add);//添加子账号
        tvDynamic = (TextView) holder.getView(R.id.tv_dynamic);//动态
        tvTrip = (TextView) holder.getView(R.id.tv_trip);//行程
        tvBehave= (TextView) holder.getView(R.id.tv_behave);//足迹

        mRecyclerSubAccount = (RecyclerView) holder.getView(R.id.mRecyclerView);//子账号列表
        tvRelatedGuides= (TextView) holder.getView(R.id.tv_RelatedGuides);//关联导游
        tvMore = (TextView) holder.getView(R.id.tv_more);//更多
        tvMore.setOnClickListener(v -> onHeaderClick(v));

        // Called here because the header text views it fills exist only after the lookups above.
        initUserInfoData();

        //动态：1-动态	行程：2-行程	足迹:3   默认状态：动态
        switch (DATA_TYPE) {
            case 1://动态
                tvDynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDynamic.setTextColor(getResources().getColor(R.color.theme_color));
                tvDynamicFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvDynamicFloating.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDynamicFloating.setTextColor(getResources().getColor(R.color.theme_color));

                tvTripFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvTripFloating.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTripFloating.setTextColor(Color.parseColor("#FF1A1A1A"));

                tvBehaveFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvBehaveFloating.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvBehaveFloating.setTextColor(Color.parseColor("#FF1A1A1A"));
                break;
            case 2://行程
                tvTrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvTrip.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTrip.setTextColor(getResources().getColor(R.color.theme_color));
                tvTripFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvTripFloating.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTripFloating.setTextColor(getResources().getColor(R.color.theme_color));

                tvBehaveFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvBehaveFloating.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvBehaveFloating.setTextColor(Color.parseColor("#FF1A1A1A"));

                tvDynamicFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvDynamicFloating.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvDynamicFloating.setTextColor(Color.parseColor("#FF1A1A1A"));
                break;
            case 3://足迹
                tvBehave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvBehave.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvBehave.setTextColor(getResources().getColor(R.color.theme_color));
                tvBehaveFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvBehaveFloating.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvBehaveFloating.setTextColor(getResources().getColor(R.color.theme_color));

                tvTripFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvTripFloating.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTripFloating.setTextColor(Color.parseColor("#FF1A1A1A"));

                tvDynamicFloating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvDynamicFloating.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvDynamicFloating.setTextColor(Color.parseColor("#FF1A1A1A"));
                break;
        }

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if (userId.equals(DemoCache.getAccount())) {
                    SearchUserActivity.start(mActivity, "", "1");
                }
            }
        });
        tvDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // The header tab labels act like the floating ones: only a change of tab rebuilds
                // the list.
                if(DATA_TYPE != 1) {
                    DATA_TYPE = 1;
                    switchConditions();
                }
            }
        });
        tvTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if(DATA_TYPE != 2) {
                    DATA_TYPE = 2;
                    switchConditions();
                }
            }
        });
        tvBehave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if(DATA_TYPE != 3) {
                    DATA_TYPE = 3;
                    switchConditions();
                }
            }
        });
    }

    /**
     * Rebuilds the list for DATA_TYPE, then sets the background. The send-post button shows only
     * on the dynamics tab of the viewer's own page.
     */
    private void switchConditions() {
        initAdapter();
        if(DATA_TYPE == 2 || DATA_TYPE == 3) {
            mRecyclerView.setBackgroundColor(Color.WHITE);
            imgSendDynamic.setVisibility(View.GONE);
        } else {
            mRecyclerView.setBackgroundColor(Color.parseColor("#F7F7F9"));
            imgSendDynamic.setVisibility(userId.equals(DemoCache.getAccount()) ? View.VISIBLE : View.GONE);
        }
    }
}
