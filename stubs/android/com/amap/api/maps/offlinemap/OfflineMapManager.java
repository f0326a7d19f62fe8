/*
 * Stand-in for AMap's com.amap.api.maps.offlinemap.OfflineMapManager (the AMap SDK is not served
 * here and offline packages come from AMap's servers). The stand-in map draws no tiles, so there
 * is never an offline package to update or download: the listener is told so on the main looper.
 */
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class OfflineMapManager {

    /** Download status reported when no package can be had. */
    private static final int STATUS_ERROR = -1;

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    private final OfflineMapDownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    public void updateOfflineCityByName(final String cityName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCheckUpdate(false, cityName);
                }
            }
        });
    }

    public void downloadByCityName(final String cityName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownload(STATUS_ERROR, 0, cityName);
                }
            }
        });
    }
}
