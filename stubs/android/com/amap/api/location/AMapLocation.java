/*
 * Stand-in for AMap's com.amap.api.location.AMapLocation (the AMap location SDK is not served here
 * and needs a device's radios and AMap's servers): a position fix, an android.location.Location.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** The stand-in's client always has a fix, so its code is always LOCATION_SUCCESS. */
    public int getErrorCode() {
        return LOCATION_SUCCESS;
    }
}
