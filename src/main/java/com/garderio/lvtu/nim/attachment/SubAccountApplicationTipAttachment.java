/*
 * Carries a notice of type 19 about a sub-account application. It uses the same shop and user keys
 * as type 18 plus a "tipType" string. All three getters return "" for null or empty values, and
 * packData and parseData read and write the same three keys.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;
import com.garderio.lvtu.utils.StringUtil;

/**
 * Description: 子账号申请提示
 */

public class SubAccountApplicationTipAttachment extends CustomAttachment {

    /**
     * The wire names match SubAccountApplicationAttachment, so a payload for either type fills the
     * shared fields the same way; only the envelope "type" tells them apart.
     */
    private static final String KEY_SHOP_USERID = "shopId";
    private static final String KEY_USERID = "userId";
    /**
     * A tip-kind code inside "data", separate from the envelope "type", which is always 19 for
     * this class.
     */
    private static final String KEY_TIP_TYPE = "tipType";


    private String shopId;
    private String userId;
    private String tipType;

    public SubAccountApplicationTipAttachment() {
        super(19);
    }

    public String getShopId() {
        return StringUtil.isEmpty(shopId) ? "" : shopId;
    }

    public String getTipType() {
        return StringUtil.isEmpty(tipType) ? "" : tipType;
    }

    public String getUserId() {
        return StringUtil.isEmpty(userId) ? "" : userId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_USERID, userId);
        object.put(KEY_SHOP_USERID, shopId);
        object.put(KEY_TIP_TYPE, tipType);
        return object;
    }

    /**
     * A missing tipType is stored as null and read back as "" through getTipType.
     */
    @Override
    protected void parseData(JSONObject data) {
        this.shopId = data.getString(KEY_SHOP_USERID);
        this.userId = data.getString(KEY_USERID);
        this.tipType = data.getString(KEY_TIP_TYPE);
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
