/*
 * Stand-in for AMap's com.amap.api.maps.AMap, the map controller (the AMap SDK is not served here,
 * its jars carry native libraries built for devices and its map needs AMap's tile servers). It
 * keeps markers, lines and the camera in memory, draws nothing, and calls the map listeners:
 * camera changes after animateCamera (posted to the main looper, like the end of an animation),
 * map loaded once the MapView is created, and the taps MapView's perform... methods simulate.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMap {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    /** Side of one map tile in dp; the world is this many dp wide at zoom 0. */
    private static final int TILE_DP = 256;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new CopyOnWriteArrayList<>();
    final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    // The map opens on Beijing (天安门) at zoom 10 until the app moves the camera.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private boolean loaded;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;

    private OnMapLoadedListener onMapLoadedListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnPOIClickListener onPOIClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Moves the camera at once; the camera listener hears of it when the main looper next runs,
     * as it would at the end of the animation.
     */
    public void animateCamera(CameraUpdate update) {
        camera = resolve(update);
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyCameraChanged(moved);
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public String getMapContentApprovalNumber() {
        // The stand-in shows no licensed map content, so it has no approval number to report.
        return "";
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** Once the map has loaded, a listener set later is told on the next run of the main looper. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        if (loaded && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMapLoadedListener == listener) {
                        listener.onMapLoaded();
                    }
                }
            });
        }
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        onPOIClickListener = listener;
    }

    /** Keeps the camera target at this pixel of the view; the stand-in always uses the centre. */
    public void setPointToCenter(int x, int y) {
    }

    // ---- used by MapView ----

    void markLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    void mapClick(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    void mapLongClick(LatLng latLng) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(latLng);
        }
    }

    void poiClick(Poi poi) {
        if (onPOIClickListener != null) {
            onPOIClickListener.onPOIClick(poi);
        }
    }

    boolean markerClick(Marker marker) {
        if (!markers.contains(marker) || !marker.isClickable() || !marker.isVisible()) {
            return false;
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        // Default handling of an unconsumed click: the marker's info window opens.
        marker.showInfoWindow();
        return false;
    }

    void gestureMove(CameraPosition position) {
        camera = clamp(position);
        notifyCameraChanged(camera);
    }

    void clear() {
        handler.removeCallbacksAndMessages(null);
        markers.clear();
        polylines.clear();
    }

    private void notifyCameraChanged(CameraPosition position) {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
            onCameraChangeListener.onCameraChangeFinish(position);
        }
    }

    // ---- geometry shared with Projection ----

    int viewWidth() {
        int w = mapView.getWidth();
        return w > 0 ? w : mapView.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        int h = mapView.getHeight();
        return h > 0 ? h : mapView.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of the whole world in pixels at this zoom. */
    double worldSize(float zoom) {
        return TILE_DP * mapView.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.position != null) {
            return clamp(update.position);
        }
        LatLngBounds bounds = update.bounds;
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        LatLng centre = new LatLng(Projection.latitudeOf((north + south) / 2), Projection.longitudeOf((west + east) / 2));
        int w = viewWidth() - 2 * update.padding;
        int h = viewHeight() - 2 * update.padding;
        if (w <= 0 || h <= 0) {
            w = viewWidth();
            h = viewHeight();
        }
        double base = worldSize(0);
        double zoomX = east > west ? log2(w / ((east - west) * base)) : MAX_ZOOM;
        double zoomY = south > north ? log2(h / ((south - north) * base)) : MAX_ZOOM;
        return clamp(new CameraPosition(centre, (float) Math.min(zoomX, zoomY), 0f, 0f));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static CameraPosition clamp(CameraPosition p) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
        return zoom == p.zoom ? p : new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }
}
