/*
 * Hosts an AMap map view for subclasses: it forwards lifecycle calls to the view, applies a custom
 * map style read from assets, and runs a one-shot location fix that later swaps the my-location
 * icon for an inflated avatar view. Subclasses add region markers through addOverlayCamera, which
 * records positions in latLngs and markers in markers (and in the drawLine lists for two icons);
 * drawLines then joins latLngs and fits the camera to markers. Long-presses and POI taps drop a
 * temporary wish marker and open an AddWishDialog, either directly or after a POI-ID lookup. The
 * dialog's callbacks then remove temporary markers or replace them with a starred one. initMapView
 * must run before any other map call, because getAMap and the lifecycle overrides read mMapView.
 */
package com.garderio.lvtu.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.MyApplication;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.Cluster;
import com.garderio.lvtu.amap.ClusterClickListener;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.AddWishDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the map's long-click and POI-click listener and holds the marker lists, dialogs and
 * camera helpers that subclasses share.
 */
public class BaseLocationActivity extends BaseActivity implements AMap.OnMapLongClickListener, AMap.OnPOIClickListener {

    private AMap aMap;
    private MapView mMapView;
    private ClusterClickListener mClusterClickListener;
    public AMapLocationClient locationClientSingle;
    /**
     * Last fix delivered to locationSingleListener, stored even when its error code reports a
     * failure.
     */
    private AMapLocation aMapLocation;
    private Activity mActivity;
    /**
     * Boundary line drawn by the last district search; drawProvincialBorder removes it before each
     * new query.
     */
    private Polyline polyline;
    /**
     * When false, a district search still recenters the camera but draws no boundary line.
     */
    private boolean isShowBoundaryLine = true;
    /**
     * Popup wrapper around addWishDialog; showWishDialog dismisses an existing pair before
     * building a new one, so one pair is open at a time.
     */
    public BasePopupView popupView;
    public AddWishDialog addWishDialog;
    /**
     * Avatar view inflated on each location callback and turned into the my-location icon by
     * runnable.
     */
    private View view;
    /**
     * Arms onPOIClick: it starts false, and markerClickListener resets it, so the first POI tap
     * after construction or after a marker tap only sets it to true.
     */
    public boolean poiIsOnClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the context for inflating views, loading resources and building dialogs in the
        // listeners below.
        mActivity = this;
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    /**
     * Created with the activity, so runnable runs on the thread that built it; onDestroy removes
     * pending posts.
     */
    private Handler handler = new Handler();


