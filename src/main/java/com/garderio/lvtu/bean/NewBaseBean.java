/*
 * Holds a general response envelope: int code and count, String message and token, and four Object
 * slots (data, user, personal, company) whose concrete type this class never fixes, so callers
 * must check or cast what they read. The getMessage and getToken getters return "" when
 * StringUtil.isEmpty reports the field empty; every other getter returns the stored value
 * directly.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class NewBaseBean implements Serializable {

    private int code;
    private String message;
    /**
     * Typed as Object, so any value can be stored here, and a wrong cast by the reader fails only
     * at run time with ClassCastException.
     */
    private Object data;
    private int count;
    private String token;
    private Object user;
    private Object personal;
    private Object company;

    public int getCode() {
        return code;
    }

    public Object getCompany() {
        return company;
    }

    public int getCount() {
        return count;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return StringUtil.isEmpty(message) ? "" : message;
    }

    public Object getPersonal() {
        return personal;
    }

    public String getToken() {
        return  StringUtil.isEmpty(token)?"":token;
    }

    public Object getUser() {
        return user;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPersonal(Object personal) {
        this.personal = personal;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(Object user) {
        this.user = user;
    }


}
