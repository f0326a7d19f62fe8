/*
 * Loads the province and city list from the bundled JSON asset into a shared constant list once,
 * then asks for a single location fix. When the fix succeeds, it stores the coordinates and the
 * nearest city's province and city in shared constants. init must fill the list before the fix
 * arrives, because setCurrentRegion searches that list. If the asset is missing or unreadable, the
 * list stays empty and the current region is never set.
 */
package com.garderio.lvtu.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garderio.lvtu.bean.GeoInfoAllBean;
import com.garderio.lvtu.config.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 启动时载入省市列表（assets/geoinfo_all.json，选择地区页读取 Constants.GEOINFOALLLIST），
 * 并定位一次：离当前位置最近的城市记为当前省市（Constants.CURRENT_PROVINCE/CITY/*_AD_CODE）。
 */
public class RegionUtils {

    public static void init(Context context) {
        // Skipped when the list is already filled, so calling init again does not add duplicate
        // entries.
        if (Constants.GEOINFOALLLIST.isEmpty()) {
            try (InputStream in = context.getAssets().open("geoinfo_all.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads the whole asset into memory first, because the JSON parser is given one
                // string.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                Constants.GEOINFOALLLIST.addAll(JSON.parseArray(out.toString("UTF-8"), GeoInfoAllBean.class));
            } catch (IOException e) {
                LogUtil.e("RegionUtils", "geoinfo_all.json: " + e);
            }
        }
        final AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    Constants.CURRENT_LATITUDE = location.getLatitude();
                    Constants.CURRENT_LONGITUDE = location.getLongitude();
                    setCurrentRegion(location.getLatitude(), location.getLongitude());
                }
                // The client is destroyed after the first callback, whether or not the fix
                // succeeded, so each init gives at most one update.
                client.onDestroy();
            }
        });
        client.startLocation();
    }

    private static void setCurrentRegion(double lat, double lng) {
        double best = Double.MAX_VALUE;
        for (GeoInfoAllBean province : Constants.GEOINFOALLLIST) {
            if (province.getCityList() == null) continue;
            for (GeoInfoAllBean.CityListBean city : province.getCityList()) {
                // Province-wide entries are skipped, so only real cities can be chosen.
                if ("全省".equals(city.getCityName())) continue;
                // Squared distance on a flat approximation: the longitude difference is scaled by
                // cos(latitude), so at 60° a degree of longitude counts half. Only the ordering
                // matters, so no square root is taken.
                double d = Math.pow(city.getLat() - lat, 2) + Math.pow((city.getLog() - lng) * Math.cos(Math.toRadians(lat)), 2);
                if (d < best) {
                    best = d;
                    Constants.CURRENT_PROVINCE = province.getProvName();
                    Constants.CURRENT_PROVINCE_AD_CODE = province.getProvAdCode();
                    Constants.CURRENT_CITY = city.getCityName();
                    Constants.CURRENT_CITY_AD_CODE = city.getCityAdCode();
                }
            }
        }
    }
}
