/*
 * Stores the signed-in user's profile, tokens, flags and selected region as key/value pairs in one
 * private SharedPreferences file, reached through the application instance. Every typed setter
 * goes through saveString, saveInt or saveBoolean, and each of these opens an editor and commits.
 * Getters read through getString, getInt or getBoolean, whose defaults are "", 0 and false, and
 * then replace empty text with a fallback for that field. Counts and ids are kept as text and
 * parsed back to int on read. saveUserData writes a whole profile bean or, given null, clears the
 * session, while getUserData rebuilds a bean from the stored values.
 */
package com.garderio.lvtu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garderio.lvtu.MyApplication;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.nim.helpclass.DemoCache;

/**
 * 偏好设置
 */

public class Preferences {


     /**
      * Key for the value carried in the bean's yxtoken field; only saveUserData, getUserData and
      * getYunxinToken use it.
      */
     private static final String KEY_YUNXIN_TOKEN = "yunxinToken";
    /**
     * 用户信息相关的key
     */
     public static final String KEY_USER_ID = "userid";
     public static final String KEY_USER_NAME = "username";
     public static final String KEY_USER_HEADPHOTO = "userHeadPhoto";
     public static final String KEY_USER_PHONE = "userPhone";
     public static final String KEY_USER_PROVINCE = "userProvince";
     public static final String KEY_USER_CITY = "userCity";
     public static final String KEY_USER_INTRODUCE = "userIntroduce";
     public static final String KEY_USER_SEX = "userSex";
     public static final String KEY_USER_TIME = "time";
     public static final String KEY_USER_RZ_STATE = "authenticationState";
     public static final String KEY_USER_SCORE = "score";
     public static final String KEY_USER_FOLLOWS = "follow";
     public static final String KEY_USER_PAY_PSW_IS_SETTING = "userPayPswIsSetting";//用户是否设置支付密码
     public static final String KEY_USER_BOUND_MONEY = "surety";//用户绑定金额
     public static final String KEY_USER_FANS = "fans";
     public static final String KEY_USER_TOKEN = "userToken";
     /**
      * In this class it is written only as false, by saveUserData(null); reads default to false.
      */
     public static final String KEY_USER_ISLOGIN = "islogin";
     public static final String KEY_REGIONADCODE = "regionAdcode";
     public static final String KEY_REGIONNAME = "regionName";

     //微信openId
     public static final String KEY_USER_WECHAT_OPENID = "openid";

     public static final String KEY_USER_ALIPAY_UID = "aliPayUid";//支付宝

     public static final String KEY_USER_NEED_NUM = "needNumbers";//还差积分数
    /**
     * 首次启动
     */
    public static final String KEY_FIRSTENTRY = "firstEntry";


    /**
     * 保存用户头像
     *
     * @param headPhoto
     */
    public static void setUserHeadPhoto(String headPhoto) {
        saveString(KEY_USER_HEADPHOTO, headPhoto);
    }
    public static String getUserHeadphoto() {
        // Reads the key twice, once for the emptiness check and once for the returned value.
        return StringUtil.isEmpty(getString(KEY_USER_HEADPHOTO))? "":getString(KEY_USER_HEADPHOTO);
    }

    public static void setUserIntroduce(String introduce) {
        saveString(KEY_USER_INTRODUCE, introduce);
    }

    public static String getUserTime() {
        String time = getString(KEY_USER_TIME);
        return StringUtil.isEmpty(time) ? "" : time;
    }

    public static String getAliPayUid() {
        String aliPayId = getString(KEY_USER_ALIPAY_UID);
        return StringUtil.isEmpty(aliPayId) ? "" : aliPayId;
    }
    public static void setAliPayUid(String aliPayUid) {
        saveString(KEY_USER_ALIPAY_UID, aliPayUid);
    }

    public static String getUserIntroduce() {
        String introduce = getString(KEY_USER_INTRODUCE);
        return StringUtil.isEmpty(introduce) ? "" : introduce;
    }

    public static String getUserSex() {
        String sex = getString(KEY_USER_SEX);
        // Sex is stored as text; empty falls back to "0", which getUserData turns into the integer
        // 0 with Integer.valueOf.
        return StringUtil.isEmpty(sex) ? "0" : sex;
    }

    public static void setWeChatOpenId(String openId) {
        saveString(KEY_USER_WECHAT_OPENID, openId);
    }

    public static String getWeChatOpenId() {
        String openId = getString(KEY_USER_WECHAT_OPENID);
        return StringUtil.isEmpty(openId) ? "" : openId;
    }

    public static void setUserFollows(int follows) {
        // Counts are stored as decimal text, so 12 becomes "12" and getUserFollows parses it back
        // to 12.
        saveString(KEY_USER_FOLLOWS, follows + "");
    }

    public static int getUserFollows() {
        String follows = getString(KEY_USER_FOLLOWS);
        // Only the empty case gets a default; other non-numeric text makes Integer.parseInt throw
        // NumberFormatException, whereas getStringAsInt returns 0.
        return Integer.parseInt(StringUtil.isEmpty(follows) ? "0" : follows);
    }

