/*
 * Serializable data holder with getters and setters only, and no logic beyond defaults. Every
 * String getter returns "" in place of a value that StringUtil.isEmpty reports empty, while the
 * int fields (id, state, aid, uid, atine and addTime) are returned as stored and read 0 until set.
 * The setters store whatever they receive, with no checks.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class PersonalCertificationInfoBean implements Serializable {
    private int id;
    private int state;
    private int aid;
    /**
     * qualificationsUrl and companyUrl are plain strings; no format check happens when they are
     * set, and an empty one is read back as "".
     */
    private String qualificationsUrl;
    private int uid;
    private String name;
    /**
     * languages holds all its content in one String rather than a list, and nothing here splits it
     * into separate entries.
     */
    private String languages;
    private String serviceProvince;
    private String serviceCity;
    /**
     * numbers and guideNumbers are Strings, so they keep their text exactly as set, leading zeros
     * included, and getNumbers returns "" rather than 0 when empty.
     */
    private String numbers;
    private String guideNumbers;
    /**
     * atine is a plain int like addTime, and because its setter does no check, it accepts any int
     * value, including negative ones.
     */
    private int atine;
    private String companyName;
    private String authorizedCompany;
    /**
     * tel and mailbox are free text; the setters store them unchanged, and the getters only
     * substitute "" for empty values.
     */
    private String tel;
    private String mailbox;
    private String companyUrl;
    private int addTime;

    public int getAddTime() {
        return addTime;
    }

    public int getAid() {
        return aid;
    }

    public int getAtine() {
        return atine;
    }

    public String getAuthorizedCompany() {
        return StringUtil.isEmpty(authorizedCompany) ? "" : authorizedCompany;
    }

    public String getCompanyName() {
        return StringUtil.isEmpty(companyName) ? "" : companyName;
    }

    public String getCompanyUrl() {
        return StringUtil.isEmpty(companyUrl) ? "" : companyUrl;
    }

    public String getGuideNumbers() {
        return StringUtil.isEmpty(guideNumbers) ? "" : guideNumbers;
    }

    public int getId() {
        return id;
    }

    public String getLanguages() {
        return StringUtil.isEmpty(languages) ? "" : languages;
    }

    public String getMailbox() {
        return StringUtil.isEmpty(mailbox) ? "" : mailbox;
    }

    public String getName() {
        return StringUtil.isEmpty(name) ? "" : name;
    }

    public String getNumbers() {
        return StringUtil.isEmpty(numbers) ? "" : numbers;
    }

    public String getQualificationsUrl() {
        return StringUtil.isEmpty(qualificationsUrl) ? "" : qualificationsUrl;
    }

    public String getServiceCity() {
        return StringUtil.isEmpty(serviceCity) ? "" : serviceCity;
    }

    public String getServiceProvince() {
        return StringUtil.isEmpty(serviceProvince) ? "" : serviceProvince;
    }

    public int getState() {
        return state;
    }

    public String getTel() {
        return StringUtil.isEmpty(tel) ? "" : tel;
    }

    public int getUid() {
        return uid;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setAtine(int atine) {
        this.atine = atine;
    }

    public void setAuthorizedCompany(String authorizedCompany) {
        this.authorizedCompany = authorizedCompany;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public void setGuideNumbers(String guideNumbers) {
        this.guideNumbers = guideNumbers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setQualificationsUrl(String qualificationsUrl) {
        this.qualificationsUrl = qualificationsUrl;
    }

    public void setServiceCity(String serviceCity) {
        this.serviceCity = serviceCity;
    }

    public void setServiceProvince(String serviceProvince) {
        this.serviceProvince = serviceProvince;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
