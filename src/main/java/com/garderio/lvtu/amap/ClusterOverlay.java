/*
 * Redraws happen only through postAssignClusters, which queues at most one pass on the main
 * looper, so bursts of add, select or zoom events collapse into one rebuild. Each pass deletes the
 * previous markers, snapshots the shared item list and groups items by screen grid cell before
 * adding one marker per cell. The item list belongs to the caller too and may change between
 * passes; latLngs filters items out by exact position. After onDestroy no pass runs and the map's
 * camera listener is cleared.
 */
package com.garderio.lvtu.amap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 点聚合：把地图上相近的 ClusterItem 合并成一个聚合 marker。
 * <p>
 * 按当前缩放级别把地图划分成边长为 clusterSize 像素的网格，同一格内的元素合为一个 {@link Cluster}，
 * 以第一个元素的位置画一个 marker（图标由 {@link ClusterRender} 按数量给出，marker 的 object 为该 Cluster）。
 * 聚合 marker 的点击由页面的 marker 点击监听（BaseLocationActivity.markerClickListener）按 object 分发给
 * {@link ClusterClickListener}。已选中的位置（{@link #addLatLng}）不参与聚合，由页面单独绘制。
 * 缩放级别改变后重新聚合；每次视角改变结束都会回调 {@link CameraChangeListener}。
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener {

    /**
     * 已选中的位置，不再画进聚合点
     */
    public CopyOnWriteArrayList<LatLng> latLngs = new CopyOnWriteArrayList<>();

    private final AMap mAMap;
    private final List<ClusterItem> mClusterItems;
    private final int mClusterSize;
    private final Context mContext;
    private final List<Marker> mClusterMarkers = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;
    private CameraChangeListener mCameraChangeListener;
    /**
     * -1 never equals a real zoom, so the first camera finish reclusters unless a pass has already
     * stored the current zoom.
     */
    private float mLastZoom = -1;
    /**
     * True while a pass is queued; the run clears it first, so requests made during a pass queue
     * another one.
     */
    private boolean mAssignPosted;
    private boolean mDestroyed;

    private final Runnable mAssignClusters = new Runnable() {
        @Override
        public void run() {
            mAssignPosted = false;
            if (!mDestroyed) {
                assignClusters();
            }
        }
    };

    /**
     * @param amap        地图
     * @param clusterItems 聚合元素（与页面共用同一个列表）
     * @param clusterSize 聚合范围（像素）
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        // A null list is replaced by a private empty one, which the caller then cannot see.
        mClusterItems = clusterItems != null ? clusterItems : new CopyOnWriteArrayList<ClusterItem>();
        // Clamped so floorDiv below never divides by zero; a size of 0 or less becomes 1 pixel.
        mClusterSize = Math.max(1, clusterSize);
        mContext = context;
        mAMap.setOnCameraChangeListener(this);
        postAssignClusters();
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        postAssignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void setOnCameraChangeListener(CameraChangeListener cameraChangeListener) {
        mCameraChangeListener = cameraChangeListener;
    }

    /**
     * 添加一个聚合元素
     */
    public void addClusterItem(ClusterItem item) {
        // contains uses equals, so for RegionItem an item with the same poid and position is not
        // added twice, but a redraw is still queued.
        if (!mClusterItems.contains(item)) {
            mClusterItems.add(item);
        }
        postAssignClusters();
    }

    /**
     * 登记一个选中的位置：该位置上的元素不再画进聚合点
     */
    public void addLatLng(LatLng latLng, RegionItem item) {
        if (latLng != null && !latLngs.contains(latLng)) {
            latLngs.add(latLng);
            postAssignClusters();
        }
    }

    /**
     * 取消选中的位置：该位置上的聚合元素重新参与聚合
     */
    public void removeLatlng(LatLng latLng, RegionItem item) {
        if (latLngs.remove(latLng)) {
            postAssignClusters();
        }
    }

    public void onDestroy() {
        mDestroyed = true;
        // The flag blocks new posts and the removal drops a queued one, so no markers are drawn
        // after destroy.
        mHandler.removeCallbacks(mAssignClusters);
        mAMap.setOnCameraChangeListener(null);
        removeClusterMarkers();
        latLngs.clear();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // 网格以经纬度原点为基准，平移不改变聚合结果，只有缩放级别变化才重新聚合
        if (cameraPosition.zoom != mLastZoom) {
            postAssignClusters();
        }
        // Forwarded on every finish, even when only the map was panned and no pass was queued.
        if (mCameraChangeListener != null) {
            mCameraChangeListener.setOnCameraChangeListener(cameraPosition);
        }
    }

    private void postAssignClusters() {
        if (!mAssignPosted && !mDestroyed) {
            mAssignPosted = true;
            mHandler.post(mAssignClusters);
        }
    }

    /**
     * 按网格重新聚合并绘制
     */
    private void assignClusters() {
        removeClusterMarkers();
        // Recorded before drawing so onCameraChangeFinish can skip moves that keep this zoom.
        mLastZoom = mAMap.getCameraPosition().zoom;
        Projection projection = mAMap.getProjection();
        // Cell offsets are measured from the screen point of latitude 0, longitude 0, so cells
        // stay fixed to the map rather than to the screen.
        Point origin = projection.toScreenLocation(new LatLng(0, 0));
        Map<Long, Cluster> cells = new LinkedHashMap<>();
        // Iterates a copy, so changes to the shared list during the pass do not affect it.
        for (ClusterItem item : new ArrayList<>(mClusterItems)) {
            LatLng position = item.getPosition();
            if (position == null || latLngs.contains(position)) {
                continue;
            }
            Point point = projection.toScreenLocation(position);
            // floorDiv rounds toward negative infinity: with size 100, an offset of -5 gives
            // column -1, where plain division would give 0 and merge it with offsets 0 to 99.
            long column = Math.floorDiv(point.x - origin.x, mClusterSize);
            long row = Math.floorDiv(point.y - origin.y, mClusterSize);
            // Packs column into the high 32 bits and row into the low 32, masked so a negative row
            // does not flip the high bits; column 2, row -1 gives 0x2FFFFFFFF.
            Long key = (column << 32) ^ (row & 0xffffffffL);
            Cluster cluster = cells.get(key);
            if (cluster == null) {
                cluster = new Cluster(position);
                cells.put(key, cluster);
            }
            cluster.addClusterItem(item);
        }
        for (Cluster cluster : cells.values()) {
            MarkerOptions options = new MarkerOptions();
            options.position(cluster.getPosition());
            options.anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.fromView(clusterView(cluster.getClusterItems().size())));
            Marker marker = mAMap.addMarker(options);
            // The marker carries its cluster so a marker click handler can read the grouped items.
            marker.setObject(cluster);
            mClusterMarkers.add(marker);
        }
    }

    /**
     * 聚合点图标：数量大于 1 时在背景图上显示数量
     */
    private TextView clusterView(int num) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A single-item cluster shows only the background, with no count.
        if (num > 1) {
            textView.setText(String.valueOf(num));
        }
        Drawable background = mClusterRender != null ? mClusterRender.getDrawAble(num) : null;
        if (background != null) {
            textView.setBackground(background);
        }
        return textView;
    }

    private void removeClusterMarkers() {
        for (Marker marker : mClusterMarkers) {
            marker.remove();
        }
        mClusterMarkers.clear();
    }
}
