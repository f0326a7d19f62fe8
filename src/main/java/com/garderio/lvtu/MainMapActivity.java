/*
 * Runs the home map screen. It loads featured scenic spots from the server, runs POI searches for
 * the selected region and for the visible area each time the camera zooms in or holds its zoom,
 * and feeds the results into a ClusterOverlay whose cluster backgrounds getDrawAble draws by
 * cluster size. Map listeners are set only in onMapLoaded, which starts getHomeScenicList; that
 * request then runs initData, whose results arrive in onPoiSearched, and when called from there
 * initData also loads the wish list. The selected region is kept both in the `province` field and
 * in Preferences, and each region switch calls drawProvincialBorder and then initData. Static
 * fields in Constants (featured spot lists, refresh and prompt flags, the located province and
 * city) carry state between this screen and others.
 */
package com.garderio.lvtu;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.amap.CameraChangeListener;
import com.garderio.lvtu.amap.ClusterClickListener;
import com.garderio.lvtu.amap.ClusterItem;
import com.garderio.lvtu.amap.ClusterOverlay;
import com.garderio.lvtu.amap.ClusterRender;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.bean.CollectNoPagingBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.main.SearchActivity;
import com.garderio.lvtu.main.ToCtripWebActivity;
import com.garderio.lvtu.observers.ActivityOnClickObservable;
import com.garderio.lvtu.observers.HavoirObservable;
import com.garderio.lvtu.permission.BaseMPermission;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.CreateTripActivity;
import com.garderio.lvtu.trip.MyTripActivity;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.NoCustomizeTripDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 主界面地图
 */
public class MainMapActivity extends BaseLocationActivity implements PoiSearch.OnPoiSearchListener, ClusterRender, AMap.OnMapLoadedListener, ClusterClickListener, CameraChangeListener, AMap.OnMapLongClickListener, Observer, AMap.OnMapClickListener {
    //定位权限
    private static final String[] BASIC_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * 上下文
     */
    private Activity mActivity;
    /**
     * 聚合点半径
     */
    private int clusterRadius = 100;
    @BindView(R.id.map_View)
    MapView mapView;
    @BindView(R.id.tv_selectCity)
    TextView tvSelectCity;//左上角省市
    @BindView(R.id.view)
    LinearLayout bottomView;
    /**
     * getTripSummary resets this to the theme colour before each request and switches it to black
     * with a styled count only when the server reports more than zero trips.
     */
    @BindView(R.id.tv_TripNum)
    TextView tvTripNum;
    /**
     * This hint and tvSeeTip are toggled as a pair: the hint shows while there are no trips, and
     * the "see trips" link replaces it once a positive count arrives.
     */
    @BindView(R.id.tv_TripNum_Tip)
    TextView tvTripNumTip;
    @BindView(R.id.tv_See_Tip)
    TextView tvSeeTip;
    /**
     * Holds Constants.CURRENT_CITY while the region-switch prompt (llLayout) is shown by onResume.
     */
    @BindView(R.id.tv_Location)
    TextView tvLocation;
    @BindView(R.id.img_location)
    ImageView imgLocation;//定位
    /**
     * The region-switch prompt. onResume shows it and hides it again after a countdown, the
     * tv_Switch tap hides it, and onMapClick slides and fades it together with the other overlay
     * controls.
     */
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * The create-trip panel. onMapLoaded shows it only when the launching intent asked for it and
     * the user is logged in; marker, POI and long-press taps hide it.
     */
    @BindView(R.id.rl_Trip)
    RelativeLayout rlTrip;
    @BindView(R.id.ll_CreateTrip)
    LinearLayout llCreateTrip;//创建行程
    /**
     * Created lazily by onPoiSearched from the first search batch that has a non-featured POI, so
     * it stays null until then; onDestroy checks for null before releasing it.
     */
    private ClusterOverlay mClusterOverlay;
    /**
     * Caches cluster backgrounds by size bucket (keys 1 to 4), so each circle bitmap is drawn once
     * and reused for every later cluster of that size.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
    //存储地图搜索到的数据
    private ArrayList<PoiItem> listPoi = new ArrayList<>();
    //并发安全的集合
    private CopyOnWriteArrayList<ClusterItem> items = new CopyOnWriteArrayList<>();
    /**
     * Zoom buttons; onMapClick slides them 300 px right when hiding the controls and back when
     * showing them.
     */
    @BindView(R.id.ll_zoom)
    LinearLayout llZoom;
    /**
     * Notice banner; shown by notice() only when Constants.mapNoticeBean is set, and moved by the
     * same hide/show animation as the other top views.
     */
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Top bar container; slides up 300 px and fades out when the controls are hidden by a map tap.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;

    //是否是直接回到首页  有创建行程弹出框
    private boolean isShowButtomDialog = false;
    /**
     * Read from the launching intent; when true and the user is logged in, onMapLoaded opens the
     * NoCustomizeTripDialog popup.
     */
    private boolean isPerfectTrip = false;
    /**
     * Created with the activity and used only for the one-second ticks of the region prompt
     * countdown; onDestroy removes any pending tick.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts down once per tick; the countdown runnable puts it back to 10 when it hides the
     * prompt, so the next prompt lasts the full ten ticks.
     */
    private int mSeconds = 10;// 切换地区提示的倒计时秒数
    /**
     * Kept as a field so the update-check callback can call downloadByCityName on the same manager
     * that started the check.
     */
    private OfflineMapManager manager;//地图离线缓存
    /**
     * Read from Preferences when the activity is created; onCreate turns the stored
     * "province-city" form into the single name shown in tvSelectCity.
     */
    private String province = Preferences.getRegionName();
    /**
     * Adcode of the last chosen region, used by onCreate to redraw that region's border before any
     * search runs.
     */
    private String regionAdcode = Preferences.getRegionAdCode();

    /**
     * True means the next map tap hides the controls and false means it shows them; the flag flips
     * only in the end listener of the tap animation.
     */
    private boolean isHideAnimation = true;//是否显示动画（隐藏操作按钮）

