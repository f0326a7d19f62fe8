/*
 * Serializable record of one unit certification. It holds identifiers, company name, service
 * province and city, document URLs, qualification and license text, operator and contact fields,
 * three int time or status values and a state. Each String getter returns "" in place of whatever
 * StringUtil.isEmpty reports as empty, so views need no checks of their own. Int getters and all
 * setters pass values through unchanged, so normalization happens only on read.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class UnitCertificationInfoBean implements Serializable {

    private int id;
    private int uid;
    private String companyName;
    private String serviceProvince;
    private String serviceCity;
    private String letterUrl;
    private String qualifications;
    private String licenseUrl;
    private String licenseNumbers;
    /**
     * Spelled operatorNmae here and in its accessors; Java serialization records field names, so
     * renaming it changes the serialized form.
     */
    private String operatorNmae;
    private String tel;
    private String mailbox;
    /**
     * Plain ints with no initializer; they stay 0 until set and are returned without conversion.
     */
    private int addTime;
    private int atime;
    private int state;
    private int aid;

    public int getAddTime() {
        return addTime;
    }

    public int getAid() {
        return aid;
    }

    public int getAtime() {
        return atime;
    }

    public String getCompanyName() {
        // Same pattern in every String getter: an empty value, as judged by StringUtil.isEmpty,
        // becomes "", and anything else is returned as stored.
        return StringUtil.isEmpty(companyName) ? "":companyName;
    }

    public int getId() {
        return id;
    }

    public String getLetterUrl() {
        return StringUtil.isEmpty(letterUrl) ? "" : letterUrl;
    }

    public String getLicenseNumbers() {
        return StringUtil.isEmpty(licenseNumbers) ? "":licenseNumbers;
    }

    public String getLicenseUrl() {
        return StringUtil.isEmpty(licenseUrl) ? "":licenseUrl;
    }

    public String getMailbox() {
        return StringUtil.isEmpty(mailbox) ? "":mailbox;
    }

    public String getOperatorNmae() {
        return StringUtil.isEmpty(operatorNmae) ? "":operatorNmae;
    }

    public String getQualifications() {
        return StringUtil.isEmpty(qualifications) ? "":qualifications;
    }

    public String getServiceCity() {
        return StringUtil.isEmpty(serviceCity) ? "":serviceCity;
    }

    public String getServiceProvince() {
        return StringUtil.isEmpty(serviceProvince) ? "":serviceProvince;
    }

    public int getState() {
        return state;
    }

    public String getTel() {
        return StringUtil.isEmpty(tel) ? "":tel;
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

    public void setAtime(int atime) {
        this.atime = atime;
    }

    /**
     * Stores the argument as given, with no trimming or check; an empty value stays in the field
     * and is only turned into "" by the getter.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLetterUrl(String letterUrl) {
        this.letterUrl = letterUrl;
    }

    public void setLicenseNumbers(String licenseNumbers) {
        this.licenseNumbers = licenseNumbers;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public void setOperatorNmae(String operatorNmae) {
        this.operatorNmae = operatorNmae;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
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
