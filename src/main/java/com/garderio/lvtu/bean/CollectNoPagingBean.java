/*
 * Response wrapper holding an int code, two message strings and a list of DataBean records, all
 * filled through setters. BehaveDetBean.DataBean has a constructor that copies one of these
 * records through its getters, so the fallbacks applied here carry into that copy. The getters for
 * poid, city, province and the collect url substitute defaults when StringUtil.isEmpty reports the
 * stored value empty.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class CollectNoPagingBean implements Serializable{


    private int code;
    private String message;
    private String msg;
    /**
     * Null until setData runs; getData returns this same list, so callers that change it change
     * this response.
     */
    private List<DataBean> data;
    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Declares the same fourteen fields as BehaveDetBean.DataBean, whose copy constructor reads
     * them through these getters, so changing a field or getter here changes what that copy
     * receives.
     */
    public static class DataBean  implements Serializable{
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

        public String getCity() {
            return StringUtil.isEmpty(city)?"":city;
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

        public String getId() {
            // Renders the int id as text, e.g. 7 becomes "7" and an unset id "0";
            // BehaveDetBean.DataBean parses this string back with Integer.parseInt.
            return id+"";
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getPoid() {
            // Falls back to "1" rather than "" when StringUtil.isEmpty reports poid empty, so a
            // copied BehaveDetBean.DataBean receives "1" in that case.
            return StringUtil.isEmpty(poid)?"1":poid;
        }

        public String getProvince() {
            return StringUtil.isEmpty(province)?"":province;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        /**
         * getUrl and setUrl read and write the collectUrl field; there is no accessor named after
         * the field itself.
         */
        public String getUrl() {
            return StringUtil.isEmpty(collectUrl)?"":collectUrl;
        }

        public String getXwTypeCode() {
            // Returned as stored with no empty check; BehaveDetBean.DataBean.getXwTypeCode applies
            // its "" fallback only after the copy.
            return xwTypeCode;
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

        public void setUrl(String collectUrl) {
            this.collectUrl = collectUrl;
        }

        public void setXwTypeCode(String xwTypeCode) {
            this.xwTypeCode = xwTypeCode;
        }
    }
}
