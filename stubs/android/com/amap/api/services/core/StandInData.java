/*
 * Part of the AMap search stand-in (the AMap search SDK is not served here and its searches need
 * AMap's servers): reads the stand-in's data file com/amap/amap-data.json from the class path
 * (districts with adcode, centre, bounds and live weather; POIs with type codes) and answers the
 * look-ups the POI, district and weather searches make. Not part of the SDK's surface.
 */
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInData {

    public static final String RESOURCE = "com/amap/amap-data.json";

    /** A province or city of the data file. */
    public static final class Area {
        public String adcode;
        public String name;
        public String level;
        public String parent;
        public String citycode;
        public double centerLat;
        public double centerLng;
        /** west, south, east, north. */
        public double[] bounds;
        /** Live weather text and temperature (°C), or null for a province. */
        public String weather;
        public String temperature;
    }

    private static List<Area> sAreas;
    private static JSONArray sPois;

    private StandInData() {
    }

    public static synchronized List<Area> areas() {
        load();
        return sAreas;
    }

    /** The area whose adcode, name (with or without 省/市 ...) or city code is the keyword, or null. */
    public static Area findArea(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return null;
        }
        String key = keyword.trim();
        for (Area area : areas()) {
            if (area.adcode.equals(key) || area.name.equals(key)) {
                return area;
            }
        }
        String shortKey = shortName(key);
        for (Area area : areas()) {
            if (shortName(area.name).equals(shortKey)) {
                return area;
            }
        }
        for (Area area : areas()) {
            if (key.equals(area.citycode)) {
                return area;
            }
        }
        return null;
    }

    public static Area areaByAdcode(String adcode) {
        for (Area area : areas()) {
            if (area.adcode.equals(adcode)) {
                return area;
            }
        }
        return null;
    }

    /** The cities of a province, in file order (the capital first). */
    public static List<Area> citiesOf(Area province) {
        List<Area> cities = new ArrayList<>();
        for (Area area : areas()) {
            if (province.adcode.equals(area.parent)) {
                cities.add(area);
            }
        }
        return cities;
    }

    /**
     * The POIs that match: the keyword in the name, address or type name (any if empty); one of
     * the "|"-joined type codes (any if empty), where a code ending in 0000 stands for its whole
     * category and one ending in 00 for its sub-category; and the city (a city or province by
     * name, adcode or city code; any if empty or unknown). In file order.
     */
    public static List<PoiItem> findPois(String keyword, String types, String city) {
        Area area = findArea(city);
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : allPois()) {
            if (matchesKeyword(item, keyword) && matchesTypes(item.typeCode, types)
                    && (area == null || inArea(item, area))) {
                found.add(item);
            }
        }
        return found;
    }

    public static PoiItem findPoi(String poiId) {
        for (PoiItem item : allPois()) {
            if (item.getPoiId().equals(poiId)) {
                return item;
            }
        }
        return null;
    }

    /** Fresh PoiItems for every POI of the file, so no caller shares another's objects. */
    private static List<PoiItem> allPois() {
        synchronized (StandInData.class) {
            load();
        }
        List<PoiItem> items = new ArrayList<>();
        try {
            for (int i = 0; i < sPois.length(); i++) {
                JSONObject o = sPois.getJSONObject(i);
                JSONArray location = o.getJSONArray("location");
                PoiItem item = new PoiItem(o.getString("id"),
                        new LatLonPoint(location.getDouble(1), location.getDouble(0)),
                        o.getString("name"), o.optString("address"));
                item.typeCode = o.optString("typecode");
                item.typeDes = o.optString("type");
                item.adName = o.optString("adname");
                item.rating = o.optString("rating");
                Area cityArea = areaByAdcode(o.optString("city"));
                if (cityArea != null) {
                    item.cityName = cityArea.name;
                    Area province = areaByAdcode(cityArea.parent);
                    item.provinceName = province != null ? province.name : "";
                }
                JSONArray photos = o.optJSONArray("photos");
                for (int p = 0; photos != null && p < photos.length(); p++) {
                    item.photos.add(new Photo(item.getTitle(), photos.getString(p)));
                }
                item.cityAdcode = o.optString("city");
                items.add(item);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad POI in " + RESOURCE, e);
        }
        return items;
    }

    private static boolean matchesKeyword(PoiItem item, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String key = keyword.trim();
        return item.getTitle().contains(key) || item.getSnippet().contains(key) || item.typeDes.contains(key);
    }

    private static boolean matchesTypes(String itemCodes, String types) {
        if (types == null || types.trim().isEmpty()) {
            return true;
        }
        for (String wanted : types.split("\\|")) {
            wanted = wanted.trim();
            if (wanted.length() != 6) {
                continue;
            }
            String prefix = wanted.endsWith("0000") ? wanted.substring(0, 2)
                    : wanted.endsWith("00") ? wanted.substring(0, 4) : wanted;
            for (String code : itemCodes.split("\\|")) {
                if (code.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean inArea(PoiItem item, Area area) {
        Area city = areaByAdcode(item.cityAdcode);
        if (city == null) {
            return false;
        }
        return city.adcode.equals(area.adcode) || area.adcode.equals(city.parent);
    }

    /** 陕西省 → 陕西, 西安市 → 西安, 北京城区 → 北京. */
    private static String shortName(String name) {
        for (String suffix : new String[]{"特别行政区", "自治区", "城区", "省", "市"}) {
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }

    private static void load() {
        if (sAreas != null) {
            return;
        }
        InputStream in = StandInData.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException(RESOURCE + " is not on the class path");
        }
        List<Area> areas = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(readAll(in));
            JSONArray districts = root.getJSONArray("districts");
            for (int i = 0; i < districts.length(); i++) {
                JSONObject o = districts.getJSONObject(i);
                Area area = new Area();
                area.adcode = o.getString("adcode");
                area.name = o.getString("name");
                area.level = o.getString("level");
                area.parent = o.optString("parent", null);
                area.citycode = o.optString("citycode", null);
                JSONArray center = o.getJSONArray("center");
                area.centerLng = center.getDouble(0);
                area.centerLat = center.getDouble(1);
                JSONArray b = o.getJSONArray("bounds");
                area.bounds = new double[]{b.getDouble(0), b.getDouble(1), b.getDouble(2), b.getDouble(3)};
                area.weather = o.optString("weather", null);
                area.temperature = o.optString("temperature", null);
                areas.add(area);
            }
            sPois = root.getJSONArray("pois");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
        sAreas = Collections.unmodifiableList(areas);
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
