/*
 * Stand-in for AMap's com.amap.api.services.poisearch.PoiItemExtension (the AMap search SDK is not
 * served here and its searches need AMap's servers): the extra details of a POI; the app reads
 * the rating, "" when there is none.
 */
package com.amap.api.services.poisearch;

public class PoiItemExtension {

    private final String rating;

    public PoiItemExtension(String rating) {
        this.rating = rating == null ? "" : rating;
    }

    public String getmRating() {
        return rating;
    }
}
