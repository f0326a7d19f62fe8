/*
 * Holds one entry of a scenic spot list as ten strings. The getters for address, cityname, adname,
 * pname and level map empty values to "", and number maps them to "0". id, location, name and
 * photo are returned as stored, so those four can be null when unset.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

public class HomeScenicListBean {

    private String address;
    private String cityname;
    private String adname;
    private String number;
    private String id;
    private String location;
    private String pname;
    private String name;
    private String level;
    private String photo;

    public String getAddress() {
        return StringUtil.isEmpty(address) ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityname() {
        return StringUtil.isEmpty(cityname) ? "" : cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAdname() {
        return StringUtil.isEmpty(adname) ? "" : adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public String getNumber() {
        // An empty number reads as "0", so a missing number still comes back as a digit; a set
        // value such as "12" passes through.
        return StringUtil.isEmpty(number) ? "0" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getId() {
        // No fallback here: an unset id returns null, so callers must check for that.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPname() {
        return StringUtil.isEmpty(pname) ? "" : pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return StringUtil.isEmpty(level) ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
