/*
 * Hosts an AMap map inside an activity: it starts location fixes, turns finished camera moves into
 * point-of-interest searches, and shows the results as image markers. A subclass must call
 * initMapView from its own onCreate with the layout's MapView, since the lifecycle callbacks
 * forward to that view. initMapView applies a custom style from assets, starts one-shot or
 * periodic location, and installs the camera listener. When the camera settles, search picks a
 * query by zoom level; onPoiSearched collects results into listPoi and hands each to
 * addOverlayCamera, which calls addMarder, and the marker appears only after Glide loads its
 * image. drawProvincialBorder sets the province that the mid-zoom search is limited to.
 */
package com.garderio.lvtu.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.MyApplication;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OldBaseLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * Read only inside initMapView: 1 selects a single fix, and any other value selects updates
     * every 5000 ms. Call setLocationType before initMapView for it to take effect.
     */
    private int LOCATION_TYPE = 1;
    /**
     * Only the client matching LOCATION_TYPE is created and the other stays null, which is why
     * onDestroy null-checks both.
     */
    private AMapLocationClient locationClientSingle, locationClientContinue;
    /**
     * Set through setLocationStyle; while it is non-null, getLocationStyle returns it instead of
     * building the default.
     */
    private MyLocationStyle myLocationStyle;
    /**
     * While this is null, getAMap falls back to mMapView.getMap(), so every map call depends on
     * initMapView having stored mMapView.
     */
    private AMap aMap;
    private MapView mMapView;
    /**
     * Markers are appended only once their image has loaded, so this list can lag behind latLngs.
     * It drives the position check in addOverlayCamera, the badge numbers and the camera bounds.
     */
    public List<Marker> markers = new ArrayList<>();
    public List<Polyline> lines = new ArrayList<>();
    /**
     * Holds every accepted point in the order addOverlayCamera received it; the route polyline is
     * drawn through all of them.
     */
    public List<LatLng> latLngs = new ArrayList<>();
    /**
     * Accumulates results across searches and is not cleared here, so each search result set
     * replays all earlier items through addOverlayCamera, where the position check drops the ones
     * already placed.
     */
    public ArrayList<PoiItem> listPoi = new ArrayList<>();
    private Activity mActivity;
    /**
     * Zoom of the last search that actually ran. 0 means no search has run yet, so the first
     * finished camera move always searches.
     */
    private float lastTimeZoom;
    /**
     * Affects only the province outline drawn in onDistrictSearched, not the route polylines drawn
     * by addOverlayCamera.
     */
    private boolean isShowLine = true;

    /**
     * Both listeners only store the latest fix, which callers read through getAMapLocation.
     */
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            setAMapLocation(aMapLocation);
        }
    };

    private AMapLocation aMapLocation;

    AMapLocationListener locationContinueListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            setAMapLocation(aMapLocation);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for Glide, the layout inflater and the search listeners. Because it is this
        // activity, which implements OnPoiSearchListener, the casts in the search methods route
        // results back to onPoiSearched.
        mActivity = this;
    }


    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Requires initMapView to have run, because mMapView is assigned only there.
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (locationClientSingle != null) {
            // Each client is stopped before it is destroyed, so no further fixes are delivered to
            // the listeners during teardown.
            locationClientSingle.stopLocation();
            locationClientSingle.onDestroy();
        }
        if (locationClientContinue != null) {
            locationClientContinue.stopLocation();
            locationClientContinue.onDestroy();
        }
        // Drops the Java references to map overlays; the lists are not used again after destroy.
        markers.clear();
        lines.clear();
    }

    public void initMapView(Bundle savedInstanceState, MapView mMapView) {
        this.mMapView = mMapView;
        // The MapView's own onCreate must run before getAMap is used on the following lines.
        mMapView.onCreate(savedInstanceState);
        getAMap().getUiSettings().setRotateGesturesEnabled(false);
        getAMap().getUiSettings().setTiltGesturesEnabled(false);
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);
        // If an asset cannot be opened, getAssetsStyle returns null, and that null is passed on as
        // the style data.
        byte[] style = getAssetsStyle(mActivity, "style.data");
        byte[] style_extra = getAssetsStyle(mActivity, "style_extra.data");
        customMapStyleOptions.setStyleData(style);
        customMapStyleOptions.setStyleExtraData(style_extra);
        getAMap().setCustomMapStyle(customMapStyleOptions);
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // Each branch configures the shared option object and then starts its own client; the
        // listener it sets only stores the fix.
        if (LOCATION_TYPE == 1) {
            // Single location fix
            locationClientSingle = new AMapLocationClient(MyApplication.getInstance());
            locationClientSingle.setLocationListener(locationSingleListener);
            // A one-shot request with the cache disabled, so the single fix delivered is a fresh
            // one.
            aMapLocationClientOption.setOnceLocation(true);
            aMapLocationClientOption.setLocationCacheEnable(false);
            locationClientSingle.setLocationOption(aMapLocationClientOption);
            locationClientSingle.stopLocation();
            locationClientSingle.startLocation();
        } else {
            // Continuous location updates
            locationClientContinue = new AMapLocationClient(MyApplication.getInstance());
            locationClientContinue.setLocationListener(locationContinueListener);
            // Requests an update every 5000 ms until onDestroy stops the client.
            aMapLocationClientOption.setInterval(5000);
            locationClientContinue.setLocationOption(aMapLocationClientOption);
            locationClientContinue.stopLocation();
            locationClientContinue.startLocation();
        }
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Every finished camera move, including the animated ones started by this class, leads to
        // search, which then throttles by zoom.
        getAMap().setOnCameraChangeListener(onCameraChangeListener);
    }

    AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Nothing is done while the camera is still moving; work starts only once the move
            // finishes.
            search();
        }
    };

    /**
     * Sizes the buffer with available() and fills it with a single read call. If open fails, the
     * exception is printed and null is returned; if read fails after allocation, the allocated
     * buffer is returned as it is.
     */
    private static byte[] getAssetsStyle(Context context, String name) {
        byte[] buffer = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets()
                    .open(name);

            int lenght = inputStream.available();

            buffer = new byte[lenght];
            inputStream.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * Builds a default style with a 2000 ms interval, location type 4 and the location dot shown,
     * then discards it when an external style was set.
     */
    private MyLocationStyle getLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(4);
        myLocationStyle.showMyLocation(true);
        // A style set from outside takes precedence over the default one
        if (this.myLocationStyle != null) {
            return this.myLocationStyle;
        }
        return myLocationStyle;
    }

    private void lineVisible(Boolean bool) {
        // Only polylines recorded in lines are affected; the province outline is never added to
        // this list.
        for (Polyline line : lines) {
            line.setVisible(bool);
        }
    }

    private void markVisible(Boolean bool) {
        // Only markers already added to the list are affected, so a marker whose image finishes
        // loading later is created visible.
        for (Marker marker : markers) {
            marker.setVisible(bool);
        }
    }

    /**
     * Example: lastTimeZoom 8.0 and zoom 8.6 differ by 0.6, so the method returns and lastTimeZoom
     * stays 8.0. A later zoom of 9.2 differs by 1.2, so the search runs and lastTimeZoom becomes
     * 9.2.
     */
    private void search() {
        CameraPosition mCameraPosition = getAMap().getCameraPosition();
        float zoom = mCameraPosition.zoom;
        // Only search again once the zoom level changed by at least 1
        if (lastTimeZoom != 0) {
            if (lastTimeZoom == zoom) {
                return;
            } else if (lastTimeZoom > zoom) {
                if (lastTimeZoom - zoom < 1) {
                    return;
                }
            } else {
                if (zoom - lastTimeZoom < 1) {
                    return;
                }
            }
        }
        // Updated only when a search proceeds, so small steps in the same direction add up until
        // they reach 1.
        lastTimeZoom = zoom;
        // At zoom 6 or below, markers are hidden and no search is issued.
        if (zoom <= 6f) {
            markVisible(false);
        } else {
            markVisible(true);
            // In this branch zoom already exceeds 6, so this condition selects zoom in (6, 10].
            // For example, the 6.7 set by onDistrictSearched lands here, and zoom above 10 goes to
            // the visible-area search.
            if (zoom > 5f && zoom <= 10f) {
                // The codes are joined with "|" into a single string that becomes the category
                // argument of PoiSearch.Query in both search methods.
                searchBoundary("" +
                        "110101" + "|" +
                        "110102" + "|" +
                        "110103" + "|" +
                        "110104" + "|" +
                        "110200" + "|" +
                        "110201" + "|" +
                        "110202" + "|" +
                        "110203" + "|" +
                        "110203" + "|" +
                        "110204" + "|" +
                        "110205" + "|" +
                        "110206" + "|" +
                        "110207" + "|" +
                        "110208" + "|" +
                        "110209" + "|" +
                        "140100");
            } else {
                windowVisibleArea("" +
                        "110101" + "|" +
                        "110102" + "|" +
                        "110103" + "|" +
                        "110104" + "|" +
                        "110200" + "|" +
                        "110201" + "|" +
                        "110202" + "|" +
                        "110203" + "|" +
                        "110203" + "|" +
                        "110204" + "|" +
                        "110205" + "|" +
                        "110206" + "|" +
                        "110207" + "|" +
                        "110208" + "|" +
                        "110209" + "|" +
                        "140100");
            }
        }
    }

    /**
     * Searches by category alone, with an empty keyword, limited to provinceName as the city
     * argument. Results arrive asynchronously in onPoiSearched.
     */
    private void searchBoundary(String keyword) {
        LogUtil.e("TAG", "\u5728\u7701\u8303\u56f4\u5185\u641c\u7d22");
        // provinceName is filled by drawProvincialBorder, so call that first to limit this search
        // to a province.
        PoiSearch.Query query = new PoiSearch.Query("", keyword, provinceName);
        query.setPageSize(30);
        // Page size 30 and extensions "all" are shared with windowVisibleArea; the extended fields
        // are where onPoiSearched reads photos from.
        query.setExtensions("all");
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) mActivity);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Limits the category search to the area currently on screen instead of to a city.
     */
    private void windowVisibleArea(String keyword) {
        LogUtil.e("TAG", "\u5728\u7a97\u53e3\u53ef\u89c1\u533a\u57df\u5185\u641c\u7d22");
        VisibleRegion visibleRegion = getAMap().getProjection().getVisibleRegion();
        LatLng farLeft = visibleRegion.farLeft;
        LatLng farRight = visibleRegion.farRight;
        LatLng nearLeft = visibleRegion.nearLeft;
        LatLng nearRight = visibleRegion.nearRight;
        if (visibleRegion.latLngBounds != null) {
            for (int i = 0; i < markers.size(); i++) {
                Marker marker = markers.get(i);
            }
        }
        // No city argument is given here; the polygon bound set below does the limiting.
        PoiSearch.Query query = new PoiSearch.Query("",
                keyword
        );
        query.setPageSize(30);
        query.setExtensions("all");
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        // Restrict the search to the four corners of the visible map area
        List<LatLonPoint> llps = new ArrayList<>();
        LatLonPoint latLonPointLT = new LatLonPoint(farLeft.latitude, farLeft.longitude);
        LatLonPoint latLonPointRT = new LatLonPoint(farRight.latitude, farRight.longitude);
        LatLonPoint latLonPointLB = new LatLonPoint(nearLeft.latitude, nearLeft.longitude);
        LatLonPoint latLonPointRB = new LatLonPoint(nearRight.latitude, nearRight.longitude);
        // Corners are added in the order top-left, top-right, bottom-right, bottom-left, so the
        // points trace the perimeter instead of crossing it.
        llps.add(latLonPointLT);
        llps.add(latLonPointRT);
        llps.add(latLonPointRB);
        llps.add(latLonPointLB);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(llps);
        poiSearch.setBound(bound);
        poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) mActivity);
        poiSearch.searchPOIAsyn();
    }

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The object is always the RegionItem stored by addMarder. Returning false leaves the
            // map's default click handling in place after the toast.
            RegionItem regionItem = (RegionItem) marker.getObject();
            toast(regionItem.getscenicName());
            return false;
        }
    };

    public void drawProvincialBorder(String provinceBorderName) {
        // Stored before the asynchronous district search starts, so later searchBoundary calls use
        // it even if the search fails.
        provinceName = provinceBorderName;
        DistrictSearch district = new DistrictSearch(MyApplication.getInstance());
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(provinceBorderName);
        // Boundary data is requested because onDistrictSearched builds the outline from
        // districtBoundary().
        districtSearchQuery.setShowBoundary(true);
        district.setQuery(districtSearchQuery);
        district.setOnDistrictSearchListener(onDistrictSearchListener);
        district.searchDistrictAnsy();
    }

    private String provinceName = "";

    DistrictSearch.OnDistrictSearchListener onDistrictSearchListener = new DistrictSearch.OnDistrictSearchListener() {
        @Override
        public void onDistrictSearched(DistrictResult districtResults) {
            // Only the first returned district is used; with no districts, nothing moves and
            // nothing is drawn.
            ArrayList<DistrictItem> district = districtResults.getDistrict();
            ArrayList<LatLng> lnglList = new ArrayList<>();
            if (district != null && district.size() > 0) {
                String[] polyStr = district.get(0).districtBoundary();
                LatLonPoint center = district.get(0).getCenter();
                // Zoom 6.7 means that, once the animation finishes, search runs the
                // province-limited searchBoundary.
                changeAMapCore(center.getLatitude(), center.getLongitude(), 6.7f, 0, 0);
                getAMap().setPointToCenter(0, 0);
                // pointY holds the horizontal coordinate. Example: a window 1080 wide and 1920
                // high gives a centre point of (620, 1160), which shifts the map centre right of
                // and below the screen middle.
                float pointY = DensityUtils.getWindowWidth(mActivity) / 2f + 80;
                float d = DensityUtils.getWindowActualHeight(mActivity) / 2f + 200;
                getAMap().setPointToCenter((int) pointY, (int) (d));
                // Use the longest boundary ring
                int max = 0;
                int maxIdex = 0;
                for (int i = 0; i < polyStr.length; i++) {
                    if (polyStr[i].length() >= max) {
                        max = polyStr[i].length();
                        maxIdex = i;
                    }
                }
                // Points are "lng,lat" pairs separated by ";"
                String[] polylines = polyStr[maxIdex].split(";");
                for (int i = 0; i < polylines.length; i++) {
                    String[] points = polylines[i].split(",");
                    // Entries that do not split into exactly two parts are skipped, and
                    // unparseable numbers are logged and skipped without stopping the loop.
                    if (points.length == 2) {
                        try {
                            double lng = Double.parseDouble(points[0]);
                            double lat = Double.parseDouble(points[1]);
                            // LatLng takes latitude first, so the order is swapped from the
                            // lng,lat text.
                            LatLng latLng = new LatLng(lat, lng);
                            lnglList.add(latLng);
                        } catch (Exception e) {
                            LogUtil.e("TAG", "onDistrictSearched: cast error");
                        }
                    }
                }
                if (isShowLine) {
                    // The outline is drawn in grey at width 10 and is not stored in lines.
                    getAMap().addPolyline(new PolylineOptions().addAll(lnglList).width(10).setUseTexture(true).geodesic(false).color(mActivity.getResources().getColor(R.color.grey_cece)));
                }
            }
        }
    };

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result, a null list or an empty list adds nothing and redraws nothing.
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            for (PoiItem item : poiResult.getPois()) {
                // Duplicate detection relies on PoiItem.equals.
                if (!listPoi.contains(item)) {
                    listPoi.add(item);
                }
            }
            // Iterates the whole accumulated list, not just the new page; already placed positions
            // are filtered out in addOverlayCamera.
            for (PoiItem poiItem : listPoi) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                List<Photo> photos = poiItem.getPhotos();
                RegionItem regionItem = new RegionItem();
                regionItem.setLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                regionItem.setscenicCity(poiItem.getCityName());
                regionItem.setscenicName(poiItem.getTitle());
                regionItem.setpoid(poiItem.getTypeCode());
                // The first photo's URL is used when present; otherwise the local error icon is
                // set, and addMarder loads that icon because the URL is empty.
                if (photos != null && photos.size() > 0) {
                    regionItem.setscenicURL(photos.get(0).getUrl());
                } else {
                    regionItem.setmIcon(R.mipmap.icon_marder_error);
                }
                // With move and isDrawMarker both false, search results get no route line, no
                // camera fit and no number badge.
                addOverlayCamera(regionItem, false, false);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Skips a point whose position exactly equals an existing marker's, compared as doubles.
     * Otherwise the point is appended to latLngs and its marker is drawn once its image loads.
     */
    public void addOverlayCamera(RegionItem bean, boolean move, boolean isDrawMarker) {
        // The position check compares only against markers whose images have already loaded.
        boolean same = false;
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            if (bean.getPosition().latitude == position.latitude && bean.getPosition().longitude == position.longitude) {
                same = true;
                break;
            }
        }
        if (!same) {
            latLngs.add(new LatLng(bean.getPosition().latitude, bean.getPosition().longitude));
            LayoutInflater mInflater = mActivity.getLayoutInflater();
            // Each point gets its own inflated view, because addMarder renders that view into the
            // marker icon once the image arrives.
            View view = mInflater.inflate(R.layout.ll_map_marker_info_layout, null);
            addMarder((RoundedImageView) view.findViewById(R.id.img_marker), bean, view, (TextView) view.findViewById(R.id.tv_markerCount), isDrawMarker);
            // Each call adds a new polyline through all points so far and stores it in lines. The
            // camera then fits the bounds of the markers already present, with 15 as padding.
            if (move) {
                PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngs).width(10).color(getResources().getColor(R.color.color_theme));
                lines.add(getAMap().addPolyline(polylineOptions));
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < markers.size(); i++) {
                    builder.include(markers.get(i).getPosition());
                }
                getAMap().animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));
            }
            // The same listener instance is reinstalled on each accepted point.
            getAMap().setOnMarkerClickListener(markerClickListener);
        }
    }

    /**
     * Both branches do the same work after loading. Without a URL, the local icon is loaded; with
     * a URL, the remote image is loaded, with the error icon as fallback. A marker is created only
     * in onResourceReady, not in onLoadFailed.
     */
    private void addMarder(RoundedImageView image, RegionItem bean, View view, TextView countNum, Boolean isDrawMarker) {
        if (StringUtil.isEmpty(bean.getscenicURL())) {
            Glide.with(mActivity).load(bean.getmIcon()).listener(new RequestListener<Drawable>() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The drawable must be in the view before fromView below, since the icon is a
                    // snapshot of the view.
                    image.setImageDrawable(resource);
                    if (isDrawMarker) {
                        // The badge number reflects load-completion order: with two markers
                        // already placed, the next loaded image shows "3".
                        countNum.setText(markers.size() + 1 + "");
                        countNum.setVisibility(View.VISIBLE);
                    } else {
                        countNum.setVisibility(View.GONE);
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(bean.getPosition());
                    markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                    // Centers the icon on the point rather than anchoring it at the bottom.
                    markerOptions.anchor(0.5f, 0.5f);
                    Marker marker = getAMap().addMarker(markerOptions);
                    marker.setObject(bean);
                    markers.add(marker);
                    // Returning false lets Glide also deliver the drawable to the target image
                    // view.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(image);
        } else {
            Glide.with(mActivity).load(bean.getscenicURL()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    image.setImageDrawable(resource);
                    if (isDrawMarker) {
                        // Same numbering as the icon branch; with several URLs loading at once,
                        // the numbers follow whichever image finishes first.
                        countNum.setText(markers.size() + 1 + "");
                        countNum.setVisibility(View.VISIBLE);
                    } else {
                        countNum.setVisibility(View.GONE);
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(bean.getPosition());
                    markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                    markerOptions.anchor(0.5f, 0.5f);
                    Marker marker = getAMap().addMarker(markerOptions);
                    marker.setObject(bean);
                    markers.add(marker);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).error(R.mipmap.icon_marder_error).into(image);
        }
    }

    public void changeAMapCore(double latitude, double longitude, float zoom, float tilt, float bearing) {
        // Rotate and tilt gestures are disabled in initMapView, but this animated update still
        // applies the given tilt and bearing.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), zoom, tilt, bearing));
        getAMap().animateCamera(cameraUpdate);
    }

    public AMap getAMap() {
        if (aMap == null) {
            // Calls getMap on every access because aMap stays null; mMapView must already be set
            // by initMapView.
            return mMapView.getMap();
        } else {
            return aMap;
        }
    }

    public void setLocationStyle(MyLocationStyle myLocationStyle) {
        // Read by getLocationStyle, so it should be set before that style is built.
        this.myLocationStyle = myLocationStyle;
    }

    public void isShowLine(boolean isShow) {
        // Takes effect for the next district result that arrives, not for outlines already drawn.
        isShowLine = isShow;
    }

    public void setLocationType(int locationType) {
        // Only effective before initMapView, the one place LOCATION_TYPE is read.
        LOCATION_TYPE = locationType;
    }

    private void setAMapLocation(AMapLocation aMapLocation) {
        // Replaces the previous fix with each delivery from whichever client is active.
        this.aMapLocation = aMapLocation;
    }

    public AMapLocation getAMapLocation() {
        // Returns null until the first fix has been delivered.
        return aMapLocation;
    }

}
