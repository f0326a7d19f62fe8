/*
 * Holds one scenic spot as seven strings. Every getter turns a value that StringUtil.isEmpty
 * judges empty into "", while setters store their argument unchanged.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

public class HomeScenicBean {
    private String scenicName;
    /**
     * mLatLng and location are separate strings with no conversion between them; each is returned
     * only as stored.
     */
    private String mLatLng;
    private String poid;
    private String scenicURL;
    private String scenicCity;
    private String mTypeCode;
    private String location;

    public String getLocation() {
        return StringUtil.isEmpty(location) ? "" : location;
    }

    /**
     * Fields with the m prefix get accessors that keep the prefix as a capital M:
     * getMLatLng/setMLatLng and getMTypeCode/setMTypeCode.
     */
    public String getMLatLng() {
        return StringUtil.isEmpty(mLatLng) ? "" : mLatLng;
    }

    public String getMTypeCode() {
        return StringUtil.isEmpty(mTypeCode) ? "" : mTypeCode;
    }

    public String getPoid() {
        return StringUtil.isEmpty(poid) ? "" : poid;
    }

    public String getScenicCity() {
        return StringUtil.isEmpty(scenicCity) ? "" : scenicCity;
    }

    public String getScenicName() {
        return StringUtil.isEmpty(scenicName) ? "" : scenicName;
    }

    public String getScenicURL() {
        return StringUtil.isEmpty(scenicURL) ? "" : scenicURL;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMLatLng(String mLatLng) {
        this.mLatLng = mLatLng;
    }

    public void setMTypeCode(String mTypeCode) {
        this.mTypeCode = mTypeCode;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setScenicCity(String scenicCity) {
        this.scenicCity = scenicCity;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public void setScenicURL(String scenicURL) {
        this.scenicURL = scenicURL;
    }
}
