package com.garderio.lvtu.amap;

import com.amap.api.maps.model.Marker;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聚合点与单个marker的点击回调
 */
public interface ClusterClickListener {

    /**
     * 点击聚合点：clusterItems 为聚合点内的全部元素
     */
    void onClick(Marker marker, CopyOnWriteArrayList<ClusterItem> clusterItems);

    /**
     * 点击单个（固定）marker
     */
    void onClick(Marker marker, RegionItem regionItem);
}
