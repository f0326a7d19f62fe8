/*
 * Stand-in for AMap's com.amap.api.maps.UiSettings (the AMap SDK is not served here and needs a
 * device): the gesture and control switches; the stand-in map has no gestures, so they are kept only.
 */
package com.amap.api.maps;

public final class UiSettings {

    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
