/*
 * Holds a route's id and name as a Serializable pair; both getters turn empty values into "".
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class DynamicTripBean implements Serializable {
    private String routePyId;
    private String routePyName;

    public String getRoutePyId() {
        return StringUtil.isEmpty(routePyId) ? "": routePyId;
    }

    public String getRoutePyName() {
        return StringUtil.isEmpty(routePyName) ? "": routePyName;
    }

    public void setRoutePyId(String routePyId) {
        this.routePyId = routePyId;
    }

    public void setRoutePyName(String routePyName) {
        this.routePyName = routePyName;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so an unset field shows as null here
        // while its getter returns "".
        return "DynamicTripBean{" +
                "routePyId='" + routePyId + '\'' +
                ", routePyName='" + routePyName + '\'' +
                '}';
    }
}
