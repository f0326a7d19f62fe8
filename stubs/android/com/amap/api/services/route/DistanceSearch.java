/*
 * Stand-in for AMap's com.amap.api.services.route.DistanceSearch (the AMap search SDK is not served
 * here and its road routing needs AMap's servers). Without a road network the route is the
 * great-circle line, and a driving trip takes it at an average of 60 km/h. One item per origin
 * reaches the listener on the main looper with code 1000; the listener is read at delivery time,
 * so it may be set after the call.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {

    public static final int TYPE_DRIVING_DISTANCE = 1;

    /** Average driving speed, metres per second (60 km/h). */
    private static final float DRIVING_SPEED = 60000f / 3600f;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /**
         * The type is stored but never read, so every query gets the driving estimate, whereas the
         * SDK picks the measure by this type.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Computed on the main thread, unlike the SDK's server-side routing, and always
                // reported with code 1000.
                List<DistanceItem> items = new ArrayList<>();
                for (LatLonPoint origin : query.origins) {
                    float metres = CoordinateConverter.calculateLineDistance(
                            new DPoint(origin.getLatitude(), origin.getLongitude()),
                            new DPoint(query.destination.getLatitude(), query.destination.getLongitude()));
                    items.add(new DistanceItem(metres / DRIVING_SPEED));
                }
                if (listener != null) {
                    listener.onDistanceSearched(new DistanceResult(items), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
