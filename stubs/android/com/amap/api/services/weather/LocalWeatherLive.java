/*
 * Stand-in for AMap's com.amap.api.services.weather.LocalWeatherLive (the AMap search SDK is not
 * served here and its weather needs AMap's servers): the live weather of a city.
 */
package com.amap.api.services.weather;

/**
 * Only weather and temperature; AMap's adds wind, humidity and report time.
 */
public class LocalWeatherLive {

    private final String weather;
    private final String temperature;

    LocalWeatherLive(String weather, String temperature) {
        this.weather = weather;
        this.temperature = temperature;
    }

    /** Weather text, e.g. 晴. */
    public String getWeather() {
        return weather;
    }

    /** Temperature in °C, as text. */
    public String getTemperature() {
        return temperature;
    }
}
