/*
 * Stand-in for AMap's com.amap.api.maps.Projection (the AMap SDK is not served here and needs a
 * device): converts between map coordinates and pixels of the map view with the Web-Mercator
 * projection, at the map's current camera (no tilt or rotation) and view size.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = map.worldSize(camera.zoom);
        double dx = (mercatorX(latLng.longitude) - mercatorX(camera.target.longitude)) * scale;
        double dy = (mercatorY(latLng.latitude) - mercatorY(camera.target.latitude)) * scale;
        return new Point((int) Math.round(map.viewWidth() / 2.0 + dx), (int) Math.round(map.viewHeight() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = map.worldSize(camera.zoom);
        double x = mercatorX(camera.target.longitude) + (point.x - map.viewWidth() / 2.0) / scale;
        double y = mercatorY(camera.target.latitude) + (point.y - map.viewHeight() / 2.0) / scale;
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.viewWidth();
        int h = map.viewHeight();
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** Longitude to the Mercator x in [0, 1). */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to the Mercator y in [0, 1], 0 at the north edge. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
