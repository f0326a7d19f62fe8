/*
 * Lets a user lay out a multi-day trip on a map. The editable NewCreateTripBean holds days, and
 * each day holds places and notes; the selected day is mirrored in scenicList and tripRemarkList,
 * and every edit is applied to both the mirror and the bean. Markers come from a cached list of
 * home places, a city POI search and, when logged in, the user's favourites. Tapping a marker or
 * cluster toggles that place in the current day. The visibility of groupLayout switches between a
 * picking mode and a plan mode with the day list, route and a save button.
 */
package com.garderio.lvtu.trip;

import android.app.Activity;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.haibin.calendarview.Calendar;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.CameraChangeListener;
import com.garderio.lvtu.amap.ClusterClickListener;
import com.garderio.lvtu.amap.ClusterItem;
import com.garderio.lvtu.amap.ClusterOverlay;
import com.garderio.lvtu.amap.ClusterRender;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.bean.CollectNoPagingBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.main.MapPointsActivity;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.main.TripEditDetailsActivity;
import com.garderio.lvtu.observers.TripObservable;
import com.garderio.lvtu.permission.BaseMPermission;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.DemandSelectDateDialog;
import com.garderio.lvtu.utils.view.MoveImageView;
import com.garderio.lvtu.utils.view.MyScrollView;
import com.garderio.lvtu.utils.view.NewItemTouchHelper;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.SwipeItemLayout;
import com.garderio.lvtu.utils.view.TripDataItemTouchHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity is the listener for its own POI searches, map loading and map clicks, and also the
 * renderer, click listener and camera listener of the ClusterOverlay, so all map feedback arrives
 * in the methods below. The overlay is created lazily at whichever of three places first finds it
 * null, each time with the same radius and the same three registrations.
 */
public class NewCreateTripMapActivity extends BaseLocationActivity implements PoiSearch.OnPoiSearchListener, AMap.OnMapLoadedListener, ClusterClickListener, AMap.OnMapClickListener, ClusterRender, CameraChangeListener {

