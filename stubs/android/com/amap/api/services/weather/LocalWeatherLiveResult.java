/*
 * Stand-in for AMap's com.amap.api.services.weather.LocalWeatherLiveResult (the AMap search SDK is
 * not served here and its weather needs AMap's servers): the answer to a live-weather query.
 */
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive live;

    LocalWeatherLiveResult(LocalWeatherLive live) {
        this.live = live;
    }

    /** Null when the data has no weather for the queried city. */
    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
