/*
 * Typed reply of the version check: code and msg at the top and the offered update inside data.
 * Test data for null before reading type, value or url.
 */
package com.garderio.lvtu.bean;

/**
 * Whole reply of the version check. Its error text is msg, not message; data is null when no
 * update is offered.
 */
public class VersionBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * The offered update.
     */
    public static class DataBean {
        //type 更新类型
        private int type;
        //value 更新说明
        private String value;
        //url 安装包地址
        private String url;

        /**
         * Kind of update as an int. Its values are not decoded here, and it is 0 when unset.
         */
        public int getType() {
            return type;
        }

        /**
         * Address of the install package, kept as text and not checked here.
         */
        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
