/*
 * One bean serves two shapes of the province tree. A picker-shaped province fills the province
 * ids, names, codes, coordinates and cityList. A dialog-shaped one fills name and children. Fields
 * of the other shape stay null or 0.0. CityListBean carries each city's ids, codes, image and
 * coordinates, while ChildrenBean carries only a name.
 */
package com.garderio.lvtu.bean;

import java.util.List;

/**
 * One province of the province and city tree. The city picker reads provId, provName,
 * provAdCode, lat, log and cityList; the city dialog reads name and children.
 */
public class GeoInfoAllBean {

    //provId 省ID
    private String provId;
    //provName 省名
    private String provName;
    //provAdCode 省编码
    private String provAdCode;
    //lat 纬度
    private double lat;
    //log 经度
    private double log;
    //cityList 城市列表
    private List<CityListBean> cityList;
    //name 名称
    private String name;
    //children 下级列表
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show in this bean.
     */
    public List<CityListBean> getCityList() {
        return cityList;
    }

    public double getLat() {
        return lat;
    }

    public double getLog() {
        return log;
    }

    public String getName() {
        return name;
    }

    public String getProvAdCode() {
        return provAdCode;
    }

    public String getProvId() {
        return provId;
    }

    public String getProvName() {
        return provName;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLog(double log) {
        this.log = log;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvAdCode(String provAdCode) {
        this.provAdCode = provAdCode;
    }

    public void setProvId(String provId) {
        this.provId = provId;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }


    /**
     * One city of a province. A fresh instance stands for the whole province until the
     * first city list replaces it.
     */
    public static class CityListBean {
        //cityId 城市ID
        private String cityId;
        //cityName 城市名
        private String cityName;
        //cityAdCode 城市编码
        private String cityAdCode;
        //cityImageUrl 城市图片
        private String cityImageUrl;
        //lat 纬度
        private double lat;
        //log 经度
        private double log;

        public String getCityAdCode() {
            return cityAdCode;
        }

        /**
         * A String id, so matching compares text, not numbers.
         */
        public String getCityId() {
            return cityId;
        }

        public String getCityImageUrl() {
            return cityImageUrl;
        }

        public String getCityName() {
            return cityName;
        }

        /**
         * The city's own coordinates, set separately from the province's lat and log.
         */
        public double getLat() {
            return lat;
        }

        public double getLog() {
            return log;
        }

        public void setCityAdCode(String cityAdCode) {
            this.cityAdCode = cityAdCode;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityImageUrl(String cityImageUrl) {
            this.cityImageUrl = cityImageUrl;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLog(double log) {
            this.log = log;
        }
    }


    /**
     * One entry below a province, shown by its name.
     */
    public static class ChildrenBean {
        //name 名称
        private String name;

        /**
         * The only value of a child entry. ChildrenBean has no list of its own, so the dialog tree
         * stops two levels deep.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
