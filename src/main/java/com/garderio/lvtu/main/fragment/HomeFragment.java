/*
 * Shows the app's home feed: a two-column staggered list whose first cell is a header, followed by
 * posts fetched page by page for the selected region. The header holds the banner carousel,
 * weather, the user's trip count and an endless horizontal carousel of three ranking lists. Those
 * three lists are fetched one after another in the order trip, service, scenic. The region is
 * shared as a screen string of the form empty, "province" or "province-city". Every region-based
 * query splits this string, and picking a new region clears the cached lists in Constants and
 * reloads everything. A scroll listener fades a floating top bar in as the header scrolls away.
 */
package com.garderio.lvtu.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.MainMapActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.BannerBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.bean.ServiceBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.dynamic.DynamicDetailsPhotoActivity;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.MapPointsActivity;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.main.RankingListActivity;
import com.garderio.lvtu.main.SearchActivity;
import com.garderio.lvtu.main.ToCtripWebActivity;
import com.garderio.lvtu.main.WebActivity;
import com.garderio.lvtu.me.MyActivity;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.observers.ActivityOnClickObservable;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.MyTripActivity;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.glide.MyImageLoader;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.MySnapHelper;
import com.garderio.lvtu.utils.view.StaggeredDividerItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Also observes DynamicOperationObservable so that posts reported as deleted elsewhere are dropped
 * from the feed.
 */
public class HomeFragment extends BaseFragment implements Observer {

    /**
     * Set in onCreateView and released in onDestroyView, which drops the ButterKnife view bindings
     * below.
     */
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    @BindView(R.id.floating_layout)
    RelativeLayout floatingLayout;


    @BindView(R.id.img_Bg_Floating)
    RoundedImageView imgBgFloating;
    @BindView(R.id.tv_City_Floating)
    TextView tvCityFloating;
    @BindView(R.id.tv_Weather_Floating)
    TextView tvWeatherFloating;
    @BindView(R.id.img_Avatar_Floating)
    RoundedImageView imgAvatarFloating;
    @BindView(R.id.img_ToSearch_Floating_Bg)
    ImageView imgToSearchFloatingBg;
    @BindView(R.id.tv_ToSearch_Floating)
    TextView tvToSearchFloating;
    /**
     * Separator under the floating bar; the scroll listener tints it black at 38% of the bar's
     * alpha.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_App)
    RelativeLayout rlApp;

    @BindView(R.id.img_App)
    ImageView imgApp;

    /**
     * dynamicAdapter drives the main feed; indexAdapter draws one dot per banner and marks the one
     * at bannerIndex.
     */
    private EasyRVAdapter dynamicAdapter, indexAdapter;
    /**
     * Header views live inside the feed's position-0 cell, so they stay null until
     * loadHeaderLayout runs; the scroll listener and onResume check them for null before use.
     */
    private RoundedImageView imgBg, imgAvatar;
    private TextView tvWeather, tvCity, tvTripNum, tvCreateTrip, tvToSearch, tvBannerTitle, tvBannerDescribe;

    /**
     * Read from Preferences when the fragment is created, then normalized by initView. The stored
     * name may be "X-全省" or "X-Y", while this field ends up holding only the single name shown on
     * screen.
     */
    private String province = Preferences.getRegionName();
    /**
     * Region code passed to the weather search; initView and the nationwide branch of
     * onActivityResult fall back to 110000.
     */
    private String regionAdCode = Preferences.getRegionAdCode();

    private List<BannerBean.DataBean> bannerList = new ArrayList<>();
    private RecyclerView recyclerIndex, recyclerView;
    /**
     * Backing list of the feed adapter. Index 0 always holds an empty NewDynamicBean, and the
     * header is drawn in that cell. A copy-on-write list's iterator works on a snapshot, which
     * matters for the loop in update.
     */
    private CopyOnWriteArrayList<NewDynamicBean> dynamicList = new CopyOnWriteArrayList<>();

    private RelativeLayout rlRanking;
    private TextView tvRankingText;
    private ImageView imgRankingMore;

    private Activity mActivity;
    /**
     * One-based page for getHomeDynamicList; reset to 1 on refresh and region change, and raised
     * by load-more.
     */
    private int page = 1;
    /**
     * Region filter sent to every query: empty for the whole country, "province", or
     * "province-city". Readers split it on "-" into a first and a second part.
     */
    private String screen = "";
    /**
     * Cleared when a page comes back empty; the next load-more then marks the list as having no
     * more data instead of asking again.
     */
    private boolean isLoadMore = true;
    private View viewHeader;
    /**
     * False only during a pull-to-refresh. It makes queryDynamicData clear the list before adding
     * the new page, and makes the header bind skip loadHeaderLayout once before setting it back to
     * true.
     */
    private boolean isRefresh = true;
    private int bannerIndex = 0;

