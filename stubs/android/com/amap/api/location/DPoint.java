/*
 * Stand-in for AMap's com.amap.api.location.DPoint (the AMap location SDK is not served here and
 * needs a device): a latitude/longitude pair.
 */
package com.amap.api.location;

public class DPoint {

    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
