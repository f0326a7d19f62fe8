package com.garderio.lvtu.amap;

import com.amap.api.maps.model.LatLng;

/**
 * 可聚合的地图点
 */
public interface ClusterItem {

    /**
     * 返回聚合元素的地理位置
     */
    LatLng getPosition();
}