    /**
     * Stores param2 as a string argument under the key param1; the fragment itself reads no
     * argument values.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates and binds the layout; all setup waits for onActivityCreated, where the
        // host activity is available.
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // Pushes the floating bar's background below the status bar: status bar height plus 5dp,
        // matching the margin that loadHeaderLayout gives the header background.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgBgFloating.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 5);
        imgBgFloating.setLayoutParams(layoutParams);

        // Order matters: initView installs the layout manager and scroll listener before
        // loadDynamicLayout sets the adapter. initData then fills dynamicList, and binding
        // position 0 builds the header.
        initView();
        loadDynamicLayout();
        showProgress(false);
        initData();
        // Registered for the fragment's whole life and removed in onDestroy, not onDestroyView, so
        // update may run while no view is bound.
        DynamicOperationObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicOperationObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the trip count when the user returns, since trips may have been created
        // elsewhere. It runs only when the header has been bound and a count has been cached.
        if (getUserVisibleHint() && tvTripNum != null && tvCreateTrip != null && Constants.myTripNum != null) {
            // The prefix before the number is 8 characters, so the spans from 8 to length-1 cover
            // only the digits. For a count of 12 the text has 11 characters and the spans cover
            // indices 8 to 10, which is the "12".
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您的行程规划共计" + Constants.myTripNum + "条");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 24));
            spannableStringBuilder.setSpan(foregroundColorSpan, 8, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(absoluteSizeSpan, 8, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTripNum.setText(spannableStringBuilder);
            tvCreateTrip.setText("立即查看");
            tvTripNum.setBackground(null);
            tvTripNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.shape_theme_circle_small), null, null, null);
        }

        // Reloads both avatars in case the user logged in or changed the photo while away.
        if (getUserVisibleHint() && imgAvatar != null && imgAvatarFloating != null) {
            Glide.with(mActivity).load(Preferences.getUserHeadphoto()).error(R.drawable.nim_avatar_default).into(imgAvatar);
            Glide.with(mActivity).load(Preferences.getUserHeadphoto()).error(R.drawable.nim_avatar_default).into(imgAvatarFloating);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early for results without an Intent, for example when the city picker is closed
        // without a choice.
        super.onActivityResult(requestCode, resultCode, data);if (data == null) return;

        // 105 is the request code that both tvCity and tv_City_Floating pass to
        // NewChoiceCityActivity.
        if (requestCode == 105) {
            String prov = data.getStringExtra("provinceName");
            String adCode = data.getStringExtra("provinceAdCode");
            String cityName = data.getStringExtra("cityName");
            String cityAdCode = data.getStringExtra("cityAdCode");

            // Clears the cached ranking lists so that the trip, service and scenic queries go back
            // to the network for the new region.
            Constants.homeTripListData = null;
            Constants.homeServiceListData = null;
            Constants.homeScenicListData = null;

            // Detaches the ranking carousel's adapter so it shows no stale region data;
            // loadRankingData attaches a new one after the chain finishes.
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }

            // Nationwide choice: the screen filter becomes empty and the weather code becomes
            // 110000. The adCode returned by the picker is still what gets saved to Preferences.
            if (StringUtil.isNotEmpty(prov) && StringUtil.isNotEmpty(adCode) && prov.contains("全国")) {
                province = prov;
                regionAdCode = "110000";
                tvCity.setText(prov);
                screen = "";
                dynamicList.clear();
                page = 1;
                isLoadMore = true;
                Preferences.setRegionName("全国");
                Preferences.setRegionAdCode(adCode);
                showProgress(false);
                initData();
            } else if (StringUtil.isNotEmpty(prov) && StringUtil.isNotEmpty(adCode)
                    && StringUtil.isNotEmpty(cityName) && cityName.contains("全省")) {
                province = prov;
                regionAdCode = adCode;
                tvCity.setText(prov);
                screen = prov;
                dynamicList.clear();
                page = 1;
                isLoadMore = true;
                Preferences.setRegionName(prov + "-全省");
                Preferences.setRegionAdCode(adCode);
                showProgress(false);
                initData();
            } else if (StringUtil.isNotEmpty(cityName) && StringUtil.isNotEmpty(cityAdCode)) {
                province = cityName;
                regionAdCode = cityAdCode;
                tvCity.setText(cityName);
                screen = prov + "-" + cityName;
                dynamicList.clear();
                page = 1;
                isLoadMore = true;
                Preferences.setRegionName(prov + "-" + cityName);
                Preferences.setRegionAdCode(cityAdCode);
                showProgress(false);
                initData();
            } else {
                province = prov;
                regionAdCode = adCode;
                tvCity.setText(prov);
                screen = prov;
                dynamicList.clear();
                page = 1;
                isLoadMore = true;
                Preferences.setRegionName(prov + "-全省");
                Preferences.setRegionAdCode(adCode);
                showProgress(false);
                initData();
                toast("未匹配到相关地区，默认选择该省");
            }
            // initData may answer asynchronously, so this refresh right away shows the cleared
            // list until the new page arrives.
            if (dynamicAdapter != null) {
                dynamicAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        // Two columns; the header spans both through setFullSpan in onCreateViewHolder.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the largest offset seen while scrolling down, so small jumps in the
            // staggered layout's computed offset don't make the bar flicker.
            int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //处理瀑布流布局跳动的问题，重新计算一次StaggeredGridLayoutManager布局的排列
                layoutManager.invalidateSpanAssignments();
                //重新绘制item间的间隔
                recyclerView.invalidateItemDecorations();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar fades in across the first 300dp of scrolling. With 150dp scrolled, ratio
                // is 0.5 and al is 127, so the bar is about half opaque and the separator gets
                // 0.38 × 127 ≈ 48 alpha.
                int alphaHeight = DensityUtils.dp2px(mActivity, 300);
                int offScrollY = recyclerView.computeVerticalScrollOffset();

                // Scrolling down keeps the larger of the stored and computed offsets; scrolling up
                // takes the computed offset as it is, so a return to the top resets it to 0.
                if (dy > 0) {//dy > 0 表示向下滑动
                    scrollOffset = Math.max(scrollOffset, offScrollY);
                } else {
                    scrollOffset = offScrollY;
                }

                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (staggeredGridLayoutManager.getChildCount() > 0) {
                    // Above the top the floating copies take over and the header's own avatar,
                    // background, weather, city and search views are hidden, so each control shows
                    // only once.
                    if (scrollOffset > 0) {
                        float ratio = (float) scrollOffset / alphaHeight;
                        int al = (int) (ratio * 255);

                        floatingLayout.setBackgroundColor(Color.argb(Math.min(al, 255), 255, 255, 255));
                        view.setBackgroundColor(Color.argb((int) (Math.min(al, 255) * 0.38), 0, 0, 0));
                        tvCityFloating.setTextColor(Color.argb(Math.min(al, 255), 0, 0, 0));
                        tvWeatherFloating.setTextColor(Color.argb(Math.min(al, 255), 0, 0, 0));
                        imgBgFloating.setAlpha((float) Math.min(al, 255));
                        imgAvatarFloating.setAlpha((float) Math.min(al, 255));
                        tvToSearchFloating.setTextColor(Color.argb(Math.min(al, 255), 0, 0, 0));

                        // Rounds the ratio to two decimals before using it as the search
                        // background's alpha; 0.4567 becomes 0.46.
                        float round = Float.parseFloat(new DecimalFormat(".00").format(ratio));
                        imgToSearchFloatingBg.setAlpha(round);

                        if (tvToSearchFloating.getVisibility() == View.INVISIBLE) {
                            tvToSearchFloating.setVisibility(View.VISIBLE);
                        }

                        if (imgAvatar != null && imgBg != null && tvWeather != null && tvCity != null
                                && tvToSearch != null && viewHeader != null) {
                            imgAvatar.setAlpha(0f);
                            imgBg.setAlpha(0f);
                            tvWeather.setAlpha(0f);
                            tvCity.setAlpha(0f);
                            tvToSearch.setAlpha(0f);
                            viewHeader.setAlpha(0f);
                        }
                    } else {
                        floatingLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        view.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        tvCityFloating.setTextColor(Color.argb(0, 0, 0, 0));
                        tvWeatherFloating.setTextColor(Color.argb(0, 0, 0, 0));
                        imgBgFloating.setAlpha(0f);
                        imgAvatarFloating.setAlpha(0f);
                        tvToSearchFloating.setTextColor(Color.argb(0, 0, 0, 0));
                        imgToSearchFloatingBg.setAlpha(0f);
                        tvToSearchFloating.setVisibility(View.INVISIBLE);
                        if (imgAvatar != null && imgBg != null && tvWeather != null && tvCity != null
                                && tvToSearch != null && viewHeader != null) {
                            imgAvatar.setAlpha(1f);
                            imgBg.setAlpha(1f);
                            tvWeather.setAlpha(1f);
                            tvCity.setAlpha(1f);
                            tvToSearch.setAlpha(1f);
                            viewHeader.setAlpha(1f);
                        }
                    }
                }
            }
        });

        // With GAP_HANDLING_NONE the manager doesn't move items around on its own; the invalidate
        // calls in onScrollStateChanged relayout the spans instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mActivity, 10));

        // Moves the refresh header 50 units down, likely to clear the floating bar; the unit is
        // whatever MyRefreshLayout uses.
        mRefreshLayout.setHeaderInsetStart((float) 50);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting isRefresh false makes the next successful page replace the list instead
                // of adding to it.
                isRefresh = false;
                page = 1;
                isLoadMore = true;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                // Loads the next page only while the last page was not empty; otherwise it stops
                // the footer with no-more-data.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });

        // The app entry in the floating bar shows only when a map notice was loaded; its click
        // opens that notice's URL.
        if (Constants.mapNoticeBean != null) {
            rlApp.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.drawable.icon_app_home).into(imgApp);
        } else {
            rlApp.setVisibility(View.GONE);
        }

        // Normalizes the stored region name. "X-全省" gives province X with code 610000, and an
        // empty or "null" X falls back to a fixed province name. "X-Y" gives province Y and screen
        // "X-Y". split with limit -1 keeps empty parts, so index 1 always exists.
        if (province.contains("-")) {
            String[] split = province.split("-", -1);
            if (split[1].contains("全省")) {
                String progress = StringUtil.isEmpty(split[0]) || split[0].equals("null") ? "陕西" : split[0];
                province = progress;
                regionAdCode = "610000";
                screen = progress;
            } else {
                province = split[1];
                screen = split[0] + "-" + split[1];
            }
        }

        // Nationwide, an empty code or 100000 all lead to 110000, so the weather search always
        // gets a specific code.
        if (province.equals("全国") || StringUtil.isEmpty(regionAdCode) || regionAdCode.equals("100000")) {
            regionAdCode = "110000";
        }
    }

    private void initData() {
        // Constants.homeDynamicListData is a one-shot preload: when present it is used once and
        // then cleared, so later calls, including refresh and load-more, go to the network.
        if (Constants.homeDynamicListData == null) {
            queryDynamicData();
        } else {
            dismissProgress();
            dynamicList.addAll(Constants.homeDynamicListData);
            if (dynamicAdapter != null) {
                dynamicAdapter.notifyDataSetChanged();
            }
            Constants.homeDynamicListData = null;
        }
    }

    private void loadDynamicLayout() {
        // Column width in pixels: window width minus 40dp, halved. On a 1080px window at density 3
        // this is (1080 − 120) / 2 = 480.
        int screenWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 40)) / 2;
        // Items are the entries of dynamicList. Because getItemViewType returns the position,
        // position 0 is the only view type that inflates the header.
        dynamicAdapter = new EasyRVAdapter(mActivity, dynamicList, R.layout.item_main_dynamic_layout) {
            @Override
            public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view;
                if (viewType == 0) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_header_layout, parent, false);
                    // 头部占满瀑布流的两列
                    ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_dynamic_layout, parent, false);
                }

                return new EasyRVHolder(mContext, viewType, view, getImageLoader());
            }

            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object bean) {
                if (getItemViewType(position) == 0) {
                    // During a pull-to-refresh the header is not rebuilt; the flag is restored
                    // here so the next bind of position 0 rebuilds it again.
                    if (isRefresh) {
                        loadHeaderLayout(holder);
                    } else {
                        isRefresh = true;
                    }
                } else {
                    RelativeLayout rlItem = holder.getView(R.id.rl);
                    RoundedImageView imgPhoto = holder.getView(R.id.img_dynamic_photo);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPhoto.getLayoutParams();
                    // Keeps a 166:215 aspect for the cover. A 480px column gives (480 / 166) × 215
                    // ≈ 621px of height.
                    layoutParams.height = (int) ((float) screenWidth / 166 * 215);
                    imgPhoto.setLayoutParams(layoutParams);

                    RoundedImageView imgDynamicAvatar = holder.getView(R.id.img_DynamicAvatar);
                    TextView tvTitle = holder.getView(R.id.tv_dynamic_title);
                    TextView tvName = holder.getView(R.id.tv_Name);
                    TextView tvBrowseNum = holder.getView(R.id.tv_BrowseNum);
                    ImageView imgType = holder.getView(R.id.img_type);

                    // Index 0 of dynamicList is the header placeholder, so post items are read at
                    // their adapter position without any offset.
                    NewDynamicBean dataBean = dynamicList.get(position);

                    tvTitle.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    imgDynamicAvatar.setVisibility(View.VISIBLE);

                    // Chooses one of 16 placeholder drawables at random for every bind, so cells
                    // without a loaded cover don't all look the same.
                    Random random = new Random();
                    int index = random.nextInt(16);
                    Glide.with(mActivity).load(dataBean.getCoverUrl()).placeholder(Constants.occupationArray[index])
                            .error(Constants.occupationArray[index]).into(imgPhoto);

                    Glide.with(mActivity).load(dataBean.getUrl()).placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default).into(imgDynamicAvatar);

                    tvTitle.setText(dataBean.getTitle());
                    tvName.setText(dataBean.getUsername());
                    tvBrowseNum.setText(dataBean.getReading() + "");

                    // Type 1 hides the badge; type 2 shows the video badge. Other types leave the
                    // badge as the recycled view had it.
                    if (dataBean.getType() == 1) {//图文
                        imgType.setVisibility(View.GONE);
                        imgType.setImageResource(R.mipmap.icon_image_dynamic);
                    } else if (dataBean.getType() == 2) {//视频
                        imgType.setVisibility(View.VISIBLE);
                        imgType.setImageResource(R.mipmap.icon_video_dynamic);
                    }

                    rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Raises the reading count locally so the cell shows the new value
                                // right away without a reload, then opens the detail page.
                                dataBean.setReading(dataBean.getReading() + 1);
                                tvBrowseNum.setText(dataBean.getReading() + "");
                                dynamicList.set(position, dataBean);
                                DynamicDetailsPhotoActivity.start(mActivity, dataBean.getUid() + "", dataBean.getCoverUrl(), dataBean.getId() + "");
                            }
                        }
                    });
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Giving every position its own view type keeps view types unique: type 0 is the
                // header and every other type is a post cell. As a side effect, post holders are
                // not shared between positions.
                return position;
            }
        };
        mRecyclerView.setAdapter(dynamicAdapter);
    }

    /**
     * Runs when the position-0 cell is bound. It captures the header views into fields for the
     * scroll listener and onResume, then starts the banner, trip-count, ranking-chain and weather
     * loads.
     */
    private void loadHeaderLayout(EasyRVHolder holder) {
        Banner mBanner = holder.getView(R.id.mBanner);

        imgAvatar = holder.getView(R.id.img_Avatar);
        imgBg = holder.getView(R.id.img_bg);

        tvWeather = holder.getView(R.id.tv_Weather);
        tvTripNum = holder.getView(R.id.tv_TripNum);
        tvCreateTrip = holder.getView(R.id.tv_CreateTrip);
        viewHeader = holder.getView(R.id.view);
        tvCity = holder.getView(R.id.tv_City);
        tvToSearch = holder.getView(R.id.tv_toSearch);
        tvBannerDescribe = holder.getView(R.id.tv_BannerDescribe);
        tvBannerTitle = holder.getView(R.id.tv_BannerTitle);
        recyclerIndex = holder.getView(R.id.recycler_Index);
        rlRanking = holder.getView(R.id.rl_Ranking);
        tvRankingText = holder.getView(R.id.tv_Ranking_Text);
        imgRankingMore = holder.getView(R.id.img_Ranking_More);

        // Starts the ranking title in the first style, the one the scroll listener uses when index
        // 0 is showing.
        rlRanking.setBackgroundResource(R.mipmap.icon_home_ranking_1);
        tvRankingText.setText("路线推荐");
        imgRankingMore.setImageResource(R.mipmap.icon_home_ranking_more_1);
        tvRankingText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_home_ranking_icon_1), null, null, null);

        recyclerView = holder.getView(R.id.mRecyclerView);
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, and the
        // header can be bound again, so any earlier one is cleared before a new snap helper is
        // attached.
        recyclerView.setOnFlingListener(null);
        new MySnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(mOnScrollListener);


        recyclerIndex.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        // Pushes the header background below the status bar by the same amount as the floating
        // copy in onActivityCreated, so the two line up during the crossfade.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgBg.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 5);
        imgBg.setLayoutParams(layoutParams);

        queryBannerData(mBanner);
        queryTripOverview();


        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the page position directly as the index into bannerList; the dot row is
                // then redrawn to mark the new position.
                if (bannerList.size() > 0) {
                    bannerIndex = position;
                    if (indexAdapter != null) {
                        indexAdapter.notifyDataSetChanged();
                    }
                    BannerBean.DataBean dataBean = bannerList.get(position);
                    tvBannerTitle.setText(dataBean.getTitle());
                    tvBannerDescribe.setText(dataBean.getIntroduce());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts the trip, service and scenic chain that ends in loadRankingData filling this
        // carousel.
        queryTripData(recyclerView);
        queryWeatherData();

        tvCity.setText(province);
        tvCityFloating.setText(province);

        Glide.with(mActivity).load(Preferences.getUserHeadphoto()).error(R.drawable.nim_avatar_default).into(imgAvatar);
        Glide.with(mActivity).load(Preferences.getUserHeadphoto()).error(R.drawable.nim_avatar_default).into(imgAvatarFloating);

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                    } else {
                        MyActivity.start(mActivity);
                        mActivity.overridePendingTransition(R.anim.zoomin_fromlefttoright, 0);
                    }
                }
            }
        });

        tvToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // The search starts from the region shown in the header; the nationwide label
                    // is swapped for a city name before it is passed on.
                    String city = tvCity.getText().toString();
                    if (city.equals("全国")) {
                        city = "北京";
                    }
                    SearchActivity.start(mActivity, city, true);
                }
            }
        });

        holder.getView(R.id.rl_FindService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Asks the host, through ActivityOnClickObservable, to switch to step 2 with
                    // sub-index 0; rl_FindNeed below sends sub-index 1.
                    ActivityOnClickObservable.getInstance().notifyStepChange(2, 0);
                }
            }
        });

        holder.getView(R.id.rl_FindNeed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    ActivityOnClickObservable.getInstance().notifyStepChange(2, 1);
                }
            }
        });

        tvCreateTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                    } else {
                        // With a cached count above zero this opens the trip list; a null or zero
                        // count opens the map screen for creating a trip.
                        if (Constants.myTripNum != null && Constants.myTripNum > 0) {
                            MyTripActivity.start(mActivity);
                        } else {
                            MainMapActivity.start(mActivity,true);
                        }
                    }
                }
            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Passes the stored region name as the current choice; the answer arrives in
                    // onActivityResult under 105.
                    NewChoiceCityActivity.startForResult(mActivity, Preferences.getRegionName(), 105);
                }
            }
        });

        imgRankingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The visible card's position in the endless carousel, wrapped into the
                    // ranking list; position 7 with 3 types gives type 1. The return leaves out an
                    // empty ranking list before the modulo would divide by zero.
                    int index = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (Constants.homeRankingListData.size() <= 0) return;
                    index = index % Constants.homeRankingListData.size();

                    String city = "";
                    String prov = "";
                    // Splits screen into province and city for the ranking page; a screen without
                    // "-" is sent as the province with an empty city.
                    if (screen.contains("-")) {
                        String[] split = screen.split("-");
                        if (split.length > 1) {
                            prov = split[0];
                            city = split[1];
                        }
                    } else {
                        prov = screen;
                    }

                    RankingListActivity.start(mActivity, index + "", prov, city);
                }
            }
        });
    }


    /**
     * When the carousel stops, restyles the title bar for the card in view. The last fully visible
     * position modulo the number of ranking types picks one of three styles. With 3 types,
     * position 5 gives index 2, the third style.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int index = layoutManager.findLastCompletelyVisibleItemPosition() % Constants.homeRankingListData.size();
                // The header views may not be bound yet, so the method returns without styling in
                // that case.
                if (rlRanking == null || tvRankingText == null || imgRankingMore == null) return;
                switch (index) {
                    case 0:
                        rlRanking.setBackgroundResource(R.mipmap.icon_home_ranking_1);
                        tvRankingText.setText("路线推荐");
                        imgRankingMore.setImageResource(R.mipmap.icon_home_ranking_more_1);
                        tvRankingText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_home_ranking_icon_1), null, null, null);
                        break;
                    case 1:
                        rlRanking.setBackgroundResource(R.mipmap.icon_home_ranking_2);
                        tvRankingText.setText("人气向导");
                        imgRankingMore.setImageResource(R.mipmap.icon_home_ranking_more_2);
                        tvRankingText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_home_ranking_icon_2), null, null, null);
                        break;
                    case 2:
                        rlRanking.setBackgroundResource(R.mipmap.icon_home_ranking_3);
                        tvRankingText.setText("当地景点");
                        imgRankingMore.setImageResource(R.mipmap.icon_home_ranking_more_3);
                        tvRankingText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_home_ranking_icon_3), null, null, null);
                        break;
                }
            }
        }
    };


    /**
     * The first call builds the dot adapter over bannerList; later calls only refresh it, since
     * the adapter reads the same list.
     */
    private void loadBannerIndexLayout() {
        if (indexAdapter != null) {
            indexAdapter.notifyDataSetChanged();
            return;
        }
        indexAdapter = new EasyRVAdapter(mActivity, bannerList, R.layout.item_banner_index_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object bean) {
                RoundedImageView imgSelected = holder.getView(R.id.img_Selected);
                RoundedImageView imgNoSelected = holder.getView(R.id.img_NoSelected);

                // One dot per banner; the dot whose position equals bannerIndex, set by
                // onPageSelected, shows the selected image.
                if (bannerIndex == position) {
                    imgSelected.setVisibility(View.VISIBLE);
                    imgNoSelected.setVisibility(View.GONE);
                } else {
                    imgSelected.setVisibility(View.GONE);
                    imgNoSelected.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerIndex.setAdapter(indexAdapter);
    }

    /**
     * Click handler for the floating bar, which stands in for the header controls once the header
     * has scrolled away; the shared 500ms double-click guard covers all of its cases.
     */
    @OnClick({R.id.img_Avatar_Floating, R.id.img_Bg_Floating, R.id.img_ToSearch_Floating_Bg,
            R.id.img_Close, R.id.tv_City_Floating, R.id.img_App})
    public void onClick(View view) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.img_Avatar_Floating:
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                    } else {
                        MyActivity.start(mActivity);
                        mActivity.overridePendingTransition(R.anim.zoomin_fromlefttoright, 0);
                    }
                    break;
                case R.id.img_ToSearch_Floating_Bg:
                    String city = tvCity.getText().toString();
                    if (city.equals("全国")) {
                        city = "北京";
                    }
                    SearchActivity.start(mActivity, city, true);
                    break;
                case R.id.tv_City_Floating:
                    NewChoiceCityActivity.startForResult(mActivity, Preferences.getRegionName(), 105);
                    break;
                case R.id.img_App:
                    // Opens the map notice that initView used to decide whether to show rl_App;
                    // type "3" is passed through to ToCtripWebActivity.
                    Intent intent = new Intent(mActivity, ToCtripWebActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("webUrl", Constants.mapNoticeBean.getValue());
                    intent.putExtra("title", Constants.mapNoticeBean.getTitle());
                    startActivity(intent);
                    break;
                case R.id.img_Close:
                    rlApp.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //查询banner数据
    private void queryBannerData(final Banner mBanner) {
        // One-shot preload: uses Constants.homeBannerListData once and then clears it, so later
        // header binds fetch from the network.
        if (Constants.homeBannerListData != null) {
            dismissProgress();
            bannerList.addAll(Constants.homeBannerListData);
            mBanner.setBannerStyle(1);
            mBanner.setImageLoader(new MyLoader());
            mBanner.setImages(bannerList);
            mBanner.setBannerAnimation(Transformer.Default);
            mBanner.setDelayTime(3000);
            mBanner.isAutoPlay(true);
            // Style 1 and gravity 6 are Banner library constants passed as raw values; the slides
            // advance every 3000ms.
            mBanner.setIndicatorGravity(6);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        BannerBean.DataBean dataBean = bannerList.get(position);
                        if (dataBean != null) {
                            // Type 1 opens the value as a web page; type 2 treats the value as a
                            // post id and opens its detail page with the banner image. Other types
                            // do nothing.
                            if (dataBean.getType() == 1) {//url
                                if (StringUtil.isNotEmpty(dataBean.getValue())) {
                                    WebActivity.start(mActivity, "内容详情", dataBean.getValue());
                                }
                            } else if (dataBean.getType() == 2) {//动态id
                                if (StringUtil.isNotEmpty(dataBean.getValue())) {
                                    DynamicDetailsPhotoActivity.start(mActivity, "", dataBean.getUrl(), dataBean.getValue());
                                }
                            }
                        }
                    }
                }
            });
            mBanner.start();
            loadBannerIndexLayout();
            Constants.homeBannerListData = null;
            return;
        }

        String msg = "";
        String adCode = "";

        // Splits screen into the two query arguments: "A-B" gives A and B, "A" gives A and an
        // empty second value, and an empty screen gives two empty values.
        if (screen.contains("-")) {
            String[] split = screen.split("-");
            if (split.length > 1) {
                msg = split[0];
                adCode = split[1];
            }
        } else {
            msg = screen;
        }

        NewUserApi.getHomePageBannerList(msg, adCode, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                if (code == 200) {
                    List<BannerBean.DataBean> dataList = (List<BannerBean.DataBean>) obj;

                    // An empty result keeps the banners already shown instead of clearing them,
                    // but the banner is still set up and restarted.
                    if (dataList != null && dataList.size() > 0) {
                        bannerList.clear();
                        bannerList.addAll(dataList);
                    }

                    mBanner.setBannerStyle(1);
                    mBanner.setImageLoader(new MyLoader());
                    mBanner.setImages(bannerList);
                    mBanner.setBannerAnimation(Transformer.Default);
                    mBanner.setDelayTime(3000);
                    mBanner.isAutoPlay(true);
                    mBanner.setIndicatorGravity(6);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                BannerBean.DataBean dataBean = bannerList.get(position);
                                if (dataBean != null) {
                                    if (dataBean.getType() == 1) {//url
                                        if (StringUtil.isNotEmpty(dataBean.getValue())) {
                                            WebActivity.start(mActivity, "内容详情", dataBean.getValue());
                                        }
                                    } else if (dataBean.getType() == 2) {//动态id
                                        if (StringUtil.isNotEmpty(dataBean.getValue())) {
                                            DynamicDetailsPhotoActivity.start(mActivity, "", dataBean.getUrl(), dataBean.getValue());
                                        }
                                    }
                                }
                            }
                        }
                    });
                    mBanner.start();
                    loadBannerIndexLayout();
                }
            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
            }
        });
    }

    private void queryDynamicData() {
        // A screen made only of "-" and at most one other character, such as "-" or "A-", is
        // treated as no filter.
        if (screen.contains("-") && screen.length() < 3) {
            screen = "";
        }

        // Requests 20 posts per page. Both callbacks end the refresh or load-more spinner so the
        // gestures can be used again.
        NewUserApi.getHomeDynamicList(screen, page, 20, "", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                if (code == 200) {
                    List<NewDynamicBean> dataList = (List<NewDynamicBean>) obj;

                    // Assumes the end of the list until a non-empty page proves otherwise.
                    isLoadMore = false;

                    if (dataList != null && dataList.size() > 0) {
                        isLoadMore = true;
                        // A pull-to-refresh replaces the old posts; an empty page leaves the list
                        // as it was.
                        if (!isRefresh) {
                            dynamicList.clear();
                        }

                        // Puts the placeholder back at index 0 whenever the list is empty, so the
                        // header keeps its cell above the posts.
                        if (dynamicList.size() <= 0) {
                            dynamicList.add(new NewDynamicBean());
                        }

                        dynamicList.addAll(dataList);
                    }
                }

                // Even with an error code or an empty result, the placeholder keeps the header
                // visible.
                if (dynamicAdapter != null) {
                    if (dynamicList.size() == 0) {
                        dynamicList.add(new NewDynamicBean());
                    }

                    dynamicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (dynamicAdapter != null) {
                    if (dynamicList.size() == 0) {
                        dynamicList.add(new NewDynamicBean());
                    }

                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * First step of the ranking chain. Each step skips its request when its cached list is
     * non-empty and always goes on to the next step, even after a failure, so loadRankingData runs
     * with whatever was loaded.
     */
    private void queryTripData(final RecyclerView recyclerView) {
        if (Constants.homeTripListData != null && Constants.homeTripListData.size() > 0) {
            queryServiceData(recyclerView);
            return;
        }

        String msg = "";
        String adCode = "";

        if (screen.contains("-")) {
            String[] split = screen.split("-");
            if (split.length > 1) {
                msg = split[0];
                adCode = split[1];
            }
        } else {
            msg = screen;
        }

        showProgress(false);
        // Asks for page 1 with 3 items; the ranking cards show a top-three list.
        NewUserApi.getHomeTripList(1, 3, msg, adCode, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    List<NewCreateTripBean> tripBeanList = (List<NewCreateTripBean>) obj;
                    // A result is cached only when non-empty, so an empty answer leaves the cache
                    // null and the card shows no rows.
                    if (tripBeanList != null && tripBeanList.size() > 0) {
                        Constants.homeTripListData = new ArrayList<>();
                        Constants.homeTripListData.addAll(tripBeanList);
                    }
                }

                queryServiceData(recyclerView);
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                queryServiceData(recyclerView);
            }
        });
    }

    /**
     * Second step: fills Constants.homeServiceListData the same way, then goes on to the scenic
     * step.
     */
    private void queryServiceData(final RecyclerView recyclerView) {
        if (Constants.homeServiceListData != null && Constants.homeServiceListData.size() > 0) {
            queryScenicData(recyclerView);
            return;
        }

        String msg = "";
        String adCode = "";

        if (screen.contains("-")) {
            String[] split = screen.split("-");
            if (split.length > 1) {
                msg = split[0];
                adCode = split[1];
            }
        } else {
            msg = screen;
        }


        showProgress(false);
        NewUserApi.getLocalServiceList(1, 3, msg, adCode, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    List<ServiceBean> serviceBeanList = (List<ServiceBean>) obj;

                    if (serviceBeanList != null && serviceBeanList.size() > 0) {
                        Constants.homeServiceListData = new ArrayList<>();
                        Constants.homeServiceListData.addAll(serviceBeanList);
                    }
                }

                queryScenicData(recyclerView);
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                queryScenicData(recyclerView);
            }
        });
    }

    /**
     * Last step: fills Constants.homeScenicListData, then builds the carousel whether or not the
     * request worked.
     */
    private void queryScenicData(final RecyclerView recyclerView) {
        if (Constants.homeScenicListData != null && Constants.homeScenicListData.size() > 0) {
            loadRankingData(recyclerView);
            return;
        }

        String msg = "";
        String adCode = "";

        if (screen.contains("-")) {
            String[] split = screen.split("-");
            if (split.length > 1) {
                msg = split[0];
                adCode = split[1];
            }
        } else {
            msg = screen;
        }

        showProgress(false);
        NewUserApi.getHomePageScenicList(1, 3, msg, adCode, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    List<ScenicBean> scenicBeanList = (List<ScenicBean>) obj;
                    if (scenicBeanList != null && scenicBeanList.size() > 0) {
                        Constants.homeScenicListData = new ArrayList<>();
                        Constants.homeScenicListData.addAll(scenicBeanList);
                    }
                }
                loadRankingData(recyclerView);
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                loadRankingData(recyclerView);
            }
        });
    }

    /**
     * First resets the trip box to its default prompt and button, which is all a logged-out user
     * sees. A cached count is shown without a request; otherwise the count is fetched and cached
     * in Constants.myTripNum.
     */
    private void queryTripOverview() {
        if (tvTripNum != null && tvCreateTrip != null) {
            tvTripNum.setText("世界这么大，不出去看看吗~");
            tvCreateTrip.setText("创建行程");
            tvTripNum.setBackground(getResources().getDrawable(R.mipmap.icon_home_tip_bg));
            tvTripNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (!Preferences.isLogin()) {
                return;
            }
            if (Constants.myTripNum != null) {
                dismissProgress();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您的行程规划共计" + Constants.myTripNum + "条");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 24));
                spannableStringBuilder.setSpan(foregroundColorSpan, 8, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(absoluteSizeSpan, 8, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTripNum.setText(spannableStringBuilder);
                tvCreateTrip.setText("立即查看");
                tvTripNum.setBackground(null);
                tvTripNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.shape_theme_circle_small), null, null, null);
                return;
            }
            showProgress(false);
            NewUserApi.getTripOverView(mActivity, new RequestCallback() {
                @Override
                public void onSuccess(int code, Object obj) {
                    dismissProgress();
                    if (code == 200) {
                        Constants.myTripNum = (Integer) obj;
                        // A count of zero is cached but keeps the default prompt, so the
                        // create-trip button still leads to the map screen.
                        if (Constants.myTripNum > 0) {
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您的行程规划共计" + Constants.myTripNum + "条");
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 24));
                            spannableStringBuilder.setSpan(foregroundColorSpan, 8, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(absoluteSizeSpan, 8, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTripNum.setText(spannableStringBuilder);
                            tvCreateTrip.setText("立即查看");
                            tvTripNum.setBackground(null);
                            tvTripNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.shape_theme_circle_small), null, null, null);
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    dismissProgress();
                }
            });
        }
    }

    //查询天气数据
    private void queryWeatherData() {
        // Asks for current weather only, keyed by regionAdCode; the result comes back through the
        // listener.
        WeatherSearchQuery mquery = new WeatherSearchQuery(regionAdCode, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch mweathersearch = new WeatherSearch(mActivity);

        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
                // The callback may come after the view is gone; ButterKnife's unbind sets
                // tvWeatherFloating to null, so the callback returns.
                if (tvWeather == null || tvWeatherFloating == null) return;

                // Only rCode 1000 with a non-null live result shows temperature and conditions;
                // any other outcome shows the no-data text in both places.
                if (rCode == 1000) {
                    if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                        LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                        tvWeather.setText(weatherlive.getTemperature() + "°C" + weatherlive.getWeather());
                        tvWeatherFloating.setText(weatherlive.getTemperature() + "°C" + weatherlive.getWeather());
                    } else {
                        tvWeather.setText("暂无");
                        tvWeatherFloating.setText("暂无");
                    }
                } else {
                    tvWeather.setText("暂无");
                    tvWeatherFloating.setText("暂无");
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult forecastResult, int rCode) {
            }
        });

        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
    }

    /**
     * Builds the endless ranking carousel from Constants.homeRankingListData. Every card position
     * maps to a ranking type by modulo, and each card holds a vertical list from the matching
     * cached data.
     */
    private void loadRankingData(RecyclerView recyclerView) {
        recyclerView.setAdapter(new EasyRVAdapter(mActivity, Constants.homeRankingListData, R.layout.item_main_ranking_layout) {
            @Override
            public int getItemCount() {
                // Reports a practically endless count so the user can keep swiping; real items
                // repeat by modulo in onBindViewHolder.
                return Integer.MAX_VALUE;
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_ranking_layout, parent, false);
                return new EasyRVHolder(mContext, viewType, view, getImageLoader());
            }

            @Override
            public void onBindViewHolder(EasyRVHolder holder, int position) {
                // Maps the huge adapter position to a real type; with 3 types, position 10 binds
                // type 1. An empty list binds nothing.
                if (Constants.homeRankingListData.size() > 0) {
                    int index = position % Constants.homeRankingListData.size();
                    onBindData(holder, index, Constants.homeRankingListData.get(index));
                }
            }

            @Override
            protected void onBindData(EasyRVHolder holder, int rankingType, Object bean) {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Each card is the window width minus 80dp, so part of the next card shows at the
                // edge.
                layoutParams.width = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 80));
                holder.itemView.setLayoutParams(layoutParams);

                RecyclerView rankingRecycler = holder.getView(R.id.rankingRecycler);
                rankingRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
                List<Object> dataList = new ArrayList<>();

                // Type 0 takes cached trips, type 1 services and type 2 scenic spots; a null cache
                // gives an empty inner list.
                if (rankingType == 0) {
                    List<NewCreateTripBean> homeTripListData = Constants.homeTripListData;
                    if (homeTripListData != null) {
                        for (NewCreateTripBean tripBean : homeTripListData) {
                            dataList.add(tripBean);
                        }
                    }
                } else if (rankingType == 1) {
                    List<ServiceBean> homeServiceListData = Constants.homeServiceListData;
                    if (homeServiceListData != null) {
                        for (ServiceBean serviceBean : homeServiceListData) {
                            dataList.add(serviceBean);
                        }
                    }
                } else if (rankingType == 2) {
                    List<ScenicBean> homeScenicListData = Constants.homeScenicListData;
                    if (homeScenicListData != null) {
                        for (ScenicBean homeScenicListDatum : homeScenicListData) {
                            dataList.add(homeScenicListDatum);
                        }
                    }
                }

                EasyRVAdapter innerAdapter = new EasyRVAdapter(mActivity, dataList, R.layout.item_main_ranking_1_layout) {
                    @Override
                    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view;
                        // Each ranking type has its own row layout; any type other than 0 or 1
                        // uses the scenic layout.
                        if (rankingType == 0) {//行程规划
                            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_ranking_1_layout, parent, false);
                        } else if (rankingType == 1) {//本地服务
                            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_ranking_2_layout, parent, false);
                        } else {//本地景点
                            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_ranking_3_layout, parent, false);
                        }

                        return new EasyRVHolder(mContext, viewType, view, getImageLoader());
                    }

                    @Override
                    protected void onBindData(EasyRVHolder innerHolder, int index, Object o) {
                        if (rankingType == 0) {
                            ImageView imgRanking = innerHolder.getView(R.id.img_Ranking);
                            RoundedImageView imgCover = innerHolder.getView(R.id.img_Cover);
                            TextView tvName = innerHolder.getView(R.id.tv_Name);
                            TextView tvRegion = innerHolder.getView(R.id.tv_region);
                            TextView tvRegionNum = innerHolder.getView(R.id.tv_region_Num);

                            // The first three rows get rank badges 1 to 3; later rows hide the
                            // badge but keep its space.
                            if (index == 0) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_1_1);
                            } else if (index == 1) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_1_2);
                            } else if (index == 2) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_1_3);
                            } else {
                                imgRanking.setVisibility(View.INVISIBLE);
                            }

                            // Reads from the cached list by row index; dataList was copied from
                            // this same list, so the indexes match.
                            NewCreateTripBean tripBean = Constants.homeTripListData.get(index);
                            Glide.with(mActivity).load(tripBean.getCoverUrl()).placeholder(R.mipmap.icon_scenic_default_picture)
                                    .error(R.mipmap.icon_scenic_error_picture).into(imgCover);

                            tvName.setText(tripBean.getTripsName());

                            int num = 0;
                            String regionStr = "";

                            if (StringUtil.isNotEmpty(tripBean.getCityName())) {
                                StringBuilder builder = new StringBuilder();
                                // Shows at most the first two places. "A-B-C-D" makes num 4 and
                                // shows "A-B..."; "A-B-C" makes num 3 and shows "A-B"; a name
                                // without "-" makes num 1.
                                if (tripBean.getCityName().contains("-")) {
                                    String[] split = tripBean.getCityName().split("-");
                                    for (String s : split) {
                                        num++;
                                        if (num < 3) {
                                            builder.append(s).append("-");
                                        }
                                    }
                                } else {
                                    builder = new StringBuilder(tripBean.getCityName());
                                    num = 1;
                                }

                                if (builder.toString().endsWith("-")) {
                                    regionStr = builder.substring(0, builder.toString().length() - 1);
                                    if (num > 3) {
                                        regionStr = regionStr + "...";
                                    }
                                } else {
                                    regionStr = builder.toString();
                                }

                                tvRegion.setText(regionStr);
                                tvRegion.setTextColor(Color.parseColor("#FF8D8D8D"));
                                tvRegionNum.setVisibility(View.VISIBLE);
                            } else {
                                tvRegion.setText("暂未选择行程地点");
                                tvRegion.setTextColor(Color.parseColor("#FFB5B5B5"));
                                tvRegionNum.setVisibility(View.INVISIBLE);
                            }

                            // The span from 1 to length-3 colors only the number: with num 3 the
                            // text has 5 characters and the span covers index 1.
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("等" + num + "个地点");
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                            spannableStringBuilder.setSpan(foregroundColorSpan, 1, spannableStringBuilder.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvRegionNum.setText(spannableStringBuilder);

                        } else if (rankingType == 1) {//本地服务
                            ImageView imgRanking = innerHolder.getView(R.id.img_Ranking);
                            ImageView imgType = innerHolder.getView(R.id.img_Type);
                            RoundedImageView imgCover = innerHolder.getView(R.id.img_Cover);
                            TextView tvName = innerHolder.getView(R.id.tv_Name);
                            TextView tvRegion = innerHolder.getView(R.id.tv_region);
                            TextView tvComment = innerHolder.getView(R.id.tv_comment);
                            RatingBar ratingBar = innerHolder.getView(R.id.mRatingBar);

                            ServiceBean serviceBean = Constants.homeServiceListData.get(index);

                            if (index == 0) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_2_1);
                            } else if (index == 1) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_2_2);
                            } else if (index == 2) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_2_3);
                            } else {
                                imgRanking.setVisibility(View.INVISIBLE);
                            }

                            // State 2 shows the personal badge and 3 the organization badge; any
                            // other state leaves the recycled image as it was.
                            if (serviceBean.getAuthenticationState() == 2) {//个人
                                imgType.setImageResource(R.mipmap.icon_personalcert_small_new);
                            } else if (serviceBean.getAuthenticationState() == 3) {//单位
                                imgType.setImageResource(R.mipmap.icon_unitcert_small_new);
                            }

                            Glide.with(mActivity).load(serviceBean.getUrl()).placeholder(R.drawable.nim_avatar_default).
                                    error(R.drawable.nim_avatar_default).into(imgCover);

                            tvName.setText(serviceBean.getName());
                            tvRegion.setText(serviceBean.getProvince() + "-" + serviceBean.getCity());

                            if (StringUtil.isEmpty(serviceBean.getScore())) {
                                ratingBar.setRating(0);
                            } else {
                                // A non-empty score must parse as a float; the same text is shown
                                // next to the stars.
                                ratingBar.setRating(Float.parseFloat(serviceBean.getScore()));
                            }

                            tvComment.setText(StringUtil.isEmpty(serviceBean.getScore()) ? "暂无评价" : serviceBean.getScore());
                        } else if (rankingType == 2) {//本地景点
                            ImageView imgRanking = innerHolder.getView(R.id.img_Ranking);
                            RoundedImageView imgCover = innerHolder.getView(R.id.img_Cover);
                            TextView tvName = innerHolder.getView(R.id.tv_Name);
                            TextView tvNum = innerHolder.getView(R.id.tv_Num);
                            TextView tvComment = innerHolder.getView(R.id.tv_comment);
                            RatingBar ratingBar = innerHolder.getView(R.id.mRatingBar);

                            if (index == 0) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_3_1);
                            } else if (index == 1) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_3_2);
                            } else if (index == 2) {
                                imgRanking.setVisibility(View.VISIBLE);
                                imgRanking.setImageResource(R.mipmap.icon_ranking_item_3_3);
                            } else {
                                imgRanking.setVisibility(View.INVISIBLE);
                            }

                            ScenicBean scenicBean = Constants.homeScenicListData.get(index);

                            Glide.with(mActivity).load(scenicBean.getScenicPhoto()).placeholder(R.mipmap.icon_scenic_default_picture).
                                    fallback(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgCover);

                            tvName.setText(scenicBean.getName());
                            // A count of zero shows a no-check-in message; otherwise the count is
                            // shown with its suffix.
                            tvNum.setText(scenicBean.getClocksNumber() == 0 ? "暂无打卡记录" : scenicBean.getClocksNumber() + "人已打卡");

                            if (StringUtil.isEmpty(scenicBean.getLevel())) {
                                tvComment.setText("0");
                                ratingBar.setRating(0);
                            } else {
                                tvComment.setText(scenicBean.getLevel());
                                ratingBar.setRating(Float.parseFloat(scenicBean.getLevel()));
                            }
                        }
                    }
                };

                innerAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position, Object bean) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // Only trips in state 2 open their detail page; rows of other states
                            // do nothing.
                            if (rankingType == 0) {//行程规划
                                NewCreateTripBean tripBean = Constants.homeTripListData.get(position);
                                if (tripBean != null && tripBean.getState() == 2) {
                                    MyTripDetActivity.start(mActivity, 1, tripBean.getTripsId() + "");
                                }
                            } else if (rankingType == 1) {//本地服务
                                ServiceBean serviceBean = Constants.homeServiceListData.get(position);
                                if (serviceBean != null) {
                                    NewHomePageActivity.start(mActivity, serviceBean.getUid() + "");
                                }
                            } else if (rankingType == 2) {//本地景点
                                ScenicBean scenicBean = Constants.homeScenicListData.get(position);
                                if (scenicBean != null) {
                                    // The location is "longitude,latitude": "108.9,34.2" becomes
                                    // LatLng(34.2, 108.9). A missing comma shows a message instead
                                    // of opening the map.
                                    if (StringUtil.isEmpty(scenicBean.getLocatin()) || !scenicBean.getLocatin().contains(",")) {
                                        toast("景点位置获取失败");
                                        return;
                                    }
                                    String[] split = scenicBean.getLocatin().split(",");

                                    Bundle bundle = new Bundle();
                                    bundle.putString("poId", scenicBean.getPoid());
                                    bundle.putString("name", scenicBean.getName());
                                    bundle.putString("url", scenicBean.getScenicPhoto());
                                    bundle.putString("cityName", scenicBean.getCity());
                                    bundle.putBoolean("isShowDetails", true);
                                    bundle.putParcelable("latLng", new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                                    MapPointsActivity.start(mActivity, bundle);
                                }
                            }
                        }
                    }
                });

                rankingRecycler.setAdapter(innerAdapter);
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Acts only on deletion notices: every feed item with the deleted post's id is removed
        // through the adapter. Other notices are ignored.
        if (arg instanceof NewDynamicBean) {
            NewDynamicBean dynamicBean = (NewDynamicBean) arg;

            if (dynamicBean.isDelete()) {
                for (NewDynamicBean newDynamicBean : dynamicList) {
                    if (newDynamicBean.getId() == dynamicBean.getId()) {
                        dynamicAdapter.remove(newDynamicBean);
                    }
                }
            }
        }
    }

    /**
     * Image loader for the banner: only BannerBean.DataBean items are drawn, center-cropped from
     * their url with scenic placeholder and error images.
     */
    private class MyLoader extends MyImageLoader {

        @Override
        public void displayImage(Context context, Object o, RoundedImageView imageView) {
            if (o instanceof BannerBean.DataBean) {
                BannerBean.DataBean dataBean = (BannerBean.DataBean) o;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mActivity).load(dataBean.getUrl()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imageView);
            }
        }
    }
}
