/*
 * Review data for one list row, with its nested replies. Every field but showAll comes from the
 * server. showAll starts as false, so each row begins collapsed after a fresh parse and keeps its
 * state only while the same instance is reused.
 */
package com.garderio.lvtu.bean;

import java.util.List;

/**
 * One review of a service order. addTime is in seconds, evaluateUrl is the JSON-array text of
 * the review's images, anonymousState 2 hides name and avatar. showAll is kept by the list
 * only, so that an expanded row stays expanded when it is bound again.
 */
public class CommentBean {

    //id 评论ID
    private int id;
    //uid 评论人ID
    private int uid;
    //toUid 被评论的服务商ID
    private int toUid;
    //username 用户名
    private String username;
    //url 头像
    private String url;
    //score 评分
    private double score;
    //value 评论内容
    private String value;
    //addTime 评论时间（秒）
    private long addTime;
    //anonymousState 2匿名
    private int anonymousState;
    //evaluateUrl 评论图片（JSON数组）
    private String evaluateUrl;
    //liste 回复列表
    private List<CommentSubBean> liste;
    //showAll 是否展开全部回复（本地）
    private boolean showAll;

    public long getAddTime() {
        return addTime;
    }

    public int getAnonymousState() {
        return anonymousState;
    }

    public String getEvaluateUrl() {
        return evaluateUrl;
    }

    public int getId() {
        return id;
    }

    public List<CommentSubBean> getListe() {
        return liste;
    }

    public double getScore() {
        return score;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public int getToUid() {
        return toUid;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getValue() {
        return value;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAnonymousState(int anonymousState) {
        this.anonymousState = anonymousState;
    }

    public void setEvaluateUrl(String evaluateUrl) {
        this.evaluateUrl = evaluateUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListe(List<CommentSubBean> liste) {
        this.liste = liste;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValue(String value) {
        this.value = value;
    }


    /**
     * One reply to a review. addTime is in seconds.
     */
    public static class CommentSubBean {
        //uid 回复人ID
        private int uid;
        //value 回复内容
        private String value;
        //addTime 回复时间（秒）
        private long addTime;

        /**
         * Seconds like the parent's addTime, so multiply by 1000 for millisecond time.
         */
        public long getAddTime() {
            return addTime;
        }

        public int getUid() {
            return uid;
        }

        public String getValue() {
            return value;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * Reply of the old API. No value of it is read.
     */
    public static class SubCommentBean {
    }
}
