/*
 * Stand-in for AMap's com.amap.api.services.district.DistrictResult (the AMap search SDK is not
 * served here and its searches need AMap's servers): the districts found.
 */
package com.amap.api.services.district;

import java.util.ArrayList;

public class DistrictResult {

    private final ArrayList<DistrictItem> district;

    DistrictResult(ArrayList<DistrictItem> district) {
        this.district = district;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }
}
