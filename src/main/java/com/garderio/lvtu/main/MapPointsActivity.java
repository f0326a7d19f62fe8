/*
 * Shows a map of places to visit and lets the user act on one selected place at a time. The map is
 * filled in a fixed chain once it has loaded: the home-page spot list, then the user's collected
 * places (only when logged in), then a search by POI type code whose results feed a clustered
 * overlay. Later camera changes add more results. A place can be selected by tapping a marker or a
 * map POI, by long-pressing the map, or by returning from the search screen. Each selection puts
 * down a temporary marker, may look up POI details, and then calls loadBottomView to fetch the
 * place's clock-in and collect state and slide in the bottom panel. The fields behaveBean, mPoId,
 * mLatLng and mIsShowDetails hold that selection, and HavoirObservable passes changes to it to
 * every registered observer, this activity included.
 */
package com.garderio.lvtu.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lxj.xpopup.XPopup;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.CameraChangeListener;
import com.garderio.lvtu.amap.ClusterClickListener;
import com.garderio.lvtu.amap.ClusterItem;
import com.garderio.lvtu.amap.ClusterOverlay;
import com.garderio.lvtu.amap.ClusterRender;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.bean.CollectNoPagingBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.me.MessageNotificationActivity;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.observers.HavoirObservable;
import com.garderio.lvtu.permission.BaseMPermission;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;
import com.garderio.lvtu.utils.view.EditTextDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the listener for map load, map click, POI click, cluster click, cluster rendering,
 * camera change and POI search events, and also as an Observer of HavoirObservable. Both the
 * type-code searches and the camera-bound searches report back through this object's
 * onPoiSearched, while single-POI lookups use their own anonymous listener.
 */
