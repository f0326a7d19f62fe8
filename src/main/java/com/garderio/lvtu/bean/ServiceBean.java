/*
 * Holds one service listing as a mutable JavaBean: name, company and location text, a score kept
 * as a String, and several int state fields. Each String getter returns an empty string when
 * StringUtil.isEmpty reports the stored value empty, so views can bind these getters directly. The
 * int getters return the stored value, which is 0 when it was never set.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class ServiceBean implements Serializable {
    private int authenticationState;
    private String city;
    private String company;
    private int followState;
    private String name;
    private int ordersNumber;
    private int projectsState;
    private String province;
    /**
     * Kept as text, so any numeric formatting or comparison must parse it first; getScore yields
     * an empty string rather than 0 when the score is empty.
     */
    private String score;
    /**
     * The name toppingTyoe is matched exactly by getToppingTyoe and setToppingTyoe. Renaming the
     * field alone leaves the accessors, and the property name they expose, unchanged, so all three
     * must change together.
     */
    private int toppingTyoe;
    private int uid;
    private String url;

    public int getAuthenticationState() {
        return authenticationState;
    }

    public String getCity() {
        return StringUtil.isEmpty(city) ? "" : city;
    }

    public String getCompany() {
        return StringUtil.isEmpty(company) ? "" : company;
    }

    public int getFollowState() {
        return followState;
    }

    public String getName() {
        return StringUtil.isEmpty(name) ? "" : name;
    }

    public int getOrdersNumber() {
        return ordersNumber;
    }

    public int getProjectsState() {
        return projectsState;
    }

    public String getProvince() {
        return StringUtil.isEmpty(province) ? "" : province;
    }

    public String getScore() {
        return StringUtil.isEmpty(score) ? "" : score;
    }

    public int getToppingTyoe() {
        return toppingTyoe;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return StringUtil.isEmpty(url) ? "" : url;
    }

    public void setAuthenticationState(int authenticationState) {
        this.authenticationState = authenticationState;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdersNumber(int ordersNumber) {
        this.ordersNumber = ordersNumber;
    }

    public void setProjectsState(int projectsState) {
        this.projectsState = projectsState;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setToppingTyoe(int toppingTyoe) {
        this.toppingTyoe = toppingTyoe;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
