/*
 * Carries a request of type 18 from a user to become a sub-account of a shop, holding only the
 * shop id and the user id. Both getters turn null or empty into "", and the two keys match in
 * packData and parseData.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;
import com.garderio.lvtu.utils.StringUtil;

/**
 * Description: 申请成为子账号
 */

public class SubAccountApplicationAttachment extends CustomAttachment {

    /**
     * The constant is named for a user id, but the wire key and the field are both the shop id.
     */
    private static final String KEY_SHOP_USERID = "shopId";
    private static final String KEY_USERID = "userId";


    private String shopId;
    private String userId;

    public SubAccountApplicationAttachment() {
        super(18);
    }

    /**
     * "" rather than null is returned, so callers can compare or display the value without a null
     * check.
     */
    public String getShopId() {
        return StringUtil.isEmpty(shopId) ? "" : shopId;
    }

    public String getUserId() {
        return StringUtil.isEmpty(userId) ? "" : userId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_USERID, userId);
        object.put(KEY_SHOP_USERID, shopId);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key stores null, which the getters then report as "".
        this.shopId = data.getString(KEY_SHOP_USERID);
        this.userId = data.getString(KEY_USERID);
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
