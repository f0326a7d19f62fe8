/*
 * Mutable holder of fifteen string attributes and one boolean flag. Values go in only through the
 * setters and come out through the getters; nothing here parses, derives or validates them. Six
 * getters filter the stored value through StringUtil.isEmpty and hand back "" when it reports
 * empty, while the rest return exactly what was stored.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

public class BehaveBean {
    /**
     * Every string field starts as "", so a newly built bean yields "" from each string getter
     * until a setter stores something else.
     */
    private String card = "";
    private String cityname = "";
    private String collection = "";
    private String poid = "";
    private String position = "";
    private String provname = "";
    private String distrname = "";
    private String streetname = "";
    private String userid = "";
    private String xwname = "";
    private String zdytype = "";
    private String url = "";
    private String cardcitycount = "";
    private String cardmaxcity = "";
    private String xwTypeCode = "";
    /**
     * Defaults to true, so a bean that never had setWish called reports isWish() as true.
     */
    private boolean isWish = true;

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

        // Returns "" whenever StringUtil.isEmpty reports the stored value empty; getDistrname,
        // getProvname, getStreetname, getUrl and getXwTypeCode apply the same guard, while the
        // other string getters return the field as is.
        return StringUtil.isEmpty(cityname)?"":cityname;
    }

    public String getCollection() {
        return collection;
    }

    public String getDistrname() {
        return StringUtil.isEmpty(distrname)?"":distrname;
    }

    public String getPoid() {
        return poid;
    }

    public String getPosition() {
        return position;
    }

    public String getProvname() {
        return StringUtil.isEmpty(provname)?"":provname;
    }

    public String getStreetname() {
        return StringUtil.isEmpty(streetname)?"":streetname;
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
        return xwname;
    }

    public String getZdytype() {
        return zdytype;
    }

    public boolean isWish() {
        return isWish;
    }

    /**
     * Setters store the argument unchanged; storing null replaces the "" default, after which
     * unguarded getters such as getCard return null.
     */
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWish(boolean wish) {
        isWish = wish;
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