    /**
     * 恢复时刷新数据
     */
    @Override
    protected void onResume() {
        // The base class must resume first so getAMap() returns the map created in onCreate.
        super.onResume();
        // The map content approval number is read from the map once and cached in a static field;
        // later resumes skip the call while the cached value is non-empty.
        if (getAMap() != null) {
            if (StringUtil.isEmpty(Constants.MAPCONTENTAPPROVALNUMBER)) {
                //获取审图号
                Constants.MAPCONTENTAPPROVALNUMBER = getAMap().getMapContentApprovalNumber();
            }
        }
        //刷新心愿单的数据
        if (Constants.ISREFRESHMAPFAVORITES) {
            getBeHavoirAll();
        }
        Constants.ISREFRESHMAPFAVORITES = true;
        if (Preferences.isLogin()) {
            // The trip count needs a logged-in user; getTripSummary also returns early when logged
            // out, after resetting the views.
            getTripSummary();
        }

        // ISSHOWLLLAYOUT is set by onActivityResult after a region pick, and clearing it at once
        // makes the prompt check run once per pick; a located province of "全国" never shows the
        // prompt.
        if (Constants.ISSHOWLLLAYOUT && llLayout != null && tvSelectCity != null && !Constants.CURRENT_PROVINCE.equals("全国")) {
            Constants.ISSHOWLLLAYOUT = false;
            llLayout.setVisibility(View.GONE);
            // The prompt shows when the label matches neither the located province nor the located
            // city; for example, a label of "北京" with CURRENT_PROVINCE "陕西" and CURRENT_CITY "西安"
            // shows it, while a label of "西安" does not.
            if (!tvSelectCity.getText().toString().equals(Constants.CURRENT_PROVINCE) && !tvSelectCity.getText().toString().equals(Constants.CURRENT_CITY)) {
                llLayout.setVisibility(View.VISIBLE);
                tvLocation.setText(Constants.CURRENT_CITY);
                // 延迟展示
                if (mRunnable == null) {
                    // A new countdown is built only when none is pending, so repeated resumes
                    // never stack ticks. Each tick lowers mSeconds: from 10, the tenth tick (about
                    // ten seconds after the first post) reaches 0, hides the prompt, clears
                    // mRunnable and restores mSeconds to 10; earlier ticks repost themselves one
                    // second later.
                    mRunnable = () -> {
                        mSeconds--;
                        if (mSeconds <= 0) {
                            mHandler.removeCallbacks(mRunnable);
                            mRunnable = null;
                            mSeconds = 10;
                            llLayout.setVisibility(View.GONE);
                        } else {
                            // 每隔一秒执行一次runnable.
                            mHandler.postDelayed(mRunnable, 1000);
                        }
                    };
                    // The first tick runs one second after the prompt appears; each later tick is
                    // scheduled by the runnable itself.
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }


        }
    }

    /**
     * Non-null only while a countdown is scheduled; onResume uses this to avoid starting a second
     * countdown, and onDestroy removes it from mHandler.
     */
    private Runnable mRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding must come before initView, initMapView and every view access below, because all
        // the @BindView fields are null until this call.
        ButterKnife.bind(this);
        mActivity = this;
        // Both flags come from the start() helpers; the two-argument start() leaves out
        // isPerfectTrip, so it defaults to false here.
        isShowButtomDialog = getIntent().getBooleanExtra("isShowButtomDialog", false);
        isPerfectTrip = getIntent().getBooleanExtra("isPerfectTrip", false);// 完善了行程
        showProgress(false);
        initView();
        initMapView(savedInstanceState, mapView, "0");
        //获取省的边界线
        isShowBoundaryLine(true);
        //获取上次选中的地区
        drawProvincialBorder(regionAdcode);
        // All remaining map setup (listeners and the featured-spot request) waits for this
        // callback, so nothing is searched before the map has loaded.
        getAMap().setOnMapLoadedListener(this);
        // Any stored name containing "全国" becomes exactly "全国", which initData and the search
        // button later map to "北京" as the search city.
        if (province.contains("全国")) {
            province = "全国";
        }
        // Stored names take the form "province-city" or "province-全省". For example, "陕西-西安"
        // becomes "西安", and "陕西-全省" becomes "陕西". An empty or "null" province part falls back to
        // "陕西", so "-全省" and "null-全省" both show "陕西".
        if (province.contains("-")) {
            String[] provinceArr = province.split("-");
            // 没有城市部分时按全省处理
            if (provinceArr.length < 2 || provinceArr[1].contains("全省")) {
                province = StringUtil.isEmpty(provinceArr[0]) || provinceArr[0].equals("null") ? "陕西" : provinceArr[0];
            } else {
                province = provinceArr[1];
            }
        }
        tvSelectCity.setText(province);
        if (Preferences.isLogin()) {
            // The observer is registered only for logged-in users; onDestroy unregisters
            // unconditionally, and removing an observer that was never added leaves
            // java.util.Observable unchanged.
            registerObservers(true);
        }
        // 下载离线数据
        downloadCacheData();
        // 显示公告
        notice();
    }

    /**
     * 请求定位权限
     */
    private void checkPermission() {
        // Request code 100 only tags the request; onRequestPermissionsResult ignores the code and
        // re-checks the permission state itself.
        MPermission.with(mActivity).setRequestCode(100).permissions(BASIC_PERMISSIONS).request();
    }

    /**
     * 弹框
     */
    private void notice() {
        // The banner appears only when a notice was loaded into Constants.mapNoticeBean; tapping
        // its text opens the notice's value as a web page.
        if (Constants.mapNoticeBean != null) {
            rlNotice.setVisibility(View.VISIBLE);
            tvContent.setText(Constants.mapNoticeBean.getTitle());
        }
    }

