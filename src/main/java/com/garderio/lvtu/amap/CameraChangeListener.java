/*
 * Receives every finished camera move, including pans that do not re-cluster.
 */
package com.garderio.lvtu.amap;

import com.amap.api.maps.model.CameraPosition;

/**
 * 地图视角改变结束时的回调（由 ClusterOverlay 转发）
 */
public interface CameraChangeListener {

    void setOnCameraChangeListener(CameraPosition cameraPosition);
}
