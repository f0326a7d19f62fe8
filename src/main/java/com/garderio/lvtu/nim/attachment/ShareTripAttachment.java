/*
 * Carries a shared trip of type 11 with content, id, name and time stored as strings. packData and
 * parseData use the same four keys, and the getters return the raw values, null when a key was
 * absent.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 分享行程
 */
public class ShareTripAttachment extends CustomAttachment {
    /**
     * KEY_DATE ("tripDate") is declared, but neither packData nor parseData reads or writes it.
     */
    private static final String KEY_TITLE = "tripName";
    private static final String KEY_CONTENT = "tripContent";
    private static final String KEY_TIME = "tripTime";
    private static final String KEY_DATE = "tripDate";
    private static final String KEY_ID = "tripId";

    /**
     * No field stores a trip date; tripTime is the only time value that is carried.
     */
    private String tripContent;
    private String tripId;
    private String tripName;
    private String tripTime;

    public ShareTripAttachment() {
        super(11);
    }

    public String getTripContent() {
        return tripContent;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTripName() {
        return tripName;
    }

    public String getTripTime() {
        return tripTime;
    }

    /**
     * Writes four keys, each of which parseData reads back into the same field.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_CONTENT, tripContent);
        object.put(KEY_ID, tripId);
        object.put(KEY_TITLE, tripName);
        object.put(KEY_TIME, tripTime);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns the text form of non-string JSON values, so a numeric tripId of 7 is
        // stored as "7".
        this.tripContent = data.getString(KEY_CONTENT);
        this.tripId = data.getString(KEY_ID);
        this.tripName = data.getString(KEY_TITLE);
        this.tripTime = data.getString(KEY_TIME);
    }

    public void setTripContent(String tripContent) {
        this.tripContent = tripContent;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }
}
