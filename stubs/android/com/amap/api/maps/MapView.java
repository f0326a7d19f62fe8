/*
 * Stand-in for AMap's com.amap.api.maps.MapView (the AMap SDK is not served here, its jars carry
 * native libraries built for devices and its map needs AMap's tile servers). A plain FrameLayout
 * that owns one AMap controller keeping markers, lines and camera in memory. The map counts as
 * loaded on the first run of the main looper after onCreate (or after it is attached to a window).
 * The perform... methods let a test do what a person does on a real map: tap, long-press, tap a
 * base-map POI or a marker, or drag/zoom the camera.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private boolean loadPosted;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        postLoad();
    }

    /**
     * Empty, like onPause and onSaveInstanceState, whereas AMap's MapView passes these lifecycle
     * calls on to its map renderer and saved state.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postLoad();
    }

    private void postLoad() {
        if (loadPosted) {
            return;
        }
        loadPosted = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    map.markLoaded();
                }
            }
        });
    }

    // ---- for tests: what a person does on the map ----

    /** A tap on the map (not on a marker or a POI) at this place. */
    public void performMapClick(LatLng latLng) {
        map.mapClick(latLng);
    }

    /** A long press on the map at this place. */
    public void performMapLongClick(LatLng latLng) {
        map.mapLongClick(latLng);
    }

    /** A tap on a point of interest drawn on the base map. */
    public void performPoiClick(Poi poi) {
        map.poiClick(poi);
    }

    /**
     * A tap on a marker that is on the map, visible and clickable. Returns whether the marker
     * click listener consumed it; an unconsumed click opens the marker's info window.
     */
    public boolean performMarkerClick(Marker marker) {
        return map.markerClick(marker);
    }

    /** A drag or pinch that leaves the camera here; the camera listener hears of it at once. */
    public void performCameraMove(CameraPosition position) {
        map.gestureMove(position);
    }

    /** The markers on the map, in drawing order (the last is on top). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(map.markers);
    }

    /** The lines on the map. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(map.polylines);
    }
}
