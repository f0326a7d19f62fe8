/*
 * Carries one comment on a dynamic post, together with its replies, as a Serializable object.
 * Top-level comments and replies have the same set of fields. Replies nest through listz: each
 * reply holds its own list of SubCommentBean, so a thread forms a tree of any depth. Getters for
 * the text fields turn empty values into "", and the nullable giveState into 0. The int fields
 * need no fallback because they start at 0.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 动态 评论 数据
 */
public class DynamicCommentBean implements Serializable {

    private int addTime;
    private int uid;
    private int did;
    private int likes;
    private int fid;
    private String url;
    private int state;
    private String username;
    private int id;
    private String value;
    /**
     * Kept as Integer rather than int so that an absent value stays null on the bean; getGiveState
     * maps that null to 0.
     */
    private Integer giveState;
    /**
     * The replies to this comment. The list is returned as stored, so callers get null when no
     * list was set.
     */
    private List<SubCommentBean> listz;

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getUrl() {
        return StringUtil.isEmpty(url)? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUsername() {
        return StringUtil.isEmpty(username)? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public Integer getGiveState() {
        // The null test must come first. The conditional's type is int, so giveState is unboxed,
        // and that happens only once it is known to be non-null. A stored 3 returns 3; an unset
        // value returns 0.
        return giveState == null ? 0 : giveState;
    }

    public void setGiveState(Integer giveState) {
        this.giveState = giveState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return StringUtil.isEmpty(value) ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<SubCommentBean> getListz() {
        return listz;
    }

    public void setListz(List<SubCommentBean> listz) {
        this.listz = listz;
    }

    /**
     * Declared as a non-static inner class. Each instance therefore holds a reference to an
     * enclosing DynamicCommentBean and needs one to be created, and serializing a reply also
     * writes that outer object.
     */
    public  class SubCommentBean  implements Serializable{
        private int addTime;
        private int uid;
        private int did;
        private int likes;
        private int fid;
        private String url;
        private int state;
        private String username;
        private int id;
        private String value;
        private Integer giveState;
        /**
         * The nested replies of this reply, which give the thread its recursive shape; null when
         * unset.
         */
        private List<SubCommentBean> listz;
        public int getAddTime() {
            return addTime;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getDid() {
            return did;
        }

        public void setDid(int did) {
            this.did = did;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public Integer getGiveState() {
            // Uses the same null-first mapping as the outer getGiveState, so an unset value reads
            // as 0.
            return giveState == null ? 0 : giveState;
        }

        public void setGiveState(Integer giveState) {
            this.giveState = giveState;
        }

        public String getUrl() {
            return StringUtil.isEmpty(url) ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUsername() {
            return StringUtil.isEmpty(username) ? "" : username;

        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return StringUtil.isEmpty(value) ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<SubCommentBean> getListz() {
            return listz;
        }

        public void setListz(List<SubCommentBean> listz) {
            this.listz = listz;
        }
    }

    /**
     * Reply of the old API. No value of it is read.
     */
    public static class DySubCommentsEntitiesBean implements Serializable {
    }
}
