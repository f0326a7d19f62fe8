/*
 * Only code in the amap package can create a cluster or add items to it; other code reads the
 * fixed position and the live item list, which is returned itself rather than a copy.
 */
package com.garderio.lvtu.amap;

import com.amap.api.maps.model.LatLng;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个聚合点：位置取第一个元素的位置，作为聚合 marker 的 object
 */
public class Cluster {

    private final LatLng mLatLng;
    private final CopyOnWriteArrayList<ClusterItem> mClusterItems = new CopyOnWriteArrayList<>();

    Cluster(LatLng latLng) {
        mLatLng = latLng;
    }

    void addClusterItem(ClusterItem item) {
        mClusterItems.add(item);
    }

    public LatLng getPosition() {
        return mLatLng;
    }

    public CopyOnWriteArrayList<ClusterItem> getClusterItems() {
        return mClusterItems;
    }
}
