/*
 * Shows an AMap map with a province outline and groups POI search results into cluster bubbles.
 * When the map finishes loading, onMapLoaded starts an asynchronous search by type codes, and each
 * batch of results arrives in onPoiSearched. That method drops POIs it has already seen and turns
 * the rest into RegionItem points. The first non-empty batch builds the ClusterOverlay, which then
 * calls back here for bubble drawables, clicks and camera changes. A camera change that keeps or
 * raises the zoom runs the search again inside the visible screen corners, and its results come
 * back through the same onPoiSearched path.
 */
package com.garderio.lvtu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garderio.lvtu.amap.CameraChangeListener;
import com.garderio.lvtu.amap.ClusterClickListener;
import com.garderio.lvtu.amap.ClusterItem;
import com.garderio.lvtu.amap.ClusterOverlay;
import com.garderio.lvtu.amap.ClusterRender;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity is its own search, render, map-load, click and camera listener, so every callback
 * shares the fields below.
 */
public class DemoActivity extends BaseLocationActivity implements PoiSearch.OnPoiSearchListener, ClusterRender, AMap.OnMapLoadedListener, ClusterClickListener, CameraChangeListener {
    private MapView mMapView;

    /**
     * Serves as the Context for searches and dp conversion, and is cast back to
     * OnPoiSearchListener when a search is registered.
     */
    private Activity mActivity;

    //自定义的点聚合
    private ClusterOverlay mClusterOverlay;

    //缓存聚合的背景   生产的气泡
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();

    //搜索缓存点
    private ArrayList<PoiItem> listPoi = new ArrayList<>();

    /**
     * Only appended to while mClusterOverlay is null, so it holds the points from before the
     * overlay existed and is handed to the overlay's constructor.
     */
    private CopyOnWriteArrayList<ClusterItem> items = new CopyOnWriteArrayList<>();

    /**
     * Zoom recorded at the previous camera change; 0 serves as the "not yet recorded" marker.
     */
    private float lastTimeZoom;

    /**
     * In dp; converted to pixels with DensityUtils.dp2px before it reaches the overlay.
     */
    private int clusterRadius = 100;//聚合范围


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mActivity = this;
        /*获取地图控件引用*/
        mMapView = findViewById(R.id.map_View);
        //这个方法是BaseLocationActivity提供的
        initMapView(savedInstanceState, mMapView, "0");

        //开启绘制轮廓的渲染
        isShowBoundaryLine(true);

        //绘制陕西省的轮廓
        drawProvincialBorder("陕西省");

