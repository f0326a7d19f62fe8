/*
 * Stand-in for AMap's com.amap.api.location.CoordinateConverter (the AMap location SDK is not
 * served here and needs a device). The app only measures straight-line distances with it, which
 * is plain spherical geometry: the great-circle (haversine) distance on the mean earth radius.
 */
package com.amap.api.location;

public class CoordinateConverter {

    private static final double EARTH_RADIUS_M = 6371008.8;

    /** Great-circle distance between two points, in metres. */
    public static float calculateLineDistance(DPoint a, DPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }
}
