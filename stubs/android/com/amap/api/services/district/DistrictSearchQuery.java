/*
 * Stand-in for AMap's com.amap.api.services.district.DistrictSearchQuery (the AMap search SDK is
 * not served here and its searches need AMap's servers): which district to look up.
 */
package com.amap.api.services.district;

public class DistrictSearchQuery {

    String keywords;
    boolean showBoundary;

    /** An adcode or a district name. */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }
}
