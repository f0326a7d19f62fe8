/*
 * Stand-in for AMap's com.amap.api.location.AMapLocation (the AMap location SDK is not served here
 * and needs a device's radios and AMap's servers): a position fix, an android.location.Location.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(String provider) {
        super(provider);
    }
}
