/*
 * Holds a place description made of cityname, adname, pname, address and a url. Each getter
 * returns "" for whatever StringUtil.isEmpty treats as empty. This class does not implement
 * Serializable, so ObjectOutputStream rejects it.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

public class WebBeHavoirBean {

    private String cityname;
    private String adname;
    private String address;
    private String pname;
    private String url;

    public String getAddress() {
        return StringUtil.isEmpty(address) ? "":address;
    }

    public String getAdname() {
        return StringUtil.isEmpty(adname) ? "":adname;
    }

    public String getCityname() {
        return StringUtil.isEmpty(cityname) ? "":cityname;
    }

    public String getPname() {
        return StringUtil.isEmpty(pname) ? "":pname;
    }

    public String getUrl() {
        return StringUtil.isEmpty(url) ? "":url;
    }

    /**
     * Values go in unchanged; the getters are what turn empty values into "".
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
