/*
 * Stand-in for AMap's com.amap.api.maps.CameraUpdate (the AMap SDK is not served here and needs a
 * device): a camera move, either to a position or to fit bounds; the map resolves it against its
 * own size.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    final CameraPosition position;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }
}
