/*
 * Holds three text values, maketitle, remake and remakeid, as a mutable Serializable JavaBean;
 * every getter returns its field as stored, so unset values read as null.
 */
package com.garderio.lvtu.bean;

import java.io.Serializable;

public class TripDetailsRemakeBean implements Serializable {
    private String maketitle;
    private String remake;
    private String remakeid;

    public String getMaketitle() {
        return maketitle;
    }

    public String getRemake() {
        return remake;
    }

    public String getRemakeid() {
        return remakeid;
    }

    public void setMaketitle(String maketitle) {
        this.maketitle = maketitle;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setRemakeid(String remakeid) {
        this.remakeid = remakeid;
    }
}
