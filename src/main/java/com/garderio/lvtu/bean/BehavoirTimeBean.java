/*
 * Groups one time string with a list of UserbehavEntityListBean entries, each a record of sixteen
 * string attributes. Both levels are plain setter and getter holders that Java serialization can
 * write out. In the entries, four getters substitute a value when StringUtil.isEmpty reports the
 * stored one empty: getPoid, getUrl and getXwTypeCode give "", and getXwname gives a fixed
 * placeholder text; the other getters return fields as stored.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class BehavoirTimeBean implements Serializable{
    private String time;
    /**
     * Null until setUserbehavEntityList runs; the getter hands back this same list, so callers
     * that add or remove entries change the bean's contents.
     */
    private List<UserbehavEntityListBean> userbehavEntityList;

    public String getTime() {
        return time;
    }

    public List<UserbehavEntityListBean> getUserbehavEntityList() {
        return userbehavEntityList;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserbehavEntityList(List<UserbehavEntityListBean> userbehavEntityList) {
        this.userbehavEntityList = userbehavEntityList;
    }

    /**
     * Fields have no initial values, so unlike BehaveBean, whose strings start as "", each
     * attribute here is null until set and the unguarded getters pass that null on.
     */
    public static class UserbehavEntityListBean implements Serializable{
        private String card;
        private String cardcitycount;
        private String cardmaxcity;
        private String cityname;
        private String collection;
        private String distrname;
        private String poid;
        private String position;
        private String provname;
        private String streetname;
        /**
         * Each entry keeps its own time, separate from the outer time field; nothing here keeps
         * the two in step.
         */
        private String time;
        private String url;
        private String userid;
        private String xwTypeCode;
        private String xwname;
        private String zdytype;

        public String getCard() {
            return card;
        }

        public String getCardcitycount() {
            return cardcitycount;
        }

        public String getCardmaxcity() {
            return cardmaxcity;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCollection() {
            return collection;
        }

        public String getDistrname() {
            return distrname;
        }

        public String getPoid() {
            // Returns "" when StringUtil.isEmpty reports poid empty, unlike
            // CollectNoPagingBean.DataBean and BehaveDetBean.DataBean, whose getPoid falls back to
            // "1".
            return StringUtil.isEmpty(poid)?"":poid;
        }

        public String getPosition() {
            return position;
        }

        public String getProvname() {
            return provname;
        }

        public String getStreetname() {
            return streetname;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return StringUtil.isEmpty(url)?"":url;
        }

        public String getUserid() {
            return userid;
        }

        public String getXwTypeCode() {
            return StringUtil.isEmpty(xwTypeCode)?"":xwTypeCode;
        }

        public String getXwname() {
            // Returns a fixed non-empty placeholder text in place of the stored name when
            // StringUtil.isEmpty reports it empty.
            return StringUtil.isEmpty(xwname)?"地点名称异常":xwname;
        }

        public String getZdytype() {
            return zdytype;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setCardcitycount(String cardcitycount) {
            this.cardcitycount = cardcitycount;
        }

        public void setCardmaxcity(String cardmaxcity) {
            this.cardmaxcity = cardmaxcity;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public void setDistrname(String distrname) {
            this.distrname = distrname;
        }

        public void setPoid(String poid) {
            this.poid = poid;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProvname(String provname) {
            this.provname = provname;
        }

        public void setStreetname(String streetname) {
            this.streetname = streetname;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setXwTypeCode(String xwTypeCode) {
            this.xwTypeCode = xwTypeCode;
        }
        public void setXwname(String xwname) {
            this.xwname = xwname;
        }


        public void setZdytype(String zdytype) {
            this.zdytype = zdytype;
        }
    }
}
