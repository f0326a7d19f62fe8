/*
 * Stand-in for AMap's com.amap.api.services.weather.LocalWeatherForecastResult (the AMap search SDK
 * is not served here and its weather needs AMap's servers). The stand-in's data holds no
 * forecasts, so a forecast query gets an empty one.
 */
package com.amap.api.services.weather;

/**
 * Lacks AMap's getForecastResult; holds no forecast.
 */
public class LocalWeatherForecastResult {

    LocalWeatherForecastResult() {
    }
}
