/*
 * Stand-in for AMap's com.amap.api.services.district.DistrictSearch (the AMap search SDK is not
 * served here and its searches need AMap's servers). It looks the keyword (adcode or name) up in
 * the stand-in's data file and reports the district's centre and, when asked, its boundary; the
 * data file keeps only each district's bounding rectangle, so that rectangle is the one ring.
 * An unknown keyword gives an empty list. The result reaches the listener on the main looper.
 */
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAnsy() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The look-up runs on the main thread, unlike the SDK, which searches over the
                // network off that thread.
                DistrictResult result = search();
                if (listener != null) {
                    listener.onDistrictSearched(result);
                }
            }
        });
    }

    private DistrictResult search() {
        ArrayList<DistrictItem> items = new ArrayList<>();
        StandInData.Area area = query == null ? null : StandInData.findArea(query.keywords);
        if (area != null) {
            String[] boundary = new String[0];
            if (query.showBoundary) {
                double w = area.bounds[0], s = area.bounds[1], e = area.bounds[2], n = area.bounds[3];
                boundary = new String[]{w + "," + s + ";" + e + "," + s + ";" + e + "," + n + ";" + w + "," + n + ";" + w + "," + s};
            }
            items.add(new DistrictItem(new LatLonPoint(area.centerLat, area.centerLng), boundary));
        }
        return new DistrictResult(items);
    }
}