public class MapPointsActivity extends BaseLocationActivity implements
        AMap.OnMapLoadedListener,
        ClusterClickListener,
        PoiSearch.OnPoiSearchListener,
        ClusterRender,
        CameraChangeListener,
        AMap.OnMapClickListener,
        AMap.OnPOIClickListener,
        Observer
{

    @BindView(R.id.map_View)
    MapView mapView;
    @BindView(R.id.img_Enlarge)
    ImageView imgEnlarge;
    @BindView(R.id.img_Narrow)
    ImageView imgNarrow;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_seeDetails)
    TextView tvSeeDetails;
    @BindView(R.id.tv_ClockIn)
    TextView tvClockIn;
    @BindView(R.id.tv_AddWish)
    TextView tvAddWish;
    @BindView(R.id.rl_bottom_View)
    RelativeLayout rlBottomView;
    @BindView(R.id.tv_selectCity)
    TextView tvSelectCity;

    /**
     * The one permission checked before the map is centred on the user's position. It is used by
     * the location button and again after a permission request returns.
     */
    private static final String[] BASIC_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Holds the launch extras read in onCreate under the keys poId, name, url, isShowDetails and
     * latLng.
     */
    private Bundle bundle;
    /**
     * Shared description of the selected place. mPoId is its id, where "1" marks a place without a
     * POI (loadBottomView's fallback bean uses it). provName, cityName, distrName and streetName
     * are joined into the address text of a share. url is the photo link put in a scenic share.
     */
    private String mPoId, cityName, distrName, streetName, provName, name, url;
    /**
     * Chooses between the scenic-spot requests (true) and the generic place requests (false). It
     * also picks type "1" or "2" in getBehaveDet and decides whether the details link is shown.
     */
    private boolean mIsShowDetails;
    /**
     * Position of the selected place. It is read when sharing and when a star marker is drawn
     * after collecting, and it is the fallback position when a POI lookup fails.
     */
    private LatLng mLatLng;
    /**
     * Zoom level seen at the previous camera change. Zero means none has been recorded yet. It
     * lets setOnCameraChangeListener search only when the map zooms in or keeps its zoom.
     */
    private float lastTimeZoom;
    private Activity mActivity;
    /**
     * Both values are read from Preferences once, when the activity is built. The name may look
     * like "全国" or "province-city", and initView turns it into the label and search city.
     */
    private String province = Preferences.getRegionName();
    private String regionAdcode = Preferences.getRegionAdCode();
    /**
     * Cluster radius in dp. It is converted with dp2px each time a ClusterOverlay is created.
     */
    private int clusterRadius = 100;
    private ClusterOverlay mClusterOverlay;
    /**
     * Cache of cluster icons keyed by size bucket 1 to 4, so each circle bitmap is drawn only once
     * per activity.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<Integer, Drawable>();
    /**
     * Every POI already received from any search in this activity. onPoiSearched uses it so that
     * overlapping search areas do not add the same POI twice.
     */
    private ArrayList<PoiItem> listPoi = new ArrayList<>();
    /**
     * The list handed to ClusterOverlay when it is created. Items found before that point go here;
     * once the overlay exists, new items go through addClusterItem.
     */
    private CopyOnWriteArrayList<ClusterItem> items = new CopyOnWriteArrayList<>();
    /**
     * Clock-in and collect state of the selected place. It stays null until the first successful
     * loadBottomView. The button handlers create an empty bean when it is null, and the server
     * replies replace it.
     */
    private BehaveDetBean.DataBean behaveBean;
    /**
     * Direction for startAnimator: true hides the panel, false shows it. The animator's end
     * listener reads it again when the animation ends, so the value at that moment decides whether
     * the panel is hidden.
     */
    private boolean isHideAnimation = false;

    /**
     * The caller's bundle is stored under the key "bundle", which onCreate reads back. Callers
     * should fill in the keys that onCreate expects.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MapPointsActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_points_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // The activity needs the "bundle" extra that start() puts in; without it the following
        // reads have no bundle to read from.
        bundle = getIntent().getBundleExtra("bundle");
        mPoId = bundle.getString("poId");
        name = bundle.getString("name");
        // url becomes an empty string when the extra is missing or empty, so it is never null
        // before a POI lookup replaces it.
        url = StringUtil.isEmpty(bundle.getString("url")) ? "" : bundle.getString("url");
        // When the extra is absent, the place is treated as a generic place rather than a scenic
        // spot.
        mIsShowDetails = bundle.getBoolean("isShowDetails", false);
        mLatLng = bundle.getParcelable("latLng");

        // The progress shown here is dismissed by whichever request callback comes first in the
        // loading chain.
        showProgress(false);
        initMapView(savedInstanceState, mapView, "0");
        initView();
    }

    /**
     * Normalises the stored region name for the label. For example "全国" becomes "中国", "广东-全省"
     * becomes "广东" and "广东-广州" becomes "广州".
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        isShowBoundaryLine(true);
        // Draws the border of the stored region right away, before any data is loaded.
        drawProvincialBorder(regionAdcode);
        // All data loading waits for onMapLoaded, because the listeners and the spot list are set
        // up there.
        getAMap().setOnMapLoadedListener(this);
        if (province.contains("全国")) {
            province = "中国";
        }
        if (province.contains("-")) {
            // The limit of -1 keeps trailing empty parts, so str[1] exists whenever the name
            // contains "-", even for "广东-".
            String str[] = province.split("-", -1);
            if (str[1].contains("全省")) {
                province = str[0];
            } else {
                province = str[1];
            }
        }
        tvSelectCity.setText(province);

        // Registers for HavoirObservable broadcasts. The matching removal is in onDestroy.
        HavoirObservable.getInstance().addObserver(this);
    }

    /**
     * 根据poid设置固定景点的图标
     *
     * @param mRegionItem
     */
    private void setIcon(RegionItem mRegionItem) {
        // Gives a fixed set of spots their own icon, chosen by poid. It is called after getIcon in
        // getHomePageScenicList, and every branch, the default included, sets an icon, so this
        // method always decides the final icon.
        String poid = mRegionItem.getpoid();
        // A switch on a String compares with equals, and the poid must not be null because a
        // switch on a null String throws NullPointerException.
        switch (poid) {
            case "B000A8UIN8":
                //故宫
                mRegionItem.setmIcon(R.mipmap.icon_gugong);
                break;
            case "B001D023F0":
                //大雁塔
                mRegionItem.setmIcon(R.mipmap.icon_dayanta);
                break;
            case "B001C06ESL":
                //青城山
                mRegionItem.setmIcon(R.mipmap.icon_qingchengshan);
                break;
            case "B017B00X4D":
                //龙门石窟
                mRegionItem.setmIcon(R.mipmap.icon_longmenshiku);
                break;
            case "B00160DJNH":
                mRegionItem.setmIcon(R.mipmap.icon_jinmenguli);
                break;
            case "B001B0I4K0":
                //黄鹤楼
                mRegionItem.setmIcon(R.mipmap.icon_huanghelou);
                break;
            case "B00150F6D6":
                //东方明珠
                mRegionItem.setmIcon(R.mipmap.icon_dongfangmingzhu);
                break;
            case "B03B70256E":
                mRegionItem.setmIcon(R.mipmap.icon_zbbxbyc);
                break;
            case "B037B01F68":
                //布达拉宫
                mRegionItem.setmIcon(R.mipmap.icon_budalagong);
                break;
            case "B030507SVW":
                //丽江
                mRegionItem.setmIcon(R.mipmap.icon_lijiang);
                break;
            case "B00170L5D4":
                //人民解放纪念碑
                mRegionItem.setmIcon(R.mipmap.icon_rmjfjnb);
                break;
            case "B001809F61":
                //沈阳故宫
                mRegionItem.setmIcon(R.mipmap.icon_shenyanggugong);
                break;
            case "B024F0VEQ4":
                // 三坊七巷
                mRegionItem.setmIcon(R.mipmap.icon_sanfangqixiang);
                break;
            case "B03A900102":
                // 莫高窟
                mRegionItem.setmIcon(R.mipmap.icon_mogaoku);
                break;

            case "B038F001UQ":
                //黄帝陵
                mRegionItem.setmIcon(R.mipmap.icon_huangdiling);
                break;
            case "B021A01HBT":
                //泰山
                mRegionItem.setmIcon(R.mipmap.icon_taishan);
                break;
            case "B02E800EDY":
                //天门山
                mRegionItem.setmIcon(R.mipmap.icon_tianmenshan);
                break;
            case "B0FFHVEECG":
                // 中山陵园
                mRegionItem.setmIcon(R.mipmap.icon_zhongshanlingyuan);
                break;
            case "B01370T0XJ":
                //西柏坡
                mRegionItem.setmIcon(R.mipmap.icon_xibaipo);
                break;
            case "B03E20002Z":
                //天山天池
                mRegionItem.setmIcon(R.mipmap.icon_tianshantianchi);
                break;
            case "B01DD001G9":
                mRegionItem.setmIcon(R.mipmap.icon_cjxhl);
                break;
            case "B0391003ON":
                //华山
                mRegionItem.setmIcon(R.mipmap.icon_huashan);
                break;
            case "B031701YGL":
                // 滕王阁
                mRegionItem.setmIcon(R.mipmap.icon_tengwangge);
                break;
            case "B03830048T":
                // 天涯海角
                mRegionItem.setmIcon(R.mipmap.icon_tianyahaijiao);
                break;
            case "B016200MKK":
                // 平遥古城
                mRegionItem.setmIcon(R.mipmap.icon_pingyaogucheng);
                break;
            case "B03CB06N7F":
                //塔尔寺
                mRegionItem.setmIcon(R.mipmap.icon_taersi);
                break;
            case "B022F0ML6Z":
                //黄山
                mRegionItem.setmIcon(R.mipmap.icon_huangshan);
                break;
            case "B01C305G2A":
                // 索菲亚教堂
                mRegionItem.setmIcon(R.mipmap.icon_suofeiya);
                break;
            case "B0368000BF":
                mRegionItem.setmIcon(R.mipmap.icon_chongshengsi);
                break;
            case "B023B13L9M":
                // 杭州西湖
                mRegionItem.setmIcon(R.mipmap.icon_hangzhouxihu);
                break;
            case "B073D00ASB":
                // 澳门大三巴牌坊
                mRegionItem.setmIcon(R.mipmap.icon_dasanbapaifang);
                break;
            case "B01B0029NH":
                mRegionItem.setmIcon(R.mipmap.icon_beishangongyuan);
                break;
            case "B0FFHCXU0K":
                // 黄果树
                mRegionItem.setmIcon(R.mipmap.icon_huangguoshu);
                break;
            // Any poid not listed here gets the default marker, which replaces whatever icon was
            // set before this call.
            default:
                mRegionItem.setmIcon(R.mipmap.icon_marker_default);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, neither the search nor the region screen returned anything to use.
        if (data == null) {
            return;
        }
        // Code 99 is the request code the search button passes to SearchActivity.startForResult.
        if (requestCode == 99) {
            //返回的地点具体信息
            deleteTemporarilyMarker();
            //如果有弹出的窗口，先移除
            if (rlBottomView.getVisibility() == View.VISIBLE) {
                rlBottomView.setVisibility(View.GONE);
            }
            // The search screen returns its chosen PoiItem under "searchData". A temporary wish
            // marker is shown at once at its coordinates, and getPoiDisInfos then replaces it and
            // opens the panel at zoom 14.
            PoiItem poiItem = data.getParcelableExtra("searchData");
            List<RegionItem> list = new ArrayList<>();
            RegionItem mRegionItem = new RegionItem();
            mRegionItem.setTemporarily(true);
            mRegionItem.setisWish(true);
            mRegionItem.setLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
            mRegionItem.setmIcon(R.mipmap.icon_marker_wish);
            list.add(mRegionItem);
            addOverlayCamera(list, R.mipmap.icon_marker_wish, true, false, false, false);

            //远程查询数据，并且移动地图视角
            getPoiDisInfos(poiItem.getPoiId(), 14);
        } else if (requestCode == 105) {//返回的地区信息
            // Code 105 is the request code the region button passes to
            // NewChoiceCityActivity.startForResult. The four branches below are tried in order:
            // whole country, whole province, city, and a province with no matching city.
            String provinceName = data.getStringExtra("provinceName");
            String provinceAdCode = data.getStringExtra("provinceAdCode");
            String cityName = data.getStringExtra("cityName");
            String cityAdCode = data.getStringExtra("cityAdCode");
            // Example: provinceName "湖北" with cityName "武汉" and a non-empty cityAdCode skips the
            // first two branches and takes the city branch. That branch stores "湖北-武汉", so the
            // next initView shows "武汉".
            if (StringUtil.isNotEmpty(provinceName)
                    && StringUtil.isNotEmpty(provinceAdCode)
                    && provinceName.equals("全国")
            ) {
                //选择全国
                province = provinceName;
                tvSelectCity.setText(provinceName);
                // The plain "全国" is stored so that initView shows "中国" on the next start. Here
                // province stays "全国", which initData searches as "北京".
                Preferences.setRegionName("全国");
                Preferences.setRegionAdCode(provinceAdCode);
                drawProvincialBorder(provinceAdCode);
                // Each branch ends by running initData again, which searches the new area. If the
                // activity was opened with a poId and position, it also looks up that launch POI
                // again.
                initData();
            } else if (StringUtil.isNotEmpty(provinceName)
                    && StringUtil.isNotEmpty(provinceAdCode)
                    && cityName != null && cityName.contains("全省")) {
                //选择全省
                province = provinceName;
                tvSelectCity.setText(provinceName);
                // Stored with the "-全省" suffix so that initView later takes the part before the
                // dash as the label.
                Preferences.setRegionName(provinceName + "-" + "全省");
                Preferences.setRegionAdCode(provinceAdCode);
                drawProvincialBorder(provinceAdCode);
                initData();
            } else if (StringUtil.isNotEmpty(cityName)
                    && StringUtil.isNotEmpty(cityAdCode)
            ) {
                //返回的地区为市级
                province = cityName;
                tvSelectCity.setText(cityName);
                Preferences.setRegionName(provinceName + "-" + cityName);
                Preferences.setRegionAdCode(cityAdCode);
                drawProvincialBorder(cityAdCode);
                initData();
            } else {
                //只有省，没有市
                province = provinceName;
                tvSelectCity.setText(provinceName);
                Preferences.setRegionName(provinceName + "-" + "全省");
                Preferences.setRegionAdCode(provinceAdCode);
                drawProvincialBorder(provinceAdCode);
                initData();
                // This branch is taken when no city name and code came back, so the province is
                // used and the user is told.
                toast("未匹配到相关地区，默认选择该省");
            }
        }
    }

    /**
     * Searches by POI type code within the current province or city, with no keyword; "全国" is
     * searched as "北京". Results come back through this activity's onPoiSearched. If the activity
     * was launched with both a poId and a position, that POI is then looked up so the panel opens
     * on it at zoom 14.
     */
    private void initData() {
        //全国查询北京

        PoiSearch.Query query = new PoiSearch.Query("", "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100"
                , province.equals("全国") ? "北京" : province);
        // Only this first page is requested and no further pages are asked for, so one call adds
        // at most 30 POIs.
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setExtensions("all");
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

        if (StringUtil.isNotEmpty(mPoId) && mLatLng != null) {
            getPoiDisInfos(mPoId, 14);
        }

    }

    /**
     * marker被点击的事件
     */
    @Override
    public void onClick(Marker marker, CopyOnWriteArrayList<ClusterItem> clusterItems) {
        // Handles a tap on a cluster by using its first item, or the marker's own object when the
        // cluster list is null or empty. Wish items, which are collected places and temporary
        // markers, open the panel directly at zoom 18 as scenic spots. Any other item goes through
        // a POI lookup at zoom 14.
        deleteTemporarilyMarker();
        //如果有弹出的窗口，先移除
        if (rlBottomView.getVisibility() == View.VISIBLE) {
            rlBottomView.setVisibility(View.GONE);
        }
        // Set to hide before the new selection loads, so a hide animation still running ends by
        // hiding the panel. loadBottomView sets it back to false only after the details arrive.
        isHideAnimation = true;
        RegionItem mRegionItem = null;
        if (clusterItems != null && clusterItems.size() >= 1) {
            mRegionItem = (RegionItem) clusterItems.get(0);
        } else {
            mRegionItem = (RegionItem) marker.getObject();
        }
        if (mRegionItem.getisWish()) {
            List<RegionItem> list = new ArrayList<>();
            // The tapped item is marked temporary and drawn again as a wish marker, so a second
            // tap on it is ignored by the single-marker handler.
            mRegionItem.setTemporarily(true);
            list.add(mRegionItem);
            addOverlayCamera(list, R.mipmap.icon_marker_wish, true, false, false, false);
            Log.e("TAG", "聚合marker点击事件>>>>>>>>>>" + mRegionItem.toString());
            loadBottomView(mRegionItem.getpoid(), mRegionItem.getscenicName(), mRegionItem.getPosition(), true, 18);
        } else {
            //远程查询数据，并且移动地图视角
            getPoiDisInfos(mRegionItem.getpoid(), 14);
        }
    }

    /**
     * marker被点击的事件
     */
    @Override
    public void onClick(Marker marker, RegionItem mRegionItem) {
        // A temporary item is the current selection, so tapping it again neither fetches nor
        // redraws anything.
        if (mRegionItem.isTemporarily()) {
            //如果是选择的点直接不远程获取数据
            return;
        }
        deleteTemporarilyMarker();
        //如果有弹出的窗口，先移除
        if (rlBottomView.getVisibility() == View.VISIBLE) {
            rlBottomView.setVisibility(View.GONE);
        }
        isHideAnimation = true;
        if (mRegionItem.getisWish()) {
            List<RegionItem> list = new ArrayList<>();
            mRegionItem.setTemporarily(true);
            list.add(mRegionItem);
            addOverlayCamera(list, R.mipmap.icon_marker_wish, true, false, false, false);
            Log.e("TAG", "固定marker点击事件>>>>>>>>>>" + mRegionItem.toString());
            // A poid of "1" marks a place without a POI, so the generic place requests are used.
            // For example, poid "1" gives isShowDetails false and getBehaveDet is then called with
            // type "2"; any other poid is treated as a scenic spot.
            loadBottomView(mRegionItem.getpoid(), mRegionItem.getscenicName(), mRegionItem.getPosition(), !mRegionItem.getpoid().equals("1") ? true : false, 18);
        } else {
            //远程查询数据，并且移动地图视角
            getPoiDisInfos(mRegionItem.getpoid(), 14);
        }
    }

    /**
     * The end listener of the hide animation also removes the temporary marker, so a map tap
     * clears the selection marker once the panel has slid away.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //点击地图关闭窗口
        isHideAnimation = true;
        startAnimator();
    }

    /**
     * Handles a tap on one of the map's built-in POIs. If the panel is open, the first tap only
     * closes it and selects nothing. Otherwise a temporary marker is placed and the POI is looked
     * up by id.
     */
    @Override
    public void onPOIClick(Poi poi) {
        //如果有Marker，清除以前残留的Marker
        deleteTemporarilyMarker();
        //如果有弹出的窗口，先移除
        if (rlBottomView.getVisibility() == View.VISIBLE) {
            rlBottomView.setVisibility(View.GONE);
            return;
        }
        // poiIsOnClick is inherited. While it is false the tap places nothing, and the assignment
        // after this block sets it to true so that later taps go ahead. The early return above
        // skips that assignment.
        if (poiIsOnClick) {
            List<RegionItem> list = new ArrayList<>();
            RegionItem mRegionItem = new RegionItem();
            mRegionItem.setTemporarily(true);
            mRegionItem.setisWish(true);
            mRegionItem.setLatLng(poi.getCoordinate());
            mRegionItem.setmIcon(R.mipmap.icon_marker_wish);
            list.add(mRegionItem);
            addOverlayCamera(list, R.mipmap.icon_marker_wish, true, false, false, false);
            // Keeps the current zoom, cut to an int, so the camera does not jump. For example 15.7
            // becomes 15.
            getPoiDisInfos(poi.getPoiId(), (int) getAMap().getCameraPosition().zoom);
        }
        poiIsOnClick = true;
    }

    /**
     * 远程查询数据
     */
    private void getPoiDisInfos(String poiid, int type) {
        // Looks up one POI by id and then opens the panel for it; type is only the zoom passed on
        // to loadBottomView. It is copied into a final local so the anonymous listener can read
        // it. Only onPoiItemSearched does any work, because searchPOIIdAsyn reports a single item.
        final int zoom = type;
        // No query is given; the search is run by id through searchPOIIdAsyn at the end of this
        // method.
        PoiSearch poiSearch = new PoiSearch(mActivity, null);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                // Removes the temporary marker the caller placed, before the marker for this
                // result is added.
                deleteTemporarilyMarker();
                // The detail path runs only for result code 1000 with a non-null item. Otherwise,
                // if mLatLng is set, the panel opens for the previously known place using mPoId,
                // name and mIsShowDetails at zoom 18. When mLatLng is null, nothing is shown and
                // the temporary marker has already been removed.
                if (i == 1000 && poiItem != null) {
                    // These assignments replace the shared place fields, so a later share uses
                    // this POI's names and address parts.
                    name = poiItem.getTitle();//获取景点名称
                    provName = poiItem.getProvinceName();
                    cityName = poiItem.getCityName();
                    distrName = poiItem.getAdName();
                    streetName = poiItem.getSnippet();
                    // Keeps the last photo whose URL contains none of ".jpg", ".png" or ".jpeg".
                    // For example, with "a/x.jpg" and "b/y" the url becomes "b/y". If no photo
                    // qualifies, url keeps its earlier value.
                    if (poiItem.getPhotos() != null && poiItem.getPhotos().size() > 0) {
                        for (Photo photo : poiItem.getPhotos()) {
                            if (photo != null && StringUtil.isNotEmpty(photo.getUrl()) && (!photo.getUrl().contains(".jpg") && !photo.getUrl().contains(".png") && !photo.getUrl().contains(".jpeg"))) {
                                url = photo.getUrl();
                            }
                        }
                    }
                    //创建一个暂时的Marker，更加体验
                    LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    // isClase becomes true when any part of the POI's type code is found in the
                    // pipe-joined code list. Matching is substring containment, so "110202|050000"
                    // matches through "110202". A single code is checked directly against the same
                    // list.
                    boolean isClase = false;
                    if (poiItem.getTypeCode().contains("|")) {
                        String[] split = poiItem.getTypeCode().split("\\|");
                        for (String str : split) {
                            if ("110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103"
                                    .contains(str)) {
                                isClase = true;
                                break;
                            }
                        }
                    } else if (StringUtil.isNotEmpty(poiItem.getTypeCode()) && "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103"
                            .contains(poiItem.getTypeCode())) {
                        isClase = true;
                    }

                    // Both branches build the same temporary wish marker. isClase only decides the
                    // isShowDetails argument given to loadBottomView.
                    List<RegionItem> list = new ArrayList<>();
                    RegionItem mRegionItem = null;
                    if (isClase) {
                        mRegionItem = new RegionItem();
                        mRegionItem.setTemporarily(true);
                        mRegionItem.setisWish(true);
                        mRegionItem.setLatLng(latLng);
                        mRegionItem.setmIcon(R.mipmap.icon_marker_wish);
                        list.add(mRegionItem);
                    } else {
                        mRegionItem = new RegionItem();
                        mRegionItem.setTemporarily(true);
                        mRegionItem.setisWish(true);
                        mRegionItem.setLatLng(latLng);
                        mRegionItem.setmIcon(R.mipmap.icon_marker_wish);
                        list.add(mRegionItem);
                    }
                    addOverlayCamera(list, R.mipmap.icon_marker_wish, true, false, false, false);
                    Log.e("TAG", "通过Poi检索成功>>>>>>>>>>" + mRegionItem.toString());

                    // isClase becomes mIsShowDetails, which picks the scenic-spot requests for
                    // matching types and the generic place requests for all others.
                    loadBottomView(poiItem.getPoiId(), poiItem.getTitle(), latLng, isClase, zoom);
                } else if (mLatLng != null) {
                    List<RegionItem> list = new ArrayList<>();
                    RegionItem mRegionItem = new RegionItem();
                    mRegionItem.setTemporarily(true);
                    mRegionItem.setisWish(true);
                    mRegionItem.setLatLng(new LatLng(mLatLng.latitude, mLatLng.longitude));
                    mRegionItem.setmIcon(R.mipmap.icon_marker_wish);
                    list.add(mRegionItem);
                    addOverlayCamera(list, R.mipmap.icon_marker_wish, true, false, false, false);
                    // Falls back on the launch values, or on those from the last selection, at the
                    // closer zoom 18.
                    loadBottomView(mPoId, name, mLatLng, mIsShowDetails, 18);
                }

            }
        });

        poiSearch.searchPOIIdAsyn(poiid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // java.util.Observable keeps its observers in a list until they are removed, so the
        // removal here drops this activity from the shared singleton.
        HavoirObservable.getInstance().deleteObserver(this);
    }

    /**
     * ButterKnife sends all the listed views here. Only search, back, region and location are
     * guarded by the 500 ms double-click check; the other buttons act on every tap.
     */
    @OnClick({R.id.img_Enlarge, R.id.img_Narrow, R.id.tv_search, R.id.img_location, R.id.img_back, R.id.tv_name, R.id.tv_share, R.id.tv_seeDetails, R.id.tv_selectCity, R.id.tv_ClockIn, R.id.tv_AddWish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Enlarge:
                mapEnlarge();
                break;
            case R.id.img_Narrow:
                mapNarrow();
                break;
            case R.id.tv_search://搜索
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Records an analytics event for each search tap that passes the double-click
                    // check.
                    MobclickAgent.onEvent(mActivity, "event_10003_3_0");
                    String searchCity = tvSelectCity.getText().toString();
                    // Whole-country mode searches in "北京", the same choice initData makes.
                    searchCity = searchCity.equals("全国") ? "北京" : searchCity;
                    SearchActivity.startForResult(mActivity, searchCity, false, 99);
                }
                break;
            case R.id.img_back://返回上个页面
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
                break;
            case R.id.tv_selectCity://切换城市
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Passes the stored region string, for example "湖北-武汉", so the region screen
                    // can start from the current selection.
                    NewChoiceCityActivity.startForResult(mActivity, Preferences.getRegionName(), 105);
                }
                break;
            case R.id.tv_seeDetails://查看详情
                // Uses whatever mPoId the latest selection or server reply left behind. Scenic
                // selections keep the poid they were opened with.
                ScenicSpotDetailsActivity.start(mActivity, mPoId);
                break;
            case R.id.img_location://定位
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // On API 23 and later: if some permission is denied but can still be asked
                    // for, a request is made. If none is denied, the map centres at zoom 11. If
                    // the remaining denials are "never ask again", a request is still made. Below
                    // API 23 the map centres directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        List<String> deniedPermissions1 = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
                        List<String> deniedPermissions = BaseMPermission.getDeniedPermissions(mActivity, BASIC_PERMISSIONS);
                        if (deniedPermissions1 != null && deniedPermissions1.size() > 0) {
                            checkPermission();
                        } else if (deniedPermissions != null && deniedPermissions.size() == 0) {
                            if (getAMapLocation() != null) {
                                // When no location fix is available yet, the tap does nothing.
                                changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude(), 11, 0f, 0f);
                            }
                        } else {
                            checkPermission();
                        }
                    } else {
                        if (getAMapLocation() != null) {
                            changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude(), 11, 0f, 0f);
                        }
                    }
                }
                break;
            case R.id.tv_name://修改收藏地点名
                // Renaming needs a login, a loaded name that is not the geocoder's failure text, a
                // loaded bean, and an id other than empty or "0" with collect status 1. Any other
                // state shows a message and stops.
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                if (!StringUtil.isEmpty(tvName.getText().toString()) && !tvName.getText().toString().equals("获取失败")) {
                    if (behaveBean == null) {
                        toast("地点信息获取失败");
                        return;
                    }
                    if (StringUtil.isEmpty(behaveBean.getId()) || behaveBean.getId().equals("0") || behaveBean.getCollectStatus() != 1) {
                        ToastUtils.show(mActivity, "该地点未加入收藏，不可修改名称");
                        return;
                    }
                    // The keyboard is raised before the dialog opens. With no focused view,
                    // toggleSoftInput is used, because showSoftInput needs a view.
                    InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mActivity.getCurrentFocus() == null) {
                        im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    } else {
                        // 显示软键盘
                        im.showSoftInput(mActivity.getCurrentFocus(),
                                0);
                    }
                    // The dialog is filled with the current name. On completion, type "3" sends
                    // the new name through the scenic or the generic API, chosen by
                    // mIsShowDetails.
                    new XPopup.Builder(mActivity)
                            .dismissOnTouchOutside(Boolean.TRUE)
                            .enableDrag(false)
                            .asCustom(new EditTextDialog(mActivity, tvName.getText().toString(), new EditTextDialog.onListener() {
                                @Override
                                public void complete(String str) {
                                    if (behaveBean != null) {
                                        if (mIsShowDetails) {
                                            cancelScenicCollect("3", str);
                                        } else {
                                            cancelBeHaveCollect("3", str);
                                        }
                                    } else {
                                        cancelBeHaveCollect("3", str);
                                    }
                                }
                            }))
                            .show();
                } else {
                    ToastUtils.show(mActivity, "地点获取失败，请检查您的网络");
                }
                break;
            case R.id.tv_ClockIn://打卡
                // Clock-in toggles on clockStatus: 0 adds a clock-in and 1 cancels it, each
                // through the scenic or the generic API. Any other value does nothing. A null bean
                // is replaced by an empty one first.
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                if (StringUtil.isEmpty(tvName.getText().toString()) || tvName.getText().toString().equals("获取失败")) {
                    ToastUtils.show(mActivity, "地点获取失败，请检查您的网络");
                    return;
                }
                if (behaveBean == null) {
                    behaveBean = new BehaveDetBean.DataBean();
                }
                if (behaveBean.getClockStatus() == 0) {
                    if (mIsShowDetails) {
                        scenicAddCard();
                    } else {
                        behaveAddCard();
                    }
                } else if (behaveBean.getClockStatus() == 1) {
                    if (mIsShowDetails) {
                        cancelScenicCard();
                    } else {
                        cancelBeHaveCard();
                    }
                }
                break;
            case R.id.tv_AddWish://收藏
                // Collect toggles on collectStatus in the same way as clock-in, but it has no
                // check on the loaded name. Cancelling sends type "2" together with the bean's
                // name.
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                if (behaveBean == null) {
                    behaveBean = new BehaveDetBean.DataBean();
                }
                if (behaveBean.getCollectStatus() == 0) {
                    if (mIsShowDetails) {
                        scenicAddCollect();
                    } else {
                        behaveAddCollect();
                    }
                } else if (behaveBean.getCollectStatus() == 1) {
                    if (mIsShowDetails) {
                        cancelScenicCollect("2", behaveBean.getName());
                    } else {
                        cancelBeHaveCollect("2", behaveBean.getName());
                    }
                }
                break;
            case R.id.tv_share://分享位置
                // Sharing needs a login and a loaded name. Scenic spots are sent as a custom
                // attachment and other places as a location message. Both are given to
                // MessageNotificationActivity, and both use mLatLng, which loadBottomView sets.
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                if (StringUtil.isEmpty(tvName.getText().toString()) || tvName.getText().toString().equals("获取失败")) {
                    ToastUtils.show(mActivity, "地点获取失败，请检查您的网络");
                    return;
                }
                IMMessage message = null;
                if (mIsShowDetails) {
                    ShareScenicSpotAttachment shareScenicSpotAttachment = new ShareScenicSpotAttachment();
                    shareScenicSpotAttachment.setScenicSpotId(mPoId);
                    shareScenicSpotAttachment.setScenicSpotName(tvName.getText().toString());
                    // The address is the plain join of province, city, district and street, for
                    // example "湖北武汉武昌区中山路".
                    shareScenicSpotAttachment.setScenicSpotPosition(provName + cityName + distrName + streetName);
                    // The attachment stores the position as "longitude,latitude", the same order
                    // used for every location string in this class.
                    shareScenicSpotAttachment.setScenicSpotLatlng(mLatLng.longitude + "," + mLatLng.latitude);
                    shareScenicSpotAttachment.setScenicSpotUrl(url);
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableHistory = true;
                    message = MessageBuilder.createCustomMessage("", SessionTypeEnum.P2P, "分享了一个景点", shareScenicSpotAttachment, config);
                } else {
                    message = MessageBuilder.createLocationMessage("", SessionTypeEnum.P2P, mLatLng.latitude, mLatLng.longitude, provName + cityName + distrName + streetName);
                }
                MessageNotificationActivity.start(mActivity, "1", message);
                break;
        }
    }

    /**
     * First stores the selection (poid, position, scenic flag) in the shared fields, then asks the
     * server for the place's state using its "longitude,latitude" text, type "1" for scenic or "2"
     * otherwise, and the poid. On success it fills the panel, moves the camera and slides the
     * panel in. On failure it only shows a message, so the fields already hold the new selection
     * while the panel stays hidden.
     */
    private void loadBottomView(String poid, String name, LatLng mLatLng, boolean isShowDetails, int zoom) {
        //加载底部信息
        mPoId = poid;
        this.mLatLng = mLatLng;
        mIsShowDetails = isShowDetails;
        showProgress(false);
        NewUserApi.getBehaveDet(this.mLatLng.longitude + "," + this.mLatLng.latitude, mIsShowDetails ? "1" : "2", mPoId, mActivity
                , new RequestCallback() {
                    @Override
                    public void onFailed(String msg) {
                        dismissProgress();
                        ToastUtils.show(mActivity, msg);
                    }

                    @Override
                    public void onSuccess(int code, Object obj) {
                        dismissProgress();
                        // Both 200 and 300 count as success. Any other code dismisses the progress
                        // and leaves the panel hidden.
                        if (code == 200 || code == 300) {
                            BehaveDetBean mBehaveDetBean = (BehaveDetBean) obj;
                            // The buttons are reset to their default look first, so the state of
                            // the previous place cannot carry over. The status checks below then
                            // restyle them.
                            tvAddWish.setText("收藏");
                            tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_of_stars), null, null);
                            tvClockIn.setText("打卡");
                            tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.white));
                            tvClockIn.setBackgroundResource(R.drawable.btn_theme_selector);
                            if (mBehaveDetBean == null) {
                                mBehaveDetBean = new BehaveDetBean();
                            }
                            // When the server has no record, a local bean is built with both
                            // statuses at 0 and poid "1". getAddress runs first only for its side
                            // effect: it fills provName and cityName, which are copied into the
                            // bean just below. Its returned name is ignored in favour of the name
                            // parameter.
                            if (mBehaveDetBean.getData() == null) {
                                getAddress(mLatLng);
                                BehaveDetBean.DataBean dataBean = new BehaveDetBean.DataBean();
                                dataBean.setClockStatus(0);
                                dataBean.setCollectStatus(0);
                                dataBean.setName(name);
                                dataBean.setLocation(MapPointsActivity.this.mLatLng.longitude + "," + MapPointsActivity.this.mLatLng.latitude);
                                dataBean.setProvince(provName);
                                dataBean.setCity(cityName);
                                dataBean.setPoid("1");
                                mBehaveDetBean.setData(dataBean);
                            }
                            behaveBean = mBehaveDetBean.getData();
                            // Server values win only when they are not empty; otherwise the names
                            // found by the lookup or the geocoder are kept.
                            provName = StringUtil.isEmpty(behaveBean.getProvince()) ? provName : behaveBean.getProvince();
                            cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                            tvName.setText(behaveBean.getName());
                            // A scenic spot keeps the poid the panel was opened with, while a
                            // generic place takes the server's poid, which may be "1".
                            mPoId = mIsShowDetails ? mPoId : behaveBean.getPoid();
                            tvSeeDetails.setVisibility(mIsShowDetails ? View.VISIBLE : View.GONE);
                            if (behaveBean.getClockStatus() == 1) {
                                tvClockIn.setText("已打卡");
                                tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                                tvClockIn.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                            }
                            if (behaveBean.getCollectStatus() == 1) {
                                // The label reads "收藏" in both states; only the star icon shows
                                // whether the place is collected.
                                tvAddWish.setText("收藏");
                                tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_on_stars), null, null);
                            }
                            // The zoom is 14 after a POI lookup and 18 for direct selections and
                            // long-presses.
                            changeAMapCore(mLatLng.latitude, mLatLng.longitude, zoom, 0, 0);
                            isHideAnimation = false;
                            startAnimator();
                        }
                    }
                });
    }

    /**
     * Sends the bean's city, location, name and province to add a clock-in for a generic place. On
     * code 200 with data, the reply replaces the bean and its poid, the clock-in dialog is shown
     * and the button is restyled. A reply with other codes does nothing beyond dismissing the
     * progress.
     */
    private void behaveAddCard() {
        showProgress(false);
        NewUserApi.behaveAddCard(behaveBean.getCity(), behaveBean.getLocation(), behaveBean.getName(), behaveBean.getProvince(), mActivity, new RequestCallback() {

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean mBehaveDetBean = (BehaveDetBean) obj;
                    if (mBehaveDetBean == null || mBehaveDetBean.getData() == null) {
                        toast("打卡失败");
                        return;
                    }
                    behaveBean = mBehaveDetBean.getData();
                    if (behaveBean != null) {
                        provName = StringUtil.isEmpty(behaveBean.getProvince()) ? provName : behaveBean.getProvince();
                        cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                        // The server's poid replaces the current one, so later cancel calls use
                        // the record it returned.
                        mPoId = behaveBean.getPoid();
                        showClockInDialog(mActivity);
                        tvClockIn.setText("已打卡");
                        tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                        tvClockIn.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                    }
                }
            }
        });
    }

    /**
     * Adds a generic place to the collection with the same four fields as behaveAddCard. On
     * success it redraws the place as a star marker when it has no POI, and then broadcasts the
     * new bean.
     */
    private void behaveAddCollect() {
        showProgress(false);
        NewUserApi.behaveAddCollect(behaveBean.getCity(), behaveBean.getLocation(), behaveBean.getName(), behaveBean.getProvince(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean mBehaveDetBean = (BehaveDetBean) obj;
                    if (mBehaveDetBean == null || mBehaveDetBean.getData() == null) {
                        toast("收藏失败");
                        return;
                    }
                    behaveBean = mBehaveDetBean.getData();
                    if (behaveBean != null) {
                        provName = StringUtil.isEmpty(behaveBean.getProvince()) ? provName : behaveBean.getProvince();
                        cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                        mPoId = behaveBean.getPoid();
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_on_stars), null, null);
                        //把位置修改为有名字的Marker
                        //如果有Marker，清除以前残留的Marker
                        deleteTemporarilyMarker();
                        // Only places with an empty poid or poid "1" get a star marker, because
                        // they have no POI marker of their own. It is drawn at mLatLng with the
                        // name field, which holds the last looked-up or launch name rather than
                        // the panel text.
                        if (StringUtil.isEmpty(mPoId) || mPoId.equals("1")) {
                            List<RegionItem> list = new ArrayList<>();
                            RegionItem mRegionItem = new RegionItem();
                            mRegionItem.setLatLng(mLatLng);
                            mRegionItem.setscenicName(name);
                            mRegionItem.setisWish(true);
                            mRegionItem.setmIcon(R.mipmap.icon_on_stars);
                            mRegionItem.setscenicCity(cityName);
                            mRegionItem.setpoid(mPoId);
                            list.add(mRegionItem);
                            addOverlayCamera(list, R.mipmap.icon_on_stars, true, false, false, false);
                        }

                        // The broadcast also reaches this activity's update, which applies the
                        // bean to the buttons again on the UI thread.
                        HavoirObservable.getInstance().notifyStepChange(behaveBean);
                    }
                }
            }
        });
    }

    /**
     * Clock-in for a scenic spot needs only mPoId. The success handling matches behaveAddCard.
     */
    private void scenicAddCard() {
        showProgress(false);
        NewUserApi.scenicAddCard(mPoId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean mBehaveDetBean = (BehaveDetBean) obj;
                    if (mBehaveDetBean == null || mBehaveDetBean.getData() == null) {
                        toast("打卡失败");
                        return;
                    }
                    behaveBean = mBehaveDetBean.getData();
                    if (behaveBean != null) {
                        provName = StringUtil.isEmpty(behaveBean.getProvince()) ? provName : behaveBean.getProvince();
                        cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                        mPoId = behaveBean.getPoid();
                        showClockInDialog(mActivity);
                        tvClockIn.setText("已打卡");
                        tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                        tvClockIn.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                    }
                }
            }
        });
    }

    /**
     * Collect for a scenic spot needs only mPoId. The success handling, including the star marker
     * for poid-less places and the broadcast, matches behaveAddCollect.
     */
    private void scenicAddCollect() {
        showProgress(false);
        NewUserApi.scenicAddCollect(mPoId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean mBehaveDetBean = (BehaveDetBean) obj;
                    if (mBehaveDetBean == null || mBehaveDetBean.getData() == null) {
                        toast("收藏失败");
                        return;
                    }
                    behaveBean = mBehaveDetBean.getData();
                    if (behaveBean != null) {
                        provName = StringUtil.isEmpty(behaveBean.getProvince()) ? provName : behaveBean.getProvince();
                        cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                        mPoId = behaveBean.getPoid();
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_on_stars), null, null);
                        //把位置修改为有名字的Marker
                        //如果有Marker，清除以前残留的Marker
                        deleteTemporarilyMarker();
                        if (StringUtil.isEmpty(mPoId) || mPoId.equals("1")) {
                            List<RegionItem> list = new ArrayList<>();
                            RegionItem mRegionItem = new RegionItem();
                            mRegionItem.setLatLng(mLatLng);
                            mRegionItem.setscenicName(name);
                            mRegionItem.setisWish(true);
                            mRegionItem.setmIcon(R.mipmap.icon_on_stars);
                            mRegionItem.setscenicCity(cityName);
                            mRegionItem.setpoid(mPoId);
                            list.add(mRegionItem);
                            addOverlayCamera(list, R.mipmap.icon_on_stars, true, false, false, false);
                        }

                        HavoirObservable.getInstance().notifyStepChange(behaveBean);
                    }
                }
            }
        });
    }

    //取消打卡
    private void cancelBeHaveCard() {
        // Cancels a generic place's clock-in, sending the bean's id and name with type "2". The id
        // is cleared only when the place is not collected either, because the rename check treats
        // id "0" as having no collection record. For example clock 1 and collect 0 become id 0 and
        // clock 0. Unlike the collect changes, this change is not broadcast.
        showProgress(false);
        NewUserApi.behaveCancelCard(behaveBean.getId(), behaveBean.getName(), "2", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    if (behaveBean.getCollectStatus() == 0) {
                        behaveBean.setId(0);
                    }
                    behaveBean.setClockStatus(0);
                    tvClockIn.setText("打卡");
                    tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tvClockIn.setBackgroundResource(R.drawable.shape_fillet_theme_24dp);
                }
            }
        });
    }

    //type:2 取消收藏，3 修改名称
    private void cancelBeHaveCollect(String type, final String name) {
        // The name and type are read inside the callback, so they must not change before the reply
        // arrives.
        showProgress(false);
        NewUserApi.behaveCancelCollect(behaveBean.getId(), name, type, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    // Renaming changes only the bean's name and the label; statuses and markers
                    // stay as they are.
                    if (type.equals("3")) {
                        behaveBean.setName(name);
                        tvName.setText(name);
                    } else if (type.equals("2")) {
                        if (behaveBean.getClockStatus() == 0) {
                            behaveBean.setId(0);
                        }
                        behaveBean.setCollectStatus(0);
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_of_stars), null, null);
                        // After a point without a POI is uncollected, its star marker is removed
                        // by comparing the marker position, written as "longitude,latitude", with
                        // the bean's location string.
                        if (behaveBean.getPoid().equals("1") && markers.size() > 0) {
                            for (Marker d : markers) {
                                RegionItem dd = (RegionItem) d.getObject();
                                // The text is built with Java's shortest double form, so the
                                // marker at (39.90, 116.40) becomes "116.4,39.9". The stored
                                // location must have the same form to match.
                                if ((dd.getPosition().longitude + "," + dd.getPosition().latitude).equals(behaveBean.getLocation())) {
                                    markers.remove(d);
                                    d.remove();
                                }
                            }
                        }
                    }
                    // Both rename and uncollect are broadcast, so other observers and this
                    // activity's update receive the changed bean.
                    HavoirObservable.getInstance().notifyStepChange(behaveBean);
                }
            }
        });
    }

    //取消景点打卡
    private void cancelScenicCard() {
        // Cancels a scenic clock-in, sending the name, mPoId and type "2". The local reset of id
        // and status follows the same rule as cancelBeHaveCard.
        showProgress(false);
        NewUserApi.scenicCancelCard(behaveBean.getName(), mPoId, "2", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    if (behaveBean.getCollectStatus() == 0) {
                        behaveBean.setId(0);
                    }
                    behaveBean.setClockStatus(0);
                    tvClockIn.setText("打卡");
                    tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tvClockIn.setBackgroundResource(R.drawable.shape_fillet_theme_24dp);
                }
            }
        });
    }

    //type:2 取消景点收藏，3 修改名称
    private void cancelScenicCollect(String type, final String name) {
        // Same as cancelBeHaveCollect, except that the request is identified by name and mPoId
        // instead of the bean's id. The marker removal and broadcast after success are identical.
        showProgress(false);
        NewUserApi.scenicCancelCollect(name, mPoId, type, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    if (type.equals("3")) {
                        behaveBean.setName(name);
                        tvName.setText(name);
                    } else if (type.equals("2")) {
                        if (behaveBean.getClockStatus() == 0) {
                            behaveBean.setId(0);
                        }
                        behaveBean.setCollectStatus(0);
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_of_stars), null, null);
                        if (behaveBean.getPoid().equals("1") && markers.size() > 0) {
                            for (Marker d : markers) {
                                RegionItem dd = (RegionItem) d.getObject();
                                if ((dd.getPosition().longitude + "," + dd.getPosition().latitude).equals(behaveBean.getLocation())) {
                                    markers.remove(d);
                                    d.remove();
                                }
                            }
                        }
                    }
                    HavoirObservable.getInstance().notifyStepChange(behaveBean);
                }
            }
        });
    }

    /**
     * Runs a 500 ms animation of the bottom panel. Hiding slides it down 300 px while fading it
     * out. Showing makes it visible first and slides it up from 300 px while fading it in. The X
     * animator moves from 0 to 0 and is only there to carry the end listener.
     */
    private void startAnimator() {
        ObjectAnimator animatorX, animatorY, animatorA;
        if (isHideAnimation) {
            animatorX = ObjectAnimator.ofFloat(rlBottomView, "translationX", 0f, 0f);
            animatorY = ObjectAnimator.ofFloat(rlBottomView, "translationY", 0f, 300f);
            animatorA = ObjectAnimator.ofFloat(rlBottomView, "alpha", 1f, 0f);
        } else {
            // The panel must be visible before the animation starts, or the fade-in would not be
            // seen.
            rlBottomView.setVisibility(View.VISIBLE);
            animatorX = ObjectAnimator.ofFloat(rlBottomView, "translationX", 0f, 0f);
            animatorY = ObjectAnimator.ofFloat(rlBottomView, "translationY", 300f, 0f);
            animatorA = ObjectAnimator.ofFloat(rlBottomView, "alpha", 0f, 1f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animatorA);
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorX.addListener(new AnimatorListenerAdapter() {
            @Override
            //动画监听
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is read again when the animation ends, so if a show has started in the
                // meantime (flag false), an earlier hide does not hide the panel or remove the
                // marker.
                if (isHideAnimation) {
                    rlBottomView.setVisibility(View.INVISIBLE);
                    deleteTemporarilyMarker();
                    if (rlBottomView.getVisibility() == View.VISIBLE) {
                        rlBottomView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 逆地理编码获取地点名称，同时记录省市区街道
     */
    public String getAddress(LatLng latLng) {
        // Looks up the address of a position with the platform Geocoder, which runs synchronously
        // and is asked for at most one result. As side effects it sets provName, distrName,
        // cityName and streetName. It returns "获取失败" when there is no result or the lookup throws,
        // and the clock-in, share and rename handlers treat that text as a missing name.
        String addressName = "获取失败";
        Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                String data = address.toString();
                // 8 is the length of "feature=". For text such as "...feature=天安门,admin=..." the
                // substring up to the next comma is "天安门".
                int startIndex = data.indexOf("feature=") + 8;
                int endIndex = data.indexOf(",", startIndex);
                provName = address.getAdminArea();
                distrName = address.getSubLocality();
                cityName = address.getLocality();
                streetName = address.getThoroughfare();
                String feature = data.substring(startIndex, endIndex);
                if (StringUtil.isNotEmpty(feature) && !feature.equals("null")) {
                    addressName = feature;
                } else if (StringUtil.isNotEmpty(address.getAddressLine(1))) {
                    addressName = address.getAddressLine(1);
                }
                return addressName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "获取失败";
    }

    @Override
    public void onMapLoaded() {
        // The long-press, click and POI listeners are attached only once the map has loaded, and
        // the data chain starts after them. A long-press marks the point, uses its geocoded name,
        // and opens the panel as a generic place at zoom 18.
        getAMap().setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                //如果有Marker，清除以前残留的Marker
                deleteTemporarilyMarker();

                List<RegionItem> list = new ArrayList<>();
                RegionItem mRegionItem = new RegionItem();
                mRegionItem.setTemporarily(true);
                mRegionItem.setisWish(true);
                mRegionItem.setLatLng(latLng);
                mRegionItem.setmIcon(R.mipmap.icon_marker_wish);
                list.add(mRegionItem);
                addOverlayCamera(list, R.mipmap.icon_marker_wish, true, false, false, false);
                // An empty poid is sent to the server, so the poid is taken from its reply, or set
                // to "1" when it has no record.
                loadBottomView("", getAddress(latLng), latLng, false, 18);
            }
        });
        getAMap().setOnMapClickListener(MapPointsActivity.this);
        getAMap().setOnPOIClickListener(this);
        getHomePageScenicList();
    }

    /**
     * 请求 首页展示点
     */
    private void getHomePageScenicList() {
        // Constants.HOMESCENICDATA is static, so once it is filled, a later visit reuses it
        // instead of fetching again. Either way the cluster overlay is created once, and the chain
        // then moves on to getBeHavoirAll.
        if (Constants.HOMESCENICDATA.size() > 0) {
            addOverlayCamera(Constants.HOMESCENICDATA, 0, true, false, false, false);
            setOnClusterClickListener(this);
            if (mClusterOverlay == null) {
                // items is still empty here, because onPoiSearched fills it only after the home
                // list is loaded and while no overlay exists.
                mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);
                mClusterOverlay.setOnCameraChangeListener(this);
                setOnClusterClickListener(this);
            }
            getBeHavoirAll();
        } else {
            showProgress(false);
            NewUserApi.getMapScenicList(mActivity, new RequestCallback() {
                @Override
                public void onFailed(String msg) {
                    dismissProgress();
                    toast(msg);

                    // On failure no overlay is created, but the chain still goes on to the
                    // collected places and the type-code search.
                    setOnClusterClickListener(MapPointsActivity.this);
                    getBeHavoirAll();
                }

                @Override
                public void onSuccess(int code, Object obj) {
                    dismissProgress();
                    if (code == 200) {
                        // A null list, or a code other than 200, ends the chain: neither the
                        // collected places nor initData are loaded.
                        List<ScenicBean> list = (List<ScenicBean>) obj;
                        if (list == null) {
                            return;
                        }
                        for (ScenicBean mScenicBean : list) {
                            RegionItem item = new RegionItem();
                            // The location text is "longitude,latitude", so "108.96,34.22" becomes
                            // LatLng(34.22, 108.96). An entry without a comma gets no position.
                            item.setLocation(mScenicBean.getLocatin());
                            item.setpoid(mScenicBean.getPoid());
                            item.setscenicCity(mScenicBean.getCity());
                            item.setscenicName(mScenicBean.getName());
                            item.setscenicURL(mScenicBean.getScenicPhoto());
                            item.setmTypeCode(mScenicBean.getTypecode());
                            item.setFixed(true);
                            if (mScenicBean.getLocatin().contains(",")) {
                                String[] str = mScenicBean.getLocatin().split(",");
                                item.setLatLng(new LatLng(Double.parseDouble(str[1]), Double.parseDouble(str[0])));
                            }
                            // setIcon runs after getIcon and sets an icon in every case, so
                            // setIcon decides the final icon.
                            item.setmIcon(getIcon(item));
                            setIcon(item);
                            // The poid list lets onPoiSearched skip search results that are
                            // already shown as fixed spots.
                            Constants.HOMESCENICPOIDDATA.add(item.getpoid());
                            Constants.HOMESCENICDATA.add(item);
                        }

                        // The full static list is drawn, including items from any earlier load.
                        addOverlayCamera(Constants.HOMESCENICDATA, 0, true, false, false, false);
                        setOnClusterClickListener(MapPointsActivity.this);
                        if (mClusterOverlay == null) {
                            mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
                            mClusterOverlay.setClusterRenderer(MapPointsActivity.this);
                            mClusterOverlay.setOnClusterClickListener(MapPointsActivity.this);
                            mClusterOverlay.setOnCameraChangeListener(MapPointsActivity.this);
                            setOnClusterClickListener(MapPointsActivity.this);
                        }

                        getBeHavoirAll();
                    }
                }
            });
        }
    }

    /**
     * 请求 收藏的行为点
     */
    private void getBeHavoirAll() {
        //请求行为数据展示
        if (!Preferences.isLogin()) {
            // A guest sees no collected places; the chain goes straight to the type-code search.
            initData();
            return;
        }

        showProgress(false);
        NewUserApi.getCollectListNoPaging(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);

                // A failed request still goes on to the type-code search. A success with any code
                // other than 200 does not.
                initData();
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    List<CollectNoPagingBean.DataBean> list = (List<CollectNoPagingBean.DataBean>) obj;
                    List<RegionItem> listM = new ArrayList<>();
                    for (CollectNoPagingBean.DataBean mDataBean : list) {
                        RegionItem mRegionItem = new RegionItem();
                        // Entries whose location is empty or has no comma are skipped. The others
                        // are parsed from "longitude,latitude" into star wish markers.
                        if (StringUtil.isNotEmpty(mDataBean.getLocation()) && mDataBean.getLocation().contains(",")) {
                            String[] mStr = mDataBean.getLocation().split(",");
                            mRegionItem.setLatLng(new LatLng(Double.parseDouble(mStr[1]), Double.parseDouble(mStr[0])));
                            mRegionItem.setscenicName(mDataBean.getName());
                            mRegionItem.setisWish(true);
                            mRegionItem.setmIcon(R.mipmap.icon_on_stars);
                            mRegionItem.setscenicCity(mDataBean.getCity());
                            mRegionItem.setpoid(mDataBean.getPoid());

                            listM.add(mRegionItem);
                        }
                    }

                    addOverlayCamera(listM, R.mipmap.icon_on_stars, true, false, false, false);
                    setOnClusterClickListener(MapPointsActivity.this);
                    initData();
                }
            }
        });
    }

    @Override
    public void setOnCameraChangeListener(CameraPosition cameraPosition) {
        // Searches the visible area only when the zoom rose or stayed the same since the last
        // call. For example, with the last zoom at 12, 13 searches and 11 just records 11, after
        // which 11.5 searches. The first call records the current zoom and then searches, since
        // the difference is 0.
        float zoom = getAMap().getCameraPosition().zoom;
        if (lastTimeZoom == 0) {
            lastTimeZoom = zoom;
        }
        //只有在地图放大的时候才去请求新的点
        if ((zoom - lastTimeZoom) >= 0) {
            lastTimeZoom = zoom;
        } else {
            lastTimeZoom = zoom;
            return;
        }

        // The search bound is a polygon through the four visible corners, added in the order
        // farLeft, farRight, nearRight, nearLeft. Results arrive in onPoiSearched through the same
        // listener that initData uses.
        VisibleRegion region = getAMap().getProjection().getVisibleRegion();
        LatLng farLeft = region.farLeft;
        LatLng farRight = region.farRight;
        LatLng nearLeft = region.nearLeft;
        LatLng nearRight = region.nearRight;
        PoiSearch.Query query = new PoiSearch.Query(""
                , "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100");// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setExtensions("all");
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        final List<LatLonPoint> list = new ArrayList<>();
        list.add(new LatLonPoint(farLeft.latitude, farLeft.longitude));
        list.add(new LatLonPoint(farRight.latitude, farRight.longitude));
        list.add(new LatLonPoint(nearRight.latitude, nearRight.longitude));
        list.add(new LatLonPoint(nearLeft.latitude, nearLeft.longitude));
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(list);
        poiSearch.setBound(bound);
        // mActivity is this activity, which implements the listener, so the results reach
        // onPoiSearched like those of initData.
        poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) mActivity);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Single-POI lookups use their own listener in getPoiDisInfos, so nothing comes through here.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * 查询回调
     *
     * @param poiResult
     * @param i
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Keeps only the POIs not seen before, using listPoi and PoiItem's equals, and turns each
        // one into a RegionItem with an icon chosen by type code.
        if (poiResult != null) {
            if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                ArrayList<PoiItem> tempPois = new ArrayList<>();
                for (PoiItem poi : poiResult.getPois()) {
                    if (!listPoi.contains(poi)) {
                        tempPois.add(poi);
                        listPoi.add(poi);
                    }
                }
                for (PoiItem poiitem : tempPois) {
                    LatLonPoint latLonPoint = poiitem.getLatLonPoint();
                    RegionItem mRegionItem = new RegionItem(); //传入经纬度，标题及内容
                    mRegionItem.setscenicName(poiitem.getTitle());
                    mRegionItem.setLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    mRegionItem.setscenicCity(poiitem.getCityName());
                    mRegionItem.setmTypeCode(poiitem.getTypeCode());
                    mRegionItem.setpoid(poiitem.getPoiId());

                    // Code "110200" sets an icon only for the two listed POI ids; all others keep
                    // the RegionItem's own icon. The 06xxxx codes get none.
                    switch (poiitem.getTypeCode()) {
                        case "110100":
                        case "110101":
                            mRegionItem.setmIcon(R.mipmap.icon_gongyuan);
                            break;
                        case "110104":
                            mRegionItem.setmIcon(R.mipmap.icon_shuizuguan);
                            break;
                        case "110103":
                            mRegionItem.setmIcon(R.mipmap.icon_zhiwuyuan);
                            break;
                        case "110200":
                            if (poiitem.getPoiId().equals("B001D09TAA")) {
                                mRegionItem.setmIcon(R.mipmap.icon_zhonglou);
                            }
                            if (poiitem.getPoiId().equals("B001D023F0")) {
                                mRegionItem.setmIcon(R.mipmap.icon_dayanta);
                            }
                            break;
                        case "110201":
                            mRegionItem.setmIcon(R.mipmap.icon_yizhi);
                            break;
                        case "110205":
                        case "110206":
                        case "110207":
                            mRegionItem.setmIcon(R.mipmap.icon_simiao);
                            break;
                        case "110204":
                            mRegionItem.setmIcon(R.mipmap.icon_jinianguan);
                            break;
                        case "110102":
                            mRegionItem.setmIcon(R.mipmap.icon_dongwuyuan);
                            break;
                        case "061000":
                        case "061001":
                        case "060100":
                        case "060101":
                        case "060102":
                        case "060103":
                            //这些类型不设置图标
                            break;
                        default:
                            mRegionItem.setmIcon(R.mipmap.icon_marker_default);
                    }

                    //首页展示点已加载，且该点不在其中时，才添加Marker点
                    if (mClusterOverlay == null) {
                        if (Constants.HOMESCENICDATA.size() > 0) {
                            if (Constants.HOMESCENICPOIDDATA.size() > 0) {
                                if (!Constants.HOMESCENICPOIDDATA.contains(mRegionItem.getpoid())) {

                                    if (!this.items.contains(mRegionItem)) {
                                        this.items.add(mRegionItem);
                                    }
                                    if (mClusterOverlay == null) {
                                        mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
                                        mClusterOverlay.setClusterRenderer(this);
                                        mClusterOverlay.setOnClusterClickListener(this);
                                        mClusterOverlay.setOnCameraChangeListener(this);
                                        setOnClusterClickListener(this);
                                    }
                                }
                            }
                        }
                    } else {
                        //首页展示点已加载，且该点不在其中时，才添加Marker点
                        if (Constants.HOMESCENICDATA.size() > 0) {
                            if (Constants.HOMESCENICPOIDDATA.size() > 0) {
                                if (!Constants.HOMESCENICPOIDDATA.contains(mRegionItem.getpoid())) {
                                    mClusterOverlay.addClusterItem(mRegionItem); //传入经纬度，标题及内容
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 根据聚合点数量获取不同的图标
     */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        // Picks a cluster icon by size: 1 uses the default marker, 2 to 4 a light circle, 5 to 9 a
        // darker one, and 10 or more the most opaque one. For example 7 falls in bucket 3. Values
        // of 0 or less fall in the 2 to 4 bucket. Circles have a 60 dp radius, so the bitmap is
        // 120 dp square.
        int radius = DensityUtils.dp2px(mActivity, 60); // 聚合点的半径
        Drawable bitmapDrawable = null;
        if (clusterNum == 1) {
            //单个点使用默认Icon
            bitmapDrawable = mBackDrawAbles.get(1);
            if (bitmapDrawable == null) {
                bitmapDrawable = getResources().getDrawable(R.mipmap.icon_marker_default);
                mBackDrawAbles.put(1, bitmapDrawable);
            }
        } else if (clusterNum < 5) {
            //绘制聚合点，自制，加一个else if即可增加不同类型的聚合点样式
            bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {
                // The colour values are ARGB, and the alpha rises from 159 to 199 to 235 as the
                // clusters grow.
                bitmapDrawable =
                        new BitmapDrawable(null, drawCircle(radius,
                                Color.argb(159, 210, 154, 6)));
                mBackDrawAbles.put(2, bitmapDrawable);
            }
        } else if (clusterNum < 10) {
            bitmapDrawable = mBackDrawAbles.get(3);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null,
                        drawCircle(radius,
                                Color.argb(199, 217, 114, 0)));
                mBackDrawAbles.put(3, bitmapDrawable);
            }
        } else {
            bitmapDrawable = mBackDrawAbles.get(4);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null,
                        drawCircle(radius,
                                Color.argb(235, 215, 66, 2)));
                mBackDrawAbles.put(4, bitmapDrawable);
            }
        }
        return bitmapDrawable;
    }

    private Bitmap drawCircle(int radius, int color) {

        // The bitmap is 2r square. A 360 degree arc drawn with useCenter true fills a full disc
        // inside it.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    private void checkPermission() {
        // Request code 100. The result comes back in onRequestPermissionsResult, which does not
        // check the code.
        MPermission.with(mActivity)
                .setRequestCode(100)
                .permissions(BASIC_PERMISSIONS)
                .request();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 将回调转发给MPermission
        MPermission.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);

        // When any permission is still denied, whether or not it can be asked for again, nothing
        // happens. Otherwise the single-shot location client is restarted and the map centres at
        // zoom 11 after 700 ms, but only if a location is available by then.
        List<String> permissionsl = BaseMPermission.getNeverAskAgainPermissions(mActivity, BASIC_PERMISSIONS);
        List<String> permissionsl1 = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
        if ((permissionsl != null && permissionsl.size() > 0) || (permissionsl1 != null && permissionsl1.size() > 0)) {
        } else {
            if (locationClientSingle != null) {
                locationClientSingle.stopLocation();
                locationClientSingle.startLocation();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getAMapLocation() != null) {
                        changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude(), 11, 0, 0);
                    }
                }
            }, 700);
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only bean broadcasts are handled; any other argument is ignored. The activity's own
        // collect, rename and uncollect requests also arrive here, because it observes the same
        // singleton.
        if (arg instanceof BehaveDetBean.DataBean) {
            //观察者回调，这里面进行的所有操作，都需要在更新UI的线程执行，使用runOnUiThread()方法进行线程更新
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    behaveBean = (BehaveDetBean.DataBean) arg;
                    tvAddWish.setText("收藏");
                    tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_of_stars), null, null);
                    tvClockIn.setText("打卡");
                    tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tvClockIn.setBackgroundResource(R.drawable.btn_theme_selector);
                    // Unlike loadBottomView, this handler always takes the bean's poid, even for
                    // scenic spots.
                    mPoId = behaveBean.getPoid();
                    tvName.setText(behaveBean.getName());

                    // Applies the same rules for clock-in and collect styling as loadBottomView,
                    // starting from the default look set above.
                    if (behaveBean.getClockStatus() == 1) {
                        tvClockIn.setText("已打卡");
                        tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                        tvClockIn.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                    }
                    if (behaveBean.getCollectStatus() == 1) {
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_on_stars), null, null);
                    }
                }
            });
        }

    }
}
