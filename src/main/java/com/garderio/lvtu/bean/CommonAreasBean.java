/*
 * Holds the region only as two name Strings with no id or code, so two regions are the same only
 * when both names match.
 */
package com.garderio.lvtu.bean;

/**
 * A region the user often uses, shown as "province-city".
 */
public class CommonAreasBean {

    //province 省
    private String province;
    //city 市
    private String city;

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
