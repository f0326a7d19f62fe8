/*
 * Holds the profile page figures for one user as a Serializable bean. Counts and states are plain
 * ints that start at 0, so they need no fallback. Strings fall back to "" when StringUtil.isEmpty
 * judges them empty, except score, which falls back to "0.0". praise is a nullable Integer whose
 * getter maps null to 0.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class HomePageInfoBean implements Serializable {

    /**
     * uid and the other int fields read 0 when never set, so that 0 cannot be told apart from a
     * real value of 0.
     */
    private int uid;
    private int authenticationState;
    private String username;
    private int sex;
    private String url;
    private int followState;
    private int fans;
    private int follow;
    private int dynamic;
    /**
     * score is kept as a String, not a number. Its getter substitutes "0.0" instead of "".
     */
    private String score;
    private int evaluate;
    private String comment;
    private int city;
    private int scenicSpots;
    private int clock;
    private int trips;
    private String introduce;
    /**
     * Integer rather than int, so a missing value can still be seen on the bean itself; only
     * getPraise hides it by returning 0.
     */
    private Integer praise;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAuthenticationState() {
        return authenticationState;
    }

    public void setAuthenticationState(int authenticationState) {
        this.authenticationState = authenticationState;
    }

    public String getUsername() {
        return StringUtil.isEmpty(username) ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUrl() {
        return StringUtil.isEmpty(url) ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public String getScore() {
        // An unset score gives "0.0"; a set value such as "4.5" passes through unchanged.
        return StringUtil.isEmpty(score) ? "0.0" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getComment() {
        return StringUtil.isEmpty(comment) ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getScenicSpots() {
        return scenicSpots;
    }

    public void setScenicSpots(int scenicSpots) {
        this.scenicSpots = scenicSpots;
    }

    public int getClock() {
        return clock;
    }

    public void setClock(int clock) {
        this.clock = clock;
    }

    public int getTrips() {
        return trips;
    }

    public void setTrips(int trips) {
        this.trips = trips;
    }

    public String getIntroduce() {
        return StringUtil.isEmpty(introduce) ? "" : introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public Integer getPraise() {
        // praise is tested for null before the int branch unboxes it, so an unset praise returns 0
        // without a NullPointerException.
        return praise == null ? 0 : praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }
}
