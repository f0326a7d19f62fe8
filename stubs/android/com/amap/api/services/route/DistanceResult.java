/*
 * Stand-in for AMap's com.amap.api.services.route.DistanceResult (the AMap search SDK is not served
 * here and its route searches need AMap's servers): one item per origin.
 */
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {

    private final List<DistanceItem> distanceResults;

    DistanceResult(List<DistanceItem> distanceResults) {
        this.distanceResults = distanceResults;
    }

    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
