/*
 * Stand-in for AMap's com.amap.api.services.route.DistanceItem (the AMap search SDK is not served
 * here and its route searches need AMap's servers): the distance from one origin.
 */
package com.amap.api.services.route;

/**
 * Unlike the SDK's item, it keeps no distance, only the time.
 */
public class DistanceItem {

    private final float duration;

    DistanceItem(float duration) {
        this.duration = duration;
    }

    /** Travel time in seconds. */
    public float getDuration() {
        return duration;
    }
}
