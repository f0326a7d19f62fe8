/*
 * One page of invited users from the old API. There is only a getter for details, so the list is
 * filled by field access and cannot be set through this class's methods.
 */
package com.garderio.lvtu.bean;

import java.util.List;

/**
 * Invitation list of the old API: one page of invited users.
 */
public class InsInviteBean {

    /**
     * Null when the reply has no details key.
     */
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * One invited user.
     */
    public static class DetailsBean {
        //headurl 头像
        private String headurl;
        //phone 手机号
        private String phone;
        //date 邀请日期
        private String date;

        /**
         * Date as text in whatever form the server sends; nothing parses it here.
         */
        public String getDate() {
            return date;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getPhone() {
            return phone;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