        // Runs after initMapView has been given the view and saved state, and only then are
        // listeners placed on getAMap().
        initView();

    }


    private void initView() {
        //地图加载完成回调
        getAMap().setOnMapLoadedListener(this);
        // Map taps are received but do nothing here.
        getAMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay exists only after a non-empty search result, so it can still be null if the
        // activity closes before that.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
    }

    //地图加载回调
    @Override
    public void onMapLoaded() {
        //这里设置搜索条件  POI的typeCode  城市
        String t = "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100";
        // Empty keyword, the '|'-joined type codes and a city restriction; only one request of up
        // to 30 items is made here.
        PoiSearch.Query query = new PoiSearch.Query("", t, "陕西省");
        query.setPageSize(30);

        //这个构造需要几个参数：第一个参数是Context，
        // 第二个参数是构造好的Query对象
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        //这两句是异步搜索的回调监听
        poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) mActivity);
        // Results come back in onPoiSearched; the cast in the line above holds because this class
        // implements the listener.
        poiSearch.searchPOIAsyn();

    }

    //POI搜索回调
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult == null) return;
        // A null result or an empty POI list leaves everything unchanged.
        if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {

            ArrayList<PoiItem> listPoiAd = new ArrayList<>();

            //过滤并添加到缓存的listPoi
            for (PoiItem poiItem : poiResult.getPois()) {
                // listPoi keeps every POI added so far for the whole activity, so overlapping
                // searches add only new points; e.g. a first batch A,B and a later batch B,C
                // produce RegionItems for A, B and then only C.
                if (!listPoi.contains(poiItem)) {
                    listPoiAd.add(poiItem);
                    listPoi.add(poiItem);
                }
            }

            //将PoiItem对象转为ClusterItem，便于调用簇
            for (PoiItem item : listPoiAd) {
                LatLonPoint latLonPoint = item.getLatLonPoint();
                List<Photo> photos = item.getPhotos();

                RegionItem regionItem = new RegionItem();
                regionItem.setscenicName(item.getTitle());
                // Converts the search library's LatLonPoint into the map's LatLng.
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                regionItem.setLatLng(latLng);
                regionItem.setscenicCity(item.getCityName());

                regionItem.setpoid(item.getTypeCode());

                // Uses the first photo's URL when one exists, otherwise falls back to a local icon
                // resource.
                if (photos != null && photos.size() > 0) {
                    regionItem.setscenicURL(photos.get(0).getUrl());
                } else {
                    regionItem.setmIcon(R.mipmap.icon_gongyuan);
                }

                // Before the overlay exists points are buffered in items; afterwards they go
                // straight into the overlay.
                if (mClusterOverlay == null) {
                    //聚合尚未创建时先缓存，用于创建聚合
                    items.add(regionItem);
                } else {
                    //后续的点直接加入聚合
                    mClusterOverlay.addClusterItem(regionItem);
                }

            }

            //第一次回调时创建聚合
            if (mClusterOverlay == null) {
                // Created once, on the first non-empty batch, with the buffered items and a 100 dp
                // radius in pixels; the three setters that follow route rendering, clicks and
                // camera moves back to this activity.
                mClusterOverlay = new ClusterOverlay(getAMap(), items, DensityUtils.dp2px(mActivity, clusterRadius), mActivity);
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);
                //地图移动回调
                mClusterOverlay.setOnCameraChangeListener(this);
            }

        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void setOnCameraChangeListener(CameraPosition cameraPosition) {
        // Reads the zoom from the map itself rather than from the cameraPosition argument.
        float zoom = getAMap().getCameraPosition().zoom;
        //第一次获取  lastTimeZoom 肯定为0
        if (lastTimeZoom == 0f) {
            //赋了个初值
            lastTimeZoom = zoom;
        }

        //这里判断地图缩小还是放大的逻辑
        float lastZoom = zoom - lastTimeZoom;
        // A difference of zero (a pan, or the first call once lastTimeZoom was seeded) or a
        // zoom-in triggers a search. For example, with a previous zoom of 10, a zoom of 12 gives 2
        // and searches, while 9 gives -1 and only records the new zoom.
        if (lastZoom >= 0) {
            lastTimeZoom = zoom;
            //在当前可见区域内搜索POI
            VisibleRegion visibleRegion = getAMap().getProjection().getVisibleRegion();

            LatLng farLeft = visibleRegion.farLeft;
            LatLng farRight = visibleRegion.farRight;
            LatLng nearLeft = visibleRegion.nearLeft;
            LatLng nearRight = visibleRegion.nearRight;

            //这里设置搜索条件  POI的typeCode
            String t = "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100";
            // No city is given here; the polygon bound set below limits the area.
            PoiSearch.Query query = new PoiSearch.Query("", t);
            query.setPageSize(30);

            //这个构造需要几个参数：第一个参数是Context，
            // 第二个参数是构造好的Query对象
            PoiSearch poiSearch = new PoiSearch(mActivity, query);

            // The four corners of the current visible region, in order around it, form the search polygon.
            List<LatLonPoint> list = new ArrayList<>();
            list.add(new LatLonPoint(farLeft.latitude,farLeft.longitude));
            list.add(new LatLonPoint(farRight.latitude,farRight.longitude));
            list.add(new LatLonPoint(nearRight.latitude,nearRight.longitude));
            list.add(new LatLonPoint(nearLeft.latitude,nearLeft.longitude));

            // Limits the search to the polygon of the four visible corners.
            poiSearch.setBound(new PoiSearch.SearchBound(list));

            //这两句是异步搜索的回调监听
            poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) mActivity);
            // Results go through onPoiSearched, where the listPoi check drops POIs already shown
            // by earlier viewports.
            poiSearch.searchPOIAsyn();

        } else {
            // On zoom-out the new zoom is stored so the next comparison starts from it, and no
            // search runs.
            lastTimeZoom = zoom;
            return;
        }


    }

    //点击的回调  点击了多个点
    @Override
    public void onClick(Marker marker, CopyOnWriteArrayList<ClusterItem> ClusterItems) {
        // Builds bounds around every point in the tapped cluster, and the camera animates to fit
        // them with 11 px padding.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ClusterItem clusterItem : ClusterItems) {
            builder.include(clusterItem.getPosition());
        }
        LatLngBounds latLngBounds = builder.build();
        getAMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 11));
        if (ClusterItems.size() < 1) return;
        // The cast holds because onPoiSearched only ever creates RegionItem points.
        RegionItem mClusterItem = (RegionItem) ClusterItems.get(0);
        if (mClusterItem != null) {
            toast(mClusterItem.getscenicName());
        }
    }

    //点击回调  点击了一个点
    @Override
    public void onClick(Marker marker, RegionItem clusterItem) {
        // Bounds containing only the tapped point, used to center the camera on it.
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        b.include(clusterItem.getPosition());
        LatLngBounds latLngBounds = b.build();
        getAMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 11));
    }

    //绘制背景资源
    @Override
    public Drawable getDrawAble(int clusterNum) {
        // 60 dp is converted to pixels and used as the circle radius, so each bubble bitmap is
        // twice that on a side.
        int radius = 60;
        Drawable drawable;
        int clustersize = DensityUtils.dp2px(mActivity, radius);
        // Cache keys by size: 1 gets the icon resource, 2 to 4 use key 2, 5 to 9 use key 3, and 10
        // or more use key 4; e.g. 7 reuses the key-3 circle. Values of 0 or below fall into the
        // key-2 branch. Each drawable is built on first use and reused afterwards.
        if (clusterNum == 1) {
            //应为是单个，所以可以自定义一个单点的数据样式
            drawable = mBackDrawAbles.get(1);
            if (drawable == null) {
                drawable = getResources().getDrawable(R.mipmap.icon_gongyuan);
                mBackDrawAbles.put(1, drawable);
            }
        } else if (clusterNum < 5) {

            drawable = mBackDrawAbles.get(2);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(clustersize, Color.argb(159, 210, 154, 6)));
                mBackDrawAbles.put(2, drawable);
            }
        } else if (clusterNum < 10) {
            drawable = mBackDrawAbles.get(3);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(clustersize, Color.argb(199, 217, 114, 0)));
                mBackDrawAbles.put(3, drawable);
            }
        } else {
            drawable = mBackDrawAbles.get(4);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(clustersize, Color.argb(235, 215, 66, 2)));
                mBackDrawAbles.put(4, drawable);
            }
        }
        return drawable;
    }

    //绘制一个圆圈
    private Bitmap drawCircle(int radius, int color) {
        // A square bitmap with a side of 2 × radius; the full 360° arc with useCenter true fills a
        // disc that touches all four edges.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    /**
     * Sets each marker's visibility; a null or empty list does nothing.
     */
    private void markVisible(List<Marker> markerList, boolean isVisible) {
        if (markerList != null && markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.setVisible(isVisible);
            }

        }
    }

}