    /**
     * 获取已收藏的id
     */
    private void getBeHavoirAll() {
        // Logged-out users have no wish list, so the request is skipped without showing the
        // progress indicator.
        if (!Preferences.isLogin()) {
            return;
        }
        showProgress(false);
        NewUserApi.getCollectListNoPaging(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String info) {
                dismissProgress();
                toast(info);
            }

            @Override
            public void onSuccess(int type, Object info) {
                dismissProgress();
                if (type == 200) {
                    // The server sends locations as "longitude,latitude", so index 1 becomes the
                    // latitude: "108.95,34.26" gives LatLng(34.26, 108.95). Entries with an empty
                    // location or no comma are skipped, and each kept entry is marked as a wish
                    // with the star icon.
                    List<CollectNoPagingBean.DataBean> list = (List<CollectNoPagingBean.DataBean>) info;
                    if (list != null && list.size() > 0) {
                        List<RegionItem> items1 = new ArrayList<>();
                        for (CollectNoPagingBean.DataBean date : list) {
                            RegionItem item = new RegionItem();
                            // 显示位置点
                            if (StringUtil.isNotEmpty(date.getLocation()) && date.getLocation().contains(",")) {
                                String[] arr = date.getLocation().split(",");
                                if (arr.length > 1) {
                                    item.setLatLng(new LatLng(Double.parseDouble(arr[1]), Double.parseDouble(arr[0])));
                                    item.setscenicName(date.getName());
                                    item.setisWish(true);
                                    item.setmIcon(R.mipmap.icon_on_stars);
                                    item.setscenicCity(date.getCity());
                                    item.setpoid(date.getPoid());
                                    items1.add(item);
                                }
                            }
                        }
                        // The overlay call is skipped when no entry had a usable location, but the
                        // click listener is still set whenever the server list was non-empty.
                        if (items1.size() > 0) {
                            addOverlayCamera(items1, R.mipmap.icon_on_stars, true, false, false, false);
                        }
                        setOnClusterClickListener(MainMapActivity.this);
                    }
                }
            }
        });
    }


    /**
     * 首页景点数据
     */
    private void getHomeScenicList() {
        // Both outcomes end in initData, so a failed featured-spot request still runs the region
        // POI search and the wish-list load.
        showProgress(false);
        NewUserApi.getMapScenicList(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String info) {
                dismissProgress();
                toast(info);
                // Registering the cluster click listener on failure too keeps marker taps working
                // when only search results are on the map.
                setOnClusterClickListener(MainMapActivity.this);
                initData(true, province);
            }

            @Override
            public void onSuccess(int type, Object info) {
                dismissProgress();
                if (type == 200) {
                    List<ScenicBean> list = (List<ScenicBean>) info;
                    // A null list returns before initData, so no region search or wish-list load
                    // runs in that case.
                    if (list == null) {
                        return;
                    }
                    // Both static lists are rebuilt side by side; onPoiSearched uses the POID list
                    // to keep featured spots out of the cluster overlay, and clusters stay empty
                    // while the lists are empty.
                    Constants.HOMESCENICDATA.clear();
                    Constants.HOMESCENICPOIDDATA.clear();
                    for (ScenicBean date : list) {
                        RegionItem item = new RegionItem();
                        item.setpoid(date.getPoid());
                        item.setscenicCity(date.getCity());
                        item.setscenicName(date.getName());
                        item.setscenicURL(date.getScenicPhoto());
                        item.setmTypeCode(date.getTypecode());
                        item.setFixed(true);
                        // Location is "longitude,latitude"; without a comma the item keeps no
                        // LatLng but is still added to both lists.
                        if (date.getLocatin().contains(",")) {
                            String[] location = date.getLocatin().split(",");
                            item.setLatLng(new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0])));
                        }
                        item.setLocation(date.getLocatin());
                        item.setmIcon(getIcon(item));
                        // setIcon picks the icon from a fixed POID table and falls back to the
                        // default marker for any POID not listed.
                        setIcon(item);
                        Constants.HOMESCENICDATA.add(item);
                        Constants.HOMESCENICPOIDDATA.add(item.getpoid());
                    }
                    // Passes 0 as the icon, so each featured item is drawn with its own mIcon set
                    // just above.
                    addOverlayCamera(Constants.HOMESCENICDATA, 0, true, false, false, false);
                    setOnClusterClickListener(MainMapActivity.this);
                }
                initData(true, province);
            }
        });
    }

    /**
     * 获取行程概述
     */
    private void getTripSummary() {
        // The views are reset to the "no trips" state before the login check, so a logged-out user
        // always sees that state.
        tvTripNumTip.setVisibility(View.VISIBLE);
        tvSeeTip.setVisibility(View.GONE);
        tvTripNum.setTextColor(getResources().getColor(R.color.theme_color));
        if (!Preferences.isLogin()) {
            return;
        }
        showProgress(false);
        NewUserApi.getTripOverView(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String info) {
                dismissProgress();
            }

            @Override
            public void onSuccess(int type, Object info) {
                dismissProgress();
                if (type == 200) {
                    Integer num = (Integer) info;
                    // A count of zero leaves the reset state from above in place.
                    if (num > 0) {
                        tvTripNum.setTextColor(getResources().getColor(R.color.black));
                        // The fixed prefix is 8 characters, so both spans cover indices 8 up to
                        // the last character and leave out the trailing "条". With num = 12 the
                        // text has 11 characters and the spans cover [8, 10), which is "12".
                        SpannableStringBuilder ssb = new SpannableStringBuilder("您的行程规划共计" + num + "条");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 24));
                        ssb.setSpan(colorSpan, 8, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(absoluteSizeSpan, 8, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvTripNum.setText(ssb);
                        tvSeeTip.setVisibility(View.VISIBLE);
                        tvTripNumTip.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 地图搜索
     *
     * @param isfreshMap 是否刷新地图上的数据
     */
    private void initData(boolean isfreshMap, String region) {
        // A country-wide selection cannot serve as a search city, so it searches "北京" instead.
        if (region.equals("全国")) {
            region = "北京";
        }
        // Type codes joined by "|" restrict the search to these categories;
        // setOnCameraChangeListener builds the same list, and onActivityResult checks search
        // results against this list plus six more codes, so all three must change together.
        String types = "110101" + "|" + "110102" + "|" + "110103" + "|" + "110104" + "|" + "110200" + "|" + "110201" + "|" + "110202" + "|" + "110203" + "|" + "110203" + "|" + "110204" + "|" + "110205" + "|" + "110206" + "|" + "110207" + "|" + "110208" + "|" + "110209" + "|" + "140100";
        PoiSearch.Query query = new PoiSearch.Query("", types, region);
        // Only the first page of at most 30 results is requested; later pages are never fetched.
        query.setPageSize(30);
        query.setExtensions(PoiSearch.EXTENSIONS_ALL);
        PoiSearch search = new PoiSearch(mActivity, query);
        // Results arrive asynchronously in onPoiSearched, which dedupes them against everything
        // found earlier.
        search.setOnPoiSearchListener((MainMapActivity) mActivity);
        search.searchPOIAsyn();
        // Only getHomeScenicList passes true; region switches pass false, so switching regions
        // does not reload the wish list.
        if (isfreshMap) {
            getBeHavoirAll();//加载心愿单的数据
        }
    }


    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
    }

    /**
     * 注册观察者
     */
    private void registerObservers(boolean isRegister) {
        // Adds or removes this activity on the shared HavoirObservable singleton, whose
        // notifications reach update().
        if (isRegister) {
            HavoirObservable.getInstance().addObserver(this);
        } else {
            HavoirObservable.getInstance().deleteObserver(this);
        }
    }


    @Override
    protected void onDestroy() {
        // The overlay exists only once a search produced items, hence the null check before
        // releasing it.
        super.onDestroy();
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        registerObservers(false);
        // Removing the pending tick keeps the countdown from touching llLayout after the activity
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    /**
     * 更新数据
     *
     * @param observable 被观察者对象
     * @param o          被观察者的数据或状态，类型不定，可为空
     */
    @Override
    public void update(Observable observable, Object o) {
    }

    /**
     * 根据不同图标数量返回drawable
     *
     * @param clusterNum 点（图标）的数量
     * @return
     */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        // Backgrounds are 60 dp circles, so each bitmap is 120 dp square. Sizes map to cache keys:
        // 1 gives key 1 (the default marker resource), 2 to 4 give key 2, 5 to 9 give key 3, and
        // 10 or more give key 4. For example, clusterNum 7 returns the key 3 circle with alpha
        // 199; any count below 1 lands in the key 2 bucket.
        int radius = DensityUtils.dp2px(mActivity, 60);
        if (clusterNum == 1) {
            Drawable bitmapDrawable = mBackDrawAbles.get(1);
            if (bitmapDrawable == null) {
                bitmapDrawable = getResources().getDrawable(R.mipmap.icon_marker_default);
                mBackDrawAbles.put(1, bitmapDrawable);
            }
            return bitmapDrawable;
        } else if (clusterNum < 5) {
            Drawable bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius, Color.argb(159, 210, 154, 6)));
                mBackDrawAbles.put(2, bitmapDrawable);
            }
            return bitmapDrawable;
        } else if (clusterNum < 10) {
            Drawable bitmapDrawable = mBackDrawAbles.get(3);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius, Color.argb(199, 217, 114, 0)));
                mBackDrawAbles.put(3, bitmapDrawable);
            }
            return bitmapDrawable;
        } else {
            Drawable bitmapDrawable = mBackDrawAbles.get(4);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius, Color.argb(235, 215, 66, 2)));
                mBackDrawAbles.put(4, bitmapDrawable);
            }
            return bitmapDrawable;
        }
    }


    /**
     * 生成圆形bitmap对象
     *
     * @param radius           聚合点半径
     * @param aClusterDiameter 填充颜色
     * @return
     */
    private Bitmap drawCircle(int radius, int aClusterDiameter) {
        // The second argument is used as the paint colour. Drawing a full 360-degree arc with
        // useCenter set fills the whole disc, which touches all four edges of the 2×radius square
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        Paint paint = new Paint();
        paint.setColor(aClusterDiameter);
        //画出一条弧线
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    /**
     * Most actions are guarded by a 500 ms double-tap check; the guarded cases use return, so a
     * repeated tap does nothing.
     */
    @OnClick({R.id.img_back, R.id.tv_selectCity, R.id.tv_search, R.id.img_close, R.id.img_location, R.id.tv_Switch, R.id.ll_CreateTrip, R.id.img_Enlarge, R.id.img_Narrow, R.id.tv_my, R.id.tv_dynamic, R.id.tv_See_Tip, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Enlarge://放大
                mapEnlarge();
                break;
            case R.id.img_Narrow://缩小
                mapNarrow();
                break;
            case R.id.img_back://退出
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
                break;

            case R.id.tv_selectCity://选择省市
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Request code 105 sends the picked region back to onActivityResult, which stores
                // it and redraws.
                NewChoiceCityActivity.startForResult(mActivity, Preferences.getRegionName(), 105);
                break;
            case R.id.img_location://定位
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // From API 23 on, a denial that can still be asked about triggers a request. When
                // nothing is denied, the map centres on the last location at zoom 11. A
                // never-ask-again denial also calls checkPermission. Below API 23 the map centres
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> mPermissionList = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
                    List<String> hasPermissionList = BaseMPermission.getDeniedPermissions(mActivity, BASIC_PERMISSIONS);
                    if (mPermissionList != null && mPermissionList.size() > 0) {
                        checkPermission();
                    } else if (hasPermissionList != null && hasPermissionList.size() == 0) {
                        changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude()
                                , 11, 0, 0);
                    } else {
                        checkPermission();
                    }
                } else {
                    changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude()
                            , 11, 0, 0);
                }
                break;
            case R.id.img_close://关闭弹框

                rlNotice.setVisibility(View.GONE);
                break;
            // Switches to the located region in one of three ways: the whole country, a province
            // when the city is "全省" or empty, or a city. Each way saves the name in the
            // "province-city" form that onCreate parses, saves the adcode, redraws the border and
            // searches.
            case R.id.tv_Switch://切换
                llLayout.setVisibility(View.GONE);
                if (Constants.CURRENT_PROVINCE.equals("全国")) {
                    province = Constants.CURRENT_PROVINCE;
                    tvSelectCity.setText(province);
                    Preferences.setRegionName(Constants.CURRENT_PROVINCE);
                    Preferences.setRegionAdCode(Constants.CURRENT_PROVINCE_AD_CODE);
                    drawProvincialBorder(Constants.CURRENT_PROVINCE_AD_CODE);
                    initData(false, Constants.CURRENT_PROVINCE);
                } else {
                    if (Constants.CURRENT_CITY.equals("全省") || Constants.CURRENT_CITY.equals("")) {
                        province = Constants.CURRENT_PROVINCE;
                        tvSelectCity.setText(province);
                        Preferences.setRegionName(Constants.CURRENT_PROVINCE + "-" + Constants.CURRENT_CITY);
                        Preferences.setRegionAdCode(Constants.CURRENT_PROVINCE_AD_CODE);
                        drawProvincialBorder(Constants.CURRENT_PROVINCE_AD_CODE);
                        initData(false, Constants.CURRENT_PROVINCE);
                    } else {
                        province = Constants.CURRENT_CITY;
                        tvSelectCity.setText(province);
                        Preferences.setRegionName(Constants.CURRENT_PROVINCE + "-" + Constants.CURRENT_CITY);
                        Preferences.setRegionAdCode(Constants.CURRENT_CITY_AD_CODE);
                        drawProvincialBorder(Constants.CURRENT_CITY_AD_CODE);
                        initData(false, Constants.CURRENT_CITY);
                    }
                }
                break;

            case R.id.ll_CreateTrip://马上创建行程
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Sends an analytics event before the login check, so taps by logged-out users are
                // counted too.
                MobclickAgent.onEvent(mActivity, "event_10000_1_0");
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                // This screen finishes after starting trip creation, so going back from there does
                // not return to this map instance.
                CreateTripActivity.start(mActivity);
                finish();

                break;
            case R.id.tv_my://我的
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                MobclickAgent.onEvent(mActivity, "event_10000_2_0");
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                // Notifies ActivityOnClickObservable observers with step 3 and then closes this
                // map; the tv_dynamic case does the same with step 1 and needs no login.
                ActivityOnClickObservable.getInstance().notifyStepChange(3, 0);
                finish();
                break;
            case R.id.tv_dynamic://动态
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                MobclickAgent.onEvent(mActivity, "event_10000_3_0");
                ActivityOnClickObservable.getInstance().notifyStepChange(1, 0);
                finish();
                break;
            case R.id.tv_See_Tip://查看行程
                MyTripActivity.start(mActivity);
                break;
            case R.id.tv_content://公告
                // Opens the notice's value in a web screen with type "3"; this case has no null
                // check of its own and relies on the banner being visible only when a notice
                // exists.
                Intent intent = new Intent(mActivity, ToCtripWebActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("webUrl", Constants.mapNoticeBean.getValue());
                intent.putExtra("title", Constants.mapNoticeBean.getTitle());
                startActivity(intent);

                break;
            case R.id.tv_search:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // The search screen gets the displayed region as its city, with "全国" replaced by
                // "北京" as in initData; its result returns under code 99.
                String city = tvSelectCity.getText().toString();
                if (city.equals("全国")) {
                    city = "北京";
                }
                SearchActivity.startForResult(mActivity, city, false, 99);
                break;
        }
    }

    @Override
    public void onClick(Marker marker, CopyOnWriteArrayList<ClusterItem> clusterItems) {

        //隐藏创建行程
        if (rlTrip.getVisibility() == View.VISIBLE) {
            rlTrip.setVisibility(View.GONE);
        }
        // The temporary search marker is removed before any new dialog opens, so at most one
        // exists at a time.
        deleteTemporarilyMarker();
        RegionItem item;
        if (clusterItems != null && clusterItems.size() >= 1) {
            item = (RegionItem) clusterItems.get(0);
        } else {
            item = (RegionItem) marker.getObject();
        }
        if (item.getisWish()) {
            dismissDialog();
            showWishDialog(item.getpoid(), item.getscenicURL(), item.getPosition(), "", "",
                    "", "", "", false, item.getmTypeCode(), null);
        } else {
            getPoiDisInfo(item.getpoid(), null);
        }
    }

    @Override
    public void onClick(Marker marker, RegionItem item) {

        //隐藏创建行程
        if (rlTrip.getVisibility() == View.VISIBLE) {
            rlTrip.setVisibility(View.GONE);
        }

        if (null == item) {
            return;
        }
        // Temporary markers come from a search result in onActivityResult and already have their
        // dialog open, so tapping them does nothing.
        if (item.isTemporarily()) {
            return;
        }
        //每次进入都要清楚上一次的marker
        deleteTemporarilyMarker();
        if (item.getisWish()) {
            dismissDialog();
            showWishDialog(item.getpoid(), item.getscenicURL(), item.getPosition(), "", "",
                    "", "", "", false, item.getmTypeCode(), null);
        } else {
            getPoiDisInfo(item.getpoid(), null);
        }

    }

    /**
     * Zoom level from the previous camera change; 0 means no camera change has been seen yet.
     */
    private float lastTimeZoom;

    /**
     * 地图中心点改变时触发
     *
     * @param cameraPosition
     */
    @Override
    public void setOnCameraChangeListener(CameraPosition cameraPosition) {
        // A zoom equal to or above the last one (zooming in or panning) searches the visible area,
        // while zooming out only records the new level. For example, with the last zoom at 11,
        // moving to 12 or staying at 11 runs a search, and moving to 10 does not.
        final float zoom = getAMap().getCameraPosition().zoom;//地图的当前缩放级别
        if (lastTimeZoom == 0) {//初始加载时 缩放级别 默认为0，如果不加此处，则进入此方法时lastTimeZoom是0
            lastTimeZoom = zoom;
        }
        if (zoom - lastTimeZoom >= 0.0f) {//放大
            lastTimeZoom = zoom;
            //当前地图上视图的区域 查找poi，返回可视范围的矩形区域
            VisibleRegion visibleRegion = getAMap().getProjection().getVisibleRegion();

            LatLng farLeft = visibleRegion.farLeft;
            LatLng farRight = visibleRegion.farRight;
            LatLng nearLeft = visibleRegion.nearLeft;
            LatLng nearRight = visibleRegion.nearRight;
            // The same type list as initData, so area searches and region searches return the same
            // categories.
            String types = "110101" + "|" + "110102" + "|" + "110103" + "|" +
                    "110104" + "|" + "110200" + "|" + "110201" + "|" + "110202" + "|" +
                    "110203" + "|" + "110203" + "|" + "110204" + "|" + "110205" + "|" + "110206" +
                    "|" + "110207" + "|" + "110208" + "|" + "110209" + "|" + "140100";
            // No city is given because the polygon bound set below limits the search area.
            PoiSearch.Query query = new PoiSearch.Query("", types);
            query.setPageSize(30);
            query.setExtensions(PoiSearch.EXTENSIONS_ALL);
            PoiSearch search = new PoiSearch(mActivity, query);
            // Corners are added farLeft, farRight, nearRight, nearLeft, so the polygon runs around
            // the viewport's edge without crossing itself.
            List<LatLonPoint> items1 = new ArrayList<>();
            items1.add(new LatLonPoint(farLeft.latitude, farLeft.longitude));
            items1.add(new LatLonPoint(farRight.latitude, farRight.longitude));
            items1.add(new LatLonPoint(nearRight.latitude, nearRight.longitude));
            items1.add(new LatLonPoint(nearLeft.latitude, nearLeft.longitude));
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(items1);
            search.setBound(searchBound);
            search.setOnPoiSearchListener((MainMapActivity) mActivity);
            search.searchPOIAsyn();

        } else {//缩小
            lastTimeZoom = zoom;
        }
    }


    /**
     * 返回地图操作结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no Intent, so both request codes are skipped.
        if (data == null) {
            return;
        }
        if (requestCode == 99) {
            // 搜索
            deleteTemporarilyMarker();
            // Any open wish dialog is closed before the result is handled, because a new dialog
            // follows for the searched POI.
            if (addWishDialog != null && addWishDialog.isShow()) {
                dismissDialog();
            }
           
            PoiItem searchData = data.getParcelableExtra("searchData");
            boolean isContains = false;
            // The type code may join several codes with "|"; split needs the escaped form because
            // it takes a regex. Each part is tested with String.contains against the joined list,
            // so a part matches whenever it occurs anywhere inside that string.
            if (searchData.getTypeCode().contains("|")) {
                String typeCode = searchData.getTypeCode();
                String[] types = typeCode.split("\\|");
                for (String type : types) {
                    if ("110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103".contains(type)) {
                        isContains = true;
                        break;
                    }
                }
            } else {
                if ("110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103".contains(searchData.getTypeCode())) {
                    isContains = true;
                } else {
                    isContains = false;
                }
            }
            // 不属于上述类型时添加临时标记
            if (!isContains) {
                List<RegionItem> mOverlayOptionsList = new ArrayList<>();
                RegionItem item = new RegionItem();
                item.setTemporarily(true);
                item.setisWish(true);
                item.setLatLng(new LatLng(searchData.getLatLonPoint().getLatitude(), searchData.getLatLonPoint().getLongitude()));
                item.setmIcon(R.mipmap.icon_marker_wish);
                mOverlayOptionsList.add(item);
                addOverlayCamera(mOverlayOptionsList, R.mipmap.icon_marker_wish, true, false, false, false);
                //查询该点信息
                getPoiDisInfo(searchData.getPoiId(), null);
                changeAMapCore(searchData.getLatLonPoint().getLatitude(), searchData.getLatLonPoint().getLongitude(), 18, 0, 0);
            } else {
                getPoiDisInfo(searchData.getPoiId(), null);
                changeAMapCore(searchData.getLatLonPoint().getLatitude(), searchData.getLatLonPoint().getLongitude(), 15, 0, 0);
            }
        }
        if (requestCode == 105) {
            // Setting this flag makes the next onResume compare the new label with the located
            // region and possibly show the switch prompt.
            Constants.ISSHOWLLLAYOUT = true;
            String provinceName = data.getStringExtra("provinceName");//省
            String provinceAdCode = data.getStringExtra("provinceAdCode");//省code
            String cityName = data.getStringExtra("cityName");//市
            String cityAdCode = data.getStringExtra("cityAdCode");//市code

            // Four outcomes are possible. A country pick stores "全国". A "全省" pick stores
            // "province-全省". A named city stores "province-city" with the city adcode. Anything
            // else falls back to the province with a toast. For example, province "陕西" with city
            // "西安" stores "陕西-西安" and searches "西安".
            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && provinceName.contains("全国")) {
                province = provinceName;
                tvSelectCity.setText("全国");
                Preferences.setRegionName(provinceName);
                Preferences.setRegionAdCode(provinceAdCode);
                drawProvincialBorder(provinceAdCode);
                initData(false, provinceName);
            } else if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && StringUtil.isNotEmpty(cityName) && cityName.contains("全省")) {
                province = provinceName;
                tvSelectCity.setText(provinceName);
                Preferences.setRegionName(provinceName + "-" + "全省");
                Preferences.setRegionAdCode(provinceAdCode);
                drawProvincialBorder(provinceAdCode);
                initData(false, provinceName);
            } else if (StringUtil.isNotEmpty(cityName) && StringUtil.isNotEmpty(cityAdCode)) {
                province = cityName;
                tvSelectCity.setText(cityName);
                Preferences.setRegionName(provinceName + "-" + cityName);
                Preferences.setRegionAdCode(cityAdCode);
                drawProvincialBorder(cityAdCode);
                initData(false, cityName);
            } else {
                province = provinceName;
                tvSelectCity.setText(provinceName);
                Preferences.setRegionName(provinceName + "-" + "全省");
                Preferences.setRegionAdCode(provinceAdCode);
                drawProvincialBorder(provinceAdCode);
                initData(false, provinceName);
                toast("未匹配到相关地区，默认选择该省");
            }
        }
    }

    /**
     * 点击地图时隐藏或显示操作按钮
     */
    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap also clears the temporary marker and any open wish dialog, before the controls
        // are hidden or shown.
        deleteTemporarilyMarker();
        if (addWishDialog != null && addWishDialog.isShow()) {
            dismissDialog();
        }
        ObjectAnimator tripTranslationX;
        ObjectAnimator tripTranslationY;
        ObjectAnimator tripAlpha;
        ObjectAnimator rlTranslationX;
        ObjectAnimator rlTranslationY;
        ObjectAnimator rlAlpha;
        ObjectAnimator noticeTranslationX;
        ObjectAnimator noticeTranslationY;
        ObjectAnimator noticeAlpha;
        ObjectAnimator layoutTranslationX;
        ObjectAnimator layoutTranslationY;
        ObjectAnimator layoutAlpha;
        ObjectAnimator locationTranslationX;
        ObjectAnimator locationTranslationY;
        ObjectAnimator locationAlpha;
        ObjectAnimator zoomTranslationX;
        ObjectAnimator zoomTranslationY;
        ObjectAnimator zoomAlpha;
        // 定位 moves with its word, which shares the picture's frame
        View location = (View) imgLocation.getParent();
        // When hiding, the top views slide up 300 px, the location frame slides left 300 px and
        // the zoom buttons slide right 300 px, all fading out. A visible trip panel slides down
        // 700 px; a hidden one is held at that offset with zero alpha.
        if (isHideAnimation) {
            //隐藏操作按钮
            if (rlTrip.getVisibility() == View.VISIBLE) {
                tripTranslationX = ObjectAnimator.ofFloat(rlTrip, "translationX", 0f, 0f);
                tripTranslationY = ObjectAnimator.ofFloat(rlTrip, "translationY", 0f, 700f);
                tripAlpha = ObjectAnimator.ofFloat(rlTrip, "alpha", 1f, 0f);
            } else {
                tripTranslationX = ObjectAnimator.ofFloat(rlTrip, "translationX", 0f, 0f);
                tripTranslationY = ObjectAnimator.ofFloat(rlTrip, "translationY", 700f, 700f);
                tripAlpha = ObjectAnimator.ofFloat(rlTrip, "alpha", 0f, 0f);
            }
            rlTranslationX = ObjectAnimator.ofFloat(rl, "translationX", 0f, 0f);
            rlTranslationY = ObjectAnimator.ofFloat(rl, "translationY", 0f, -300f);
            rlAlpha = ObjectAnimator.ofFloat(rl, "alpha", 1f, 0f);
            noticeTranslationX = ObjectAnimator.ofFloat(rlNotice, "translationX", 0f, 0f);
            noticeTranslationY = ObjectAnimator.ofFloat(rlNotice, "translationY", 0f, -300f);
            noticeAlpha = ObjectAnimator.ofFloat(rlNotice, "alpha", 1f, 0f);
            layoutTranslationX = ObjectAnimator.ofFloat(llLayout, "translationX", 0f, 0f);
            layoutTranslationY = ObjectAnimator.ofFloat(llLayout, "translationY", 0f, -300f);
            layoutAlpha = ObjectAnimator.ofFloat(llLayout, "alpha", 1f, 0f);
            locationTranslationX = ObjectAnimator.ofFloat(location, "translationX", 0f, -300f);
            locationTranslationY = ObjectAnimator.ofFloat(location, "translationY", 0f, 0f);
            locationAlpha = ObjectAnimator.ofFloat(location, "alpha", 1f, 0f);
            zoomTranslationX = ObjectAnimator.ofFloat(llZoom, "translationX", 0f, 300f);
            zoomTranslationY = ObjectAnimator.ofFloat(llZoom, "translationY", 0f, 0f);
            zoomAlpha = ObjectAnimator.ofFloat(llZoom, "alpha", 1f, 0f);
        } else {
            //显示操作按钮
            tripTranslationX = ObjectAnimator.ofFloat(rlTrip, "translationX", 0f, 0f);
            tripTranslationY = ObjectAnimator.ofFloat(rlTrip, "translationY", 700f, 700f);
            tripAlpha = ObjectAnimator.ofFloat(rlTrip, "alpha", 0f, 0f);
            rlTranslationX = ObjectAnimator.ofFloat(rl, "translationX", 0f, 0f);
            rlTranslationY = ObjectAnimator.ofFloat(rl, "translationY", -300f, 0f);
            rlAlpha = ObjectAnimator.ofFloat(rl, "alpha", 0f, 1f);
            noticeTranslationX = ObjectAnimator.ofFloat(rlNotice, "translationX", 0f, 0f);
            noticeTranslationY = ObjectAnimator.ofFloat(rlNotice, "translationY", -300f, 0f);
            noticeAlpha = ObjectAnimator.ofFloat(rlNotice, "alpha", 0f, 1f);
            layoutTranslationX = ObjectAnimator.ofFloat(llLayout, "translationX", 0f, 0f);
            layoutTranslationY = ObjectAnimator.ofFloat(llLayout, "translationY", -300f, 0f);
            layoutAlpha = ObjectAnimator.ofFloat(llLayout, "alpha", 0f, 1f);
            locationTranslationX = ObjectAnimator.ofFloat(location, "translationX", -300f, 0f);
            locationTranslationY = ObjectAnimator.ofFloat(location, "translationY", 0f, 0f);
            locationAlpha = ObjectAnimator.ofFloat(location, "alpha", 0f, 1f);
            zoomTranslationX = ObjectAnimator.ofFloat(llZoom, "translationX", 300f, 0f);
            zoomTranslationY = ObjectAnimator.ofFloat(llZoom, "translationY", 0f, 0f);
            zoomAlpha = ObjectAnimator.ofFloat(llZoom, "alpha", 0f, 1f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(tripTranslationX, tripTranslationY, tripAlpha,
                locationTranslationX, locationTranslationY, locationAlpha,
                rlTranslationX, rlTranslationY, rlAlpha,
                noticeTranslationX, noticeTranslationY, noticeAlpha,
                zoomTranslationX, zoomTranslationY, zoomAlpha,
                layoutTranslationX, layoutTranslationY, layoutAlpha);
        // All 18 animators run together for 500 ms.
        animatorSet.setDuration(500);
        animatorSet.start();
        // The end listener on tripTranslationX flips the direction for the next tap and sets a
        // still-visible trip panel to GONE once it has slid away.
        tripTranslationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isHideAnimation = !isHideAnimation;
                if (rlTrip.getVisibility() == View.VISIBLE) {
                    rlTrip.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The progress indicator is dismissed here because this callback ends the searches started
        // by initData and by camera changes.
        dismissProgress();
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            ArrayList<PoiItem> newPois = new ArrayList<>();
            // listPoi keeps every POI seen on this screen, so only new ones become markers and an
            // area searched twice adds nothing the second time.
            for (PoiItem item : poiResult.getPois()) {
                if (!listPoi.contains(item)) {
                    newPois.add(item);
                    listPoi.add(item);
                }
            }
            for (PoiItem item : newPois) {
                LatLonPoint latLon = item.getLatLonPoint();
                RegionItem item1 = new RegionItem();
                item1.setscenicName(item.getTitle());
                item1.setLatLng(new LatLng(latLon.getLatitude(), latLon.getLongitude()));
                item1.setscenicCity(item.getCityName());
                item1.setmTypeCode(item.getTypeCode());
                item1.setpoid(item.getPoiId());

                // Some type codes get dedicated icons, and the listed 06 codes leave the icon
                // unset. For 110200, only two specific POIDs get an icon and all others are left
                // unset. Any unlisted code gets the default marker.
                switch (item.getTypeCode()) {
                    case "061000":
                    case "061001":
                    case "060100":
                    case "060101":
                    case "060102":
                    case "060103":
                        break;
                    case "110101":
                    case "110100":
                        item1.setmIcon(R.mipmap.icon_gongyuan);
                        break;
                    case "110102":
                        item1.setmIcon(R.mipmap.icon_dongwuyuan);
                        break;
                    case "110103":
                        item1.setmIcon(R.mipmap.icon_zhiwuyuan);
                        break;
                    case "110104":
                        item1.setmIcon(R.mipmap.icon_shuizuguan);
                        break;
                    case "110200":
                        if (item.getPoiId().equals("B001D09TAA")) {
                            item1.setmIcon(R.mipmap.icon_zhonglou);
                        }
                        if (item.getPoiId().equals("B001D023F0")) {
                            item1.setmIcon(R.mipmap.icon_dayanta);
                        }
                        break;
                    case "110201":
                        item1.setmIcon(R.mipmap.icon_yizhi);
                        break;
                    case "110204":
                        item1.setmIcon(R.mipmap.icon_jinianguan);
                        break;
                    case "110205"://寺庙
                    case "110206"://教堂
                    case "110207"://清真寺
                        item1.setmIcon(R.mipmap.icon_simiao);
                        break;
                    default:
                        item1.setmIcon(R.mipmap.icon_marker_default);
                        break;
                }
                // Items are added only after the featured list has loaded, and only for POIs that
                // are not featured; if the featured request failed, no search result is clustered.
                // The overlay is built from the first such item with a 100 dp cluster radius and
                // this activity as renderer and listener; later items, even in the same loop, go
                // through addClusterItem.
                if (mClusterOverlay == null) {
                    //首页景点排除在外
                    if (Constants.HOMESCENICDATA.size() > 0 && Constants.HOMESCENICPOIDDATA.size() > 0
                            && !Constants.HOMESCENICPOIDDATA.contains(item1.getpoid())) {
                        //添加之前判断该地段的marker是否添加过
                        if (!items.contains(item1)) {
                            items.add(item1);
                        }
                        if (mClusterOverlay == null) {
                            mClusterOverlay = new ClusterOverlay(getAMap(), items,
                                    DensityUtils.dp2px(mActivity, clusterRadius),
                                    mActivity);
                            mClusterOverlay.setClusterRenderer(this);
                            mClusterOverlay.setOnClusterClickListener(this);
                            mClusterOverlay.setOnCameraChangeListener(this);
                            setOnClusterClickListener(this);
                        }
                    }
                } else {
                    //首页景点排除在外
                    if (Constants.HOMESCENICDATA.size() > 0 && Constants.HOMESCENICPOIDDATA.size() > 0
                            && !Constants.HOMESCENICPOIDDATA.contains(item1.getpoid())) {
                        mClusterOverlay.addClusterItem(item1);
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //requestCode传入所处的业务逻辑
        MPermission.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
        // Any location permission that is still denied, whether or not it can be asked again,
        // leaves the map as it is.
        List<String> needPermissionsList = BaseMPermission.getNeverAskAgainPermissions(mActivity, BASIC_PERMISSIONS);
        List<String> mPermissionList = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
        if ((needPermissionsList != null && needPermissionsList.size() > 0) || (mPermissionList != null && mPermissionList.size() > 0)) {
            //没有定位权限
        } else {
            // Location restarts only when the base class holds a single-shot client.
            if (locationClientSingle != null) {
                locationClientSingle.stopLocation();
                locationClientSingle.startLocation();
            }
            // The map centres at zoom 11 on getAMapLocation 700 ms after location restarts.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude(), 11, 0, 0);
                }
            }, 700);
        }


    }

    @Override
    public void onPOIClick(Poi poi) {
        // After the base POI handling, the create-trip panel is hidden so it does not cover the
        // POI's dialog.
        super.onPOIClick(poi);
        if (rlTrip.getVisibility() == View.VISIBLE) {
            rlTrip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The base class handles the long press first; this override only hides the create-trip
        // panel.
        super.onMapLongClick(latLng);
        if (rlTrip.getVisibility() == View.VISIBLE) {
            rlTrip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapLoaded() {
        // The map, POI, marker and long-press listeners are set only once the map has loaded, so
        // earlier taps are not handled by this activity.
        getAMap().setOnMapLongClickListener(this);
        getAMap().setOnPOIClickListener(this);
        getAMap().setOnMarkerClickListener(markerClickListener);
        getAMap().setOnMapClickListener(this);
        // Starts the chain that loads featured spots, then runs initData for the region and loads
        // the wish list.
        getHomeScenicList();
        if (isShowButtomDialog && Preferences.isLogin()) {
            //弹出创建行程弹框,需要登陆
            rlTrip.setVisibility(View.VISIBLE);
        }
        if (isPerfectTrip && Preferences.isLogin()) {
            // The popup closes on an outside touch and cannot be dragged; its add-trip action
            // opens CreateTripActivity without finishing this map.
            new XPopup.Builder(mActivity).dismissOnTouchOutside(true).enableDrag(false).asCustom(new NoCustomizeTripDialog(mActivity, new NoCustomizeTripDialog.JumpTripListener() {
                @Override
                public void addTrip() {
                    //去创建行程
                    CreateTripActivity.start(mActivity);
                }

                @Override
                public void itemJump() {

                }
            })).show();

        }

    }

    /**
     * 启动地图主页
     *
     * @param context
     * @param isShowButtomDialog
     * @param isPerfectTrip      完善行程后的入口
     */
    public static void start(Context context, boolean isShowButtomDialog, boolean isPerfectTrip) {
        // Both flags travel as extras that onCreate reads with a default of false.
        Intent intent = new Intent(context, MainMapActivity.class);
        intent.putExtra("isShowButtomDialog", isShowButtomDialog);
        intent.putExtra("isPerfectTrip", isPerfectTrip);
        context.startActivity(intent);
    }

    /**
     * 启动地图主页
     *
     * @param context
     * @param isShowButtomDialog
     */
    public static void start(Context context, boolean isShowButtomDialog) {
        // isPerfectTrip is not set here, so onCreate reads it as false.
        Intent intent = new Intent(context, MainMapActivity.class);
        intent.putExtra("isShowButtomDialog", isShowButtomDialog);
        context.startActivity(intent);
    }


    /**
     * 加载"全国概要图"的离线地图数据
     */
    private void downloadCacheData() {
        // The listener only acts on update checks: when the check reports an update, it downloads
        // the city named in the callback, and exceptions are printed without being thrown.
        manager = new OfflineMapManager(this, new OfflineMapManager.OfflineMapDownloadListener() {
            @Override
            public void onDownload(int i, int i1, String s) {

            }

            @Override
            public void onCheckUpdate(boolean b, String s) {
                if (b) {
                    // 存在更新
                    if (manager == null) {
                        return;
                    }
                    try {
                        manager.downloadByCityName(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRemove(boolean b, String s, String s1) {

            }

        });
        try {
            // Starts the update check for the "全国概要图" offline package; the download itself happens
            // in onCheckUpdate above.
            manager.updateOfflineCityByName("全国概要图");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据poid设置首页景点的marker图标
     *
     * @param item
     */
    private void setIcon(RegionItem item) {
        // Featured spots get their icon from this fixed POID table; any POID not listed gets the
        // default marker, so every call sets an icon.
        switch (item.getpoid()) {
            case "B038F001UQ":
                item.setmIcon(R.mipmap.icon_huangdiling);
                break;
            case "B01370T0XJ":
                //西柏坡
                item.setmIcon(R.mipmap.icon_xibaipo);
                break;
            case "B0391003ON":
                item.setmIcon(R.mipmap.icon_huashan);
                break;
            case "B000A8UIN8":
                item.setmIcon(R.mipmap.icon_gugong);
                break;
            case "B01B0029NH":
                item.setmIcon(R.mipmap.icon_beishangongyuan);
                break;
            case "B021A01HBT":
                //泰山
                item.setmIcon(R.mipmap.icon_taishan);
                break;
            case "B02E800EDY":
                item.setmIcon(R.mipmap.icon_tianmenshan);
                break;
            case "B00150F6D6":
                item.setmIcon(R.mipmap.icon_dongfangmingzhu);
                break;
            case "B00160DJNH":
                item.setmIcon(R.mipmap.icon_jinmenguli);
                break;
            case "B030507SVW":
                //丽江
                item.setmIcon(R.mipmap.icon_lijiang);
                break;
            case "B00170L5D4":
                item.setmIcon(R.mipmap.icon_rmjfjnb);
                break;
            case "B001809F61":
                item.setmIcon(R.mipmap.icon_shenyanggugong);
                break;
            case "B03CB06N7F":
                item.setmIcon(R.mipmap.icon_taersi);
                break;
            case "B001B0I4K0":
                //黄鹤楼
                item.setmIcon(R.mipmap.icon_huanghelou);
                break;
            case "B001C06ESL":
                item.setmIcon(R.mipmap.icon_qingchengshan);
                break;
            case "B001D023F0":
                //大雁塔
                item.setmIcon(R.mipmap.icon_dayanta);
                break;
            case "B01C305G2A":
                item.setmIcon(R.mipmap.icon_suofeiya);
                break;
            case "B022F0ML6Z":
                //黄山
                item.setmIcon(R.mipmap.icon_huangshan);
                break;
            case "B031701YGL":
                //滕王阁
                item.setmIcon(R.mipmap.icon_tengwangge);
                break;
            case "B0368000BF":
                item.setmIcon(R.mipmap.icon_chongshengsi);
                break;
            case "B023B13L9M":
                //西湖风景名胜区
                item.setmIcon(R.mipmap.icon_hangzhouxihu);
                break;
            case "B03E20002Z":
                //天山天池
                item.setmIcon(R.mipmap.icon_tianshantianchi);
                break;
            case "B073D00ASB":
                item.setmIcon(R.mipmap.icon_dasanbapaifang);
                break;
            case "B0FFHCXU0K":
                //黄果树
                item.setmIcon(R.mipmap.icon_huangguoshu);
                break;
            case "B0FFHVEECG":
                //中山陵
                item.setmIcon(R.mipmap.icon_zhongshanlingyuan);
                break;
            case "B016200MKK":
                //平遥古城
                item.setmIcon(R.mipmap.icon_pingyaogucheng);
                break;
            case "B01DD001G9":
                item.setmIcon(R.mipmap.icon_cjxhl);
                break;
            case "B037B01F68":
                //布达拉宫
                item.setmIcon(R.mipmap.icon_budalagong);
                break;
            case "B024F0VEQ4":
                //三坊七巷
                item.setmIcon(R.mipmap.icon_sanfangqixiang);
                break;
            case "B03A900102":
                //莫高窟
                item.setmIcon(R.mipmap.icon_mogaoku);
                break;
            case "B03830048T":
                //天涯海角风景区
                item.setmIcon(R.mipmap.icon_tianyahaijiao);
                break;
            case "B017B00X4D":
                item.setmIcon(R.mipmap.icon_longmenshiku);
                break;
            case "B03B70256E":
                item.setmIcon(R.mipmap.icon_zbbxbyc);
                break;

            default:
                item.setmIcon(R.mipmap.icon_marker_default);

                break;

        }

    }
}
