/*
 * Shows the detail page for one scenic spot identified by a poiId passed through start(). onCreate
 * binds views, sets up the lists and the scroll-driven toolbar fade, then requests the spot
 * details. When that request succeeds, the result is stored in detailsBean. That success then
 * fills the header texts, static map, opening hours, wish and check-in state, nearby-spot list,
 * live weather, distance from the user, photo pager and ticket list. Click handlers and the
 * collect and check-in toggles all read detailsBean, which stays null until that first successful
 * response. Each toggle sends a request, mirrors the new state into detailsBean and the icons, and
 * broadcasts it through HavoirObservable.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.observers.HavoirObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.NavigationDialog;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.ShareButtomDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the weather listener itself so queryWeatherData can register this activity as the
 * callback for the live-weather search.
 */
public class ScenicSpotDetailsActivity extends BaseActivity implements WeatherSearch.OnWeatherSearchListener {


    @BindView(R.id.mViewPage)
    ViewPager mViewPage;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_photoNum)
    TextView tvPhotoNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_Position)
    TextView tvPosition;
    @BindView(R.id.img_MapView)
    RoundedImageView imgMapView;
    @BindView(R.id.tv_OpeningTime)
    TextView tvOpeningTime;
    @BindView(R.id.rl_fjjd)
    RelativeLayout rlFjjd;
    @BindView(R.id.tv_ClockIn)
    TextView tvClockIn;
    @BindView(R.id.img_AddWish)
    ImageView imgAddWish;
    @BindView(R.id.view_toolbar_black)
    View viewToolbarBlack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_Right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.img_back_toolbar)
    ImageView imgBackToolbar;
    @BindView(R.id.img_Share_toolbar)
    ImageView imgShareToolbar;
    @BindView(R.id.img_AddWish_toolbar)
    ImageView imgAddWishToolbar;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_apart)
    TextView tvApart;
    @BindView(R.id.ticket_RV)
    RecyclerView ticketRV;
    @BindView(R.id.ll_yuyue)
    LinearLayout llYuyue;
    @BindView(R.id.tv_yyyd)
    TextView tvYyyd;
    @BindView(R.id.tv_seeMore)
    TextView tvSeeMore;
    @BindView(R.id.scenicSpotRV)
    RecyclerView scenicSpotRV;

    /**
     * Kept as the Context passed to Glide, adapters, dialogs and API calls from inside anonymous
     * classes.
     */
    private Activity mActivity;
    /**
     * Replaced by the parsed photo URLs in initBanner and never left empty: a single "" entry
     * stands in when there are no photos, so the pager shows one error picture.
     */
    private ArrayList<String> photoList; //viewPage的数据源
    private MyPagerAdapter pagerAdapter; //页面适配器
    private String poiId;
    /**
     * Null until the details request returns code 200 with data, which is why click handlers check
     * it before use.
     */
    private ScenicBean detailsBean;
    /**
     * Latest collect or check-in result from the server; it is what gets sent to HavoirObservable
     * after each toggle.
     */
    private BehaveDetBean.DataBean behaveBean;
    private EasyRVAdapter ticketAdapter;
    private EasyRVAdapter scenicAdapter;
    /**
     * resourceList backs the ticket adapter; resourceListFour holds the first four tickets, or all
     * of them when there are four or fewer; resourceListAll holds every ticket only when there are
     * more than four, and stays empty otherwise.
     */
    private List<ScenicBean.ResourceBean> resourceList, resourceListFour, resourceListAll;

    /**
     * Launch helper; the "poiId" extra key must match the one read back in onCreate.
     */
    public static void start(Context context, String poiId) {
        Intent intent = new Intent(context, ScenicSpotDetailsActivity.class);
        intent.putExtra("poiId", poiId);
        context.startActivity(intent);
    }

    /**
     * Photo pager whose pages are plain views, so instantiateItem returns the inflated view itself
     * and isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            // Reads photoList at call time, so initBanner must assign the list before the adapter
            // is attached or notified.
            return photoList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are removed rather than cached, and instantiateItem inflates a fresh layout
            // each time.
            container.removeView((View) object);
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
            // reloaded photo list is actually redrawn.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = View.inflate(mActivity, R.layout.viewpage_scenic_layout, null);
            ImageView photo = view.findViewById(R.id.img_vP_photo);
            TextView text = view.findViewById(R.id.tv_photoNum);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The "" placeholder added in initBanner lands here and shows the error picture
            // directly without a Glide request.
            if (StringUtil.isNotEmpty(photoList.get(position))) {
                Glide.with(mActivity)
                        .load(photoList.get(position))
                        .placeholder(R.mipmap.icon_scenic_default_picture)
                        .error(R.mipmap.icon_scenic_error_picture)
                        .into(photo);
            } else {
                photo.setImageResource(R.mipmap.icon_scenic_error_picture);
            }
            // The counter inside each page is hidden; the activity-level tvPhotoNum updated in
            // onPageSelected shows the position instead.
            text.setVisibility(View.GONE);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps within 500 ms of the previous one so the viewer is not opened
                    // twice.
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        if (photoList != null && photoList.size() > position) {
                            // Passes the whole list with the tapped index so the viewer can open
                            // on the same photo.
                            SeePhotoActivity.start(mActivity, photoList, position);
                        }
                    }
                }
            });
            // The view must be added to the container here, because the pager only gets back the
            // returned object and does not attach it itself.
            container.addView(view);
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_scenicspotdetails_layout);
        // Binding has to happen before initView and initData, which touch the bound views straight
        // away.
        ButterKnife.bind(this);
        mActivity = this;
        // Read before initData, which sends it as the request key; a missing extra leaves it null.
        poiId = getIntent().getStringExtra("poiId");
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Uses dark status bar icons, since the toolbar starts transparent over the photo pager.
        setAndroidNativeLightStatusBar(mActivity, true, false);

        ticketRV.setLayoutManager(new LinearLayoutManager(mActivity));
        scenicSpotRV.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        // Lifts the check-in button by the navigation bar height so it is not covered; the cast
        // assumes its parent is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvClockIn.getLayoutParams();
        params.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        tvClockIn.setLayoutParams(params);

        //重点部分，设置滑动变化
        rlToolbar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the
        // initial transparent toolbar with no fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //按滑动距离计算透明度
                    int alpha2 = (int) ((float) scrollY / DensityUtils.dp2px(mActivity, 250) * 255);
                    // alpha2 grows linearly to 255 over 250 dp of scrolling; with 2 px per dp that
                    // is 500 px, so scrollY 250 gives 127, and larger scrolls are clamped by
                    // Math.min below. Any positive scroll switches the toolbar to a white
                    // background, black icons and fading icon opacity.
                    if (scrollY > 0) {
//                底部布局底部加的灰色渐变
                        viewToolbarBlack.setBackgroundColor(Color.parseColor("#8C000000"));

//                toolbar背景色透明渐变
                        rlToolbar.setBackgroundColor(Color.argb((int) Math.min(alpha2, 255), 255, 255, 255));
//                toolbar工具渐变色变化
                        imgBackToolbar.setColorFilter(Color.BLACK);
                        imgShareToolbar.setColorFilter(Color.BLACK);
                        imgAddWishToolbar.setColorFilter(Color.BLACK);
//                toolbar图标透明度渐变
                        imgBackToolbar.setAlpha(Math.min(alpha2, 255));
                        imgShareToolbar.setAlpha(Math.min(alpha2, 255));
                        imgAddWishToolbar.setAlpha(Math.min(alpha2, 255));
//                按滑动方向设置图标背景透明度
                        if (scrollY > oldScrollY) {
                            // The round backgrounds behind the back button and right-hand group
                            // fade out pixel for pixel: scrollY 100 gives alpha 155, and anything
                            // past 255 px leaves them fully transparent.
                            imgBackToolbar.getBackground().setAlpha(scrollY > 255 ? 0 : 255 - scrollY);
                            rlRight.getBackground().setAlpha(scrollY > 255 ? 0 : 255 - scrollY);
                        } else {
                            imgBackToolbar.getBackground().setAlpha(scrollY > 255 ? 0 : 255 - scrollY);
                            rlRight.getBackground().setAlpha(scrollY > 255 ? 0 : 255 - scrollY);
                        }
                        // mutate() gives this view its own drawable state, so changing its alpha
                        // does not alter other views that share the same drawable resource.
                        viewToolbarBlack.getBackground().mutate().setAlpha(Math.min(alpha2, 255));
                    } else {
                        // Back at the top, everything is restored: the toolbar is transparent, the
                        // icons are white, and Math.max makes every alpha exactly 255, because
                        // alpha2 is 0 or below here.
                        viewToolbarBlack.setBackgroundColor(Color.WHITE);
                        rlToolbar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                        imgBackToolbar.setColorFilter(Color.WHITE);
                        imgShareToolbar.setColorFilter(Color.WHITE);
                        imgAddWishToolbar.setColorFilter(Color.WHITE);
//                toolbar图标透明度还原
                        imgBackToolbar.setAlpha(Math.max(alpha2, 255));
                        imgShareToolbar.setAlpha(Math.max(alpha2, 255));
                        imgAddWishToolbar.setAlpha(Math.max(alpha2, 255));
                        viewToolbarBlack.getBackground().mutate().setAlpha(Math.max(alpha2, 255));
                    }
                }
            });
        }
    }

    /**
     * 初始化viewpage数据源
     */
    private void initBanner() {
        // A fresh list is created first, so a blank urllist still ends up with an empty list that
        // the placeholder step below can fill.
        photoList = new ArrayList<>();
        if (StringUtil.isNotEmpty(detailsBean.getUrllist())) {
            photoList = (ArrayList<String>) JSON.parseArray(detailsBean.getUrllist(), String.class);
        }
        // Guarantees at least one page, so getCount never returns zero.
        if (photoList.size() <= 0) {
            photoList.add("");
        }
        // On a repeat call the existing adapter is only notified, and POSITION_NONE makes it
        // rebuild pages from the new photoList.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            pagerAdapter = new MyPagerAdapter();
            mViewPage.setAdapter(pagerAdapter);
        }

        // A new listener is added on every call; it rewrites the counter as "index+1/size", so
        // page 0 of 3 shows "1/3".
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int i) {
                if (photoList.size() <= 0) {
                    tvPhotoNum.setText("暂无相关图片");
                } else
                    tvPhotoNum.setText(i + 1 + "/" + photoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 请求详情
     */
    private void initData() {
        // Fetches the spot details and drives the rest of the page from them; nothing else loads
        // until this succeeds, and failure only shows the message.
        showProgress(false);
        NewUserApi.getScenicDet(poiId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // Responses with any other code are ignored after hiding progress, leaving
                // detailsBean null and the page empty.
                if (code == 200) {
                    detailsBean = (ScenicBean) data;
                    if (detailsBean != null) {
                        tvName.setText(detailsBean.getName());
                        tvScore.setText(detailsBean.getLevel());
                        tvPosition.setText(detailsBean.getAddress());
                        // The location string is treated as "longitude,latitude": index 1 is
                        // latitude and index 0 is longitude. It is rewritten in the same order
                        // with parsed doubles, so "116.39,39.90" becomes "116.39,39.9". All later
                        // readers split it again with this convention.
                        if (detailsBean.getLocatin().contains(",")) {
                            String[] lat = detailsBean.getLocatin().split(",");
                            double lat1 = Double.parseDouble(lat[1]);
                            double lat2 = Double.parseDouble(lat[0]);
                            detailsBean.setLocatin(lat2 + "," + lat1);
                            getMapUrl(lat1, lat2);
                        }

                        // Hours separated by ";" are shown one per line: "8:00-17:00;closed Mon"
                        // becomes two lines with no trailing newline.
                        if (detailsBean.getHours().contains(";")) {
                            String ad[] = detailsBean.getHours().split(";");
                            String time = "";
                            for (int i = 0; i < ad.length; i++) {
                                String s = ad[i];
                                if (i < ad.length - 1) {
                                    time = time + s + "\n";
                                } else
                                    time = time + s;
                            }
                            tvOpeningTime.setText(time);
                        } else
                            tvOpeningTime.setText(detailsBean.getHours());

                        // These run only after detailsBean and its normalized location are set,
                        // because each of them reads detailsBean directly; poiSearch and
                        // measuringDistance rely on the "longitude,latitude" string built above.
                        getBeHavoir();
                        poiSearch();
                        queryWeatherData();
                        measuringDistance();
                        initBanner();
                        //获取门票信息
                        List<ScenicBean.ResourceBean> resource = detailsBean.getResource();
                        resourceList = new ArrayList<>();
                        resourceListAll = new ArrayList<>();
                        resourceListFour = new ArrayList<>();
                        // Without tickets the booking section and its header are hidden and the
                        // see-more toggle is never shown.
                        if (resource != null && resource.size() > 0) {
                            llYuyue.setVisibility(View.VISIBLE);
                            tvYyyd.setVisibility(View.VISIBLE);
                            // Up to four tickets are shown in full with no toggle; with more,
                            // resourceListAll keeps all of them and only the first four are shown
                            // at first. For 7 tickets, four are visible and see-more is offered.
                            if (resource.size() <= 4) {
                                //全加
                                resourceListFour.addAll(resource);
                                tvSeeMore.setVisibility(View.GONE);
                            } else {
                                //只加四个
                                resourceListAll.addAll(resource);
                                tvSeeMore.setVisibility(View.VISIBLE);
                                for (int i = 0; i < 4; i++) {
                                    ScenicBean.ResourceBean resourceBean = resource.get(i);
                                    resourceListFour.add(resourceBean);
                                }
                            }
                            // The adapter's list starts in the collapsed state; the see-more
                            // handler later decides expand or collapse from its size.
                            resourceList.addAll(resourceListFour);
                            initResourceData();
                        } else {
                            llYuyue.setVisibility(View.GONE);
                            tvYyyd.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化适配器数据源
     */
    private void initResourceData() {
        // The adapter is built once; later calls only notify it, so it keeps showing whatever list
        // object it was given first.
        if (ticketAdapter != null) {
            ticketAdapter.notifyDataSetChanged();
        } else {
            // Each row reads its bean from resourceList by position, so this list and the adapter
            // contents must stay in step.
            ticketAdapter = new EasyRVAdapter(mActivity, resourceList, R.layout.item_resource_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                    TextView name = (TextView) viewHolder.getView(R.id.tv_name);
                    TextView price = (TextView) viewHolder.getView(R.id.tv_price);
                    TextView explain = (TextView) viewHolder.getView(R.id.tv_explain);
                    TextView sst = (TextView) viewHolder.getView(R.id.tv_sst);
                    View view_sst = viewHolder.getView(R.id.view_sst);
                    TextView wxqp = (TextView) viewHolder.getView(R.id.tv_wxqp);
                    View view_wxqp = viewHolder.getView(R.id.view_wxqp);
                    ScenicBean.ResourceBean resourceBean = resourceList.get(position);
                    if (resourceBean != null) {
                        name.setText(resourceBean.getName());
                        // Price is shown as "¥<price>/人", with the price value inserted exactly as
                        // the bean returns it.
                        price.setText("¥" + resourceBean.getPrice() + "/人");
                        explain.setText(resourceBean.getAdvanceBookingTime());

                        // The refund tag and its separator are hidden together when empty, and the
                        // same applies to the display tag below, so no stray separator is left.
                        if (StringUtil.isEmpty(resourceBean.getRefundNewType())) {
                            sst.setVisibility(View.GONE);
                            view_sst.setVisibility(View.GONE);
                        } else {
                            sst.setVisibility(View.VISIBLE);
                            view_sst.setVisibility(View.VISIBLE);
                            sst.setText(resourceBean.getRefundNewType());
                        }

                        if (StringUtil.isEmpty(resourceBean.getDisplayTagList())) {
                            wxqp.setVisibility(View.GONE);
                            view_wxqp.setVisibility(View.GONE);
                        } else {
                            wxqp.setVisibility(View.VISIBLE);
                            view_wxqp.setVisibility(View.VISIBLE);
                            wxqp.setText(resourceBean.getDisplayTagList());
                        }
                    }
                }
            };
            // Booking requires a logged-in user; otherwise the login screen opens and the tap is
            // dropped.
            ticketAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        if (!Preferences.isLogin()) {
                            LoginActivity.start(mActivity);
                            return;
                        }
                        ScenicBean.ResourceBean resourceBean = resourceList.get(position);
                        if (resourceBean != null) {
                            // Opens the booking web page with the spot's xcId and the tapped
                            // ticket's id.
                            ToCtripWebActivity.start(mActivity, "1", detailsBean.getXcId(), resourceBean.getId());
                        }
                    }
                }
            });
            ticketRV.setAdapter(ticketAdapter);
        }
    }

    /**
     * poi附近景点
     */
    private void initPoiData(ArrayList<ScenicBean> scenicList) {
        // Like the ticket list, the adapter is created on the first result only; it keeps the list
        // it was created with.
        if (scenicAdapter != null) {
            scenicAdapter.notifyDataSetChanged();
        } else {
            // The binding code captures scenicList, so rows always come from the list passed on
            // the first call.
            scenicAdapter = new EasyRVAdapter(mActivity, scenicList, R.layout.item_search_poi_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                    RoundedImageView photo = (RoundedImageView) viewHolder.getView(R.id.img_photo);
                    TextView diver = (TextView) viewHolder.getView(R.id.tv_diver);
                    TextView score = (TextView) viewHolder.getView(R.id.tv_Score);
                    TextView name = (TextView) viewHolder.getView(R.id.tv_name);
                    ScenicBean scenicBean = scenicList.get(position);
                    if (scenicBean != null) {
                        name.setText(scenicBean.getName());
                        // The level badge is made visible only when a level exists; otherwise it
                        // keeps the layout's default visibility.
                        if (StringUtil.isNotEmpty(scenicBean.getLevel())) {
                            score.setVisibility(View.VISIBLE);
                            score.setText(scenicBean.getLevel());
                        }
                        Glide.with(mActivity)
                                .load(scenicBean.getPhoto())
                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                .error(R.mipmap.icon_scenic_error_picture)
                                .into(photo);
                        // Both locations use the "longitude,latitude" order, so DPoint is built as
                        // (index 1, index 0), meaning (latitude, longitude). The metre result is
                        // scaled to km; 1234 m becomes 1.234 and is shown as "相距1.2km". When
                        // either string lacks a comma, the distance text is left unset.
                        if (scenicBean.getLocatin().contains(",") && detailsBean.getLocatin().contains(",")) {
                            String[] lat = detailsBean.getLocatin().split(",");
                            double lat1 = Double.parseDouble(lat[1]);
                            double lat2 = Double.parseDouble(lat[0]);
                            double len = CoordinateConverter.calculateLineDistance(new DPoint(lat1, lat2)
                                    , new DPoint(Double.parseDouble(scenicBean.getLocatin().split(",")[1])
                                            , Double.parseDouble(scenicBean.getLocatin().split(",")[0]))) * 0.001;
                            // "#0.0" keeps one decimal and a leading zero, so 0.04 km prints as
                            // "0.0km".
                            DecimalFormat df = new DecimalFormat("#0.0");
                            String s = df.format(len) + "km";
                            diver.setText("相距" + s);
                        }
                    }
                }
            };
            // Tapping a nearby spot opens its own detail page and finishes this one, so hopping
            // between spots does not stack activities.
            scenicAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                        ScenicBean scenicBean = scenicList.get(position);
                        ScenicSpotDetailsActivity.start(mActivity, scenicBean.getPoid());
                        finish();
                    }
                }
            });
            scenicSpotRV.setAdapter(scenicAdapter);
        }
    }


    /**
     * 展示详细的营业时间
     */
    private void showSummaryDialog() {
        // Shows the raw hours string, including any ";" separators, with no button actions.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "开放时间", detailsBean.getHours(), "", "", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {

                    }

                    @Override
                    public void onRightButton() {

                    }
                })).show();
    }

    private void getBeHavoir() {
        // Collection and check-in flags map 0 to the "not yet" state and 1 to the "done" state;
        // any other value leaves the icons and text from the layout.
        if (detailsBean.getCollectionType() == 0) {
            imgAddWish.setImageResource(R.mipmap.icon_of_stars_new);
            imgAddWishToolbar.setImageResource(R.mipmap.icon_of_stars_small_new);
        } else if (detailsBean.getCollectionType() == 1) {
            imgAddWish.setImageResource(R.mipmap.icon_on_stars_new);
            imgAddWishToolbar.setImageResource(R.mipmap.icon_on_stars_new_smore);
        }
        if (detailsBean.getClockType() == 0) {
            tvClockIn.setText("立即打卡");
        } else if (detailsBean.getClockType() == 1) {
            tvClockIn.setText("已打卡");

        }
    }

    private void measuringDistance() {
        // Runs only when the globally stored current position has both latitude and longitude
        // above zero; otherwise tvApart stays in its layout state.
        if (detailsBean.getLocatin().contains(",") && Constants.CURRENT_LATITUDE > 0 && Constants.CURRENT_LONGITUDE > 0) {
            String[] lat = detailsBean.getLocatin().split(",");
            double lat1 = Double.parseDouble(lat[1]);
            double lat2 = Double.parseDouble(lat[0]);
            // The first point is the user's (latitude, longitude); the second is the spot's, taken
            // as (index 1, index 0) of the "longitude,latitude" string. The metres are converted
            // to km with one decimal, so 15320 m is shown as "距离你15.3km".
            double s = CoordinateConverter.calculateLineDistance(new DPoint(Constants.CURRENT_LATITUDE, Constants.CURRENT_LONGITUDE)
                    , new DPoint(lat1, lat2)) * 0.001;
            DecimalFormat df = new DecimalFormat("#0.0");
            String s1 = df.format(s) + "km";
            tvApart.setVisibility(View.VISIBLE);
            tvApart.setText("距离你" + s1);
        }
    }

    /**
     * 周边景区poi数据
     */
    private void poiSearch() {
        showProgress(false);
        // Sends the normalized location string for the nearby-spot search; an empty or non-200
        // result leaves the nearby list without an adapter.
        NewUserApi.getPeripheryScenicList(detailsBean.getLocatin(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    List list = (List) data;
                    if (list != null && list.size() > 0) {
                        // Copied into a typed ArrayList because the callback delivers a raw List;
                        // the elements are assumed to be ScenicBean.
                        ArrayList<ScenicBean> scenicList = new ArrayList<>(list);
                        initPoiData(scenicList);
                    }
                }
            }
        });
    }


    private void queryWeatherData() {
        String adCode;
        // Prefers the district code and falls back to the city name when no code is present.
        if (StringUtil.isNotEmpty(detailsBean.getAdcode())) {
            adCode = detailsBean.getAdcode();//区域编码
        } else {
            adCode = detailsBean.getCity();
        }
        //检索参数为城市和天气类型，实时天气为1、天气预报为2
        WeatherSearchQuery query = new WeatherSearchQuery(adCode, 1);
        //异步搜索
        WeatherSearch weatherSearch = new WeatherSearch(mActivity);
        //检索回调
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(query);
        weatherSearch.searchWeatherAsyn();
    }


    /**
     * 弹出分享框
     */
    private void showShareDialog() {
        // The share link is filled from the SHARE_SCENICSPOT format template with poiId, the
        // location string and the current user id, in that order.
        String url = String.format(NewApiUrl.SHARE_SCENICSPOT, poiId, detailsBean.getLocatin(), Preferences.getUserId());
        ShareScenicSpotAttachment scenicSpotAttachment = new ShareScenicSpotAttachment();
        scenicSpotAttachment.setScenicSpotId(poiId);//poiID
        scenicSpotAttachment.setScenicSpotName(detailsBean.getName());//景区名
        // Province, city and address are concatenated with no separator.
        scenicSpotAttachment.setScenicSpotPosition(detailsBean.getProvince() + detailsBean.getCity() + detailsBean.getAddress());//位置
        scenicSpotAttachment.setScenicSpotLatlng(detailsBean.getLocatin());//经纬度
        scenicSpotAttachment.setScenicSpotUrl(detailsBean.getScenicPhoto());//url
        // The attachment is stored in the static Constants.scenicSpotAttachment rather than passed
        // to the dialog, so it is replaced on every share.
        Constants.scenicSpotAttachment = scenicSpotAttachment;

        // The dialog receives the title, fixed message, link and cover image; dragging is disabled
        // so it only closes by touching outside or by the dialog's own actions.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new ShareButtomDialog(mActivity, "2", ShareUtils.SHARE_TYPE.VIDEO, detailsBean.getName(), "你的好友给你分享了一个地点", url, detailsBean.getScenicPhoto())).show();
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        //1000为查询成功
        if (rCode == 1000) {
            // A successful code with no live result is treated the same as a failure: "暂无" is
            // shown and the temperature is hidden.
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                tvWeather.setText(weatherlive.getWeather());
                tvTemperature.setVisibility(View.VISIBLE);
                tvTemperature.setText(weatherlive.getTemperature() + "°C");
            } else {
                tvWeather.setText("暂无");
                tvTemperature.setVisibility(View.GONE);
            }
        } else {
            tvWeather.setText("暂无");
            tvTemperature.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because queryWeatherData only requests live weather (type 1), never a forecast.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

    }

    private void getMapUrl(double lat1, double lon1) {
        // Static map URL centred on and marked at "longitude,latitude"; the parameters are named
        // the other way round, and the caller passes (latitude, longitude) so that lon1,lat1 is
        // written in the right order.
        String mapUrl = "http://restapi.amap.com/v3/staticmap?location=" + lon1 + "," + lat1 + "&zoom=13&scale=1&size=690*253&markers=small,0x41afb7,A:" + lon1 + "," + lat1 + "&key=YOUR_AMAP_KEY";
        Glide.with(mActivity).load(mapUrl).into(imgMapView);
    }

    /**
     * 弹出导航方式选择框
     */
    private void showNavigationDialog() {
        RegionItem startRegion = new RegionItem();
        startRegion.setscenicName("我的位置");
        // The start point is written as "latitude,longitude" from the global current position.
        startRegion.setLocation(Constants.CURRENT_LATITUDE + "," + Constants.CURRENT_LONGITUDE);

        String[] latlon = detailsBean.getLocatin().split(",");
        // A location without a comma splits into one element, so the dialog is not opened and an
        // error is shown.
        if (latlon.length < 2) {
            toast("景点位置获取失败");
            return;
        }
        RegionItem endRegion = new RegionItem();
        endRegion.setscenicName(detailsBean.getName());
        // Swapped to "latitude,longitude" to match the start point's format.
        endRegion.setLocation(latlon[1] + "," + latlon[0]);
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new NavigationDialog(mActivity, startRegion, endRegion))
                .show();
    }

    /**
     * 行为请求
     */
    //打卡
    private void behaveAddCard() {
        // Check-in request; only a 200 response carrying data counts as success, and any other
        // code just hides progress.
        showProgress(false);
        NewUserApi.scenicAddCard(detailsBean.getPoid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) data;
                    // A 200 response without data is treated as a failed check-in and changes
                    // nothing.
                    if (behaveDetBean == null || behaveDetBean.getData() == null) {
                        toast("打卡失败");
                    } else {
                        behaveBean = behaveDetBean.getData();
                        if (behaveBean != null) {
                            tvClockIn.setText("已打卡");
                            showClockInDialog(mActivity);
                            // Both the page model and the broadcast bean are marked as checked in,
                            // so the next tap of tv_ClockIn takes the cancel path and observers
                            // such as the home screen see status 1.
                            detailsBean.setClockType(1);
                            behaveBean.setClockStatus(1);
                            //发出通知给首页
                            HavoirObservable.getInstance().notifyStepChange(behaveBean);
                        }
                    }
                }
            }
        });
    }

    //收藏
    private void behaveAddCollect() {
        showProgress(false);
        NewUserApi.scenicAddCollect(detailsBean.getPoid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) data;
                    if (behaveDetBean == null || behaveDetBean.getData() == null) {
                        toast("收藏失败");
                    } else {
                        behaveBean = behaveDetBean.getData();
                        if (behaveBean != null) {
                            imgAddWish.setImageResource(R.mipmap.icon_on_stars_new);
                            imgAddWishToolbar.setImageResource(R.mipmap.icon_on_stars_new_smore);
                            detailsBean.setCollectionType(1);
                            behaveBean.setCollectStatus(1);
                            HavoirObservable.getInstance().notifyStepChange(behaveBean);
                        }
                    }
                }
            }
        });
    }

    //取消打卡
    private void cancelBeHaveCard() {
        showProgress(false);
        // Cancellation passes the spot name, poid and the fixed "2" to the API.
        NewUserApi.scenicCancelCard(detailsBean.getName(), detailsBean.getPoid(), "2", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) data;
                    // The local state is reset to "not checked in" on any 200 response, even when
                    // no data comes back.
                    detailsBean.setClockType(0);
                    tvClockIn.setText("立即打卡");
                    // Without returned data, the previous result is reused with its status set to
                    // 0; if there was none, an empty bean is sent instead, so observers are always
                    // notified.
                    if (behaveDetBean == null || behaveDetBean.getData() == null) {
                        if (behaveBean != null) {
                            behaveBean.setClockStatus(0);
                        } else {
                            behaveBean = new BehaveDetBean.DataBean();
                        }
                    } else {
                        behaveBean = behaveDetBean.getData();
                    }
                    // Broadcast on every 200 response, so listeners learn about the cancel
                    // whatever path produced behaveBean.
                    HavoirObservable.getInstance().notifyStepChange(behaveBean);
                }
            }
        });
    }

    //取消收藏
    private void cancelBeHaveCollect() {
        showProgress(false);
        NewUserApi.scenicCancelCollect(detailsBean.getName(), detailsBean.getPoid(), "2", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) data;
                    // Same fallback as the check-in cancel: reuse the last bean with collectStatus
                    // 0, or send a new empty one.
                    if (behaveDetBean == null || behaveDetBean.getData() == null) {
                        if (behaveBean != null) {
                            behaveBean.setCollectStatus(0);
                        } else {
                            behaveBean = new BehaveDetBean.DataBean();
                        }
                    } else {
                        behaveBean = behaveDetBean.getData();
                    }
                    // The collection flag and both star icons are reset after the bean is chosen,
                    // so the next tap adds the spot again.
                    detailsBean.setCollectionType(0);
                    imgAddWish.setImageResource(R.mipmap.icon_of_stars_new);
                    imgAddWishToolbar.setImageResource(R.mipmap.icon_of_stars_small_new);

                    HavoirObservable.getInstance().notifyStepChange(behaveBean);
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_back_toolbar, R.id.img_Share_toolbar, R.id.toolbar_img_right,
            R.id.img_AddWish, R.id.img_AddWish_toolbar, R.id.tv_ClockIn, R.id.view_toMap, R.id.tv_more,
            R.id.tv_toNavigation, R.id.tv_OpeningTime, R.id.tv_seeMore})
    public void onViewClicked(View view) {
        // One 500 ms guard covers every button here, so a fast second tap on any of them is
        // dropped.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.img_back://返回
                case R.id.img_back_toolbar:
                    finish();
                    break;
                case R.id.img_Share_toolbar:
                case R.id.toolbar_img_right://分享
                    if (detailsBean != null) {
                        showShareDialog();
                    }
                    break;
                case R.id.img_AddWish://想去
                case R.id.img_AddWish_toolbar:
                    //只能登录用户使用
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    // The details request is asynchronous, so these actions can be tapped before
                    // detailsBean exists.
                    if (detailsBean == null) {
                        toast("获取景点详情失败");
                        return;
                    }
                    // The current flag picks add or cancel; values other than 0 and 1 do nothing.
                    if (detailsBean.getCollectionType() == 0) {//未收藏
                        behaveAddCollect();
                    } else if (detailsBean.getCollectionType() == 1) {
                        cancelBeHaveCollect();
                    }
                    break;
                case R.id.tv_ClockIn://到此一游
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    if (detailsBean == null) {
                        toast("获取景点详情失败");
                        return;
                    }
                    // Check-in toggles the same way, and each request updates getClockType when it
                    // succeeds.
                    if (detailsBean.getClockType() == 0) {
                        behaveAddCard();
                    } else if (detailsBean.getClockType() == 1) {
                        cancelBeHaveCard();
                    }
                    break;
                case R.id.view_toMap:
                    if (detailsBean == null) {
                        toast("获取景点详情失败");
                        return;
                    }
                    // The map screen needs a "longitude,latitude" pair; a missing comma is caught
                    // before any parsing.
                    if (StringUtil.isEmpty(detailsBean.getLocatin()) || !detailsBean.getLocatin().contains(",")) {
                        toast("景点位置获取失败");
                        return;
                    }
                    // LatLng takes (latitude, longitude), hence index 1 first.
                    String[] strings = detailsBean.getLocatin().split(",");
                    Bundle args = new Bundle();
                    args.putString("poId", poiId);
                    args.putString("name", detailsBean.getName());
                    args.putString("url", detailsBean.getScenicPhoto());
                    args.putString("cityName", detailsBean.getCity());
                    args.putBoolean("isShowDetails", true);
                    args.putParcelable("latLng", new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])));
                    MapPointsActivity.start(mActivity, args);
                    break;
                case R.id.tv_more://周边更多
                    if (detailsBean != null) {
                        // Opens search for the spot's city; the boolean flag is passed straight
                        // through.
                        SearchActivity.start(mActivity, detailsBean.getCity(), true);
                    }
                    break;
                case R.id.tv_toNavigation://导航
                    if (detailsBean != null) {
                        showNavigationDialog();
                    }
                    break;
                case R.id.tv_OpeningTime://查看详细的营业时间
                    if (detailsBean != null) {
                        showSummaryDialog();
                    }
                    break;
                case R.id.tv_seeMore://门票展开/收起
                    // The current size of resourceList shows the state: four or fewer rows means
                    // collapsed, more means expanded. With 7 tickets, the first tap appends all 7
                    // from resourceListAll and shows "收起", and the next tap goes back to the first
                    // four with "查看更多".
                    if (resourceList == null || resourceList.size() <= 0) {
                        return;
                    } else if (resourceList.size() <= 4) {
                        //展开全部
                        ticketAdapter.clear();
                        // Label and arrow icon switch to the collapse form to match the expanded
                        // list.
                        tvSeeMore.setText("收起");
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_top_black_jiantou_line);
                        tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        // resourceListAll is empty when there are four or fewer tickets, but the
                        // see-more button is hidden in that case anyway.
                        resourceList.addAll(resourceListAll);

                    } else {
                        //只显示四个
                        ticketAdapter.clear();
                        tvSeeMore.setText("查看更多");
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_down_black_jiantou_line);
                        tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        // Restores the first-four subset built in initData.
                        resourceList.addAll(resourceListFour);
                    }
                    // Refreshes the rows after the list has been refilled so the new contents
                    // appear.
                    if(ticketAdapter!=null){
                        ticketAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
