/*
 * Stand-in for AMap's com.amap.api.location.AMapLocationClient (the AMap location SDK is not served
 * here and needs a device's radios and AMap's servers). It reports the position given by the
 * system properties lvtu.location.lat and lvtu.location.lng (read at each fix), by default Xi'an
 * (陕西省西安市, 34.26, 108.94), to its listener on the main looper: once, or every interval
 * milliseconds until stopLocation, as the option says.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String PROPERTY_LAT = "lvtu.location.lat";
    public static final String PROPERTY_LNG = "lvtu.location.lng";
    private static final String DEFAULT_LAT = "34.26";
    private static final String DEFAULT_LNG = "108.94";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.interval));
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty(PROPERTY_LAT, DEFAULT_LAT)));
        location.setLongitude(Double.parseDouble(System.getProperty(PROPERTY_LNG, DEFAULT_LNG)));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
