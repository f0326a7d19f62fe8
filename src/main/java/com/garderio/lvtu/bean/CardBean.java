/*
 * Holds a list of ClocklistBean records together with two int totals, clockDates and
 * scenic_number. The totals and the list are set independently through setters; nothing here
 * counts the list, so they agree only if whoever fills the bean makes them agree. Each
 * ClocklistBean is a record of ints and strings whose string getters all turn empty values into
 * "". Both levels are Serializable, so the card and its records can be written together.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class CardBean implements Serializable {
    private int clockDates;
    private int scenic_number;
    /**
     * Null until setClocklist runs; the getter returns this same list rather than a copy, so edits
     * by callers show up here.
     */
    private List<ClocklistBean> clocklist;

    public int getClockDates() {
        return clockDates;
    }

    public List<ClocklistBean> getClocklist() {
        return clocklist;
    }

    public int getScenic_number() {
        return scenic_number;
    }

    public void setClockDates(int clockDates) {
        this.clockDates = clockDates;
    }

    public void setClocklist(List<ClocklistBean> clocklist) {
        this.clocklist = clocklist;
    }

    public void setScenic_number(int scenic_number) {
        this.scenic_number = scenic_number;
    }

    public static class ClocklistBean   implements Serializable {
        /**
         * Unlike the DataBean classes in BehaveDetBean and CollectNoPagingBean, whose getId
         * returns text, getId here returns the int itself.
         */
        private int id;
        private int uid;
        private int type;
        private String poid;
        private String location;
        private String name;
        private int clockStatus;
        /**
         * Carried alongside clockTime as a separate int; no conversion between the two happens
         * here, and both read 0 until set.
         */
        private int clockDate;
        private int clockTime;
        private int collectStatus;
        private int collectTime;
        private String collectUrl;
        private String province;
        private String city;

        public String getCity() {
            // Every string getter in this class returns "" when StringUtil.isEmpty reports the
            // stored value empty, so getPoid gives "" here rather than the "1" fallback used by
            // the two DataBean classes.
            return StringUtil.isEmpty(city)?"":city;
        }

        public int getClockDate() {
            return clockDate;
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

        public int getId() {
            return id;
        }

        public String getLocation() {
            return StringUtil.isEmpty(location)?"":location;
        }

        public String getName() {
            return StringUtil.isEmpty(name)?"":name;
        }

        public String getPoid() {
            return StringUtil.isEmpty(poid)?"":poid;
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

        public void setCity(String city) {
            this.city = city;
        }

        public void setClockDate(int clockDate) {
            this.clockDate = clockDate;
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
    }
}
