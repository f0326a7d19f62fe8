/*
 * Typed reply of the trip cover list with its own code, message and list. data is already parsed
 * and needs no second step.
 */
package com.garderio.lvtu.bean;

import java.util.List;

/**
 * Whole reply of the trip cover list: its own code and message plus the covers.
 */
public class TripCoverBean {

    private int code;
    private String message;
    /**
     * Null when absent; check before iterating.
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
     * One cover. An empty url marks the upload tile.
     */
    public static class DataBean {
        //url 封面地址
        private String url;

        /**
         * TextUtils.isEmpty is true for both null and "", so it catches the upload tile and a
         * missing url alike.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