    /**
     * Builds the my-location style from the latest avatar view, with a 2000 ms interval, and turns
     * the my-location layer on; it does nothing until a location callback has inflated view.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (view != null) {
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                BitmapDescriptor circleBitmap = BitmapDescriptorFactory.fromView(view);//显示图片
                myLocationStyle.myLocationIcon(circleBitmap);
                myLocationStyle.myLocationType(6);
                myLocationStyle.interval(2000);
                getAMap().setMyLocationStyle(myLocationStyle);
                getAMap().setMyLocationEnabled(true);
            }
        }
    };

    /**
     * 初始化地图。
     *
     * @param mapBundle
     */
    public void initMapView(Bundle mapBundle, MapView mapView, String isWish) {
        mMapView = mapView;
        // The bundle must reach MapView.onCreate before getMap is used on the next lines.
        mMapView.onCreate(mapBundle);
        getAMap().getUiSettings().setRotateGesturesEnabled(false);//旋转
        getAMap().getUiSettings().setTiltGesturesEnabled(false);//倾斜
        getAMap().getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮


        CustomMapStyleOptions styleOptions = new CustomMapStyleOptions();
        styleOptions.setEnable(true);
        // getAssetsStyle returns null when the asset can't be opened, and that value is passed on
        // as is.
        styleOptions.setStyleData(getAssetsStyle(mActivity, !isWish.equals("0") ? "footprint_style.data" : "style.data"));
        styleOptions.setStyleExtraData(getAssetsStyle(mActivity, !isWish.equals("0") ? "footprint_style_extra.data" : "style_extra.data"));
        getAMap().setCustomMapStyle(styleOptions);
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        locationClientSingle = new AMapLocationClient(MyApplication.getInstance());
        locationClientSingle.setLocationListener(locationSingleListener);
        // One fix per start, with the cache off, so the listener gets a fresh fix rather than a
        // cached one.
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(aMapLocationClientOption);
        // Stopping first ends any request still running before the new one starts.
        locationClientSingle.stopLocation();
        locationClientSingle.startLocation();

//        定位场景
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }

    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The latest fix is also published through Constants for code outside this activity,
            // unless the attempt failed and carries no position.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                Constants.CURRENT_LONGITUDE = aMapLocation.getLongitude();
                Constants.CURRENT_LATITUDE = aMapLocation.getLatitude();
            }
            setAMapLocation(aMapLocation);
            // Inflated anew on each callback; runnable reads whichever view was assigned last.
            view = mActivity.getLayoutInflater().inflate(R.layout.mylocationstyle_layout, null);
            RoundedImageView round_img = view.findViewById(R.id.mylocationstyle);
            //设置头像
            if (Preferences.isLogin()) {
                // When logged out, the layout's own image stays in round_img.
                Glide.with(mActivity).load(Preferences.getUserHeadphoto()).error(R.drawable.nim_avatar_default).into(round_img);
            }
            // The icon is captured from the view only when runnable fires 2000 ms later, so
            // whatever Glide has loaded into round_img by then is what the map shows.
            handler.postDelayed(runnable, 2000);
        }
    };

    private void setAMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public AMapLocation getAMapLocation() {
        return aMapLocation;
    }

    /**
     * Falls back to mMapView.getMap() whenever aMap is null, so mMapView must already be set.
     */
    public AMap getAMap() {
        return aMap == null ? mMapView.getMap() : aMap;
    }

    /**
     * Read only when a district result arrives, so it affects boundary lines drawn after the call.
     */
    public void isShowBoundaryLine(boolean r) {
        isShowBoundaryLine = r;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the state so the map view can restore itself; like onResume and onPause, it
        // expects initMapView to have set mMapView.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Tears down the map, stops and destroys the location client, then drops the pending runnable
     * so it can't touch the destroyed map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        if (null != locationClientSingle) {
            locationClientSingle.stopLocation();
            locationClientSingle.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 加载本地自定义样式文件
     *
     * @param context
     * @param assetsName
     * @return
     */
    private static byte[] getAssetsStyle(Context context, String assetsName) {
        byte[] buffer = null;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(assetsName);
            int lenght = is.available();
            buffer = new byte[lenght];
            is.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer;
    }

    /**
     * Copy-on-write lists let the removal loops iterate over a snapshot while calling remove,
     * without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Marker> markers = new CopyOnWriteArrayList<>();
    /**
     * Hold only markers drawn with icon_marker_bg or icon_marker_check_bg, filled by the list form
     * of addOverlayCamera.
     */
    public CopyOnWriteArrayList<Marker> drawLineMarkers = new CopyOnWriteArrayList<>();
    /**
     * Every polyline drawLines has added; nothing shown here removes them.
     */
    public CopyOnWriteArrayList<Polyline> lines = new CopyOnWriteArrayList<>();
    /**
     * Marker positions in insertion order, one entry per distinct LatLng; drawLines joins them in
     * this order.
     */
    public CopyOnWriteArrayList<LatLng> latLngs = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<LatLng> drawLineLatLngs = new CopyOnWriteArrayList<>();

    /**
     * 画线
     *
     * @param draw
     */
    public void drawLines(boolean draw) {
        if (draw) {
            Polyline polyline = getAMap().addPolyline(new PolylineOptions()
                    .addAll(latLngs).width(10)
                    .color(getResources().getColor(R.color.color_theme)));
            lines.add(polyline);
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //更新地图显示范围。
        for (Marker marker : markers) {
            // Bounds come from markers, not latLngs, so only markers still listed decide the
            // visible area.
            builder.include(marker.getPosition());//已经标记的点也纳入可视区域计算。
        }
        getAMap().animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
    }

    /**
     * 使用行政区划路线查询功能，设置关键字进行查询
     */
    public void drawProvincialBorder(String adcode) {
        if (polyline != null) {
            polyline.remove();
        }
        if (adcode.equals("100000")) {
            changeAMapCore(30.2950262, 109.479425, 5f, 0, 0);
            return;
        }
        DistrictSearch search = new DistrictSearch(MyApplication.getInstance());
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(adcode);//传入关键字
        query.setShowBoundary(true);//是否返回边界值
        search.setQuery(query);
        search.setOnDistrictSearchListener(onDistrictSearchListener);
        search.searchDistrictAnsy();//开始搜索
    }

    /**
     * 行政区划查询回调接口
     */
    DistrictSearch.OnDistrictSearchListener onDistrictSearchListener = new DistrictSearch.OnDistrictSearchListener() {
        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            //            解析result获取行政区划
            ArrayList<DistrictItem> district = districtResult.getDistrict();
            ArrayList<LatLng> list = new ArrayList<>();
            if (district != null && district.size() > 0) {
                String[] polyStr = district.get(0).districtBoundary();
                LatLonPoint center = district.get(0).getCenter();
                changeAMapCore(center.getLatitude(), center.getLongitude(), 11, 0, 0);
                int maxLength = 0, row = 0;
                for (int i = 0; i < polyStr.length; i++) {
                    // Using >= means that among equally long strings the later index wins.
                    if (polyStr[i].length() >= maxLength) {
                        maxLength = polyStr[i].length();
                        row = i;
                    }
                }
                // Points are ";"-separated "lng,lat" pairs; "116.1,39.9;116.2,40.0" yields two
                // points, and a piece that doesn't split into exactly two parts is skipped.
                String[] lonlatArr = polyStr[row].split(";");
                for (int i = 0; i < lonlatArr.length; i++) {
                    String p[] = lonlatArr[i].split(",");
                    if (p.length == 2) {
                        try {
                            double plong = Double.parseDouble(p[0]);
                            double plat = Double.parseDouble(p[1]);
                            // LatLng takes latitude first, so the pair's order is swapped here:
                            // "116.1,39.9" becomes LatLng(39.9, 116.1).
                            LatLng latLng = new LatLng(plat, plong);
                            list.add(latLng);
                        } catch (Exception e) {
                            // A pair that fails to parse is logged and dropped, and the remaining
                            // points still form the line.
                            LogUtil.e("TAG", "onDistrictSearched: cast error");
                        }
                    }
                }
                if (isShowBoundaryLine) {
                    polyline = getAMap().addPolyline(new PolylineOptions()
                            .addAll(list).width(10)
                            .setUseTexture(true)
                            .geodesic(false) //是否显示大地曲线
                            .color(mActivity.getResources().getColor(R.color.black_999)));//线颜色
                }
            }
        }
    };

    /**
     * 添加Marker点
     */
    public void addOverlayCamera(RegionItem region) {
        if (!latLngs.contains(region.getPosition())) {
            latLngs.add(region.getPosition());
        } else {
            // An equal position is overwritten in place, so latLngs keeps one entry per position.
            latLngs.set(latLngs.indexOf(region.getPosition()), region.getPosition());
        }

        /**
         * 标记点
         */
        TextView textView = new TextView(mActivity);
        textView.setText(region.getscenicName());
        textView.setTextColor(mActivity.getResources().getColor(R.color.black_333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        Drawable drawableLeft = mActivity.getResources().getDrawable(R.mipmap.icon_marker_check_bg);
        // Set as the top compound drawable, so the icon sits above the name in the rendered
        // bitmap.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(textView);
        MarkerOptions options = new MarkerOptions();
        options.position(region.getPosition());
        options.icon(bitmapDescriptor);
        // Anchors are fractions of the icon: horizontally centered, with the point 35% down from
        // the top.
        options.anchor(0.5f, 0.35f);
        options.zIndex(-1);
        Marker marker = getAMap().addMarker(options);
        // markerClickListener, deleteTemporarilyMarker and the dialog callbacks read this object
        // back and cast it, so each marker added here carries its RegionItem.
        marker.setObject(region);

        if (!markers.contains(marker)) {
            markers.add(marker);
        } else {
            markers.set(markers.indexOf(marker), marker);
        }

        getAMap().setOnMarkerClickListener(markerClickListener);
    }

    /**
     * 修改地图中心位置
     */
    public void changeAMapCore(double lat, double lng, float zoom, float tilt, float bearing) {
        CameraUpdate cameraSigma = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(lat, lng), zoom, tilt, bearing));
        getAMap().animateCamera(cameraSigma);
    }

    /**
     * map点击放大
     */
    public void mapEnlarge() {
        float zoom = getAMap().getCameraPosition().zoom;//获取当前缩放等级
        if (zoom >= 18) {
            toast("当前已是最大级别");
            return;
        }
        // For example 17.5 becomes 18 rather than 18.5, and 16 becomes 17.
        zoom = zoom + 1 > 18 ? 18 : zoom + 1;
        LatLng target = getAMap().getCameraPosition().target;
        changeAMapCore(target.latitude, target.longitude, zoom, 0, 0);
    }

    /**
     * Map点击缩小
     */
    public void mapNarrow() {
        float zoom = getAMap().getCameraPosition().zoom;//获取当前缩放等级
        if (zoom <= 3) {
            toast("当前已是最小级别");
            return;
        }
        // For example 3.4 becomes 3 rather than 2.4.
        zoom = zoom - 1 < 3 ? 3 : zoom - 1;
        LatLng target = getAMap().getCameraPosition().target;
        changeAMapCore(target.latitude, target.longitude, zoom, 0, 0);
    }

    /**
     * 清空所有临时marker
     */
    public void deleteTemporarilyMarker() {
        for (Marker m : markers) {
            if (((RegionItem) m.getObject()).isTemporarily()) {
                markers.remove(m);
                m.remove();
            }
        }
    }

    /**
     * Marker 点击事件监听回调
     */
    public AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            poiIsOnClick = false;
            marker.showInfoWindow();
            if (mClusterClickListener == null) {
                return false;
            }
            if (marker.getObject() instanceof Cluster) {
                Cluster cluster = (Cluster) marker.getObject();
                if (cluster != null) {
                    mClusterClickListener.onClick(marker, cluster.getClusterItems());
                }
            } else if (marker.getObject() instanceof RegionItem) {
                RegionItem regionItem = (RegionItem) marker.getObject();
                if (regionItem != null) {
                    mClusterClickListener.onClick(marker, regionItem);
                }
            }
            return true;
        }
    };

    /**
     * 更新marker图标
     */
    public void upDataMarkerIcon() {
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            RegionItem region = (RegionItem) marker.getObject();
            View popupLayoutInfoView = mActivity.getLayoutInflater().inflate(R.layout.ll_map_marker_info_layout, null);
            TextView tv_markerCount = popupLayoutInfoView.findViewById(R.id.tv_markerCount);
            TextView tv_name = popupLayoutInfoView.findViewById(R.id.tv_markerName);
            tv_markerCount.setText(String.valueOf(i + 1));
            tv_name.setText(region.getscenicName());
            BitmapDescriptor mImagePopupWindow = BitmapDescriptorFactory.fromView(popupLayoutInfoView);
            marker.setIcon(mImagePopupWindow);
        }
    }

    /**
     * 往地图中添加marker。
     *
     * @param regionItems
     * @param iconSelected
     * @param clickable
     * @param draw         是否画线。
     * @param markerCount
     * @param drawLine     // 是否需要调用画线方法
     */
    public void addOverlayCamera(List<RegionItem> regionItems, int iconSelected, boolean clickable, boolean draw, boolean markerCount, boolean drawLine) {
        if (regionItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < regionItems.size(); i++) {
            RegionItem item = regionItems.get(i);
            View popupLayoutInfoView = mActivity.getLayoutInflater().inflate(R.layout.ll_map_marker_info_layout, null);
            TextView tv_markerCount = popupLayoutInfoView.findViewById(R.id.tv_markerCount);
            ImageView img_marker = popupLayoutInfoView.findViewById(R.id.img_marker);
            // iconSelected 0 means per-item icons: each item's mIcon, or icon_marker_default when
            // that is 0. Any other value is used for every item.
            if (iconSelected == 0) {
                int _marker = item.getmIcon();
                if (item.getmIcon() == 0) {
                    _marker = R.mipmap.icon_marker_default;
                }
                img_marker.setImageResource(_marker);
            } else {
                img_marker.setImageResource(iconSelected);
            }
            if (markerCount) {
                // Labels are 1-based list positions, so the third item shows "3"; without
                // markerCount the label keeps the layout's text.
                tv_markerCount.setText(String.valueOf(i + 1));
            }
            BitmapDescriptor mImagePopupWindow = BitmapDescriptorFactory.fromView(popupLayoutInfoView);
            MarkerOptions options = new MarkerOptions();
            options.position(item.getPosition());
            options.icon(mImagePopupWindow);
            // The vertical anchor depends on the icon's shape: 0.85 for wish and footprint pins,
            // 0.2 for stars, 0.25 for per-item or check icons, and 0.35 otherwise.
            if (iconSelected == R.mipmap.icon_marker_wish || iconSelected == R.mipmap.icon_footprint_marker_sel) {
                options.anchor(0.5f, 0.85f);
            } else if (iconSelected == R.mipmap.icon_on_stars) {
                options.anchor(0.5f, 0.2f);
            } else if (iconSelected == 0 || iconSelected == R.mipmap.icon_marker_check_bg) {
                options.anchor(0.5f, 0.25f);
            } else {
                options.anchor(0.5f, 0.35f);
            }
            options.zIndex(-1);
            Marker marker = getAMap().addMarker(options);
            if (iconSelected == R.mipmap.icon_marker_wish || iconSelected == R.mipmap.icon_footprint_marker_sel) {
                // Wish and footprint markers are raised above the others despite the shared zIndex
                // of -1.
                marker.setToTop();
            }
            marker.setObject(item);
            marker.setClickable(clickable);

            // contains uses LatLng.equals, while the loop below compares raw doubles; both need
            // exactly equal coordinates.
            if (!latLngs.contains(item.getPosition())) {
                latLngs.add(item.getPosition());
                markers.add(marker);
            } else {
                boolean replaced = false;
                for (Marker marker1 : markers) {
                    if (marker1.getPosition().latitude == marker.getPosition().latitude && marker1.getPosition().longitude == marker.getPosition().longitude) {
                        markers.set(markers.indexOf(marker1), marker);
                        replaced = true;
                    }
                }
                // Appended when no listed marker has that position, for example after
                // deleteTemporarilyMarker dropped it from markers while latLngs kept the point.
                if (!replaced) {
                    markers.add(marker);
                }
            }
            /**
             * 存储绘画线的点
             */
            if (iconSelected == R.mipmap.icon_marker_bg || iconSelected == R.mipmap.icon_marker_check_bg) {
                if (!drawLineLatLngs.contains(item.getPosition())) {
                    drawLineLatLngs.add(item.getPosition());
                    drawLineMarkers.add(marker);
                } else {
                    for (Marker marker1 : drawLineMarkers) {
                        if (marker1.getPosition().latitude == marker.getPosition().latitude && marker1.getPosition().longitude == marker.getPosition().longitude) {
                            drawLineMarkers.set(drawLineMarkers.indexOf(marker1), marker);
                        }
                    }
                }
            }

            getAMap().setOnMarkerClickListener(markerClickListener);
        }
        if (drawLine) {
            drawLines(draw);
        }
    }

    //    页面标记点弹窗监听
    public interface DialogListener {
        void onDialogShow();

        void onDialogDismiss();
    }

    //    新增心愿弹窗展示
    public void showWishDialog(String poid, String scenicCity, LatLng latLng, String scenicName, String provinceAdcode, String cityAdcode, String cityName, String address, boolean showDetails, String mark, DialogListener dialogListener) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (addWishDialog != null && popupView != null) {
            addWishDialog.dismiss();
            popupView.dismiss();

            addWishDialog = null;
            popupView = null;
        }
        addWishDialog = new AddWishDialog(mActivity, poid, scenicCity, latLng.latitude, latLng.longitude, scenicName, provinceAdcode, cityAdcode, cityName, address, showDetails, mark, new AddWishDialog.AddWishListener() {
            @Override
            public void complete(boolean isSuccess, String poid, String scenicCity, String scenicName) {
                // Temporary markers are cleared first in every outcome. On success without
                // details, a permanent starred marker replaces them; on failure, listed markers at
                // exactly this point with the same name are removed.
                deleteTemporarilyMarker();
                if (isSuccess) {
                    if (!showDetails) {
                        List<RegionItem> regionItems = new ArrayList<>();
                        RegionItem regionItem = new RegionItem();
                        regionItem.setLatLng(latLng);
                        regionItem.setscenicName(scenicName);
                        regionItem.setisWish(true);
                        regionItem.setmIcon(R.mipmap.icon_on_stars);
                        regionItem.setscenicCity(scenicCity);
                        regionItem.setpoid(poid);
                        regionItems.add(regionItem);
                        addOverlayCamera(regionItems, R.mipmap.icon_on_stars, true, false, false, false);
                    }
                } else {
                    if (!showDetails && markers.size() > 0) {
                        for (Marker m : markers) {
                            RegionItem s_regionItem = (RegionItem) m.getObject();
                            LatLng s_latLng = s_regionItem.getPosition();
                            if (s_latLng.latitude == latLng.latitude && s_latLng.longitude == latLng.longitude && s_regionItem.getscenicName().equals(scenicName)) {
                                markers.remove(m);
                                m.remove();
                            }
                        }
                    }
                }
            }

            @Override
            public void onDismiss(LatLng latLng1) {
                for (Marker m : markers) {
                    RegionItem regionItem = (RegionItem) m.getObject();
                    // Compares the dialog's own point with the one passed to onDismiss, not with
                    // each marker. Temporary markers are removed only when both coordinates
                    // differ.
                    if (regionItem.isTemporarily() && latLng.longitude != latLng1.longitude && latLng.latitude != latLng1.latitude) {
                        markers.remove(m);
                        m.remove();
                    }
                }
                if (dialogListener != null) {
                    dialogListener.onDialogDismiss();
                }
            }
        });
        // asCustom attaches the dialog to this popup configuration; the dialog itself is then
        // shown through addWishDialog.show().
        popupView = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .hasShadowBg(false)
                .asCustom(addWishDialog);
        addWishDialog.show();
        if (dialogListener != null) {
            dialogListener.onDialogShow();
        }
    }

    /**
     * Shows progress, looks up the POI by id asynchronously and hides progress in both callbacks.
     * On success, it closes any open dialog and opens the wish dialog for the POI's point. The
     * type-code test decides whether the dialog opens in details mode.
     */
    public void getPoiDisInfo(String id, DialogListener dialogListener) {
        showProgress(false);
        PoiSearch search = new PoiSearch(mActivity, null);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                dismissProgress();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                dismissProgress();
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiItem != null) {
                        LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                        boolean isWishDialog = false;
                        // Multiple codes arrive "|"-separated; the pipe is escaped because split
                        // takes a regex. A single match is enough.
                        if (poiItem.getTypeCode().contains("|")) {
                            String[] split = poiItem.getTypeCode().split("\\|");
                            for (String s : split) {
                                // This is a substring test on one joined string, so a code counts
                                // when its text appears anywhere in that list.
                                if ("110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103".contains(s)) {
                                    isWishDialog = true;
                                    break;
                                }
                            }
                        } else {
                            if (StringUtil.isNotEmpty(poiItem.getTypeCode())) {
                                if ("110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103".contains(poiItem.getTypeCode())) {
                                    isWishDialog = true;
                                }
                            }
                        }
                        // The last non-empty photo URL that contains none of ".jpg", ".png" or
                        // ".jpeg" wins; otherwise it stays "". It goes into showWishDialog's
                        // second argument.
                        String photoUrl = "";
                        if (poiItem.getPhotos() != null && poiItem.getPhotos().size() > 0) {
                            for (Photo photo : poiItem.getPhotos()) {
                                if (photo != null && StringUtil.isNotEmpty(photo.getUrl())) {
                                    if (!(photo.getUrl().contains(".jpg") || photo.getUrl().contains(".png") || photo.getUrl().contains(".jpeg"))) {
                                        photoUrl = photo.getUrl();
                                    }
                                }
                            }
                        }
                        dismissDialog();
                        showWishDialog(poiItem.getPoiId(), photoUrl, latLng, poiItem.getTitle(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName(), poiItem.getSnippet(), isWishDialog, poiItem.getTypeCode(), dialogListener);
                    }
                }
            }
        });//设置数据返回的监听器
        search.searchPOIIdAsyn(id);//按照poiid进行搜索
    }

    //    隐藏页面中弹出的弹出框
    public void dismissDialog() {
        if (addWishDialog != null && addWishDialog.isShow()) {
            addWishDialog.dismiss();
            addWishDialog = null;
        }
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
            popupView = null;
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        deleteTemporarilyMarker();
        dismissDialog();
        List<RegionItem> regionItems = new ArrayList<>();
        RegionItem regionItem = new RegionItem();
        regionItem.setTemporarily(true);
        regionItem.setisWish(true);
        regionItem.setLatLng(latLng);
        regionItem.setmIcon(R.mipmap.icon_marker_wish);
        regionItems.add(regionItem);
        addOverlayCamera(regionItems, R.mipmap.icon_marker_wish, true, false, false, false);
        showWishDialog("", "", latLng, "", "", "", "", "", false, "", null);
    }

    @Override
    public void onPOIClick(Poi poi) {
        deleteTemporarilyMarker();
        if (addWishDialog != null && addWishDialog.isShow()) {
            dismissDialog();
            return;
        }
        if (poiIsOnClick) {
            List<RegionItem> regionItems = new ArrayList<>();
            RegionItem regionItem = new RegionItem();
            regionItem.setTemporarily(true);
            regionItem.setisWish(true);
            regionItem.setLatLng(poi.getCoordinate());
            int marker = R.mipmap.icon_marker_wish;
            // Matches on the runtime subclass name, so only that subclass gets the footprint pin.
            if (getClass().getSimpleName().equals("FootprintMapActivity")) {
                marker = R.mipmap.icon_footprint_marker_sel;
            }
            regionItem.setmIcon(marker);
            regionItems.add(regionItem);
            addOverlayCamera(regionItems, marker, true, false, false, false);
            getPoiDisInfo(poi.getPoiId(), null);
        }
        poiIsOnClick = true;

    }

    /**
     * 地图上地点的默认图标，首页景点再按 id 换成各自的图标
     */
    public int getIcon(RegionItem item) {
        return R.mipmap.icon_marker_default;
    }

    /**
     * 类型编码不在景点类型里的地点是自定义地点
     */
    public boolean isCustom(String typeCode) {
        return StringUtil.isEmpty(typeCode) || !Constants.SEARCHPOI_MATCH.contains(typeCode);
    }

    /**
     * Same lookup with no dialog listener.
     */
    public void getPoiDisInfo(String id) {
        getPoiDisInfo(id, null);
    }

    /**
     * Passes an empty mark and no listener.
     */
    public void showWishDialog(String poid, String scenicCity, LatLng latLng, String scenicName, String provinceAdcode, String cityAdcode, String cityName, String address, boolean showDetails) {
        showWishDialog(poid, scenicCity, latLng, scenicName, provinceAdcode, cityAdcode, cityName, address, showDetails, "", null);
    }
}
