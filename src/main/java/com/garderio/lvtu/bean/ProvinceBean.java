/*
 * One shape covers both levels of the old-API region lists: id, name and adcode, all Strings.
 * Nothing in the bean says whether it is a province or a city; only the list it sits in tells.
 */
package com.garderio.lvtu.bean;

/**
 * A province or a city of the old API; both lists use this type.
 */
public class ProvinceBean {

    //id 省/市ID
    private String id;
    //name 名称
    private String name;
    //adcode 区域编码
    private String adcode;

    public String getAdcode() {
        return adcode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
