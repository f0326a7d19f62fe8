/*
 * Serializable data holder with a single nested type, TripsBean; a NewDynamicBean keeps a list of
 * them in the field trips, which is read through getTripsIds and written through setTripsIds.
 * Getters return defaults in place of empty values: strings that StringUtil.isEmpty reports empty
 * come back as "", and the two boxed counters, praise and numbers, come back as 0 when null.
 * Primitive int and boolean fields need no default and read 0 or false until set. Setters store
 * exactly what they are given, with no validation.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class NewDynamicBean implements Serializable{
    private int id;
    private int uid;
    private int addTime;
    private String title;
    private String username;
    private String url;
    private String valueUrl;
    private String toppingUrl;
    private String toppingTitle;
    private String toppingSubtitle;
    private String content;
    private String province;
    private String city;
    private int type;
    private int state;
    private String coverUrl;
    private int reading;
    /**
     * praise and numbers are the only boxed Integer fields here, so they are the only numbers that
     * can be absent; getPraise and getNumbers turn null into 0, so a bean whose praise was never
     * set reports 0.
     */
    private Integer praise;
    private int tread;
    private int praiseState;
    private int followState;
    private int bannerToppingType;
    private int topType;
    private int listToppingType;
    private int transmitNum;
    /**
     * Unlike the string fields, trips has no initial value and its getter applies no default, so
     * getTripsIds returns null until setTripsIds is called.
     */
    private List<TripsBean> trips;
    /**
     * Primitive flags that read false until set; their setters are named setUpDate and setDelete,
     * following the is-prefix convention for boolean properties.
     */
    private boolean isUpDate;
    private boolean isDelete;
    private Integer numbers;

    public int getAddTime() {
        return addTime;
    }

    public int getBannerToppingType() {
        return bannerToppingType;
    }

    /**
     * Every String getter in this class uses the same StringUtil.isEmpty test, so callers cannot
     * tell a field holding an empty value from one holding none.
     */
    public String getCity() {
        return StringUtil.isEmpty(city) ? "" : city;
    }

    public String getContent() {
        return StringUtil.isEmpty(content) ? "" : content;
    }

    public String getCoverUrl() {
        return StringUtil.isEmpty(coverUrl) ? "" : coverUrl;
    }

    public int getFollowState() {
        return followState;
    }

    public int getId() {
        return id;
    }

    public int getListToppingType() {
        return listToppingType;
    }

    /**
     * Returns 0 for a null numbers, so callers can unbox the result without a null check.
     */
    public Integer getNumbers() {
        return numbers ==null ?0:numbers;
    }

    public Integer getPraise() {
        return praise ==null?0:praise;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public String getProvince() {
        return StringUtil.isEmpty(province) ? "" : province;
    }

    public int getReading() {
        return reading;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return StringUtil.isEmpty(title) ? "" : title;
    }

    public int getTopType() {
        return topType;
    }

    public String getToppingSubtitle() {
        return StringUtil.isEmpty(toppingSubtitle) ? "" : toppingSubtitle;
    }

    public String getToppingTitle() {
        return StringUtil.isEmpty(toppingTitle) ? "" : toppingTitle;
    }

    public String getToppingUrl() {
        return StringUtil.isEmpty(toppingUrl) ? "" : toppingUrl;
    }

    public int getTransmitNum() {
        return transmitNum;
    }

    public int getTread() {
        return tread;
    }

    /**
     * Despite its name, this reads the trips field; it returns the stored list itself, so changes
     * made through the result affect this bean.
     */
    public List<TripsBean> getTripsIds() {
        return trips;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return StringUtil.isEmpty(url) ? "" : url;
    }

    public String getUsername() {
        return StringUtil.isEmpty(username) ? "" : username;
    }

    public String getValueUrl() {
        return StringUtil.isEmpty(valueUrl) ? "" : valueUrl;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isUpDate() {
        return isUpDate;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setBannerToppingType(int bannerToppingType) {
        this.bannerToppingType = bannerToppingType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListToppingType(int listToppingType) {
        this.listToppingType = listToppingType;
    }

    public void setNumbers(Integer numbers) {
        this.numbers = numbers;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReading(int reading) {
        this.reading = reading;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    public void setToppingSubtitle(String toppingSubtitle) {
        this.toppingSubtitle = toppingSubtitle;
    }

    public void setToppingTitle(String toppingTitle) {
        this.toppingTitle = toppingTitle;
    }

    public void setToppingUrl(String toppingUrl) {
        this.toppingUrl = toppingUrl;
    }

    public void setTransmitNum(int transmitNum) {
        this.transmitNum = transmitNum;
    }

    public void setTread(int tread) {
        this.tread = tread;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through getTripsIds.
     */
    public void setTripsIds(List<TripsBean> trips) {
        this.trips = trips;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpDate(boolean upDate) {
        isUpDate = upDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValueUrl(String valueUrl) {
        this.valueUrl = valueUrl;
    }

    /**
     * Serializable like the outer class, because serializing a NewDynamicBean also writes each
     * TripsBean in trips.
     */
    public static class TripsBean implements Serializable{
        /**
         * Holds its own id plus two more ids, dynamicId and tripsId, along with addTime and
         * tripsName; only tripsName gets a default in its getter, which returns "" when empty.
         */
        private int id;
        private int dynamicId;
        private int tripsId;
        private int addTime;
        private String tripsName;

        public int getAddTime() {
            return addTime;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public int getId() {
            return id;
        }

        public int getTripsId() {
            return tripsId;
        }

        /**
         * StringUtil.isEmpty decides what counts as empty here, and any value it reports empty
         * reaches callers as "".
         */
        public String getTripsName() {
            return StringUtil.isEmpty(tripsName) ? "" : tripsName;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTripsId(int tripsId) {
            this.tripsId = tripsId;
        }

        public void setTripsName(String tripsName) {
            this.tripsName = tripsName;
        }
    }

}
