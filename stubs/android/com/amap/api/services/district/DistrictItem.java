/*
 * Stand-in for AMap's com.amap.api.services.district.DistrictItem (the AMap search SDK is not
 * served here and its searches need AMap's servers): one district with its centre and boundary.
 */
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

/**
 * Unlike the SDK's DistrictItem, it has no name, adcode or sub-districts.
 */
public class DistrictItem {

    private final LatLonPoint center;
    private final String[] boundary;

    DistrictItem(LatLonPoint center, String[] boundary) {
        this.center = center;
        this.boundary = boundary;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    /** Boundary rings, each "lng,lat;lng,lat;...". */
    public String[] districtBoundary() {
        return boundary;
    }
}
