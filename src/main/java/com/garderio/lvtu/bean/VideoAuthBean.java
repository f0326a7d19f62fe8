/*
 * Holds the server's reply to a request for video upload credentials, with the upload address and
 * voucher nested one level down in DataBean.
 */
package com.garderio.lvtu.bean;

/**
 * Whole reply of the video upload voucher. Its error text is msg, not message.
 */
public class VideoAuthBean {

    private int code;
    private String msg;
    /**
     * Left null when the reply carries no data object, so check it before calling the DataBean
     * getters.
     */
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
     * Upload credentials of one video.
     */
    public static class DataBean {
        //uUploadAuth 上传凭证
        private String uUploadAuth;
        //uploadAddress 上传地址
        private String uploadAddress;

        public String getUploadAddress() {
            return uploadAddress;
        }

        /**
         * Getter and setter keep the field's lowercase u before Upload; if the parser matches keys
         * to field names, renaming the field changes which key fills it.
         */
        public String getuUploadAuth() {
            return uUploadAuth;
        }

        public void setUploadAddress(String uploadAddress) {
            this.uploadAddress = uploadAddress;
        }

        public void setuUploadAuth(String uUploadAuth) {
            this.uUploadAuth = uUploadAuth;
        }
    }
}