    /**
     * The only runtime permission this screen checks; the request in checkPermission and the
     * denial checks in the location button and onRequestPermissionsResult all use this same array.
     */
    private static final String[] BASIC_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION"};

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_Sel_Trip_Date)
    TextView tvSelTripDate;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.tv_selectCity)
    TextView tvSelectCity;
    @BindView(R.id.mScrollView)
    MyScrollView mScrollView;
    @BindView(R.id.trip_Scenic_Recycler)
    RecyclerView tripScenicRecycler;
    @BindView(R.id.img_Add_Scenic)
    MoveImageView imgAddScenic;
    @BindView(R.id.trip_Remark_Recycler)
    RecyclerView tripRemarkRecycler;
    @BindView(R.id.tv_Add_Remark)
    TextView tvAddRemark;
    @BindView(R.id.img_Enlarge)
    ImageView imgEnlarge;
    @BindView(R.id.img_Narrow)
    ImageView imgNarrow;
    @BindView(R.id.tv_Scenic_Num)
    TextView tvScenicNum;
    @BindView(R.id.tv_OK)
    TextView tvOK;
    @BindView(R.id.ll_Scenic)
    RelativeLayout llScenic;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_Scenic)
    RelativeLayout rlScenic;
    @BindView(R.id.map_View)
    MapView mapView;
    @BindView(R.id.group_Layout)
    FrameLayout groupLayout;
    @BindView(R.id.rl_Day)
    RelativeLayout rlDay;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.day_Recycler)
    RecyclerView dayRecycler;
    @BindView(R.id.tv_Add_Day)
    TextView tvAddDay;
    @BindView(R.id.tv_noData_button)
    TextView tvNoDataButton;
    @BindView(R.id.ll_zoom)
    LinearLayout llZoom;
    @BindView(R.id.mMoveImageView)
    MoveImageView mMoveImageView;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;


    /**
     * Same object as this, kept so anonymous listeners can pass an Activity without writing
     * NewCreateTripMapActivity.this.
     */
    private Activity mActivity;
    /**
     * Favourite places from getBeHaveAll, flagged as wishes with the star icon; drawLine re-adds
     * them to the map on every redraw.
     */
    private List<RegionItem> beHaveRegionItems = new ArrayList<>();
    /**
     * Cluster items handed to the ClusterOverlay constructor. POI results are appended here only
     * while no overlay exists; after that they go through addClusterItem instead.
     */
    private CopyOnWriteArrayList<ClusterItem> items = new CopyOnWriteArrayList<>();
    /**
     * Every PoiItem already received from a search. onPoiSearched checks it so that repeated
     * searches over the same area add each POI only once.
     */
    private ArrayList<PoiItem> listPoi = new ArrayList<>();            // 加载显示的数据集合
    private ClusterOverlay mClusterOverlay;  // 点聚合管理类
    /**
     * Cluster radius in dp, converted to pixels with dp2px each time a ClusterOverlay is built.
     */
    private int clusterRadius = 100;   // 合并范围
    /**
     * Cache of cluster backgrounds keyed by size bucket 1 to 4, filled on first use in getDrawAble
     * so each circle bitmap is drawn only once.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
    /**
     * A region already picked on this screen, stored in Constants by onActivityResult, takes
     * priority over the one in Preferences. The adCode selects the border drawn by
     * drawProvincialBorder.
     */
    private String regionAdCode = StringUtil.isEmpty(Constants.CREATETRIP_REGIONADCODE) ? Preferences.getRegionAdCode() : Constants.CREATETRIP_REGIONADCODE;//选择的城市的adCode值
    /**
     * Display name of the region, possibly in "province-city" form; initView reduces it to the
     * part that is shown and used as the POI search city.
     */
    private String city = StringUtil.isEmpty(Constants.CREATETRIP_PROVINCE) ? Preferences.getRegionName() : Constants.CREATETRIP_PROVINCE;//选择的城市
    /**
     * Region handed to the city picker and to TripSearchActivity, in "province-city" or
     * "province-全省" form, or empty.
     */
    private String regionName;
    /**
     * Days shown in the left list, holding the same DaysBean objects as tripBean.getDays(). Every
     * add, remove or reorder must be applied to both lists at the same index so that they stay
     * aligned.
     */
    private CopyOnWriteArrayList<NewCreateTripBean.DaysBean> dayList = new CopyOnWriteArrayList<>();
    /**
     * Places of the selected day. This is a separate list holding the same beans as that day's
     * getSontripsScenic(), so each add or remove is done on both lists. Switching day clears this
     * list and refills it from the bean.
     */
    private CopyOnWriteArrayList<NewCreateTripBean.DaysBean.SontripsScenicBean> scenicList = new CopyOnWriteArrayList<>();
    /**
     * Notes of the selected day, kept in step with that day's getSontripsRemarks() the same way
     * scenicList is.
     */
    private CopyOnWriteArrayList<NewCreateTripBean.DaysBean.SontripsRemarksBean> tripRemarkList = new CopyOnWriteArrayList<>();
    /**
     * Usable window height in pixels; half of it sets the heights of the day and place panels and
     * caps the height of the day list.
     */
    private float windowActualHeight;
    /**
     * Trip start in milliseconds, 0 while no date is chosen. The bean stores seconds, so the value
     * is multiplied by 1000 on load and divided by 1000 on save.
     */
    private long startDate;
    /**
     * Index into both dayList and tripBean.getDays() of the day being edited; every place and note
     * edit targets this day.
     */
    private int currentSelDay = 0;
    private NewCreateTripBean tripBean;
    private EasyRVAdapter dayAdapter;
    private EasyRVAdapter tripScenicAdapter;
    private EasyRVAdapter tripRemarkAdapter;

    /**
     * Opens the screen for a trip. onCreate reads it back under the same "tripBean" key; if the
     * bean is null, initTripData starts a new trip with one day.
     */
    public static void start(Activity activity, NewCreateTripBean tripBean) {
        Intent intent = new Intent(activity, NewCreateTripMapActivity.class);
        intent.putExtra("tripBean", tripBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_trip_map_layout);
        // Binding has to happen before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        mActivity = this;

        tripBean = (NewCreateTripBean) getIntent().getSerializableExtra("tripBean");

        // initView runs first so the map and the recycler layout managers exist before
        // initTripData fills the lists and builds the adapters.
        initView(savedInstanceState);
        initTripData();
    }

    private void checkPermission() {
        // Requests fine location with request code 100; the outcome arrives in
        // onRequestPermissionsResult.
        MPermission.with(mActivity).setRequestCode(100).permissions(BASIC_PERMISSIONS).request();
    }

    private void initTripData() {
        // A missing bean is replaced by an empty trip. tripBean.getDays() must still return a
        // non-null list, because its size is read next.
        if (tripBean == null) {
            tripBean = new NewCreateTripBean();
        }
        List<NewCreateTripBean.DaysBean> tripBeanDays = tripBean.getDays();
        // An empty trip gets one day numbered 1, added to both day lists so they stay aligned.
        // Otherwise every day is listed, and the places and notes of day index 0 are copied into
        // the working lists.
        if (tripBeanDays.size() <= 0) {
            NewCreateTripBean.DaysBean daysBean = new NewCreateTripBean.DaysBean();
            daysBean.setDay(1);
            dayList.add(daysBean);
            tripBean.getDays().add(daysBean);
        } else {
            dayList.addAll(tripBeanDays);
            scenicList.addAll(tripBean.getDays().get(currentSelDay).getSontripsScenic());
            tripRemarkList.addAll(tripBean.getDays().get(currentSelDay).getSontripsRemarks());
        }
        // When the day has neither places nor notes, the empty panel with its add button replaces
        // the add-place and add-note controls. The same toggle is repeated after every edit
        // further down.
        if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
            llNoData.setVisibility(View.VISIBLE);
            imgAddScenic.setVisibility(View.GONE);
            tvAddRemark.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            imgAddScenic.setVisibility(View.VISIBLE);
            tvAddRemark.setVisibility(View.VISIBLE);
        }
        // The range ends (days - 1) days after the start. With 3 days and a start of S ms, the end
        // is S + 86,400,000 × 2, so the label covers three calendar days. A stored start of 0 or
        // less leaves the label unchanged.
        if (tripBean.getStartTime() > 0) {
            startDate = tripBean.getStartTime() * 1000L;
            long endDate = startDate + (24 * 60 * 60 * 1000) * (dayList.size() - 1);
            String date = TimeUtils.getDateToString(startDate, "yyyy.MM.dd") + "-" + TimeUtils.getDateToString(endDate, "yyyy.MM.dd");
            tvSelTripDate.setText(date);
        }
        // The counter and all three adapters read the working lists filled above, so these calls
        // must come last.
        setOnSelScenicNum(scenicList.size());
        loadDayLayout();
        loadTripScenicLayout();
        loadTripRemarkLayout();
    }

    private void initView(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        initMapView(savedInstanceState, mapView, "0");      //初始化控制器
        isShowBoundaryLine(true);                //显示边界限
        // Draws the boundary of the region in regionAdCode, which the field initializers resolved
        // from Constants or Preferences.
        drawProvincialBorder(regionAdCode);  //画省市边界线
        // Registering map clicks and loading markers waits for this callback; see onMapLoaded.
        getAMap().setOnMapLoadedListener(this);
        windowActualHeight = DensityUtils.getWindowActualHeight(mActivity);

        // The day panel and the place panel are both fixed at half the usable height, e.g. 1,000
        // px on a 2,000 px window.
        FrameLayout.LayoutParams rlDayParams = (FrameLayout.LayoutParams) rlDay.getLayoutParams();
        rlDayParams.height = (int) (windowActualHeight * 0.5);
        rlDay.setLayoutParams(rlDayParams);

        FrameLayout.LayoutParams rlScenicParams = (FrameLayout.LayoutParams) rlScenic.getLayoutParams();
        rlScenicParams.height = (int) (windowActualHeight * 0.5);
        rlScenic.setLayoutParams(rlScenicParams);

        // Raises the OK button by the height of the navigation bar.
        RelativeLayout.LayoutParams tvOKParams = (RelativeLayout.LayoutParams) tvOK.getLayoutParams();
        tvOKParams.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        tvOK.setLayoutParams(tvOKParams);

        // The scroll offset is published in the static Constants.slidingDistance; onDestroy resets
        // it to 0.
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                Constants.slidingDistance = scrollY;
            }
        });
        // Neither list scrolls on its own. Both sit inside mScrollView, which scrolls them
        // together, and setScrollViewHeight sizes their container to the sum of their heights.
        LinearLayoutManager tripScenicLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager tripRemarkLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dayRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        tripScenicRecycler.setLayoutManager(tripScenicLayoutManager);
        tripRemarkRecycler.setLayoutManager(tripRemarkLayoutManager);
        imgAddScenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 500 ms of the previous one is ignored. At 15 places only a toast
                // is shown. Otherwise the screen returns to picking mode: map long clicks are
                // handled again, markers are redrawn without moving the camera, the day panel is
                // hidden and the button reads "确定".
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (scenicList.size() >= 15) {
                        toast("每天最多添加15个地点");
                        return;
                    }
                    if (groupLayout.getVisibility() == View.VISIBLE) {
                        getAMap().setOnMapLongClickListener(NewCreateTripMapActivity.this);
                        drawLine(false);
                        groupLayout.setVisibility(View.GONE);
                        tvOK.setText("确定");
                    }
                    if (tvSelTripDate.getVisibility() == View.VISIBLE) {
                        tvSelTripDate.setVisibility(View.GONE);
                    }
                }
            }
        });
        llNoData.setBackgroundColor(Color.WHITE);
        imgNotDataPhoto.setImageResource(R.mipmap.icon_main_map_trip);
        tvNoDataTip.setText("今日暂无安排~");
        tvNoDataTip.setTextColor(getResources().getColor(R.color.theme_color));
        tvNoDataButton.setVisibility(View.VISIBLE);
        tvNoDataButton.setText("立即添加");

        if (city.equals("全国")) {
            regionName = "全国";
        }

        // A "province-city" value shows the city part, or the province part when the city part is
        // "全省", while regionName keeps the whole pair. For example, "A-全省" shows "A" and "A-B"
        // shows "B". A value without '-' is shown unchanged.
        if (city.contains("-")) {
            String[] split = city.split("-");
            if (split.length > 1) {
                city = split[1].equals("全省") ? split[0] : split[1];
                regionName = split[0] + "-" + split[1];
            } else {
                regionName = "";
            }
        } else {
            regionName = "";
        }
        tvSelectCity.setText(city);
    }


    private void initData() {
        // Searches the selected city, or "北京" when the whole country is selected, with no keyword
        // and the fixed type filter as the second argument. Only the first page of 30 results is
        // requested, and it arrives asynchronously in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query("",
                "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100",
                city.equals("全国") ? "北京" : city);         //搜索关键字
        query.setPageSize(30);
        query.setExtensions("all");              //结构体详细信息
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();                                 //异步搜索
    }

    /**
     * 创建行程
     */
    private void createTripDet() {
        // Before upload, days are renumbered 1..n in their current order so that deletions and
        // drag reorders leave no gaps; indexOf finds each bean's position using equals. A trip
        // with no days is refused with a toast.
        List<NewCreateTripBean.DaysBean> days = tripBean.getDays();
        if (days != null && days.size() > 0) {
            for (NewCreateTripBean.DaysBean daysBean : tripBean.getDays()) {
                daysBean.setDay(tripBean.getDays().indexOf(daysBean) + 1);
                tripBean.getDays().set(tripBean.getDays().indexOf(daysBean), daysBean);
            }
        } else {
            toast("行程天数不得少于一天");
            return;
        }
        showProgress(false);
        // The start is sent in seconds, "0" when no date was picked, together with the trip id.
        // Only a 200 reply notifies TripObservable, opens the trip detail screen and closes this
        // one. Any other code only hides the progress and the user stays on this screen.
        NewUserApi.createTripDet(tripBean.getDays(), startDate / 1000 + "", tripBean.getTripsId() + "", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String s) {
                dismissProgress();
                toast(s);
            }

            @Override
            public void onSuccess(int i, Object o) {
                dismissProgress();
                if (i == 200) {
                    //刷新行程列表
                    TripObservable.getInstance().notifyStepChange(tripBean);
                    MyTripDetActivity.start(mActivity, 1, tripBean.getTripsId() + "");
                    NewCreateTripMapActivity.this.finish();
                }
            }
        });

    }

    /**
     * 判断地图是否加载完成
     */
    @Override
    public void onMapLoaded() {
        // Map clicks are registered only after the map has loaded, and marker data is fetched from
        // here, so no marker or cluster work runs against a map that is not ready.
        getAMap().setOnMapClickListener(this);     //地图点击监听
        getHomeScenicList();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map removes the temporary marker, closes an open wish dialog and switches
        // from plan mode back to picking mode, the same switch the add-place button makes.
        deleteTemporarilyMarker();
        if (addWishDialog != null && addWishDialog.isShow()) {
            dismissDialog();
        }
        if (groupLayout.getVisibility() == View.VISIBLE) {
            getAMap().setOnMapLongClickListener(this);
            drawLine(false);
            groupLayout.setVisibility(View.GONE);
            tvOK.setText("确定");
        }
        if (tvSelTripDate.getVisibility() == View.VISIBLE) {
            tvSelTripDate.setVisibility(View.GONE);
        }
    }

    private void getHomeScenicList() {
        // Places already in the static Constants.HOMESCENICDATA are reused without a request.
        // Otherwise they are fetched, and both the places and their poids in HOMESCENICPOIDDATA
        // are stored for later use. In both paths the overlay is created if missing, then the
        // favourites and the city search follow.
        if (Constants.HOMESCENICDATA.size() > 0) {
            addOverlayCamera(Constants.HOMESCENICDATA, 0, true, false, false, false);
            if (mClusterOverlay == null) {
                mClusterOverlay = new ClusterOverlay(getAMap(), items,
                        DensityUtils.dp2px(mActivity, clusterRadius),
                        mActivity);      //创建对象
                //设置自定义渲染
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);   //点击事件
                mClusterOverlay.setOnCameraChangeListener(this);   //地图显示监听
            }
            getBeHaveAll();
            initData();
        } else {
            showProgress(false);
            NewUserApi.getMapScenicList(mActivity, new RequestCallback() {
                @Override
                public void onFailed(String s) {
                    dismissProgress();
                    toast(s);
                    initData();
                    getBeHaveAll();
                }

                @Override
                public void onSuccess(int i, Object o) {
                    dismissProgress();
                    if (i == 200) {
                        List<ScenicBean> dataBeanList = (List<ScenicBean>) o;
                        // A 200 reply with a null list returns here without running initData or
                        // getBeHaveAll. A failed request still runs both.
                        if (dataBeanList == null) {
                            return;
                        }
                        for (ScenicBean dataBean : dataBeanList) {
                            RegionItem item = new RegionItem();
                            item.setLocation(dataBean.getLocatin());
                            item.setpoid(dataBean.getPoid());
                            item.setScenicProvince(dataBean.getProvince());
                            item.setscenicCity(dataBean.getCity());
                            item.setscenicName(dataBean.getName());
                            item.setscenicURL(dataBean.getScenicPhoto());
                            item.setmTypeCode(dataBean.getTypecode());
                            // Places from this list are flagged as fixed, and the flag is carried
                            // into any place picked from them.
                            item.setFixed(true);
                            // Locations are "longitude,latitude", so "x,y" becomes LatLng(y, x). A
                            // location without a comma leaves the item with no position.
                            if (dataBean.getLocatin().contains(",")) {
                                String[] split = dataBean.getLocatin().split(",");
                                item.setLatLng(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                            }
                            item.setmIcon(getIcon(item));
                            Constants.HOMESCENICPOIDDATA.add(item.getpoid());
                            Constants.HOMESCENICDATA.add(item);
                        }
                        addOverlayCamera(Constants.HOMESCENICDATA, 0, true, false, false, false);
                        if (mClusterOverlay == null) {
                            mClusterOverlay = new ClusterOverlay(getAMap(), items,
                                    DensityUtils.dp2px(mActivity, clusterRadius),
                                    mActivity);      //创建对象
                            //设置自定义渲染
                            mClusterOverlay.setClusterRenderer(NewCreateTripMapActivity.this);
                            mClusterOverlay.setOnClusterClickListener(NewCreateTripMapActivity.this);   //点击事件
                            mClusterOverlay.setOnCameraChangeListener(NewCreateTripMapActivity.this);   //地图显示监听
                        }
                    }
                    initData();
                    getBeHaveAll();

                }
            });
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Empty or missing results are ignored. Each POI not yet in listPoi is recorded there and
        // turned into a RegionItem whose icon comes from getIcon.
        if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().size() <= 0) {
            return;
        }
        List<PoiItem> pois = poiResult.getPois();
        ArrayList<PoiItem> listNewPoi = new ArrayList<>();
        for (PoiItem poiItem : pois) {
            if (!listPoi.contains(poiItem)) {
                listNewPoi.add(poiItem);
                listPoi.add(poiItem);
            }
        }
        for (PoiItem poiItem : listNewPoi) {
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            RegionItem item = new RegionItem();
            item.setscenicName(poiItem.getTitle());
            item.setLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            item.setScenicProvince(poiItem.getProvinceName());
            item.setscenicCity(poiItem.getCityName());
            item.setmTypeCode(poiItem.getTypeCode());
            item.setpoid(poiItem.getPoiId());
            item.setmIcon(getIcon(item));
            // New POIs are shown only if the cached home places exist and the POI's id is not
            // among them, so no place is shown twice. With an overlay, items are added through it.
            // Without one, they are collected in items and the overlay is then created around
            // them.
            if (mClusterOverlay != null) {
                if (Constants.HOMESCENICDATA.size() > 0 && Constants.HOMESCENICPOIDDATA.size() > 0) {
                    if (!Constants.HOMESCENICPOIDDATA.contains(item.getpoid())) {
                        mClusterOverlay.addClusterItem(item);
                    }
                }
            } else {
                if (Constants.HOMESCENICDATA.size() > 0 && Constants.HOMESCENICPOIDDATA.size() > 0) {
                    if (!Constants.HOMESCENICPOIDDATA.contains(item.getpoid())) {
                        if (!items.contains(item)) {
                            items.add(item);
                        }
                        if (mClusterOverlay == null) {
                            mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
                            //设置自定义渲染
                            mClusterOverlay.setClusterRenderer(this);
                            mClusterOverlay.setOnClusterClickListener(this); //点击事件
                            mClusterOverlay.setOnCameraChangeListener(this); //地图显示监听
                        }
                    }
                }
            }
        }
    }

    private void getBeHaveAll() {
        // When the user is logged out there are no favourites to load, so only the selected day's
        // route is drawn, and only if the day has places.
        if (!Preferences.isLogin()) {
            if (scenicList.size() > 0) {
                drawLine(true);
            }
            return;
        }
        showProgress(false);
        NewUserApi.getCollectListNoPaging(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String s) {
                dismissProgress();
                toast(s);
                if (scenicList.size() > 0) {
                    drawLine(true);
                }
            }

            @Override
            public void onSuccess(int i, Object o) {
                dismissProgress();
                if (i == 200) {
                    List<CollectNoPagingBean.DataBean> dataBeanList = (List<CollectNoPagingBean.DataBean>) o;
                    // An empty favourites reply returns before the route is drawn. Each favourite
                    // with a "longitude,latitude" location becomes a wish item with the star icon;
                    // entries without a usable location are skipped.
                    if (dataBeanList == null || dataBeanList.size() <= 0) {
                        return;
                    }
                    for (CollectNoPagingBean.DataBean dataBean : dataBeanList) {
                        RegionItem item = new RegionItem();
                        if (StringUtil.isNotEmpty(dataBean.getLocation())) {
                            if (dataBean.getLocation().contains(",")) {
                                String[] split = dataBean.getLocation().split(",");
                                if (split.length > 1) {
                                    item.setLatLng(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                                    item.setscenicName(dataBean.getName());
                                    item.setisWish(true);
                                    item.setmIcon(R.mipmap.icon_on_stars);
                                    item.setScenicProvince(dataBean.getProvince());
                                    item.setscenicCity(dataBean.getCity());
                                    item.setpoid(dataBean.getId());
                                    beHaveRegionItems.add(item);
                                }
                            }
                        }

                    }
                    if (beHaveRegionItems.size() > 0) {
                        addOverlayCamera(beHaveRegionItems, R.mipmap.icon_on_stars, true, false, false, false);
                    }
                }
                // The route is drawn after the favourites are added, so a single drawLine pass
                // rebuilds every marker layer.
                if (scenicList.size() > 0) {
                    drawLine(true);
                }
            }
        });
        // Registered synchronously, before the favourites reply arrives, so this runs even when
        // the request later fails.
        setOnClusterClickListener(this);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 分组单击事件
     *
     * @param marker    Marker 对象
     * @param clickList ClusterItem集合
     */
    @Override
    public void onClick(Marker marker, CopyOnWriteArrayList<ClusterItem> clickList) {
        // Cluster taps are ignored while plan mode shows the day panel. A cluster is represented
        // by its first item; if there is no list, the item attached to the marker is used.
        if (groupLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        RegionItem regionItem;
        if (clickList != null && clickList.size() >= 1) {
            regionItem = (RegionItem) clickList.get(0);
        } else {
            regionItem = (RegionItem) marker.getObject();
        }
        NewCreateTripBean.DaysBean.SontripsScenicBean sontripsScenicBean = new NewCreateTripBean.DaysBean.SontripsScenicBean();
        sontripsScenicBean.setName(regionItem.getscenicName());
        sontripsScenicBean.setProvince(regionItem.getScenicProvince());
        sontripsScenicBean.setCity(regionItem.getscenicCity());
        sontripsScenicBean.setLocatin(regionItem.getLocation());
        sontripsScenicBean.setPoid(regionItem.getpoid());
        sontripsScenicBean.setTypecode(regionItem.getmTypeCode());
        sontripsScenicBean.setWish(regionItem.getisWish());
        sontripsScenicBean.setFixed(regionItem.isFixed());
        // A tap toggles the place in the selected day. A new place is added to the overlay's
        // selected positions and to both place lists. A place already listed, matched by poid and
        // name, is removed from the overlay, the inherited marker lists and both place lists; if
        // several entries match, the last one found is removed.
        if (scenicList.size() <= 0) {
            if (!mClusterOverlay.latLngs.contains(regionItem.getPosition())) {
                mClusterOverlay.addLatLng(regionItem.getPosition(), regionItem);
                addOverlayCamera(regionItem);
            }
            // Type 2 marks places whose type code isCustom accepts, type 1 all others; every add
            // path uses this same rule.
            if (isCustom(regionItem.getmTypeCode())) {
                sontripsScenicBean.setType(2);
            } else {
                sontripsScenicBean.setType(1);
            }
            scenicList.add(sontripsScenicBean);
            tripBean.getDays().get(currentSelDay).getSontripsScenic().add(sontripsScenicBean);
        } else {
            NewCreateTripBean.DaysBean.SontripsScenicBean scenicBean = null;
            for (NewCreateTripBean.DaysBean.SontripsScenicBean bean : scenicList) {
                if (bean.getPoid().equals(sontripsScenicBean.getPoid()) && bean.getName().equals(sontripsScenicBean.getName())) {
                    scenicBean = bean;
                }
            }
            if (scenicBean != null) {
                mClusterOverlay.removeLatlng(regionItem.getPosition(), regionItem);
                if (latLngs.contains(marker.getPosition())) {
                    latLngs.remove(marker.getPosition());
                }
                if (markers.contains(marker)) {
                    markers.remove(marker);
                    marker.remove();
                }
                scenicList.remove(scenicBean);
                tripBean.getDays().get(currentSelDay).getSontripsScenic().remove(scenicBean);
            } else {
                // The 15-place cap blocks only additions; removals above always go through.
                if (scenicList.size() >= 15) {
                    toast("每天最多添加15个地点");
                    return;
                }
                if (!mClusterOverlay.latLngs.contains(regionItem.getPosition())) {
                    mClusterOverlay.addLatLng(regionItem.getPosition(), regionItem);
                    addOverlayCamera(regionItem);
                }
                if (isCustom(regionItem.getmTypeCode())) {
                    sontripsScenicBean.setType(2);
                } else {
                    sontripsScenicBean.setType(1);
                }
                scenicList.add(sontripsScenicBean);
                tripBean.getDays().get(currentSelDay).getSontripsScenic().add(sontripsScenicBean);
            }
        }
        if (tripScenicAdapter != null) {
            tripScenicAdapter.notifyDataSetChanged();
        }
        if (scenicList.size() <= 0) {
            llNoData.setVisibility(View.VISIBLE);
            imgAddScenic.setVisibility(View.GONE);
            tvAddRemark.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            imgAddScenic.setVisibility(View.VISIBLE);
            tvAddRemark.setVisibility(View.VISIBLE);
        }
        setOnSelScenicNum(scenicList.size());
    }

    /**
     * 单个 Marker 单击事件
     *
     * @param marker     Marker 对象
     * @param regionItem ClusterItem对象
     */
    @Override
    public void onClick(Marker marker, RegionItem regionItem) {
        // Same toggle as the cluster handler, but for a single marker: selection is shown by
        // switching the marker to the check icon rather than through the overlay. Null and
        // temporary items are ignored.
        if (groupLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (regionItem == null || regionItem.isTemporarily()) {
            return;
        }
        NewCreateTripBean.DaysBean.SontripsScenicBean sontripsScenicBean = new NewCreateTripBean.DaysBean.SontripsScenicBean();
        sontripsScenicBean.setName(regionItem.getscenicName());
        sontripsScenicBean.setProvince(regionItem.getScenicProvince());
        sontripsScenicBean.setCity(regionItem.getscenicCity());
        sontripsScenicBean.setLocatin(regionItem.getLocation());
        sontripsScenicBean.setPoid(regionItem.getpoid());
        sontripsScenicBean.setTypecode(regionItem.getmTypeCode());
        sontripsScenicBean.setWish(regionItem.getisWish());
        sontripsScenicBean.setFixed(regionItem.isFixed());
        if (scenicList.size() <= 0) {
            if (isCustom(regionItem.getmTypeCode())) {
                sontripsScenicBean.setType(2);
            } else {
                sontripsScenicBean.setType(1);
            }
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_check_bg));
            scenicList.add(sontripsScenicBean);
            tripBean.getDays().get(currentSelDay).getSontripsScenic().add(sontripsScenicBean);
        } else {
            NewCreateTripBean.DaysBean.SontripsScenicBean scenicBean = null;
            for (NewCreateTripBean.DaysBean.SontripsScenicBean bean : scenicList) {
                if (bean.getPoid().equals(sontripsScenicBean.getPoid()) && bean.getName().equals(sontripsScenicBean.getName())) {
                    scenicBean = bean;
                }
            }
            if (scenicBean != null) {
                // Deselecting restores the star for favourites and the type icon from getIcon for
                // every other place.
                if (regionItem.getisWish()) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_on_stars));
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(getIcon(regionItem)));
                }
                scenicList.remove(scenicBean);
                tripBean.getDays().get(currentSelDay).getSontripsScenic().remove(scenicBean);
            } else {
                if (scenicList.size() >= 15) {
                    toast("每天最多添加15个地点");
                    return;
                }
                if (isCustom(regionItem.getmTypeCode())) {
                    sontripsScenicBean.setType(2);
                } else {
                    sontripsScenicBean.setType(1);
                }
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_check_bg));
                scenicList.add(sontripsScenicBean);
                tripBean.getDays().get(currentSelDay).getSontripsScenic().add(sontripsScenicBean);
            }
        }
        if (tripScenicAdapter != null) {
            tripScenicAdapter.notifyDataSetChanged();
        }
        if (scenicList.size() <= 0) {
            llNoData.setVisibility(View.VISIBLE);
            imgAddScenic.setVisibility(View.GONE);
            tvAddRemark.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            imgAddScenic.setVisibility(View.VISIBLE);
            tvAddRemark.setVisibility(View.VISIBLE);
        }
        setOnSelScenicNum(scenicList.size());
    }

    /**
     * Zoom level seen at the previous camera change; 0 until the first change.
     */
    private float lastTimeZoom;

    /**
     * 相机改变监听，放大时按可见区域搜索POI
     *
     * @param cameraPosition CameraPosition
     */
    @Override
    public void setOnCameraChangeListener(CameraPosition cameraPosition) {
        // A search runs only when the zoom rises or stays the same. Going from 10 to 12 searches
        // and records 12; going from 12 to 11 records 11 and returns. The first change records its
        // own zoom, so the difference is 0 and it searches.
        float zoom = getAMap().getCameraPosition().zoom;
        if (lastTimeZoom == 0) {
            lastTimeZoom = zoom;
        }
        if (zoom - lastTimeZoom >= 0) {
            lastTimeZoom = zoom;
        } else {
            lastTimeZoom = zoom;
            return;
        }
        // The search is limited to the polygon of the four visible corners, listed far-left,
        // far-right, near-right, near-left. Results go to onPoiSearched; the cast works because
        // mActivity is this activity.
        VisibleRegion visibleRegion = getAMap().getProjection().getVisibleRegion();
        LatLng farLeft = visibleRegion.farLeft;
        LatLng farRight = visibleRegion.farRight;
        LatLng nearLeft = visibleRegion.nearLeft;
        LatLng nearRight = visibleRegion.nearRight;
        PoiSearch.Query query = new PoiSearch.Query("",
                "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100");         //搜索关键字
        query.setPageSize(30);
        query.setExtensions("all");              //结构体详细信息
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        List<LatLonPoint> list = new ArrayList<>();
        list.add(new LatLonPoint(farLeft.latitude, farLeft.longitude));
        list.add(new LatLonPoint(farRight.latitude, farRight.longitude));
        list.add(new LatLonPoint(nearRight.latitude, nearRight.longitude));
        list.add(new LatLonPoint(nearLeft.latitude, nearLeft.longitude));
        poiSearch.setBound(new PoiSearch.SearchBound(list));
        poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) mActivity);
        poiSearch.searchPOIAsyn();                                 //异步搜索
    }

    /**
     * 自定义渲染聚合筛选出marker的样式
     *
     * @param itemCount 区域内的ClusterItem 数量
     * @return Drawable marker的背景
     */
    @Override
    public Drawable getDrawAble(int itemCount) {
        // Cluster backgrounds depend on the item count. One item uses the default marker icon, 2
        // to 4 a circle with alpha 159, 5 to 9 alpha 199, and 10 or more alpha 235. A count of 0
        // falls into the 2 to 4 bucket. Each bucket's drawable is created once and cached under
        // keys 1 to 4.
        int radius = DensityUtils.dp2px(mActivity, 60);
        Drawable drawable;
        if (itemCount == 1) {
            drawable = mBackDrawAbles.get(1);
            if (drawable == null) {
                drawable = getResources().getDrawable(R.mipmap.icon_marker_default);
                mBackDrawAbles.put(1, drawable);
            }
        } else if (itemCount < 5) {
            drawable = mBackDrawAbles.get(2);
            if (drawable == null) {
                Bitmap bitmap = drawCircle(radius, Color.argb(159, 210, 154, 6));
                drawable = new BitmapDrawable(null, bitmap);
                mBackDrawAbles.put(2, drawable);
            }
        } else if (itemCount < 10) {
            drawable = mBackDrawAbles.get(3);
            if (drawable == null) {
                Bitmap bitmap = drawCircle(radius, Color.argb(199, 217, 114, 0));
                drawable = new BitmapDrawable(null, bitmap);
                mBackDrawAbles.put(3, drawable);
            }
        } else {
            drawable = mBackDrawAbles.get(4);
            if (drawable == null) {
                Bitmap bitmap = drawCircle(radius, Color.argb(235, 215, 66, 2));
                drawable = new BitmapDrawable(null, bitmap);
                mBackDrawAbles.put(4, drawable);
            }
        }
        return drawable;
    }

    /**
     * 绘制一个圆形Bitmap
     *
     * @param radius 半径
     * @param color  填充颜色
     * @return Bitmap
     */
    private Bitmap drawCircle(int radius, int color) {
        // A 60 dp radius gives a square bitmap 120 dp wide, filled by a 360-degree arc that
        // touches all four edges.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rf = new RectF(0, 0, radius * 2, radius * 2);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawArc(rf, 0, 360, true, paint);
        return bitmap;
    }

    /**
     * 画线路
     *
     * @param isFitCamera
     */
    private void drawLine(boolean isFitCamera) {
        // Each redraw starts by removing the inherited markers and polylines from the map and
        // clearing their lists, so nothing from the previous state remains drawn.
        if (markers.size() > 0) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
        if (lines.size() > 0) {
            for (Polyline line : lines) {
                line.remove();
            }
            lines.clear();
        }
        if (latLngs.size() > 0) {
            latLngs.clear();
        }

        List<RegionItem> dayList = new ArrayList<>();
        // Each selected place is rebuilt as a RegionItem from its "longitude,latitude" string and
        // registered with the overlay as a selected position. The local dayList hides the field
        // and holds only these items.
        for (NewCreateTripBean.DaysBean.SontripsScenicBean bean : scenicList) {
            // 解析地址的经纬度
            RegionItem item = new RegionItem();
            item.setmTypeCode(bean.getTypecode());
            item.setScenicProvince(bean.getProvince());
            item.setFixed(bean.isFixed());
            item.setisWish(bean.isWish());
            double lng = Double.parseDouble(bean.getLocatin().split(",")[0]);
            double lat = Double.parseDouble(bean.getLocatin().split(",")[1]);
            item.setLatLng(new LatLng(lat, lng));
            item.setscenicCity(bean.getCity());
            item.setscenicName(bean.getName());
            item.setpoid(bean.getPoid());
            if (mClusterOverlay != null) {
                mClusterOverlay.addLatLng(item.getPosition(), item);
            }
            dayList.add(item);
        }
        // Favourites and home places are added again on every redraw, before the selected places.
        addOverlayCamera(beHaveRegionItems, R.mipmap.icon_on_stars, true, false, false, false);
        addOverlayCamera(Constants.HOMESCENICDATA, 0, true, false, false, false);
        // When the day has places, the previous route positions and route markers are cleared, so
        // the route is rebuilt only from this day's places.
        if (dayList.size() > 0) {
            latLngs.clear();
            drawLineLatLngs.clear();
            if (drawLineMarkers.size() > 0) {
                for (Marker marker : drawLineMarkers) {
                    marker.remove();
                }
                drawLineMarkers.clear();
            }
        }
        // With isFitCamera the places are added with the route icon, a 10 px line in the theme
        // colour joins drawLineLatLngs, and the camera animates to the bounds of drawLineMarkers
        // with 300 px padding. Without it the places get the check icon and the camera stays put.
        // Callers pass true only when scenicList is not empty.
        if (isFitCamera) {
            addOverlayCamera(dayList, R.mipmap.icon_marker_bg, false, false, true, false);
            // 按当天地点连线
            PolylineOptions ooPolyline = new PolylineOptions()
                    .addAll(drawLineLatLngs)
                    .width(10)
                    .color(getResources().getColor(R.color.color_theme));
            lines.add(getAMap().addPolyline(ooPolyline));

            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (Marker marker : drawLineMarkers) {
                b.include(marker.getPosition());
            }
            getAMap().animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 300));
        } else {
            addOverlayCamera(dayList, R.mipmap.icon_marker_check_bg, true, false, false, false);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_Sel_Trip_Date, R.id.tv_selectCity, R.id.tv_Add_Remark,
            R.id.img_Enlarge, R.id.img_Narrow, R.id.tv_OK, R.id.img_location, R.id.tv_Add_Day,
            R.id.tv_Scenic_Num, R.id.tv_noData_button, R.id.tv_search})
    public void onClick(View v) {
        // All buttons share the 500 ms double-click guard.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (v.getId()) {
                case R.id.img_back:
                    // Leaving asks whether to save. "放弃" finishes without saving; "保存" calls
                    // createTripDet, which closes the screen only after a 200 reply. Tapping
                    // outside does not dismiss the prompt.
                    new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.FALSE).
                            asCustom(new PromptDialog(mActivity, "提示",
                                    "是否保存此行程？", "放弃",
                                    "保存", new PromptDialog.OnListener() {
                                @Override
                                public void onLeftButton() {
                                    finish();
                                }

                                @Override
                                public void onRightButton() {
                                    createTripDet();
                                }
                            })).show();
                    break;
                case R.id.tv_Sel_Trip_Date:
                    selectTime();
                    break;
                case R.id.img_location:
                    /*
                     * 运行时权限检查，定位需要定位权限
                     * 流程：检查-》若被拒绝-》再次申请
                     */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //检查权限 ： 需要申请的权限组里没有被同意的
                        List<String> basicPermissions = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
                        // Two lists are read: permissions denied but still askable, and all denied
                        // permissions. Askable denials and never-ask denials both lead to
                        // checkPermission. With nothing denied, the camera moves to the current
                        // location at zoom 11; below Android M it moves directly.
                        List<String> deniedPermission = BaseMPermission.getDeniedPermissions(mActivity, BASIC_PERMISSIONS);
                        if (basicPermissions != null && basicPermissions.size() > 0) { //条件成立：有权限被拒绝并且不是以勾选了再也不询问的都在这里
                            //再次申请运行时权限
                            checkPermission();
                        } else if (deniedPermission != null && deniedPermission.size() == 0) { //条件成立：所有权限都允许
                            //获取当前位置
                            changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude(), 11.0f, 0, 0);
                        } else {//条件成立：用户点击拒绝，并勾选了再也不询问
                            checkPermission();
                        }
                    } else {     //不需要运行时权限,直接使用
                        changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude(), 11.0f, 0, 0);
                    }
                    break;
                case R.id.tv_selectCity:
                    // The picked region comes back in onActivityResult under request code 105.
                    NewChoiceCityActivity.startForResult(mActivity, regionName, 105);
                    break;
                case R.id.img_Enlarge:
                    mapEnlarge();
                    break;
                case R.id.img_Narrow:
                    mapNarrow();
                    break;
                case R.id.tv_OK:
                    // OK refreshes the list, counter and empty state, then acts by mode. In
                    // picking mode it opens plan mode, stops long clicks and relabels itself "保存";
                    // in plan mode it saves. Either way the date label comes back and, when there
                    // are places, the route is redrawn with the camera fitted.
                    if (tripScenicAdapter != null) {
                        tripScenicAdapter.notifyDataSetChanged();
                    }
                    setOnSelScenicNum(scenicList.size());
                    if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        imgAddScenic.setVisibility(View.GONE);
                        tvAddRemark.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        imgAddScenic.setVisibility(View.VISIBLE);
                        tvAddRemark.setVisibility(View.VISIBLE);
                    }
                    if (groupLayout.getVisibility() == View.GONE) {
                        getAMap().setOnMapLongClickListener(null);
                        groupLayout.setVisibility(View.VISIBLE);
                        tvOK.setText("保存");
                    } else {
                        createTripDet();
                    }
                    if (tvSelTripDate.getVisibility() == View.GONE) {
                        tvSelTripDate.setVisibility(View.VISIBLE);
                    }
                    if (scenicList.size() > 0) {
                        drawLine(true);
                    }
                    break;
                case R.id.tv_Add_Remark:
                    // Notes are capped at 10 per day. The editor gets position -1 for a new note
                    // and replies under 111.
                    if (tripRemarkList.size() >= 10) {
                        toast("每天最多添加10个备注");
                        return;
                    }
                    TripEditDetailsActivity.start(mActivity, tripRemarkList, -1, 111);
                    break;
                case R.id.tv_Add_Day:
                    // Days are capped at 15. The new day is numbered after the last one and
                    // appended to both day lists. With a start date the range label grows, e.g.
                    // with 4 days the end is 3 × 86,400,000 ms after the start.
                    if (dayList.size() >= 15) {
                        toast("最多支持15天的行程规划");
                        return;
                    }
                    NewCreateTripBean.DaysBean daysBean = new NewCreateTripBean.DaysBean();
                    daysBean.setDay(dayList.size() + 1);
                    dayList.add(daysBean);
                    tripBean.getDays().add(daysBean);
                    if (startDate > 0) {
                        long endDate = startDate + (24 * 60 * 60 * 1000) * (dayList.size() - 1);
                        String date = TimeUtils.getDateToString(startDate, "yyyy.MM.dd") + "-" + TimeUtils.getDateToString(endDate, "yyyy.MM.dd");
                        tvSelTripDate.setText(date);
                    }
                    if (dayAdapter != null) {
                        dayRecycler.smoothScrollToPosition(dayList.size());
                        dayAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.tv_noData_button:
                    // Same as the add-place button: check the cap, then return to picking mode.
                    if (scenicList.size() >= 15) {
                        toast("每天最多添加15个地点");
                        return;
                    }
                    if (groupLayout.getVisibility() == View.VISIBLE) {
                        getAMap().setOnMapLongClickListener(NewCreateTripMapActivity.this);
                        drawLine(false);
                        groupLayout.setVisibility(View.GONE);
                        tvOK.setText("确定");
                    }
                    if (tvSelTripDate.getVisibility() == View.VISIBLE) {
                        tvSelTripDate.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_Scenic_Num:
                    // Opens plan mode without saving: long clicks stop, the route is drawn when
                    // there are places, and the button becomes "保存".
                    if (groupLayout.getVisibility() == View.GONE) {
                        getAMap().setOnMapLongClickListener(null);
                        if (scenicList.size() > 0) {
                            drawLine(true);
                        }
                        groupLayout.setVisibility(View.VISIBLE);
                        tvOK.setText("保存");
                    }
                    if (tvSelTripDate.getVisibility() == View.GONE) {
                        tvSelTripDate.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_search:
                    // The search screen receives the current places and replies under 99 with the
                    // new list for this day.
                    TripSearchActivity.start(mActivity, regionName, scenicList, 99);
                    break;
            }
        }
    }

    /**
     * 设置已选择地点的数量
     *
     * @param num
     */
    private void setOnSelScenicNum(int num) {
        // "已选择" and "个地点" are three characters each, so spans from 3 to length - 3 cover only the
        // number. For 12 the text has 8 characters, and the colour and the 24 dp size apply to
        // indices 3 to 5, the "12".
        SpannableStringBuilder ssb = new SpannableStringBuilder("已选择" + num + "个地点");
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 24));
        ssb.setSpan(blueSpan, 3, ssb.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(ass, 3, ssb.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScenicNum.setText(ssb);
    }

    private void loadDayLayout() {
        // The adapter and its drag helper are built once; later calls only refresh the list.
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        } else {
            dayAdapter = new EasyRVAdapter<NewCreateTripBean.DaysBean>(mActivity, dayList, R.layout.item_trip_day_layout) {

                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, NewCreateTripBean.DaysBean item) {
                    SwipeItemLayout swipeItemLayout = viewHolder.getView(R.id.swipe_Item);
                    TextView tv_dayNum = viewHolder.getView(R.id.tv_dayNum);
                    ImageView img_Spot = viewHolder.getView(R.id.img_Spot);
                    TextView tv_Date = viewHolder.getView(R.id.tv_Date);

                    //左侧日期
                    NewCreateTripBean.DaysBean daysBean = dayList.get(position);
                    // Days are numbered by position in two digits: position 2 shows "03", position
                    // 11 shows "12". Each row's date is the start plus position days, or "暂无时间"
                    // when no start is set.
                    int day = position + 1;
                    tv_dayNum.setText((day < 10 ? "0" + day : day + ""));
                    if (startDate <= 0) {
                        tv_Date.setText("暂无时间");
                    } else {
                        long tempData = position * 24 * 60 * 60 * 1000;
                        tv_Date.setText(TimeUtils.getDateToString(startDate + tempData, "yyyy.MM.dd"));
                    }
                    //是否选中
                    if (currentSelDay == position) {
                        // The selected day shows the dot on a white row; every other row is light
                        // grey.
                        img_Spot.setVisibility(View.VISIBLE);
                        swipeItemLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    } else {
                        img_Spot.setVisibility(View.GONE);
                        swipeItemLayout.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
                    }
                    //设置左侧日期控件的高度
                    if (position == dayList.size() - 1) {
                        // After the last row is laid out, the list height becomes row height × row
                        // count, which assumes equal rows, unless that plus the add-day button
                        // plus 40 dp reaches half the window. With 8 rows of 120 px, a 100 px
                        // button, 40 dp = 120 px and a half height of 1,000 px: 1,180 ≥ 1,000, so
                        // the height is 1,000 − 120 − 100 = 780. The inner post waits until the
                        // button has been measured.
                        viewHolder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                //所有item的高
                                int allItemHeight = viewHolder.itemView.getHeight() * dayList.size();

                                //设置tvAddDay的较对位置
                                tvAddDay.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int tvAddDayH = tvAddDay.getHeight();
                                        RelativeLayout.LayoutParams dayRecyclerParams = (RelativeLayout.LayoutParams) dayRecycler.getLayoutParams();
                                        if (allItemHeight + tvAddDayH + DensityUtils.dp2px(mActivity, 40) >= (windowActualHeight * 0.5)) {
                                            dayRecyclerParams.height = (int) (windowActualHeight * 0.5 - DensityUtils.dp2px(mActivity, 40) - tvAddDayH);
                                        } else {
                                            dayRecyclerParams.height = allItemHeight;
                                        }
                                        dayRecycler.setLayoutParams(dayRecyclerParams);
                                    }
                                });
                            }
                        });

                        // The add-day button is hidden once 15 days exist, matching the cap in its
                        // click handler.
                        tvAddDay.setVisibility(dayList.size() >= 15 ? View.GONE : View.VISIBLE);
                    }

                    viewHolder.getView(R.id.rl_Item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing another day reloads the working lists from that day's
                            // beans, refreshes all lists and redraws; tapping the selected day
                            // again does nothing.
                            if (currentSelDay != position) {
                                currentSelDay = position;
                                scenicList.clear();
                                tripRemarkList.clear();
                                scenicList.addAll(tripBean.getDays().get(position).getSontripsScenic());
                                tripRemarkList.addAll(tripBean.getDays().get(position).getSontripsRemarks());
                                dayAdapter.notifyDataSetChanged();
                                if (tripScenicAdapter != null) {
                                    tripScenicAdapter.notifyDataSetChanged();
                                }
                                if (tripRemarkAdapter != null) {
                                    tripRemarkAdapter.notifyDataSetChanged();
                                }
                                setOnSelScenicNum(scenicList.size());
                                if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
                                    llNoData.setVisibility(View.VISIBLE);
                                    imgAddScenic.setVisibility(View.GONE);
                                    tvAddRemark.setVisibility(View.GONE);
                                } else {
                                    llNoData.setVisibility(View.GONE);
                                    imgAddScenic.setVisibility(View.VISIBLE);
                                    tvAddRemark.setVisibility(View.VISIBLE);
                                }
                                drawLine(scenicList.size() > 0 ? true : false);
                            }
                        }
                    });

                    viewHolder.getView(R.id.fl_clean).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Deleting the only day collapses the list to height 0, because no
                                // last row remains to resize it.
                                if (dayList.size() == 1) {
                                    RelativeLayout.LayoutParams dayRecyclerParams = (RelativeLayout.LayoutParams) dayRecycler.getLayoutParams();
                                    dayRecyclerParams.height = 0;
                                    dayRecycler.setLayoutParams(dayRecyclerParams);
                                }
                                // removedSelected is captured before the removal shifts the
                                // indices. Removing a day before the selection moves the selection
                                // back one. Removing the selected last day moves it to the new
                                // last day. With 3 days and index 1 selected, deleting day 0 gives
                                // index 0; deleting day 1 keeps index 1, which is now the former
                                // day 2, and reloads it.
                                boolean removedSelected = position == currentSelDay;
                                dayList.remove(position);
                                tripBean.getDays().remove(position);
                                if (position < currentSelDay || currentSelDay >= dayList.size()) {
                                    currentSelDay = Math.max(0, currentSelDay - 1);
                                }
                                // The working lists are reloaded only if the selected day itself
                                // was removed; when no day is left they stay empty.
                                if (removedSelected) {
                                    scenicList.clear();
                                    tripRemarkList.clear();
                                    if (dayList.size() > 0) {
                                        scenicList.addAll(tripBean.getDays().get(currentSelDay).getSontripsScenic());
                                        tripRemarkList.addAll(tripBean.getDays().get(currentSelDay).getSontripsRemarks());
                                    }
                                    if (tripScenicAdapter != null) {
                                        tripScenicAdapter.notifyDataSetChanged();
                                    }
                                    if (tripRemarkAdapter != null) {
                                        tripRemarkAdapter.notifyDataSetChanged();
                                    }
                                    setOnSelScenicNum(scenicList.size());
                                    if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
                                        llNoData.setVisibility(View.VISIBLE);
                                        imgAddScenic.setVisibility(View.GONE);
                                        tvAddRemark.setVisibility(View.GONE);
                                    } else {
                                        llNoData.setVisibility(View.GONE);
                                        imgAddScenic.setVisibility(View.VISIBLE);
                                        tvAddRemark.setVisibility(View.VISIBLE);
                                    }
                                    drawLine(scenicList.size() > 0 ? true : false);
                                }
                                // This is the adapter's own notifyDataSetChanged, which rebinds
                                // every row so positions and the selection dot are current.
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            };

            dayRecycler.setAdapter(dayAdapter);

            // After a drag reorders dayList, the bean's day list is rebuilt in the same order and
            // the working lists are reloaded from index currentSelDay. The drag does not change
            // that index, so it may now point to a different day.
            NewItemTouchHelper dayHelper = new NewItemTouchHelper<NewCreateTripBean.DaysBean>(mActivity, dayAdapter, dayList, new NewItemTouchHelper.onSwapEndListener() {
                @Override
                public void onSwapEnd(List list) {
                    scenicList.clear();
                    tripRemarkList.clear();
                    tripBean.getDays().clear();
                    tripBean.getDays().addAll(dayList);
                    scenicList.addAll(tripBean.getDays().get(currentSelDay).getSontripsScenic());
                    tripRemarkList.addAll(tripBean.getDays().get(currentSelDay).getSontripsRemarks());
                    dayAdapter.notifyDataSetChanged();
                    if (tripScenicAdapter != null) {
                        tripScenicAdapter.notifyDataSetChanged();
                    }
                    if (tripRemarkAdapter != null) {
                        tripRemarkAdapter.notifyDataSetChanged();
                    }
                    setOnSelScenicNum(scenicList.size());
                    if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        imgAddScenic.setVisibility(View.GONE);
                        tvAddRemark.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        imgAddScenic.setVisibility(View.VISIBLE);
                        tvAddRemark.setVisibility(View.VISIBLE);
                    }
                    drawLine(scenicList.size() > 0 ? true : false);
                }
            });

            // Attaches the drag behaviour to the day list.
            ItemTouchHelper dayItemTouchHelper = new ItemTouchHelper(dayHelper);
            dayItemTouchHelper.attachToRecyclerView(dayRecycler);
        }
    }

    private void loadTripScenicLayout() {
        if (tripScenicAdapter != null) {
            tripScenicAdapter.notifyDataSetChanged();
        } else {
            tripScenicAdapter = new EasyRVAdapter<NewCreateTripBean.DaysBean.SontripsScenicBean>(mActivity, scenicList, R.layout.item_trip_scenic_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, NewCreateTripBean.DaysBean.SontripsScenicBean item) {
                    SwipeItemLayout swipeItemLayout = viewHolder.getView(R.id.swipe_Item);
                    LinearLayout ll = viewHolder.getView(R.id.ll);
                    TextView tv_Scenic_Sign = viewHolder.getView(R.id.tv_Scenic_Sign);
                    TextView tv_scenicName = viewHolder.getView(R.id.tv_scenicName);
                    FrameLayout fl_clean = viewHolder.getView(R.id.fl_clean);
                    View view = viewHolder.getView(R.id.view);
                    TextView tv_Distance = viewHolder.getView(R.id.tv_Distance);
                    // Rows are recycled, so any open swipe menu is closed on every bind.
                    swipeItemLayout.close();
                    //编号
                    NewCreateTripBean.DaysBean.SontripsScenicBean scenicBean = scenicList.get(position);
                    // Every row except the last shows a divider and the distance to the next
                    // place.
                    view.setVisibility((scenicList.size() - (1 + position)) != 0 ? View.VISIBLE : View.GONE);
                    tv_Distance.setVisibility((scenicList.size() - (1 + position)) != 0 ? View.VISIBLE : View.GONE);
                    tv_Scenic_Sign.setText((1 + position) + "");
                    tv_scenicName.setText(scenicBean.getName());
                    // The last row decides whether the add-place button shows, hidden at 15
                    // places, and triggers the resize of the scroll container.
                    if (scenicList.size() - 1 == position) {
                        //设置添加地点按钮的显示消失
                        imgAddScenic.setVisibility(scenicList.size() >= 15 ? View.GONE : View.VISIBLE);
                        //设置ScrollView的高度
                        setScrollViewHeight();
                    }

                    // The straight-line distance in metres from calculateLineDistance is scaled to
                    // kilometres and shown with one decimal, so 1,234 m gives "相距1.2km". Locations
                    // are "longitude,latitude", so DPoint takes index 1, then index 0.
                    if (tv_Distance.getVisibility() == View.VISIBLE) {
                        NewCreateTripBean.DaysBean.SontripsScenicBean upBean = scenicList.get(position);
                        NewCreateTripBean.DaysBean.SontripsScenicBean nextBean = scenicList.get(position + 1);
                        if (StringUtil.isNotEmpty(upBean.getLocatin()) && StringUtil.isNotEmpty(nextBean.getLocatin())) {
                            DPoint upLatLng = new DPoint(Double.parseDouble(upBean.getLocatin().split(",")[1]), Double.parseDouble(upBean.getLocatin().split(",")[0]));
                            DPoint nextLatLng = new DPoint(Double.parseDouble(nextBean.getLocatin().split(",")[1]), Double.parseDouble(nextBean.getLocatin().split(",")[0]));
                            double distance = CoordinateConverter.calculateLineDistance(upLatLng, nextLatLng) * 0.001;
                            DecimalFormat df = new DecimalFormat("#0.0");
                            String distanceStr = df.format(distance) + "km";
                            tv_Distance.setText("相距" + distanceStr);
                        }
                    }

                    fl_clean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // A place can be deleted only while the bound position still
                                // exists in the selected day's bean list; otherwise the swipe menu
                                // just closes. The place is removed at the same index from both
                                // lists.
                                if (tripBean.getDays().size() > currentSelDay && tripBean.getDays().get(currentSelDay).getSontripsScenic().size() > position) {
                                    scenicList.remove(position);
                                    tripBean.getDays().get(currentSelDay).getSontripsScenic().remove(position);
                                    notifyDataSetChanged();
                                    if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
                                        llNoData.setVisibility(View.VISIBLE);
                                        imgAddScenic.setVisibility(View.GONE);
                                        tvAddRemark.setVisibility(View.GONE);
                                    } else {
                                        llNoData.setVisibility(View.GONE);
                                        imgAddScenic.setVisibility(View.VISIBLE);
                                        tvAddRemark.setVisibility(View.VISIBLE);
                                    }
                                    setOnSelScenicNum(scenicList.size());
                                    // The route is redrawn only while places remain.
                                    if (scenicList.size() > 0) {
                                        drawLine(true);
                                    }
                                } else {
                                    swipeItemLayout.close();
                                }
                            }
                        }
                    });

                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens MapPointsActivity with the place's id, name, city and
                            // position. Without a "longitude,latitude" location, a toast is shown
                            // instead.
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                NewCreateTripBean.DaysBean.SontripsScenicBean item = scenicList.get(position);
                                if (item != null) {
                                    if (!StringUtil.isEmpty(item.getLocatin()) && item.getLocatin().contains(",")) {
                                        String[] split = item.getLocatin().split(",");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("poId", item.getPoid());
                                        bundle.putString("name", item.getName());
                                        bundle.putString("url", "");
                                        bundle.putString("cityName", item.getCity());
                                        boolean isShowDetails = false;
                                        // isShowDetails is a substring test against a fixed text
                                        // of type codes. A code containing '|' passes if any of
                                        // its parts occurs in that text; a single code passes if
                                        // it occurs there. An empty type code leaves it false.
                                        if (StringUtil.isNotEmpty(item.getTypecode()) && item.getTypecode().contains("|")) {
                                            String[] itemSplit = item.getTypecode().split("\\|");
                                            String oldTypeCode = "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|" +
                                                    "110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103";
                                            for (String s : itemSplit) {
                                                if (oldTypeCode.contains(s)) {
                                                    isShowDetails = true;
                                                    break;
                                                }
                                            }
                                        } else if (StringUtil.isNotEmpty(item.getTypecode()))
                                            isShowDetails = ("110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|" +
                                                    "110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103").contains(item.getTypecode());
                                        bundle.putBoolean("isShowDetails", isShowDetails);
                                        LatLng mNowLatLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                        bundle.putParcelable("latLng", mNowLatLng);
                                        MapPointsActivity.start(mActivity, bundle);
                                    } else {
                                        toast("景点位置获取失败");
                                    }
                                } else {
                                    toast("获取景点详情失败");
                                }
                            }
                        }
                    });
                }
            };
            tripScenicRecycler.setAdapter(tripScenicAdapter);

            // The helper lets a place be dragged within the list or dropped onto a row of
            // dayRecycler; a drop reports the target day as planPos.
            TripDataItemTouchHelper<NewCreateTripBean.DaysBean.SontripsScenicBean> itemTouchHelper = new TripDataItemTouchHelper<NewCreateTripBean.DaysBean.SontripsScenicBean>(mActivity, tripScenicAdapter, scenicList, dayRecycler, dayAdapter, mMoveImageView, new TripDataItemTouchHelper.onSwapEndListener() {
                @Override
                public void onSlidePosition(CopyOnWriteArrayList list, int planPos, int position) {
                    // A place already on the target day, matched by name and location, is refused.
                    // A drop onto the selected day is always refused, because the bean is already
                    // in that day's list. On refusal the day's bean list is restored from list and
                    // the route is redrawn.
                    NewCreateTripBean.DaysBean.SontripsScenicBean slideBean = scenicList.get(position);
                    boolean isCanGo = true;
                    for (NewCreateTripBean.DaysBean.SontripsScenicBean daysBean : tripBean.getDays().get(planPos).getSontripsScenic()) {
                        if (slideBean.getName().equals(daysBean.getName()) && slideBean.getLocatin().equals(daysBean.getLocatin())) {
                            isCanGo = false;
                            break;
                        }
                    }
                    if (!isCanGo) {
                        toast("同一天不可添加相同地点");
                        tripBean.getDays().get(currentSelDay).getSontripsScenic().clear();
                        tripBean.getDays().get(currentSelDay).getSontripsScenic().addAll(list);
                        tripScenicAdapter.notifyDataSetChanged();
                        if (scenicList.size() > 0) {
                            drawLine(true);
                        }
                        return;
                    }

                    // An accepted drop appends the place to the target day and removes it from the
                    // working list and from the selected day's bean list.
                    tripBean.getDays().get(planPos).getSontripsScenic().add(slideBean);
                    scenicList.remove(slideBean);
                    tripBean.getDays().get(currentSelDay).getSontripsScenic().remove(slideBean);

                    if (tripScenicAdapter != null) {
                        tripScenicAdapter.notifyDataSetChanged();
                    }
                    setOnSelScenicNum(scenicList.size());
                    if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        imgAddScenic.setVisibility(View.GONE);
                        tvAddRemark.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        imgAddScenic.setVisibility(View.VISIBLE);
                        tvAddRemark.setVisibility(View.VISIBLE);
                    }
                    drawLine(scenicList.size() > 0 ? true : false);
                }

                @Override
                public void onSwapEnd(CopyOnWriteArrayList list) {
                    // After a reorder within the list, the day's bean list is rewritten in
                    // scenicList order, so the saved order matches the screen.
                    tripBean.getDays().get(currentSelDay).getSontripsScenic().clear();
                    tripBean.getDays().get(currentSelDay).getSontripsScenic().addAll(scenicList);
                    tripScenicAdapter.notifyDataSetChanged();
                    if (scenicList.size() > 0) {
                        drawLine(true);
                    }
                }
            });

            ItemTouchHelper tripScenicItemTouchHelper = new ItemTouchHelper(itemTouchHelper);
            tripScenicItemTouchHelper.attachToRecyclerView(tripScenicRecycler);
        }
    }

    private void loadTripRemarkLayout() {
        if (tripRemarkAdapter != null) {
            tripRemarkAdapter.notifyDataSetChanged();
        } else {
            tripRemarkAdapter = new EasyRVAdapter<NewCreateTripBean.DaysBean.SontripsRemarksBean>(mActivity, tripRemarkList, R.layout.item_trip_remark_list) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, NewCreateTripBean.DaysBean.SontripsRemarksBean item) {
                    TextView tv_remark_title = viewHolder.getView(R.id.tv_remark_title);
                    TextView tv_delete = viewHolder.getView(R.id.tv_delete);
                    TextView tv_Edit = viewHolder.getView(R.id.tv_Edit);
                    TextView tv_remark_content = viewHolder.getView(R.id.tv_remark_content);
                    View view = viewHolder.getView(R.id.view);
                    View view_bottom = viewHolder.getView(R.id.view_bottom);
                    //编号
                    NewCreateTripBean.DaysBean.SontripsRemarksBean remarksBean = tripRemarkList.get(position);
                    // Each note except the last has a bottom divider.
                    view_bottom.setVisibility((tripRemarkList.size() - 1) != position ? View.VISIBLE : View.GONE);
                    tv_remark_title.setText(remarksBean.getTitle());
                    tv_remark_content.setText(remarksBean.getValue());
                    tv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.FALSE).
                                        asCustom(new PromptDialog(mActivity, "提示",
                                                "确定删除此备注？", "取消",
                                                "确定", new PromptDialog.OnListener() {
                                            @Override
                                            public void onLeftButton() {

                                            }

                                            @Override
                                            public void onRightButton() {
                                                // A confirmed delete removes the note at the same
                                                // index from both lists; cancelling does nothing.
                                                tripRemarkList.remove(position);
                                                tripBean.getDays().get(currentSelDay).getSontripsRemarks().remove(position);
                                                notifyDataSetChanged();
                                                if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
                                                    llNoData.setVisibility(View.VISIBLE);
                                                    imgAddScenic.setVisibility(View.GONE);
                                                    tvAddRemark.setVisibility(View.GONE);
                                                } else {
                                                    llNoData.setVisibility(View.GONE);
                                                    imgAddScenic.setVisibility(View.VISIBLE);
                                                    tvAddRemark.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        })).show();
                            }
                        }
                    });
                    tv_Edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Editing passes the whole list and this note's index; the reply
                                // under 111 replaces only that note.
                                TripEditDetailsActivity.start(mActivity, tripRemarkList, position, 111);
                            }
                        }
                    });

                    // The last row decides whether the add-note button shows, hidden at 10 notes,
                    // and resizes the scroll container.
                    if (position == tripRemarkList.size() - 1) {
                        tvAddRemark.setVisibility(tripRemarkList.size() < 10 ? View.VISIBLE : View.GONE);
                        //设置ScrollView的高度
                        setScrollViewHeight();
                    }
                }
            };
            tripRemarkRecycler.setAdapter(tripRemarkAdapter);
        }
    }

    private void setScrollViewHeight() {
        // Heights are read inside post calls so both lists have been laid out. llScenic becomes
        // the sum of both plus 40 dp, e.g. 600 + 300 + 120 px = 1,020 px at 3× density.
        tripScenicRecycler.post(new Runnable() {
            @Override
            public void run() {
                int tripScenicH = tripScenicRecycler.getHeight();
                tripRemarkRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        int tripRemarkH = tripRemarkRecycler.getHeight();
                        FrameLayout.LayoutParams llScenicParams = (FrameLayout.LayoutParams) llScenic.getLayoutParams();
                        llScenicParams.height = tripScenicH + tripRemarkH + DensityUtils.dp2px(mActivity, 40);
                        llScenic.setLayoutParams(llScenicParams);
                    }
                });
            }
        });
    }

    /**
     * 选择时间
     */
    private void selectTime() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .asCustom(new DemandSelectDateDialog(mActivity, new DemandSelectDateDialog.DemandSelectDateListener() {
                    @Override
                    public void confirm(Calendar calendar) {
                        if (calendar != null) {
                            // The chosen day is turned into text and back through TimeUtils; the
                            // result is treated as seconds and scaled to milliseconds. The range
                            // label uses the same (days - 1) rule as initTripData, and the day
                            // list is rebound so each row shows its date.
                            String date = calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay();
                            startDate = TimeUtils.getStringToDate(date, "yyyy.MM.dd") * 1000L;
                            if (dayList.size() > 0) {
                                long endDate = startDate + (24 * 60 * 60 * 1000) * (dayList.size() - 1);
                                String date1 = TimeUtils.getDateToString(startDate, "yyyy.MM.dd") + "-" + TimeUtils.getDateToString(endDate, "yyyy.MM.dd");
                                tvSelTripDate.setText(date1);
                                if (dayAdapter != null) {
                                    dayAdapter.notifyDataSetChanged();
                                }
                            } else {
                                tvSelTripDate.setText(TimeUtils.getDateToString(startDate, "yyyy.MM.dd"));
                            }
                        }
                    }
                })).show();
    }

    /**
     * activity 回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen with no data changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 99) {//更改地点
            // Request 99: the search result replaces the selected day's places in both lists. The
            // screen then switches to plan mode and, if any places remain, redraws the route with
            // the camera fitted.
            ArrayList<NewCreateTripBean.DaysBean.SontripsScenicBean> listData = (ArrayList<NewCreateTripBean.DaysBean.SontripsScenicBean>) data.getSerializableExtra("searchDataList");
            if (listData == null) {
                return;
            }
            scenicList.clear();
            tripBean.getDays().get(currentSelDay).getSontripsScenic().clear();
            scenicList.addAll(listData);
            tripBean.getDays().get(currentSelDay).getSontripsScenic().addAll(listData);
            if (tripScenicAdapter != null) {
                tripScenicAdapter.notifyDataSetChanged();
            }
            groupLayout.setVisibility(View.VISIBLE);
            tvSelTripDate.setVisibility(View.VISIBLE);
            tvOK.setText("保存");

            if (scenicList.size() > 0) {
                drawLine(true);
            }
            setOnSelScenicNum(scenicList.size());
            if (scenicList.size() <= 0 && tripRemarkList.size() <= 0) {
                llNoData.setVisibility(View.VISIBLE);
                imgAddScenic.setVisibility(View.GONE);
                tvAddRemark.setVisibility(View.GONE);
            } else {
                llNoData.setVisibility(View.GONE);
                imgAddScenic.setVisibility(View.VISIBLE);
                tvAddRemark.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 105) {//选择城市回调
            // Request 105 has four outcomes. "全国" selects the whole country. A city name
            // containing "全省" selects the province. A city with a code selects that city. Anything
            // else falls back to the province with a toast. Each outcome stores the choice in
            // Constants, redraws the border and reruns the city POI search.
            String provinceName = data.getStringExtra("provinceName");
            String provinceAdCode = data.getStringExtra("provinceAdCode");
            String cityName = data.getStringExtra("cityName");
            String cityAdCode = data.getStringExtra("cityAdCode");

            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && provinceName.equals("全国")) {
                city = provinceName;
                regionAdCode = provinceAdCode;
                regionName = "全国";
                Constants.CREATETRIP_PROVINCE = provinceName;
                Constants.CREATETRIP_REGIONADCODE = provinceAdCode;
                tvSelectCity.setText(provinceName);
                drawProvincialBorder(regionAdCode);
                initData();
            } else {
                if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && StringUtil.isNotEmpty(cityName) && cityName.contains("全省")) {
                    city = provinceName;
                    regionAdCode = provinceAdCode;
                    regionName = provinceName + "-" + "全省";
                    Constants.CREATETRIP_PROVINCE = city;
                    Constants.CREATETRIP_REGIONADCODE = regionAdCode;
                    tvSelectCity.setText(provinceName);
                    drawProvincialBorder(provinceAdCode);
                    initData();
                } else if (StringUtil.isNotEmpty(cityName) && StringUtil.isNotEmpty(cityAdCode)) {
                    city = cityName;
                    regionAdCode = cityAdCode;
                    regionName = provinceName + "-" + cityName;
                    Constants.CREATETRIP_PROVINCE = city;
                    Constants.CREATETRIP_REGIONADCODE = regionAdCode;
                    tvSelectCity.setText(cityName);
                    drawProvincialBorder(cityAdCode);
                    initData();
                } else {
                    city = provinceName;
                    regionAdCode = provinceAdCode;
                    regionName = provinceName + "-" + "全省";
                    Constants.CREATETRIP_PROVINCE = city;
                    Constants.CREATETRIP_REGIONADCODE = regionAdCode;
                    tvSelectCity.setText(provinceName);
                    drawProvincialBorder(provinceAdCode);
                    initData();
                    toast("未匹配到相关地区，默认选择该省");
                }
            }
        } else if (requestCode == 111) {
            ArrayList<NewCreateTripBean.DaysBean.SontripsRemarksBean> remarksBeans = (ArrayList<NewCreateTripBean.DaysBean.SontripsRemarksBean>) data.getSerializableExtra("remarksBeans");
            // Request 111: position -1 means notes were added, so the returned list replaces all
            // of the day's notes. Any other position replaces only that entry in both lists. After
            // an add, the bean's day holds the returned list object, while tripRemarkList holds
            // the same entries in its own list.
            int position = data.getIntExtra("position", 0);
            if (remarksBeans != null) {
                if (position != -1) {
                    tripRemarkList.set(position, remarksBeans.get(position));
                    tripBean.getDays().get(currentSelDay).getSontripsRemarks().set(position, remarksBeans.get(position));
                    tripRemarkAdapter.notifyItemChanged(position);
                } else {
                    tripRemarkList.clear();
                    tripRemarkList.addAll(remarksBeans);
                    tripBean.getDays().get(currentSelDay).getSontripsRemarks().clear();
                    tripBean.getDays().get(currentSelDay).setSontripsRemarks(remarksBeans);
                    if (tripRemarkAdapter != null) {
                        tripRemarkRecycler.smoothScrollToPosition(tripRemarkList.size() - 1);
                        tripRemarkAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared scroll offset so the next reader does not see this screen's value.
        Constants.slidingDistance = 0;
    }

    @Override
    public void onBackPressed() {
        // Back shows the same save prompt as the back arrow instead of closing right away.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.FALSE).
                asCustom(new PromptDialog(mActivity, "提示",
                        "是否保存此行程？", "放弃",
                        "保存", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                        finish();
                    }

                    @Override
                    public void onRightButton() {
                        createTripDet();
                    }
                })).show();
    }

    /**
     * 运行时权限处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only when no permission is denied in any form is the single location client restarted;
        // after a 700 ms delay the camera then moves to the current location at zoom 11. Any
        // denial leaves the screen as it is.
        MPermission.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
        List<String> neverAskPermission = BaseMPermission.getNeverAskAgainPermissions(mActivity, BASIC_PERMISSIONS);
        List<String> deniedPermissions = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
        if ((neverAskPermission != null && neverAskPermission.size() > 0) || (deniedPermissions != null && deniedPermissions.size() > 0)) {
        } else {
            if (locationClientSingle != null) {
                //重新开始定位
                locationClientSingle.stopLocation();
                locationClientSingle.startLocation();
            }
            //获取到定位信息并且移动到当前位置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeAMapCore(getAMapLocation().getLatitude(), getAMapLocation().getLongitude(), 11.0f, 0, 0);
                }
            }, 700);
        }
    }

}
