/*
 * Holds one scenic-spot record as a mutable JavaBean, with a nested list of ResourceBean entries.
 * Most String getters return an empty string when StringUtil.isEmpty reports the stored value
 * empty, so display code can use them without null checks. The int fields read as 0 until set, and
 * typecode and resource come back exactly as stored. getScenicPhoto builds on getUrllist, parsing
 * it as a JSON array with fastjson to pick a cover image. Both classes implement Serializable, so
 * a ScenicBean and the ResourceBean objects in its list can be written out together.
 */
package com.garderio.lvtu.bean;

import com.alibaba.fastjson.JSON;
import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ScenicBean implements Serializable {
    private String adcode;
    private String address;
    private String city;
    private int clockType;
    private int clocksNumber;
    private int collectionType;
    private String hours;
    private int id;
    private String level;
    private String locatin;
    private String name;
    private String photo;
    private String poid;
    private String province;
    /**
     * Null until set, and getResource returns it without substitution, so callers check it before
     * iterating.
     */
    private List<ResourceBean> resource;
    private int state;
    private String typecode;
    /**
     * Raw text of the image list; getScenicPhoto reads it only when it has the shape of a JSON
     * array, for example ["a.jpg","b.jpg"].
     */
    private String urllist;
    private String xcId;

    public String getAdcode() {
        return StringUtil.isEmpty(adcode) ? "" : adcode;
    }

    public String getAddress() {
        return StringUtil.isEmpty(address) ? "" : address;
    }

    public String getCity() {
        return StringUtil.isEmpty(city) ? "" : city;
    }

    public int getClockType() {
        return clockType;
    }

    public int getClocksNumber() {
        return clocksNumber;
    }


    public int getCollectionType() {
        return collectionType;
    }

    public String getHours() {
        return StringUtil.isEmpty(hours) ? "" : hours;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return StringUtil.isEmpty(level) ? "" : level;
    }

    public String getLocatin() {
        return StringUtil.isEmpty(locatin) ? "" : locatin;
    }

    public String getName() {
        return StringUtil.isEmpty(name) ? "" : name;
    }

    public String getPhoto() {
        return StringUtil.isEmpty(photo) ? "" : photo;
    }

    public String getPoid() {
        return StringUtil.isEmpty(poid) ? "" : poid;
    }

    public String getProvince() {
        return StringUtil.isEmpty(province) ? "" : province;
    }

    /**
     * Returns the field itself, so changes made through the returned list alter this bean.
     */
    public List<ResourceBean> getResource() {
        return resource;
    }

    /**
     * 获取景点的封面图片
     *
     * @return 返回urllist中的第一张图片，没有时返回空字符串
     */
    public String getScenicPhoto() {
        // The bracket test keeps values that are not JSON arrays away from fastjson; for example
        // a.jpg fails it and yields an empty string without any parsing.
        if (getUrllist().startsWith("[") && getUrllist().endsWith("]")) {
            // fastjson turns the array text into a list of strings; ["a.jpg","b.jpg"] gives two
            // entries, and the first, a.jpg, is returned below.
            List<String> urllist = JSON.parseArray(this.getUrllist(), String.class);
            // Both checks guard get(0): the text [] passes the bracket test but parses to an empty
            // list, so it falls through to the empty-string result.
            if (urllist != null && urllist.size() > 0) {
                return urllist.get(0);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the field as stored, so an unset typecode reads as null rather than the empty string
     * the neighbouring getters give.
     */
    public String getTypecode() {
        return typecode;
    }

    public String getUrllist() {
        return StringUtil.isEmpty(urllist) ? "" : urllist;
    }

    public String getXcId() {
        return StringUtil.isEmpty(xcId) ? "" : xcId;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public void setClocksNumber(int clocksNumber) {
        this.clocksNumber = clocksNumber;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocatin(String locatin) {
        this.locatin = locatin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public void setUrllist(String urllist) {
        this.urllist = urllist;
    }

    public void setXcId(String xcId) {
        this.xcId = xcId;
    }

    /**
     * One bookable resource of the spot; every getter applies the same empty-to-"" fallback as the
     * outer class, and advanceBookingTime is decorated as well.
     */
    public static class ResourceBean implements Serializable {
        private String advanceBookingTime;
        private String categoryID;
        private String displayTagList;
        private String id;
        private String name;
        private String price;
        private String refundNewType;

        public String getAdvanceBookingTime() {
            // A non-empty time gets a fixed Chinese suffix appended, so 10:00 becomes
            // 10:00前可预订今日票; an empty one stays empty instead of showing the bare suffix.
            return StringUtil.isEmpty(advanceBookingTime) ? "" : advanceBookingTime + "前可预订今日票";
        }

        public String getCategoryID() {
            return StringUtil.isEmpty(categoryID) ? "" : categoryID;
        }

        public String getDisplayTagList() {
            return StringUtil.isEmpty(displayTagList) ? "" : displayTagList;
        }

        public String getId() {
            return StringUtil.isEmpty(id) ? "" : id;
        }

        public String getName() {
            return StringUtil.isEmpty(name) ? "" : name;
        }

        public String getPrice() {
            return StringUtil.isEmpty(price) ? "" : price;
        }

        public String getRefundNewType() {
            return StringUtil.isEmpty(refundNewType) ? "" : refundNewType;
        }

        public void setAdvanceBookingTime(String advanceBookingTime) {
            this.advanceBookingTime = advanceBookingTime;
        }

        public void setCategoryID(String categoryID) {
            this.categoryID = categoryID;
        }

        public void setDisplayTagList(String displayTagList) {
            this.displayTagList = displayTagList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRefundNewType(String refundNewType) {
            this.refundNewType = refundNewType;
        }
    }
}