    public static void setUserFans(int fans) {
        saveString(KEY_USER_FANS, fans + "");
    }

    public static int getUserFans() {
        String fans = getString(KEY_USER_FANS);
        return Integer.parseInt(StringUtil.isEmpty(fans) ? "0" : fans);
    }

    //设置绑定金额
    public static void setBondMoney(Integer money){
        // Uses the same text encoding as the counts; the boxed value is concatenated, so its
        // string form is what gets stored.
        saveString(KEY_USER_BOUND_MONEY, money + "");
    }
    //获取绑定金额
    public static Integer getBondMoney(){
        String money = getString(KEY_USER_BOUND_MONEY);
        return Integer.parseInt(StringUtil.isEmpty(money) ? "0" : money);
    }

    public static void setUserProvince(String province) {
        saveString(KEY_USER_PROVINCE, province);
    }

    public static String getUserProvince() {
        String province = getString(KEY_USER_PROVINCE);
        return StringUtil.isEmpty(province) ? "" : province;
    }

    public static String getUserCity() {
        String city = getString(KEY_USER_CITY);
        return StringUtil.isEmpty(city) ? "" : city;
    }

    public static void setUserCity(String city) {
        saveString(KEY_USER_CITY, city);
    }


    public static void setUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        String token = getString(KEY_USER_TOKEN);
        // An empty token reads back as "1", not "", so this getter never returns empty text.
        return StringUtil.isEmpty(token) ? "1" : token;
    }


    public static void setUserRZState(String state) {
        saveString(KEY_USER_RZ_STATE, state);
    }

    public static String getUserRZState() {
        String state = getString(KEY_USER_RZ_STATE);
        // Authentication state also defaults to "1"; getUserData converts it with Integer.valueOf.
        return StringUtil.isEmpty(state) ? "1" : state;
    }


    /**
     * Score is saved as the given text; getUserScore parses it, so it must be empty or hold an
     * integer literal.
     */
    public static void setUserScore(String score) {
        saveString(KEY_USER_SCORE, score);
    }

    public static int getUserScore() {
        String score = getString(KEY_USER_SCORE);
        return Integer.parseInt(StringUtil.isEmpty(score) ? "0" : score);
    }


    public static void setUserSex(String sex) {
        saveString(KEY_USER_SEX, sex);
    }


    public static void setUserPhone(String phone) {
        saveString(KEY_USER_PHONE, phone);
    }

    public static String getUserPhone() {
        String phone = getString(KEY_USER_PHONE);
        return StringUtil.isEmpty(phone) ? "" : phone;
    }


    //获取需要的用户信息
    public static NewUserInfoBean getUserData() {
        NewUserInfoBean user = new NewUserInfoBean();
        // Id and time go through getStringAsInt, so a missing or malformed value becomes 0 instead
        // of throwing; for example "" gives 0.
        user.setUid(getStringAsInt(KEY_USER_ID));
        // Tokens, name and the other text fields are copied raw, so absent keys come back as ""
        // rather than the fallbacks the dedicated getters apply (getUserToken would give "1").
        user.setYxtoken(getString(KEY_YUNXIN_TOKEN));
        user.setToken(getString(KEY_USER_TOKEN));
        user.setUsername(getString(KEY_USER_NAME));
        user.setUrl(getString(KEY_USER_HEADPHOTO));
        user.setPhone(getString(KEY_USER_PHONE));
        user.setProvince(getString(KEY_USER_PROVINCE));
        user.setCity(getString(KEY_USER_CITY));
        user.setIntroduce(getString(KEY_USER_INTRODUCE));
        // Sex and state use the defaulting getters, so empty sex gives 0 and empty state gives 1.
        user.setSex(Integer.valueOf(getUserSex()));
        user.setTime(getStringAsInt(KEY_USER_TIME));
        user.setAuthenticationState(Integer.valueOf(getUserRZState()));
        user.setScore(getUserScore());
        user.setFollow(getUserFollows());
        user.setFans(getUserFans());
        user.setBondMoney(getBondMoney());
        return user;
    }

    //保存用户信息
    public static void saveUserData(NewUserInfoBean value) {

        NewUserInfoBean userData;
        if (value != null) {
            userData = value;

            // The uid, as text, goes both to DemoCache and to the id key, so the two hold the same
            // value.
            DemoCache.setAccount(""+userData.getUid());
            // Each saveString call commits through its own editor, so the profile is written as a
            // series of separate commits rather than one batch.
            saveString(KEY_USER_ID, "" + userData.getUid());
            saveString(KEY_USER_RZ_STATE, "" + userData.getAuthenticationState());
            saveString(KEY_USER_SCORE, "" + userData.getScore());
            saveString(KEY_USER_FOLLOWS, "" + userData.getFollow());
            saveString(KEY_USER_FANS, "" + userData.getFans());
            saveString(KEY_USER_BOUND_MONEY, "" + userData.getBondMoney());
            // Needed points is the only profile field stored as an int, so it must be read back
            // with getInt, as getNeedNum does.
            saveInt(KEY_USER_NEED_NUM,userData.getNeedNumbers());
            saveString(KEY_YUNXIN_TOKEN,userData.getYxtoken());
            saveString(KEY_USER_TOKEN,userData.getToken());
         
        } else {
            // On null, an empty bean feeds the shared writes below, and the numeric and token keys
            // are blanked so their getters fall back to defaults (id "", score 0, token "1").
            userData = new NewUserInfoBean();

            DemoCache.setAccount("");
            saveString(KEY_USER_ID, "");
            saveString(KEY_USER_RZ_STATE, "");
            saveString(KEY_USER_SCORE, "");
            saveString(KEY_USER_FOLLOWS, "");
            saveString(KEY_USER_FANS, "");
            saveString(KEY_USER_BOUND_MONEY, "");
            saveInt(KEY_USER_NEED_NUM,0);
            saveString(KEY_YUNXIN_TOKEN,"");
            saveString(KEY_USER_TOKEN,"");
            // The pay-password and login flags are reset only on this branch; a non-null bean
            // leaves them unchanged.
            saveBoolean(KEY_USER_PAY_PSW_IS_SETTING, false);
            saveBoolean(KEY_USER_ISLOGIN, false);
        }
        // Both branches end here and write the descriptive fields from userData, which is either
        // the passed bean or the empty one.
        saveString(KEY_USER_NAME, userData.getUsername());

        saveString(KEY_USER_HEADPHOTO, userData.getUrl());
        saveString(KEY_USER_PHONE, userData.getPhone());
        saveString(KEY_USER_PROVINCE, userData.getProvince());
        saveString(KEY_USER_CITY, userData.getCity());
        saveString(KEY_USER_INTRODUCE, userData.getIntroduce());
        saveString(KEY_USER_SEX, userData.getSex());
        // Time is saved as text and read back through getStringAsInt.
        saveString(KEY_USER_TIME, "" + userData.getTime());
    }



    //获取登录状态
    public static boolean isLogin() {
        // Returns false when the flag has never been written.
        return getBoolean(KEY_USER_ISLOGIN);
    }

    public static String getUserId() {
        String userid = getString(KEY_USER_ID);
        return StringUtil.isEmpty(userid) ? "" : userid;
    }


    public static String getYunxinToken() {
        return StringUtil.isEmpty(getString(KEY_YUNXIN_TOKEN))?"":getString(KEY_YUNXIN_TOKEN);
    }

    public static String getUserName() {
        return StringUtil.isEmpty(getString(KEY_USER_NAME))?"":getString(KEY_USER_NAME);
    }


    //是否设置支付密码
    public static boolean isSettingPayPsw() {

        return getBoolean(KEY_USER_PAY_PSW_IS_SETTING);
    }

    //设置支付密码
    public static void setPayPsw(boolean state) {
        saveBoolean(KEY_USER_PAY_PSW_IS_SETTING, state);
    }


    static SharedPreferences getSharedPreferences() {
        // Every accessor reopens this same private file through MyApplication's instance, so that
        // instance must exist before any read or write.
        return MyApplication.getInstance().getSharedPreferences("xlltuserData", Context.MODE_PRIVATE);
    }


    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    private static String getString(String key) {
        // A missing key reads as "", which the getters' isEmpty checks then replace with their
        // defaults.
        return getSharedPreferences().getString(key, "");
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    private static int getStringAsInt(String key) {
        try {
            // Any text parseInt rejects, including "", yields 0; for example "abc" gives 0 and
            // "42" gives 42.
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }


    public static boolean isFirstEntry() {
        // Returns false until setFirstEntry stores a value.
        return getBoolean(KEY_FIRSTENTRY);
    }

    public static void setFirstEntry(boolean firstEntry) {
        saveBoolean(KEY_FIRSTENTRY, firstEntry);
    }

    //存储code及名字
    public static void setRegionAdCode(String ad) {
        saveString(KEY_REGIONADCODE, ad);
    }

    public static String getRegionAdCode() {
        String state = getString(KEY_REGIONADCODE);
        // With no stored region, this literal code is returned, paired with the default name in
        // getRegionName.
        return StringUtil.isEmpty(state) ? "110000" : state;
    }

    public static void setRegionName(String ad) {
        saveString(KEY_REGIONNAME, ad);
    }

    public static String getRegionName() {
        String state = getString(KEY_REGIONNAME);
        // Fallback name that pairs with the default code in getRegionAdCode.
        return StringUtil.isEmpty(state) ? "全国" : state;
    }

    //还需积分数
    public static int getNeedNum() {
        // Reads the int written by saveUserData or setNeedNum, or 0 when unset.
        return getInt(KEY_USER_NEED_NUM);
    }

    public static void setNeedNum(Integer num) {
        // The Integer argument is unboxed for saveInt.
        saveInt(KEY_USER_NEED_NUM,num);
    }
}
