/*
 * Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (the AMap SDK is not served here and
 * needs a device and its renderer): the image of a marker, either a drawable resource id or a
 * bitmap snapshot of a view.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource id, or 0 for a view snapshot. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view snapshot, or null for a resource icon. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
