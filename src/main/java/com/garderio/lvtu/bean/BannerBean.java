/*
 * Unlike BaseBean, this reply carries data as a typed list rather than JSON text, so the banners
 * need no second parse. Each banner's type decides how its value is read.
 */
package com.garderio.lvtu.bean;

import java.util.List;

/**
 * Whole reply of the home banner list: its own code and message plus the typed banner list.
 */
public class BannerBean {

    private int code;
    private String message;
    /**
     * Stays null unless set, so a reply without data gives null, not an empty list; check before
     * iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * One banner. type 1: value is a web address; type 2: value is a dynamic id.
     */
    public static class DataBean {
        //url 图片地址
        private String url;
        //title 标题
        private String title;
        //introduce 描述
        private String introduce;
        //type 1 网页链接 2 动态id
        private int type;
        //value 链接或动态id
        private String value;

        public String getIntroduce() {
            return introduce;
        }

        public String getTitle() {
            return title;
        }

        /**
         * 0 when the key is missing, which matches neither 1 nor 2, so such a banner has no
         * target.
         */
        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * A String for both types, so a dynamic id also arrives as text and must be converted
         * where a number is needed.
         */
        public String getValue() {
            return value;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setTitle(String title) {
            this.title = title;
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
