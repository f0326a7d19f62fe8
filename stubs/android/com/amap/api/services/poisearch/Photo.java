/*
 * Stand-in for AMap's com.amap.api.services.poisearch.Photo (the AMap search SDK is not served here
 * and its searches need AMap's servers): one photo of a POI.
 */
package com.amap.api.services.poisearch;

public class Photo {

    private final String title;
    private final String url;

    public Photo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
