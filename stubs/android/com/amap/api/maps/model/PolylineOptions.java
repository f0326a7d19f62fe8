/*
 * Stand-in for AMap's com.amap.api.maps.model.PolylineOptions (the AMap SDK is not served here and
 * needs a device): the points and look of a line.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    final List<LatLng> points = new ArrayList<>();
    /**
     * Never read: Polyline here copies only points and colour, while AMap draws the line with this
     * width, texture and geodesic setting.
     */
    float width = 10f;
    int color = 0xff000000;
    boolean useTexture;
    boolean geodesic;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        if (points != null) {
            for (LatLng point : points) {
                this.points.add(point);
            }
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }
}
