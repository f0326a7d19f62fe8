/*
 * Lets the user pick scenic points on a map for one day of a trip, then saves the picks on the
 * server as a child trip. The launch passes a CreateTripBean and a day index. onCreate reads that
 * day's existing child trip id and sets up the map and the region label. Once the map has loaded,
 * it loads the cached or fetched home scenic list, the user's star-marked spots and a POI search
 * for the current region, and it shows the day's saved picks again. Points also arrive from
 * camera-change searches and from the search screen, and they all meet in one ClusterOverlay. Taps
 * add or remove RegionItems in markerInfoBeans; the create button sends that list as JSON,
 * broadcasts the updated bean with EventBus event id 100 and finishes.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.CameraChangeListener;
import com.garderio.lvtu.amap.ClusterClickListener;
import com.garderio.lvtu.amap.ClusterItem;
import com.garderio.lvtu.amap.ClusterOverlay;
import com.garderio.lvtu.amap.ClusterRender;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.bean.BehaveBean;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.bean.HomeScenicBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity is its own listener for POI search, cluster rendering, map load, cluster clicks and
 * camera changes, so every callback below reads and changes the same fields of this one instance.
 */
public class CreateTripActivity extends BaseLocationActivity implements
        PoiSearch.OnPoiSearchListener, ClusterRender, AMap.OnMapLoadedListener, ClusterClickListener, CameraChangeListener {

    /**
     * Holds this instance. It is used as the Context for API calls and is cast to
     * OnPoiSearchListener for the visible-region search, a cast that holds because the class
     * implements that interface.
     */
    private Activity mActivity;
    @BindView(R.id.map_View)
    MapView mapView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_selectCity)
    TextView tvSelectCity;
    private CreateTripBean tripBean;
    /**
     * Index into tripBean.getDayBeans() naming the day being edited. It is read with get(pos)
     * without a bounds check, so the caller must pass a valid index.
     */
    private int pos;
    //绘制省份边界
    private String province = Preferences.getRegionName();
    /**
     * Read once when the activity is built and used only for the first border drawn in onCreate.
     * Later city picks pass their own adcode.
     */
    private String regionAdcode = Preferences.getRegionAdCode();
    /**
     * An empty string means the day has no child trip on the server yet, and that choice decides
     * between createChildTrip and updateChildTrip when saving.
     */
    private String childTripId = "";

    /**
     * The points currently chosen for the day, in the order they were picked. This is the list
     * serialized with Gson and written back into the day bean. Removal goes through RegionItem
     * equality.
     */
    private List<RegionItem> markerInfoBeans = new ArrayList<>();

    //聚合核心
    private int clusterRadius = 100;
    /**
     * Null until the first of getHomePageScenicList, onMapLoaded or onPoiSearched finds it null
     * and builds it. Each of those builds wires the same renderer, click and camera listeners, so
     * the result does not depend on which one ran first.
     */
    private ClusterOverlay mClusterOverlay;
    /**
     * Caches cluster drawables under keys 1 to 4, one per size bucket in getDrawAble, so each
     * bitmap is built at most once per activity.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();//聚合绘点
    /**
     * Never cleared, so it grows for the whole life of the screen.
     */
    private ArrayList<PoiItem> listPoi = new ArrayList<>();
    /**
     * Given to the ClusterOverlay as its starting content. Points are added here directly only
     * while the overlay does not exist; after that they go through addClusterItem.
     */
    private CopyOnWriteArrayList<ClusterItem> items = new CopyOnWriteArrayList<>();

    /**
     * Uses startActivity, not startActivityForResult: the edited trip comes back to other screens
     * through the EventBus post made after a successful save. The extra keys here must match the
     * ones read in onCreate.
     */
    public static void start(Activity activity, CreateTripBean tripBean, int pos) {
        Intent intent = new Intent(activity, CreateTripActivity.class);
        intent.putExtra("tripBean", tripBean);
        intent.putExtra("pos", pos);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come first, because initMapView and the label
        // update use the bound mapView and tvSelectCity fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createtrip_layout);
        ButterKnife.bind(this);
        mActivity = this;

        // tripBean may be null when no extra was sent. In that case childTripId stays empty.
        tripBean = getIntent().getParcelableExtra("tripBean");
        pos = getIntent().getIntExtra("pos", 0);

        //网络请求使用
        if (tripBean != null) {
            CreateTripBean.DayBean dayBean = tripBean.getDayBeans().get(pos);
            if (dayBean != null) {
                // A null or empty server id becomes "", so later checks only need
                // StringUtil.isEmpty.
                childTripId = StringUtil.isEmpty(dayBean.getTripId()) ? "" : dayBean.getTripId();
            }
        }

        initView();
        // The map is set up before the load listener is registered below, so onMapLoaded can rely
        // on getAMap().
        initMapView(savedInstanceState, mapView, "0");
        isShowBoundaryLine(true);
        drawProvincialBorder(regionAdcode);

        //地图加载完成监听
        getAMap().setOnMapLoadedListener(this);
        // Reduces the stored region name to the name shown and searched. A name containing "全国"
        // becomes "中国". For names with a dash only the first two parts count: "A-全省" gives "A" and
        // "A-B" gives "B". Splitting with limit -1 keeps a trailing empty part, so "A-" gives "",
        // and a name with no dash is kept as it is.
        if (province.contains("全国")) {
            province = "中国";
        }
        if (province.contains("-")) {
            String[] split = province.split("-", -1);
            if (split[1].contains("全省")) {
                province = split[0];
            } else {
                province = split[1];
            }
        }
        tvSelectCity.setText(province);
    }

    /**
     * Only sets light status-bar styling; the views themselves come from ButterKnife.
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
    }

    /**
     * Runs a keyword-free POI search filtered by the type-code list inside the current province or
     * city, with "全局" searched as "北京". Only the first page of at most 30 results is asked for.
     * Results arrive later in onPoiSearched. This is called after the home list attempt, from
     * onMapLoaded and after every city pick, so overlapping calls happen; listPoi drops repeated
     * results.
     */
    private void initData() {
        PoiSearch.Query query = new PoiSearch.Query("", "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100", province.equals("全局") ? "北京" : province);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 99) {
            //名称搜索回调
            PoiItem searchPoiItem = data.getParcelableExtra("searchData");
            ArrayList<PoiItem> searchData = data.getParcelableArrayListExtra("searchDataList");
            // When both extras are present the list wins and the single item is ignored; when both
            // are missing nothing changes.
            if (searchData == null && searchPoiItem == null) {
                return;
            }
            ArrayList<PoiItem> poiItems = new ArrayList<>();
            if (searchData == null) {
                poiItems.add(searchPoiItem);
            } else {
                poiItems.addAll(searchData);
            }
            for (PoiItem poiItem : poiItems) {
                if (poiItem != null) {
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    LatLng searchLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    // Exact LatLng equality against the overlay's own list means a place already
                    // on the map is not added or selected twice.
                    if (mClusterOverlay.latLngs.contains(searchLatLng)) {
                        continue;
                    }
                    // Search results get no icon here. Each one is put in the overlay's position
                    // list, drawn through addOverlayCamera and selected immediately.
                    RegionItem regionItem = new RegionItem();
                    regionItem.setpoid(poiItem.getPoiId());
                    regionItem.setmTypeCode(poiItem.getTypeCode());
                    regionItem.setscenicCity(poiItem.getCityName());
                    regionItem.setLatLng(searchLatLng);
                    regionItem.setscenicName(poiItem.getTitle());
                    mClusterOverlay.addLatLng(searchLatLng, regionItem);
                    addOverlayCamera(regionItem);
                    markerInfoBeans.add(regionItem);
                }
            }
        } else if (requestCode == 100) {
            //城市选择回调
            String provinceName = data.getStringExtra("provinceName");
            String provinceAdCode = data.getStringExtra("provinceAdCode");
            String cityName = data.getStringExtra("cityName");
            String cityAdCode = data.getStringExtra("cityAdCode");
            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && provinceName.equals("全局")) {
                province = provinceName;
                tvSelectCity.setText(provinceName);
                drawProvincialBorder(provinceAdCode);
                initData();
                return;
            }

            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && StringUtil.isNotEmpty(cityName) && cityName.contains("全省")) {
                province = provinceName;
                tvSelectCity.setText(provinceName);
                drawProvincialBorder(provinceAdCode);
                initData();
                return;
            }

            if (StringUtil.isNotEmpty(cityName) && StringUtil.isNotEmpty(cityAdCode)) {
                province = cityName;
                tvSelectCity.setText(cityName);
                drawProvincialBorder(cityAdCode);
                initData();
            } else {
                province = provinceName;
                tvSelectCity.setText(provinceName);
                drawProvincialBorder(provinceAdCode);
                initData();
                toast("未匹配到相关地区，默认选择该省");
            }
        }
    }


    /**
     * Most buttons ignore a second tap within 500 ms. The zoom buttons are not guarded, so each
     * tap zooms one more step.
     */
    @OnClick({R.id.tv_CreateTrip, R.id.tv_search, R.id.img_location, R.id.img_back, R.id.img_Enlarge, R.id.img_Narrow, R.id.tv_selectCity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //定位到用户位置
            case R.id.img_location:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Until the base class has a location fix getAMapLocation() is null and the button
                // does nothing. With a fix it centres at zoom 11.
                if (getAMapLocation() != null) {
                    changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude(), 11, 0, 0);
                }
                break;
            case R.id.tv_CreateTrip:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if (markerInfoBeans != null && markerInfoBeans.size() > 0) {
                    String json = new Gson().toJson(markerInfoBeans);
                    CreateTripBean.DayBean dayBean = tripBean.getDayBeans().get(pos);
                    // Builds the day as year.month.day with no zero padding, so month 3 and day 5
                    // give "...3.5" rather than "...03.05".
                    String time = dayBean.getCalendar().getYear() + "." + dayBean.getCalendar().getMonth() + "." + dayBean.getCalendar().getDay();
                    if (StringUtil.isEmpty(childTripId)) {
                        createChildTrip(time, json);
                    } else {
                        updateChildTrip(time, json);
                    }
                } else {
                    toast("请选择规划行程");
                }
                break;
            case R.id.tv_search:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                MobclickAgent.onEvent(mActivity, "event_10003_3_0");
                // The current label is sent as the search key, with "全局" sent as an empty key. The
                // answer returns through onActivityResult with code 99.
                String key = tvSelectCity.getText().toString();
                SearchActivity.startForResult(mActivity, key.equals("全局") ? "" : key, true, 99);
                break;
            case R.id.img_back:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                finish();
                break;
            case R.id.img_Enlarge:
                mapEnlarge();
                break;
            case R.id.img_Narrow:
                mapNarrow();
                break;
            case R.id.tv_selectCity:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                NewChoiceCityActivity.startForResult(mActivity, 100);
                break;
        }
    }

    //    更新
    private void updateChildTrip(String time, String json) {
        // Sends the trip id, this day's child trip id, the day string and the JSON of
        // markerInfoBeans. On code 200 the returned id and the current picks are written into the
        // day bean, the whole bean is broadcast as event 100 and the screen closes. Any other code
        // only hides the progress, so the user stays on the screen with the picks intact.
        showProgress(false);
        UserApi.updateChildTrip(tripBean.getTripId(), childTripId, time, json, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    // This local shadows the field. The field keeps its old value, which does not
                    // matter because the screen finishes right after.
                    String childTripId = (String) data;
                    tripBean.getDayBeans().get(pos).setTripId(childTripId);
                    tripBean.getDayBeans().get(pos).setMarkerInfoBeans(markerInfoBeans);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("tripBean", tripBean);
                    EventBusUtils.CommonEvent commonEvent = new EventBusUtils.CommonEvent();
                    commonEvent.id = 100;
                    commonEvent.data = bundle;
                    EventBusUtils.post(commonEvent);
                    finish();
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }

    //        创建子行程
    private void createChildTrip(String time, String json) {
        // Same flow as updateChildTrip without a child id. The id the server returns is stored on
        // the day bean, so opening this day again leads to the update path.
        showProgress(false);
        UserApi.createChildTrip(time, tripBean.getTripId(), json, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    String childTripId = (String) data;
                    tripBean.getDayBeans().get(pos).setTripId(childTripId);
                    tripBean.getDayBeans().get(pos).setMarkerInfoBeans(markerInfoBeans);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("tripBean", tripBean);
                    EventBusUtils.CommonEvent commonEvent = new EventBusUtils.CommonEvent();
                    commonEvent.id = 100;
                    commonEvent.data = bundle;
                    EventBusUtils.post(commonEvent);
                    finish();
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }

    @Override
    public void onMapLoaded() {
        //长地图长按监听
        getAMap().setOnMapLongClickListener(this);

        // The home list is requested first because it fills the poid list that onPoiSearched
        // filters against. The overlay is created here if the home list has not created it yet.
        getHomePageScenicList();
        // getHomePageScenicList builds the overlay synchronously only when the home cache is
        // already filled. On a first load it waits for the network, so the overlay is built here
        // instead.
        if (mClusterOverlay == null) {
            mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
            // 添加聚合图的绘制
            mClusterOverlay.setClusterRenderer(this);
            // 设置聚合点的点击事件
            mClusterOverlay.setOnClusterClickListener(this);
            //地图改变变化监听
            mClusterOverlay.setOnCameraChangeListener(this);
            setOnClusterClickListener(this);
        }

        // Both calls start requests whose callbacks may arrive in any order. The home callback
        // also calls initData, and listPoi keeps the duplicate results out.
        getBeHavoirAll();
        initData();

        // Each link of the chain is checked because the bean, its day list, the day and its saved
        // picks can each be missing when the day has never been saved.
        if (tripBean != null && tripBean.getDayBeans() != null && tripBean.getDayBeans().size() > 0 && tripBean.getDayBeans().get(pos) != null && tripBean.getDayBeans().get(pos).getMarkerInfoBeans() != null && tripBean.getDayBeans().get(pos).getMarkerInfoBeans().size() > 0) {
            //展示数据
            List<RegionItem> markerInfoBeans = tripBean.getDayBeans().get(pos).getMarkerInfoBeans();
            // Restored picks are drawn with the selected icon and registered in the overlay's
            // position list, so tapping them again follows the remove branch.
            addOverlayCamera(markerInfoBeans, R.mipmap.icon_marker_check_bg, true, false, false, true);
            for (RegionItem regionItem : markerInfoBeans) {
                mClusterOverlay.addLatLng(regionItem.getPosition(), regionItem);
                this.markerInfoBeans.add(regionItem);
            }
        }
    }

    //        获取已打卡景区
    private void getBeHavoirAll() {
        // Star-marked spots are only fetched for a logged-in user; otherwise the map has none of
        // them.
        if (!Preferences.isLogin()) {
            return;
        }
        showProgress(false);
        // The arguments are passed unchanged to UserApi.getBeHavoirAll.
        UserApi.getBeHavoirAll(DemoCache.getAccount(), "2", "2", "2", "", "", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    List<BehaveBean> list = (List<BehaveBean>) data;
                    List<RegionItem> markerItems = new ArrayList<>();
                    for (BehaveBean behaveBean : list) {
                        RegionItem r = new RegionItem();
                        // Position is a comma-separated string whose first part is read as
                        // latitude and second as longitude.
                        String[] split = behaveBean.getPosition().split(",");
                        r.setLatLng(new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1])));
                        r.setscenicName(behaveBean.getXwname());
                        // isWish marks these points, so a tap toggles their selection and icon
                        // between star and check mark instead of removing the marker.
                        r.setisWish(true);
                        r.setmIcon(R.mipmap.icon_on_stars);
                        r.setscenicCity(behaveBean.getCityname());
                        r.setpoid(behaveBean.getPoid());
                        markerItems.add(r);
                    }

                    // These are drawn with the star icon through addOverlayCamera only. They never
                    // enter the cluster list, so they do not merge into clusters.
                    addOverlayCamera(markerItems, R.mipmap.icon_on_stars, true, false, false, false);
                    //聚合点击监听
                    setOnClusterClickListener(CreateTripActivity.this);
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }

    /*
               获取首页景区列表
             */
    private void getHomePageScenicList() {
        // Constants.HOMESCENICDATA is a static cache shared beyond this screen. When it is filled
        // it is drawn again with no request, and the overlay is built synchronously.
        if (Constants.HOMESCENICDATA.size() > 0) {
            addOverlayCamera(Constants.HOMESCENICDATA, 0, true, false, false, false);
            setOnClusterClickListener(this);

            if (mClusterOverlay == null) {
                mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
                // 添加聚合图的绘制
                mClusterOverlay.setClusterRenderer(this);
                // 设置聚合点的点击事件
                mClusterOverlay.setOnClusterClickListener(this);
                //地图改变变化监听
                mClusterOverlay.setOnCameraChangeListener(this);
                setOnClusterClickListener(this);
            }
        } else {
            showProgress(false);
            // On a first load the list is fetched and both static caches are filled. initData runs
            // at the end of success and of failure, so the region search starts only after this
            // attempt.
            UserApi.getHomeScenicList(mActivity, new RequestCallback() {
                @Override
                public void onSuccess(int code, Object data) {
                    dismissProgress();
                    if (code == 200) {
                        List<HomeScenicBean> homeScenicBeans = (List<HomeScenicBean>) data;
                        // A null list returns early, which also skips the initData call at the end
                        // of this callback.
                        if (homeScenicBeans == null) {
                            return;
                        }
                        for (HomeScenicBean homeScenicBean : homeScenicBeans) {
                            RegionItem regionItem = new RegionItem();
                            regionItem.setLocation(homeScenicBean.getLocation());
                            regionItem.setpoid(homeScenicBean.getPoid());
                            regionItem.setscenicCity(homeScenicBean.getScenicCity());
                            regionItem.setscenicName(homeScenicBean.getScenicName());
                            regionItem.setscenicURL(homeScenicBean.getScenicURL());
                            regionItem.setmTypeCode(homeScenicBean.getMTypeCode());
                            // Fixed marks home-list points. The single-marker tap handler treats
                            // them differently, swapping the base-class marker for a selected one.
                            regionItem.setFixed(true);
                            // mLatLng must be "lat,lng". Without a comma the item gets no position
                            // of its own.
                            if (homeScenicBean.getMLatLng().contains(",")) {
                                String[] split = homeScenicBean.getMLatLng().split(",");
                                LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                                regionItem.setLatLng(latLng);
                            }
                            // The listed codes that only break keep no icon of their own, the
                            // named codes get category icons and every other code gets the default
                            // marker.
                            switch (regionItem.getmTypeCode()) {
                                case "060102":
                                case "060103":
                                case "060101":
                                case "060100":
                                case "061001":
                                case "061000":
                                    break;
                                case "110100":
                                case "110101":
                                    //公园
                                    regionItem.setmIcon(R.mipmap.icon_gongyuan);
                                    break;
                                case "110104":
                                    //水族馆
                                    regionItem.setmIcon(R.mipmap.icon_shuizuguan);
                                    break;
                                case "110204":
                                    //纪念馆
                                    regionItem.setmIcon(R.mipmap.icon_jinianguan);
                                    break;
                                case "110102":
                                    //动物园
                                    regionItem.setmIcon(R.mipmap.icon_dongwuyuan);
                                    break;
                                case "110103":
                                    //植物园
                                    regionItem.setmIcon(R.mipmap.icon_zhiwuyuan);
                                    break;
                                case "110205":
                                case "110206":
                                case "110207":
                                    //寺庙
                                    regionItem.setmIcon(R.mipmap.icon_simiao);
                                    break;
                                case "110201":
                                    //遗址
                                    regionItem.setmIcon(R.mipmap.icon_yizhi);
                                    break;
                                default:
                                    regionItem.setmIcon(R.mipmap.icon_marker_default);
                                    break;
                            }
                            // Runs after the type switch, so a per-poid landmark icon replaces the
                            // category icon.
                            setIcon(regionItem);
                            // HOMESCENICPOIDDATA is the poid list onPoiSearched checks, so it must
                            // be filled together with HOMESCENICDATA.
                            Constants.HOMESCENICPOIDDATA.add(regionItem.getpoid());
                            Constants.HOMESCENICDATA.add(regionItem);
                        }
                        // Draws the whole cache, not only the items added by this request.
                        addOverlayCamera(Constants.HOMESCENICDATA, 0, true, false, false, false);
                        //聚合点击监听
                        setOnClusterClickListener(CreateTripActivity.this);
                        if (mClusterOverlay == null) {
                            mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
                            // 添加聚合图的绘制
                            mClusterOverlay.setClusterRenderer(CreateTripActivity.this);
                            // 设置聚合点的点击事件
                            mClusterOverlay.setOnClusterClickListener(CreateTripActivity.this);
                            //地图改变变化监听
                            mClusterOverlay.setOnCameraChangeListener(CreateTripActivity.this);
                            setOnClusterClickListener(CreateTripActivity.this);
                        }
                    }
                    initData();
                }

                @Override
                public void onFailed(String msg) {
                    dismissProgress();
                    toast(msg);
                    initData();
                }
            });
        }
    }

    /*
                设置icon
         */
    private void setIcon(RegionItem regionItem) {
        // Maps a fixed set of poids to landmark icons. With no default branch, any other poid
        // keeps the icon set before.
        switch (regionItem.getpoid()) {
            case "B023B13L9M": //杭州西湖
                regionItem.setmIcon(R.mipmap.icon_hangzhouxihu);
                break;
            case "B021A01HBT": //泰山
                regionItem.setmIcon(R.mipmap.icon_taishan);
                break;
            case "B01370T0XJ": //西柏坡
                regionItem.setmIcon(R.mipmap.icon_xibaipo);
                break;
            case "B000A8UIN8": //故宫
                regionItem.setmIcon(R.mipmap.icon_gugong);
                break;
            case "B00150F6D6": //东方明珠
                regionItem.setmIcon(R.mipmap.icon_dongfangmingzhu);
                break;
            case "B00160DJNH":
                regionItem.setmIcon(R.mipmap.icon_jinmenguli);
                break;
            case "B00170L5D4": //人民解放纪念碑
                regionItem.setmIcon(R.mipmap.icon_rmjfjnb);
                break;
            case "B073D00ASB": //大三巴牌坊
                regionItem.setmIcon(R.mipmap.icon_dasanbapaifang);
                break;
            case "B0FFHVEECG": //中山陵园
                regionItem.setmIcon(R.mipmap.icon_zhongshanlingyuan);
                break;
            case "B024F0VEQ4": //三坊七巷
                regionItem.setmIcon(R.mipmap.icon_sanfangqixiang);
                break;
            case "B01B0029NH": //北山公园
                regionItem.setmIcon(R.mipmap.icon_beishangongyuan);
                break;
            case "B01C305G2A": // 索菲亚教堂
                regionItem.setmIcon(R.mipmap.icon_suofeiya);
                break;
            case "B001809F61":// 沈阳故宫
                regionItem.setmIcon(R.mipmap.icon_shenyanggugong);
                break;
            case "B001C06ESL":// 青城山
                regionItem.setmIcon(R.mipmap.icon_qingchengshan);
                break;
            case "B017B00X4D":// 龙门石窟
                regionItem.setmIcon(R.mipmap.icon_longmenshiku);
                break;
            case "B016200MKK":// 平遥古城
                regionItem.setmIcon(R.mipmap.icon_pingyaogucheng);
                break;
            case "B0H64RJTHB":
                regionItem.setmIcon(R.mipmap.icon_cjxhl);
                break;
            case "B001B0I4K0":// 黄鹤楼
                regionItem.setmIcon(R.mipmap.icon_huanghelou);
                break;
            case "B02E800EDY":// 天门山
                regionItem.setmIcon(R.mipmap.icon_tianmenshan);
                break;
            case "B0355002MN":// 黄果树瀑布
                regionItem.setmIcon(R.mipmap.icon_huangguoshu);
                break;
            case "B030507SVW":// 丽江
                regionItem.setmIcon(R.mipmap.icon_lijiang);
                break;
            case "B03830048T":// 三亚天涯海角
                regionItem.setmIcon(R.mipmap.icon_tianyahaijiao);
                break;
            case "B031701YGL":// 滕王阁
                regionItem.setmIcon(R.mipmap.icon_tengwangge);
                break;
            case "B022F0071G":// 黄山
                regionItem.setmIcon(R.mipmap.icon_huangshan);
                break;
            case "B001D023F0":// 大雁塔
                regionItem.setmIcon(R.mipmap.icon_dayanta);
                break;
            case "B038F001UQ":// 黄帝陵
                regionItem.setmIcon(R.mipmap.icon_huangdiling);
                break;
            case "B0391003ON":// 华山
                regionItem.setmIcon(R.mipmap.icon_huashan);
                break;
            case "B03A900102":// 莫高窟
                regionItem.setmIcon(R.mipmap.icon_mogaoku);
                break;
            case "B03B70256E":
                regionItem.setmIcon(R.mipmap.icon_zbbxbyc);
                break;
            case "B03CB06N7F":// 塔尔寺
                regionItem.setmIcon(R.mipmap.icon_taersi);
                break;
            case "B03E20002Z":// 天山天池
                regionItem.setmIcon(R.mipmap.icon_tianshantianchi);
                break;
            case "B037B01F68":// 布达拉宫
                regionItem.setmIcon(R.mipmap.icon_budalagong);
                break;
            case "B0368000BF":
                regionItem.setmIcon(R.mipmap.icon_chongshengsi);
                break;

        }
    }

    /*
                PoiSearch 回调
         */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The error code argument is ignored; a null or empty result leaves the map as it is.
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            ArrayList<PoiItem> poiItems = new ArrayList<>();
            for (PoiItem item : poiResult.getPois()) {
                // listPoi keeps every POI handled by any search on this screen once the home list
                // is loaded, so repeated or overlapping searches only add items not returned before.
                if (!listPoi.contains(item) && Constants.HOMESCENICDATA.size() > 0 && Constants.HOMESCENICPOIDDATA.size() > 0) {
                    poiItems.add(item);
                    listPoi.add(item);
                }
            }

            for (PoiItem item : poiItems) {
                LatLonPoint latLonPoint = item.getLatLonPoint();
                // Each new POI becomes a RegionItem carrying name, position, city, type code and
                // poid, so a later save keeps enough data to show it again.
                RegionItem r = new RegionItem();
                r.setscenicName(item.getTitle());
                r.setLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                r.setscenicCity(item.getCityName());
                r.setmTypeCode(item.getTypeCode());
                r.setpoid(item.getPoiId());

                switch (item.getTypeCode()) {
                    case "110100":
                    case "110101":
                        //公园
                        r.setmIcon(R.mipmap.icon_gongyuan);
                        break;
                    case "110104":
                        //水族馆
                        r.setmIcon(R.mipmap.icon_shuizuguan);
                        break;
                    case "110204":
                        //纪念馆
                        r.setmIcon(R.mipmap.icon_jinianguan);
                        break;
                    case "110102":
                        //动物园
                        r.setmIcon(R.mipmap.icon_dongwuyuan);
                        break;
                    case "110103":
                        //植物园
                        r.setmIcon(R.mipmap.icon_zhiwuyuan);
                        break;
                    case "110205":
                    case "110206":
                    case "110207":
                        //寺庙
                        r.setmIcon(R.mipmap.icon_simiao);
                        break;
                    case "110201":
                        //遗址
                        r.setmIcon(R.mipmap.icon_yizhi);
                        break;
                    // Only two poids with this code get an icon here; the rest keep whatever icon
                    // a new RegionItem has. The two checks are separate ifs, but the ids differ,
                    // so at most one applies.
                    case "110200":
                        if (item.getPoiId().equals("B001D09TAA")) {
                            //西安钟楼
                            r.setmIcon(R.mipmap.icon_zhonglou);
                        }
                        if (item.getPoiId().equals("B001D023F0")) {
                            //西安 大雁塔
                            r.setmIcon(R.mipmap.icon_dayanta);
                        }
                        break;
                    case "060102":
                    case "060103":
                    case "060101":
                    case "060100":
                    case "061001":
                    case "061000":
                        break;
                    default:
                        r.setmIcon(R.mipmap.icon_marker_default);
                        break;
                }

                // Before the overlay exists, the filtered point goes straight into items, which
                // then becomes the new overlay's starting content. Once the overlay exists,
                // addClusterItem is used instead.
                if (mClusterOverlay == null) {
                    // Search results are shown only once the home scenic list is loaded, and never
                    // for a poid already in that list, so a home scenic spot gets no second plain
                    // marker. While the home list is empty, results are dropped.
                    if (Constants.HOMESCENICDATA.size() > 0 && Constants.HOMESCENICPOIDDATA.size() > 0 && !Constants.HOMESCENICPOIDDATA.contains(r.getpoid())) {
                        // The check goes through RegionItem equals, which keeps the shared list
                        // from holding the same point twice.
                        if (!items.contains(r)) {
                            items.add(r);
                        }
                        if (mClusterOverlay == null) {
                            mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
                            // 添加聚合图的绘制
                            mClusterOverlay.setClusterRenderer(this);
                            // 设置聚合点的点击事件
                            mClusterOverlay.setOnClusterClickListener(this);
                            //地图改变变化监听
                            mClusterOverlay.setOnCameraChangeListener(this);
                            setOnClusterClickListener(this);
                        }
                    }
                } else {
                    // Same home-list filter as in the branch above, so both routes into the
                    // overlay drop the same points.
                    if (Constants.HOMESCENICDATA.size() > 0 && Constants.HOMESCENICPOIDDATA.size() > 0 && !Constants.HOMESCENICPOIDDATA.contains(r.getpoid())) {
                        mClusterOverlay.addClusterItem(r);
                    }
                }
            }
        }
    }

    /*
               PoiSearch 回调
         */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Zero means no camera change has been seen yet. The first call seeds it with the current
     * zoom, so that first comparison gives zero and a search runs.
     */
    private float lastTimeZoom;

    @Override
    public void setOnCameraChangeListener(CameraPosition cameraPosition) {
        boolean isZoom = false;
        float currentZoom = getAMap().getCameraPosition().zoom;
        if (lastTimeZoom == 0) {
            lastTimeZoom = currentZoom;
        }
        if (currentZoom - lastTimeZoom >= 0) {
            isZoom = true;
            lastTimeZoom = currentZoom;
        } else {
            isZoom = false;
            lastTimeZoom = currentZoom;
        }
        if (isZoom) {
            VisibleRegion visibleRegion = getAMap().getProjection().getVisibleRegion();
            LatLng latLngFarLeft = visibleRegion.farLeft;
            LatLng latLngFarRight = visibleRegion.farRight;
            LatLng latLngNearLeft = visibleRegion.nearLeft;
            LatLng latLngNearRight = visibleRegion.nearRight;
            PoiSearch.Query query = new PoiSearch.Query("", "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100");
            query.setPageSize(30);// 设置每页最多返回多少条poiitem
            PoiSearch poiSearch = new PoiSearch(mActivity, query);
            List<LatLonPoint> latLonPointList = new ArrayList<>();
            latLonPointList.add(new LatLonPoint(latLngFarLeft.latitude, latLngFarLeft.longitude));
            latLonPointList.add(new LatLonPoint(latLngFarRight.latitude, latLngFarRight.longitude));
            latLonPointList.add(new LatLonPoint(latLngNearRight.latitude, latLngNearRight.longitude));
            latLonPointList.add(new LatLonPoint(latLngNearLeft.latitude, latLngNearLeft.longitude));
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(latLonPointList);
            poiSearch.setBound(searchBound);
            poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) mActivity);
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    //点击聚合点回调
    @Override
    public void onClick(Marker marker, CopyOnWriteArrayList<ClusterItem> clusterItems) {
        // A null or empty cluster list means a lone marker was tapped, and its RegionItem is read
        // from the marker's attached object. Star points toggle selection and icon. Any other
        // point is taken out of the overlay, the inherited position and marker lists, and the
        // selection.
        if (clusterItems == null || clusterItems.size() < 1) {
            //点击单个Marker
            RegionItem regionItem = (RegionItem) marker.getObject();
            if (regionItem.getisWish()) {
                //收藏列表与标记列表Marker添加逻辑
                if (!markerInfoBeans.contains(regionItem)) {
                    //添加
                    regionItem.setmIcon(R.mipmap.icon_marker_check_bg);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_check_bg));
                    markerInfoBeans.add(regionItem);
                } else {
                    //取消选中
                    regionItem.setmIcon(R.mipmap.icon_on_stars);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_on_stars));
                    markerInfoBeans.remove(regionItem);
                }
            } else {
                //移除Marker
                mClusterOverlay.removeLatlng(regionItem.getPosition(), regionItem);
                if (latLngs.contains(marker.getPosition())) {
                    latLngs.remove(marker.getPosition());
                }
                if (markers.contains(marker)) {
                    markers.remove(marker);
                    marker.remove();
                }
                markerInfoBeans.remove(regionItem);
            }
            return;
        }
        // For a real cluster only the first item is used. A tap on a cluster of five adds just
        // that item, and only if its position is not already on the overlay.
        RegionItem regionItem = (RegionItem) clusterItems.get(0);
        if (regionItem != null && !mClusterOverlay.latLngs.contains(regionItem.getPosition())) {
            //添加Marker
            mClusterOverlay.addLatLng(regionItem.getPosition(), regionItem);
            addOverlayCamera(regionItem);
            markerInfoBeans.add(regionItem);
        }
    }

    //点击单个Marker回调
    @Override
    public void onClick(Marker marker, RegionItem regionItem) {
        // Star points toggle selection. Fixed home points swap their base-class marker for a
        // selected one, or are redrawn in home style when deselected. Other points toggle their
        // place in the overlay's position list and the selection together.
        if (regionItem == null) {
            return;
        }
        if (regionItem.getisWish()) {
            //收藏列表与标记列表Marker添加逻辑
            if (!markerInfoBeans.contains(regionItem)) {
                //添加
                regionItem.setmIcon(R.mipmap.icon_marker_check_bg);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_check_bg));
                markerInfoBeans.add(regionItem);
            } else {
                //取消选中
                regionItem.setmIcon(R.mipmap.icon_on_stars);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_on_stars));
                markerInfoBeans.remove(regionItem);
            }
        } else {
            if (regionItem.isFixed()) {
                // The base marker is removed only when both inherited lists still hold it, so a
                // second tap on a point already swapped does not remove anything again.
                if (markers.contains(marker) && latLngs.contains(marker.getPosition())) {
                    markers.remove(marker);
                    latLngs.remove(marker.getPosition());
                    marker.remove();
                }
                if (!markerInfoBeans.contains(regionItem)) {
                    addOverlayCamera(regionItem);
                    markerInfoBeans.add(regionItem);
                } else {
                    List<RegionItem> list = new ArrayList<>();
                    list.add(regionItem);
                    // Goes through the same list call used to draw the home list, so a deselected
                    // home point gets its home-style marker back.
                    addOverlayCamera(list, 0, true, false, false, false);
                    markerInfoBeans.remove(regionItem);
                }
            } else {
//                点击单个Marker逻辑
                if (!mClusterOverlay.latLngs.contains(regionItem.getPosition())) {
                    //添加Marker
                    mClusterOverlay.addLatLng(regionItem.getPosition(), regionItem);
                    addOverlayCamera(regionItem);
                    markerInfoBeans.add(regionItem);
                } else {
                    //移除Marker
                    mClusterOverlay.removeLatlng(regionItem.getPosition(), regionItem);
                    if (latLngs.contains(marker.getPosition())) {
                        latLngs.remove(marker.getPosition());
                    }
                    if (markers.contains(marker)) {
                        markers.remove(marker);
                        marker.remove();
                    }
                    markerInfoBeans.remove(regionItem);
                }
            }
        }
    }

    /*
                    聚合icon画点
             */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        // Counts map to cache keys: 1 gives key 1, the default marker; 2 to 4 give key 2; 5 to 9
        // give key 3; 10 or more give key 4. A count of 7 gets the key 3 circle. A count of 0 or
        // below falls into the key 2 bucket. Circles use a 60 dp radius, so each bitmap is 120 dp
        // square.
        int radius = DensityUtils.dp2px(mActivity, 60);
        if (clusterNum == 1) {
            Drawable bitmapDrawable = mBackDrawAbles.get(1);
            if (bitmapDrawable == null) {
                bitmapDrawable =
                        getResources().getDrawable(R.mipmap.icon_marker_default);
                mBackDrawAbles.put(1, bitmapDrawable);
            }
            return bitmapDrawable;
        } else if (clusterNum < 5) {
            Drawable bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(159, 210, 154, 6)));
                mBackDrawAbles.put(2, bitmapDrawable);
            }
            return bitmapDrawable;

        } else if (clusterNum < 10) {
            Drawable bitmapDrawable = mBackDrawAbles.get(3);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(199, 217, 114, 0)));
                mBackDrawAbles.put(3, bitmapDrawable);
            }
            return bitmapDrawable;

        } else {
            Drawable bitmapDrawable = mBackDrawAbles.get(4);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(235, 215, 66, 2)));
                mBackDrawAbles.put(4, bitmapDrawable);
            }
            return bitmapDrawable;
        }
    }

    /**
     * The bitmap is twice the radius on each side. A full 360-degree arc with useCenter true fills
     * a disc, and the corners outside it stay transparent as in a new ARGB_8888 bitmap. For
     * example, a radius of 180 px gives a 360 by 360 bitmap.
     */
    private Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }
}
