/*
 * Holds process-wide constants and shared mutable state, all static. It covers search code lists,
 * request limits and result codes, app identifiers and activity request codes. It also has fields
 * that screens write and read to pass location, region, cached home-page lists and pending share
 * attachments between them. Nothing here synchronizes access, and only homeDynamicListData uses a
 * concurrent list type. The version fields are computed when the class is first loaded, so the
 * first touch of Constants also queries the application instance.
 */
package com.garderio.lvtu.config;

import com.garderio.lvtu.MyApplication;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.bean.BannerBean;
import com.garderio.lvtu.bean.GeoInfoAllBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.NoticeBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.bean.ServiceBean;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Constants {
    /**
     * Built from literals only, so the compiler folds the whole "|"-joined list into one constant
     * and inlines it into each user; changing the codes means recompiling every class that reads
     * it.
     */
    public static final String SEARCHPOI = "110101" +"|"+ "110102" +"|"+ "110103" +"|"+ "110104" +"|"+ "110200" +"|"+ "110201" +"|"+ "110202" +"|"+ "110203"
            +"|"+ "110203" +"|"+ "110204" +"|"+ "110205" +"|"+ "110206" +"|"+ "110207" +"|"+ "110208" +"|"+ "110209" +"|"+ "140100";
    public static final String SEARCHPOI_All = "010000" +"|"+ "020000" +"|"+ "030000" +"|"+ "040000" +"|"+ "050000" +"|"+ "060000" +"|"+ "070000" +"|"+ "080000" +"|"+ "080000"
            +"|"+ "090000" +"|"+ "100000" +"|"+ "110000" +"|"+ "120000" +"|"+ "130000" +"|"+ "140000" +"|"+ "150000" +"|"+ "160000" +"|"+ "170000" +"|"+ "180000" +"|"+ "190000" +"|"+ "200000" +"|"+ "220000" +"|"+ "970000" +"|"+ "990000" +"|"+ "991000" +"|"+ "991001" +"|"+ "991400" +"|"+ "991401" ;
    /**
     * Starts with the same codes as SEARCHPOI and appends six more.
     */
    public static final String SEARCHPOI_MATCH = "110101" +"|"+ "110102" +"|"+ "110103" +"|"+ "110104" +"|"+ "110200" +"|"+ "110201" +"|"+ "110202" +"|"+ "110203"
            +"|"+ "110203" +"|"+ "110204" +"|"+ "110205" +"|"+ "110206" +"|"+ "110207" +"|"+ "110208" +"|"+ "110209" +"|"+ "140100" + "|" +  "061000"
            +"|"+ "061001" + "|" +  "060100"+"|"+ "060101" +"|"+ "060102" +"|"+ "060103";
    public static String MAPCONTENTAPPROVALNUMBER = "";//审核链接文号
    /**
     * 60000L * 3 evaluates to 180000; it is a boxed Long, so callers unbox it where a long is
     * needed.
     */
    public static final Long REQUEST_OUT_TIME = 60000L * 3;//接口超时时间
    public static final int REQUEST_RETRY_COUNT = 3;//接口重试次数
    public static final int SUCCESS_CODE = 200;//请求成功
    public static final int ERRORCODE_153 = 153;
    public static final int ERRORCODE_201 = 201;
    public static final int ERRORCODE_299 = 299;
    public static final int ERRORCODE_300 = 300;
    public static final int ERRORCODE_1001 = 1001;
    public static final int ERRORCODE_149 = 149;
    public static final int ERRORCODE_821 = 821;
    public static final int ERRORCODE_985 = 985;

    public static final String APP_NAME = "xllt";
    public static final String APP_CHINESENAME = "线路旅途";//APP中文名称
    public static final String ERROR_REQUEST_EXCEPTION_MESSAGE = "服务返回数据异常";
    public static final String ERROR_REQUEST_FAILED_MESSAGE = "网络请求出现异常";
    public static final String APPSECRET = "YOUR_APP_SECRET";
    /**
     * Evaluated once, during class initialization, by two separate AppUtils.getCurrentVersion
     * calls on MyApplication.getInstance(); if either call throws, the class fails to initialize
     * and every later use of Constants fails.
     */
    public static final int VERSIONCODE = AppUtils.getCurrentVersion(MyApplication.getInstance()).versionCode;//版本号
    public static final String VERSIONNAME = AppUtils.getCurrentVersion(MyApplication.getInstance()).versionName;//版本名
    public static final String ALIPAY_APPID = "YOUR_ALIPAY_APPID";//支付宝appid

    public static final String WXAPP_ID = "YOUR_WXAPP_ID";//微信appid
    public static final String WXAPP_SECRET = "YOUR_WXAPP_SECRET";//微信secret

    /**
     * Request codes 100 to 105 are distinct so a result handler can tell which request returned; a
     * new code must not reuse any of them.
     */
    public static class REQUESTCODE {
        public static final int BASIC_PERMISSION_REQUEST_CODE = 100;//系统权限请求码

        public static final int SHARE_AUTHORITY = 101;//分享权限请求码

        public static final int RC_TAKE_PHOTO = 102; //调用照相机返回图片文件
        public static final int RC_CHOOSE_PHOTO = 103; //调用相册返回图片文件
        public static final int RC_PHOTO_CROP = 104; //裁剪图片返回图片文件
        public static final int SELECTOR_CITY = 105; //跳转至城市选择页面进行服务城市的选择
    }

    public static int slidingDistance;//上滑下拉偏移距离
    public static NoticeBean cityNoticeBean = null;//同城提示
    public static NoticeBean mapNoticeBean = null;//地图下边的提示

    public static String CREATETRIP_PROVINCE = "";//所在省市区的名称,创建路线的时候必传;
    public static String CREATETRIP_REGIONADCODE = "";//所在省市区的id ,创建路线必传;

    public Constants() {
    }

    public static boolean DEBUG = false;
    public static boolean ISSHOWLLLAYOUT = true;
    /**
     * Both start at 0, which is a valid coordinate, so an unset position cannot be told apart from
     * one at 0,0 by value alone.
     */
    public static double CURRENT_LONGITUDE = 0;//当前经纬度
    public static double CURRENT_LATITUDE = 0;//当前经纬度
    public static boolean ISREFRESHMAPFAVORITES = false;
    public static boolean APP_KICKOUT = false;//被踢下线
    /**
     * Boxed and without an initializer, so it is null until assigned; unboxing it before then
     * throws NullPointerException.
     */
    public static Integer myTripNum;//我的路线数
    /**
     * This field, homeBannerListData, homeDynamicListData, homeScenicListData and
     * homeServiceListData stay null until assigned, while HOMESCENICDATA, HOMESCENICPOIDDATA and
     * homeRankingListData start as empty lists.
     */
    public static List<NewCreateTripBean> homeTripListData;
    public static List<RegionItem> HOMESCENICDATA = new ArrayList<>();
    public static List<String> HOMESCENICPOIDDATA = new ArrayList<>();
    public static List<BannerBean.DataBean> homeBannerListData;//首页banner
    /**
     * CopyOnWriteArrayList lets a reader iterate over a snapshot while another thread adds or
     * removes items, at the cost of copying the backing array on each write.
     */
    public static CopyOnWriteArrayList<NewDynamicBean> homeDynamicListData;
    public static List<ScenicBean> homeScenicListData;
    public static List<String> homeRankingListData =new ArrayList<>();
    public static List<ServiceBean> homeServiceListData;

    //占位图
    public static int[] occupationArray = {R.mipmap.icon_zhanwei_bg_1, R.mipmap.icon_zhanwei_bg_2, R.mipmap.icon_zhanwei_bg_3, R.mipmap.icon_zhanwei_bg_4,
            R.mipmap.icon_zhanwei_bg_5, R.mipmap.icon_zhanwei_bg_6, R.mipmap.icon_zhanwei_bg_7, R.mipmap.icon_zhanwei_bg_8,
            R.mipmap.icon_zhanwei_bg_9, R.mipmap.icon_zhanwei_bg_10, R.mipmap.icon_zhanwei_bg_11, R.mipmap.icon_zhanwei_bg_12,
            R.mipmap.icon_zhanwei_bg_13, R.mipmap.icon_zhanwei_bg_14, R.mipmap.icon_zhanwei_bg_15, R.mipmap.icon_zhanwei_bg_16};


    //设置景区的需要的东西
    public static String CURRENT_PROVINCE = "";
    public static String CURRENT_CITY = "";
    public static String CURRENT_PROVINCE_AD_CODE = "";
    public static String CURRENT_CITY_AD_CODE = "";

    public static String VIDEO_PATH = "";//录制好的视频文件路径
    //服务者选择的区
    public static String SERVICE_PROVINCE = "";//服务的省
    public static String SERVICE_URBANAREA = "";//服务的市辖区
    //需求者选择的区
    public static String DEMAND_PROVINCE = "";//所在的省
    public static String DEMAND_URBANAREA = "";//所在的市辖区

    public static ShareScenicSpotAttachment scenicSpotAttachment;//转发景点
    public static ShareTripAttachment shareTripAttachment;//转发路线

    /**
     * Shared list that starts empty; as a plain ArrayList it has no synchronization of its own.
     */
    public static ArrayList<GeoInfoAllBean> GEOINFOALLLIST = new ArrayList<>();


}
