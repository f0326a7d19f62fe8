/*
 * Called per marker with its item count; null means no background.
 */
package com.garderio.lvtu.amap;

import android.graphics.drawable.Drawable;

/**
 * 聚合点的绘制：根据聚合点内的数量返回背景图
 */
public interface ClusterRender {

    Drawable getDrawAble(int clusterNum);
}
