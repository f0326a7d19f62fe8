/*
 * Holds one trip row of an edited dynamic: an int id, a name and an int type. Real trips and the
 * add placeholder share this one type and differ only in their values.
 */
package com.garderio.lvtu.bean;

/**
 * A trip attached to a dynamic being edited; sent as it is in the trips list. The row with
 * id -1 and tripName "add" is the add placeholder.
 */
public class ModifyDynamicTripBean {

    //id 行程ID
    private int id;
    //tripName 行程名称
    private String tripName;
    //type 行程类型
    private int type;

    public int getId() {
        return id;
    }

    public String getTripName() {
        return tripName;
    }

    /**
     * 0 when unset; its numbers are not decoded here.
     */
    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
