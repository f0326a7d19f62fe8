/*
 * Stand-in for AMap's com.amap.api.services.weather.WeatherSearchQuery (the AMap search SDK is not
 * served here and its weather needs AMap's servers): the city (adcode or name) and kind of weather.
 */
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    /**
     * No WEATHER_TYPE_FORECAST here; AMap's defines it as 2.
     */
    public static final int WEATHER_TYPE_LIVE = 1;

    final String city;
    final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }
}
