/*
 * Holds four strings, identity, qqbind, wbbind and wxbind, each null until its setter runs; the
 * getters return them exactly as stored, with no defaults, parsing or checks, so interpreting
 * their text is left to callers.
 */
package com.garderio.lvtu.bean;

public class BindAccountBean {


    private String identity;
    private String qqbind;
    private String wbbind;
    private String wxbind;

    public String getIdentity() {
        return identity;
    }

    public String getQqbind() {
        return qqbind;
    }

    public String getWbbind() {
        return wbbind;
    }

    public String getWxbind() {
        return wxbind;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setQqbind(String qqbind) {
        this.qqbind = qqbind;
    }

    public void setWbbind(String wbbind) {
        this.wbbind = wbbind;
    }

    public void setWxbind(String wxbind) {
        this.wxbind = wxbind;
    }
}
