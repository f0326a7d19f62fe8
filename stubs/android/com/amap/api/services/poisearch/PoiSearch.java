/*
 * Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch (the AMap search SDK is not served
 * here and its searches need AMap's servers). It searches the stand-in's data file
 * (core.StandInData): keyword, type codes and city from the query, then the bound (a polygon is
 * taken as the rectangle its points span; a circle keeps the POIs within its radius by
 * great-circle distance, nearest first), then the page. Results reach the listener on the main
 * looper, read at delivery time, with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public static final String EXTENSIONS_ALL = "all";

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category) {
            this(queryString, category, "");
        }

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        /** A known city always limits the stand-in's results. */
        public void setCityLimit(boolean cityLimit) {
        }

        /** The stand-in always gives the full details (photos, rating), as with "all". */
        public void setExtensions(String extensions) {
        }
    }

    public static class SearchBound {
        private final List<LatLonPoint> polygon;
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(List<LatLonPoint> polygon) {
            this.polygon = new ArrayList<>(polygon);
            this.center = null;
            this.radius = 0;
        }

        /** A circle of radius metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.polygon = null;
            this.center = center;
            this.radius = radius;
        }

        boolean contains(LatLonPoint p) {
            if (center != null) {
                return distance(center, p) <= radius;
            }
            double south = Double.POSITIVE_INFINITY, north = Double.NEGATIVE_INFINITY;
            double west = Double.POSITIVE_INFINITY, east = Double.NEGATIVE_INFINITY;
            for (LatLonPoint corner : polygon) {
                south = Math.min(south, corner.getLatitude());
                north = Math.max(north, corner.getLatitude());
                west = Math.min(west, corner.getLongitude());
                east = Math.max(east, corner.getLongitude());
            }
            return p.getLatitude() >= south && p.getLatitude() <= north
                    && p.getLongitude() >= west && p.getLongitude() <= east;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The search runs on the main thread, unlike the SDK, which queries AMap's servers
                // off that thread.
                PoiResult result = search();
                if (listener != null) {
                    // The code is always 1000, whereas the SDK passes other codes when a search
                    // fails.
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Looks a POI up by id; an unknown id gives a null item. */
    public void searchPOIIdAsyn(final String poiId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PoiItem item = StandInData.findPoi(poiId);
                if (listener != null) {
                    listener.onPoiItemSearched(item, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private PoiResult search() {
        Query q = query != null ? query : new Query("", "");
        List<PoiItem> found = StandInData.findPois(q.queryString, q.category, q.city);
        if (bound != null) {
            List<PoiItem> inBound = new ArrayList<>();
            for (PoiItem item : found) {
                if (bound.contains(item.getLatLonPoint())) {
                    inBound.add(item);
                }
            }
            found = inBound;
            if (bound.center != null) {
                final LatLonPoint centre = bound.center;
                Collections.sort(found, new Comparator<PoiItem>() {
                    @Override
                    public int compare(PoiItem a, PoiItem b) {
                        return Float.compare(distance(centre, a.getLatLonPoint()), distance(centre, b.getLatLonPoint()));
                    }
                });
            }
        }
        int size = Math.max(1, q.pageSize);
        int from = (Math.max(1, q.pageNum) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i));
        }
        return new PoiResult(q, page);
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        return CoordinateConverter.calculateLineDistance(new DPoint(a.getLatitude(), a.getLongitude()),
                new DPoint(b.getLatitude(), b.getLongitude()));
    }
}
