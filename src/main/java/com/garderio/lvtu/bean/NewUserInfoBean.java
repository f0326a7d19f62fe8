/*
 * Serializable data holder whose getters apply several different defaults rather than one rule.
 * Strings that StringUtil.isEmpty reports empty come back as "", authenticationState and
 * needNumbers turn null into 0, followState turns 0 into 1, and sex is returned as text. The
 * remaining Integer fields, such as fans, follow, score and time, are returned as stored, null
 * included. The surety field is read and written through getBondMoney and setBondMoney.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class NewUserInfoBean implements Serializable{

    /**
     * Most numeric fields are boxed Integer and can be null; followState is the one primitive int
     * and defaults to 0.
     */
    private Integer id;
    private Integer uid;
    private String username;
    private String password;
    private String url;
    private String city;
    private String province;
    private String yxtoken;
    private String token;
    private String phone;
    private String introduce;
    private Integer fans;
    private Integer follow;
    private Integer authenticationState;
    private Integer surety;
    private Integer time;
    private Integer score;
    private Integer toUid;
    private Integer relationState;
    private Integer sex;
    private int followState;
    private Integer needNumbers;

    public Integer getAuthenticationState() {
        return authenticationState ==null ? 0 :authenticationState;
    }

    /**
     * Reads the surety field; setBondMoney writes the same field, so the two methods form a single
     * property named bondMoney.
     */
    public Integer getBondMoney() {
        return surety;
    }

    public String getCity() {
        return StringUtil.isEmpty(city) ? "" : city;
    }

    /**
     * Returns the field unchanged, so a null fans reaches the caller, and assigning the result to
     * an int would throw NullPointerException on unboxing.
     */
    public Integer getFans() {
        return fans;
    }

    public Integer getFollow() {
        return follow;
    }

    /**
     * Maps 0 to 1 and passes every other value through, so getFollowState never returns 0: a bean
     * whose followState was never set reads 1, while after setFollowState(2) it reads 2.
     */
    public int getFollowState() {
        return followState == 0? 1 :followState;
    }

    public Integer getId() {
        return id;
    }

    public String getIntroduce() {
        return StringUtil.isEmpty(introduce) ? "" : introduce;
    }

    /**
     * Returns 0 for a null needNumbers, the same null-to-0 rule that getAuthenticationState uses.
     */
    public Integer getNeedNumbers() {
        return needNumbers == null ? 0 : needNumbers;
    }

    public String getPassword() {
        return StringUtil.isEmpty(password) ? "" : password;
    }

    public String getPhone() {
        return StringUtil.isEmpty(phone) ? "" : phone;
    }

    public String getProvince() {
        return StringUtil.isEmpty(province) ? "" : province;
    }

    public Integer getRelationState() {
        return relationState;
    }

    public Integer getScore() {
        return score;
    }

    /**
     * Converts by string concatenation, so a sex of 1 becomes "1"; a null sex is not replaced and
     * becomes the text "null".
     */
    public String getSex() {
        return sex + "";
    }

    public Integer getTime() {
        return time;
    }

    public Integer getToUid() {
        return toUid;
    }

    public String getToken() {
        return StringUtil.isEmpty(token) ? "" : token;
    }

    public Integer getUid() {
        return uid;
    }

    public String getUrl() {
        return StringUtil.isEmpty(url) ? "" : url;
    }

    public String getUsername() {
        return StringUtil.isEmpty(username) ? "" : username;
    }

    public String getYxtoken() {
        return StringUtil.isEmpty(yxtoken) ? "" : yxtoken;
    }

    public void setAuthenticationState(Integer authenticationState) {
        this.authenticationState = authenticationState;
    }

    public void setBondMoney(Integer bondMoney) {
        this.surety = bondMoney;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setNeedNumbers(Integer needNumbers) {
        this.needNumbers = needNumbers;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRelationState(Integer relationState) {
        this.relationState = relationState;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setToUid(Integer toUid) {
        this.toUid = toUid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setYxtoken(String yxtoken) {
        this.yxtoken = yxtoken;
    }
}
