/*
 * Carries a shared scenic spot of type 12: id, name, picture or page URL, position text and a
 * lat/lng string. The five keys match between packData and parseData, and the getters return the
 * stored values unchanged, null included. CustomAttachParser creates the object, parseData fills
 * it from the "data" object, and toJson writes it back under the same keys.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 分享景点
 */
public class ShareScenicSpotAttachment extends CustomAttachment {

    /**
     * The constant names do not match the wire names: KEY_TITLE holds the name and KEY_TIME holds
     * "scenicSpotPosition".
     */
    private static final String KEY_TITLE = "scenicSpotName";
    private static final String KEY_URL = "scenicSpotUrl";
    private static final String KEY_TIME = "scenicSpotPosition";
    private static final String KEY_LATLNG = "scenicSpotLatlng";
    private static final String KEY_ID = "scenicSpotId";
    private String scenicSpotId;
    /**
     * Coordinates stay as a single opaque string; nothing here splits or checks them.
     */
    private String scenicSpotLatlng;
    private String scenicSpotName;
    private String scenicSpotPosition;
    private String scenicSpotUrl;

    public ShareScenicSpotAttachment() {
        super(12);
    }

    /**
     * The getters do no empty-value defaulting, unlike the StringUtil-based classes, so callers
     * get null for absent keys.
     */
    public String getScenicSpotId() {
        return scenicSpotId;
    }

    public String getScenicSpotLatlng() {
        return scenicSpotLatlng;
    }

    public String getScenicSpotName() {
        return scenicSpotName;
    }

    public String getScenicSpotPosition() {
        return scenicSpotPosition;
    }

    public String getScenicSpotUrl() {
        return scenicSpotUrl;
    }

    /**
     * Key order in the output has no meaning; each key maps back to the same field in parseData.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_URL, scenicSpotUrl);
        object.put(KEY_ID, scenicSpotId);
        object.put(KEY_TITLE, scenicSpotName);
        object.put(KEY_LATLNG, scenicSpotLatlng);
        object.put(KEY_TIME, scenicSpotPosition);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each field is read independently, so a partial payload fills only the keys it contains.
        this.scenicSpotId = data.getString(KEY_ID);
        this.scenicSpotUrl = data.getString(KEY_URL);
        this.scenicSpotName = data.getString(KEY_TITLE);
        this.scenicSpotLatlng = data.getString(KEY_LATLNG);
        this.scenicSpotPosition = data.getString(KEY_TIME);
    }

    public void setScenicSpotId(String scenicSpotId) {
        this.scenicSpotId = scenicSpotId;
    }

    public void setScenicSpotLatlng(String scenicSpotLatlng) {
        this.scenicSpotLatlng = scenicSpotLatlng;
    }

    public void setScenicSpotName(String scenicSpotName) {
        this.scenicSpotName = scenicSpotName;
    }

    public void setScenicSpotPosition(String scenicSpotPosition) {
        this.scenicSpotPosition = scenicSpotPosition;
    }

    public void setScenicSpotUrl(String scenicSpotUrl) {
        this.scenicSpotUrl = scenicSpotUrl;
    }
}
