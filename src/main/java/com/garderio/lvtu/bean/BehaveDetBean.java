/*
 * Response wrapper pairing an int code and two message strings with one DataBean record. The
 * nested DataBean is filled either field by field through setters or in one step from a
 * CollectNoPagingBean.DataBean, whose getters already apply their own defaults. Several DataBean
 * getters turn empty stored values into fixed strings, so what callers read can differ from what
 * was set. Both classes implement Serializable, so the response and its record can be written
 * together.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class BehaveDetBean implements Serializable {

    private int code;
    private String message;
    private String msg;
    /**
     * Null until setData runs; getData returns this same object, so changes made through it show
     * up in this response.
     */
    private DataBean data;
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Must itself be Serializable, since it is a non-transient field of the serializable outer
     * class and Java serialization would otherwise fail on it.
     */
    public static class DataBean implements Serializable{
        private int id;
        private int uid;
        private int type;
        private String poid;
        private String location;
        private String name;
        private int clockStatus;
        private int clockTime;
        private int collectStatus;
        private int collectTime;
        private String collectUrl;
        private String province;
        private String city;
        private String xwTypeCode;

        /**
         * Leaves every field at its Java default: ints 0 and strings null.
         */
        public DataBean(){

        }

        public DataBean(CollectNoPagingBean.DataBean dataBean) {
            // A null source returns early and leaves the same defaults as the no-arg constructor.
            if(dataBean==null) return;
            // The source getId renders its int id with id+"", so parsing it restores the number,
            // e.g. 42 becomes "42" and then 42 again.
            this.id = Integer.parseInt(dataBean.getId());
            this.uid =  dataBean.getUid();
            this.type = dataBean.getType();
            // The source getPoid returns "1" when its poid is empty, so a copied record carries
            // "1" instead; city and province likewise arrive as "" through the source's guards.
            this.poid = dataBean.getPoid();
            this.location =  dataBean.getLocation();
            this.name =  dataBean.getName();
            this.clockStatus = dataBean.getClockStatus();
            this.clockTime = dataBean.getClockTime();
            this.collectStatus = dataBean.getCollectStatus();
            this.collectTime = dataBean.getCollectTime();
            this.province = dataBean.getProvince();
            this.city =  dataBean.getCity();
            this.xwTypeCode = dataBean.getXwTypeCode();
        }

        public String getCity() {
            return city;
        }

        public int getClockStatus() {
            return clockStatus;
        }

        public int getClockTime() {
            return clockTime;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        public int getCollectTime() {
            return collectTime;
        }

        public String getCollectUrl() {
            return StringUtil.isEmpty(collectUrl)?"":collectUrl;
        }

        /**
         * Converts the int id to text, so an unset id reads as "0".
         */
        public String getId() {
            return id+"";
        }

        public String getLocation() {
            return StringUtil.isEmpty(location)?"":location;
        }

        public String getName() {
            return name;
        }

        public String getPoid() {
            // Returns "1" rather than "" when StringUtil.isEmpty reports the stored poid empty,
            // the same fallback as CollectNoPagingBean.DataBean.getPoid.
            return StringUtil.isEmpty(poid)?"1":poid;
        }

        public String getProvince() {
            return province;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public String getXwTypeCode() {
            return StringUtil.isEmpty(xwTypeCode)?"":xwTypeCode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClockStatus(int clockStatus) {
            this.clockStatus = clockStatus;
        }

        public void setClockTime(int clockTime) {
            this.clockTime = clockTime;
        }

        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public void setCollectTime(int collectTime) {
            this.collectTime = collectTime;
        }

        public void setCollectUrl(String collectUrl) {
            this.collectUrl = collectUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoid(String poid) {
            this.poid = poid;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setXwTypeCode(String xwTypeCode) {
            this.xwTypeCode = xwTypeCode;
        }
    }
}
