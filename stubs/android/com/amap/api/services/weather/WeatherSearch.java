/*
 * Stand-in for AMap's com.amap.api.services.weather.WeatherSearch (the AMap search SDK is not
 * served here and its weather needs AMap's servers). Live weather comes from the stand-in's data
 * file: the queried city's line (a district's adcode takes its city's), or for a province that of
 * its capital (its first city); an unknown city gets a result without live weather. The answer
 * reaches the listener on the main looper with code 1000.
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInData;

import java.util.List;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    /**
     * The context is ignored here; AMap's WeatherSearch uses it for its network queries.
     */
    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Never reports a failure code, unlike AMap's, which passes an error code to the listener when
     * a query fails.
     */
    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || q == null) {
                    return;
                }
                if (q.type == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                    listener.onWeatherLiveSearched(new LocalWeatherLiveResult(live(q.city)), AMapException.CODE_AMAP_SUCCESS);
                } else {
                    listener.onWeatherForecastSearched(new LocalWeatherForecastResult(), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static LocalWeatherLive live(String city) {
        StandInData.Area area = StandInData.findArea(city);
        if (area == null && city != null && city.matches("\\d{6}")) {
            // a district's adcode: the data file holds its city (the first four digits)
            area = StandInData.areaByAdcode(city.substring(0, 4) + "00");
        }
        if (area != null && area.weather == null) {
            List<StandInData.Area> cities = StandInData.citiesOf(area);
            area = cities.isEmpty() ? null : cities.get(0);
        }
        if (area == null || area.weather == null) {
            return null;
        }
        return new LocalWeatherLive(area.weather, area.temperature);
    }
}
