/*
 * Holds one service order as a mutable JavaBean, together with two nested lists of TripsBean and
 * UrlsBean rows. Only remarks, title and TripsBean's tripsName are passed through
 * StringUtil.isEmpty with an empty-string fallback. city, outTradeNo, the two lists and UrlsBean's
 * url come back exactly as stored. Several accessor pairs are named differently from their fields,
 * and that choice decides the property names that JavaBeans-based tools read and write.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderBean implements Serializable {
    private int addTime;
    private String city;
    private int completeTime;
    private int days;
    private int money;
    private Object needId;
    private int numbers;
    private int oid;
    private int outTime;
    private String outTradeNo;
    private int paymentTime;
    private String remarks;
    private int state;
    private String title;
    private int toUid;
    /**
     * Null until set; getTrips returns this same list, so edits made through it change this order.
     */
    private List<TripsBean> trips;
    private int type;
    private int uid;
    private List<UrlsBean> urls;

    public int getAddTime() {
        return addTime;
    }

    public String getCity() {
        // Returns city unchanged, so an unset value is null here, unlike getRemarks and getTitle.
        return city;
    }

    public int getCompleteTime() {
        return completeTime;
    }

    public int getDays() {
        return days;
    }

    public int getMoney() {
        return money;
    }

    public Object getNeedId() {
        return needId;
    }

    public int getNumbers() {
        return numbers;
    }

    public int getOid() {
        return oid;
    }

    public int getOutTime() {
        return outTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * getPayTime and setPayTime read and write the paymentTime field, so the JavaBeans property is
     * payTime. A mapper that matches only by accessor names expects payTime, not paymentTime, in
     * its input.
     */
    public int getPayTime() {
        return paymentTime;
    }

    public String getRemarks() {
        return StringUtil.isEmpty(remarks) ? "" : remarks;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return StringUtil.isEmpty(title) ? "" : title;
    }

    public int getToUid() {
        return toUid;
    }

    public List<TripsBean> getTrips() {
        return trips;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleteTime(int completeTime) {
        this.completeTime = completeTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNeedId(Object needId) {
        this.needId = needId;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setOutTime(int outTime) {
        this.outTime = outTime;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayTime(int paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public void setTrips(List<TripsBean> trips) {
        this.trips = trips;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrls(List<UrlsBean> urls) {
        this.urls = urls;
    }

    /**
     * Serializable because the order's trips list holds these rows, and Java serialization of the
     * order writes every element.
     */
    public static class TripsBean implements Serializable {
        private int addTime;
        private int id;
        private int oid;
        private int tripsId;
        private String tripsName;

        public int getAddTime() {
            return addTime;
        }

        public int getId() {
            return id;
        }

        public int getOid() {
            return oid;
        }

        /**
         * getTripName and setTripName map to the tripsName field, so the bean property is
         * tripName; an empty name reads as an empty string.
         */
        public String getTripName() {
            return StringUtil.isEmpty(tripsName) ? "" : tripsName;
        }

        public int getTripsId() {
            return tripsId;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public void setTripName(String tripsName) {
            this.tripsName = tripsName;
        }

        public void setTripsId(int tripsId) {
            this.tripsId = tripsId;
        }
    }

    /**
     * One URL row of the order; it is Serializable for the same reason as TripsBean.
     */
    public static class UrlsBean implements Serializable {
        private int addTime;
        private int id;
        private int oid;
        private int type;
        private String url;

        public int getAddTime() {
            return addTime;
        }

        public int getId() {
            return id;
        }

        public int getOid() {
            return oid;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            // Returns url as stored, so null passes through to the caller.
            return url;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
