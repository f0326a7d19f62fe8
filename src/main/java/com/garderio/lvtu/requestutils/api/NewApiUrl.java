/*
 * Central table of server endpoint and web-page URL strings, all held in public static fields that
 * are built once when the class is first initialized. Three system properties choose the hosts:
 * one for the REST base, one for the object-storage base and one for the PDF host, each with a
 * default used when the property is absent. Each REST endpoint is the base, then the SPLICING
 * prefix, then an "/api/..." path. The later H5 section holds String.format templates whose %s
 * slots callers fill in order. Because every derived string is concatenated during static
 * initialization, the properties must be set before the class is first touched, and reassigning a
 * base field afterwards leaves the derived fields unchanged.
 */
package com.garderio.lvtu.requestutils.api;

import com.garderio.lvtu.config.Constants;

/**
 * Only static fields, so there is nothing to instantiate. None of the fields are final, so any
 * code can reassign one at runtime. Such a change affects only that field; strings already
 * concatenated from it keep their old value.
 */
public class NewApiUrl {
    /**
     * Read from the "lvtu.base.url" system property, falling back to the default when it is unset.
     * The default has no trailing slash, and every path appended below begins with "/". A property
     * value ending in "/" would therefore produce a double slash, for example base +
     * "/renren-api/api/login" becomes ".../" + "/renren-api/...".
     */
    public static String BASE_URL = System.getProperty("lvtu.base.url", "https://api.travelapp.example");
    /**
     * Unlike BASE_URL, the default here ends with a slash, so a relative key appended to it needs
     * no leading "/". Nothing in this class concatenates onto OSS_URL, so overriding the property
     * changes only this one field.
     */
    public static String OSS_URL = System.getProperty("lvtu.oss.url", "http://sp.travelapp.example/");

    /**
     * The host comes from the "lvtu.pdf.host" property, read separately here and in the next
     * field; both normally resolve to the same value because the property is read twice during the
     * same initialization. The file path is already percent-encoded, so the string must be used as
     * is. Encoding it again would turn each "%" into "%25", and passing it to String.format would
     * misread the "%" sequences as format specifiers.
     */
    public static String DOWN_PDF_RZSQGH = System.getProperty("lvtu.pdf.host", "http://203.0.113.10:8080") + "/%E8%AE%A4%E8%AF%81%E7%94%B3%E8%AF%B7%E5%85%AC%E5%87%BD%EF%BC%88%E6%A8%A1%E6%9D%BF%EF%BC%89.pdf";
    /**
     * Built the same way as DOWN_PDF_RZSQGH: the same host property, or the same default, plus a
     * different already-encoded file name. The same rules against re-encoding it or formatting it
     * apply.
     */
    public static String DOWN_PDF_DWZM = System.getProperty("lvtu.pdf.host", "http://203.0.113.10:8080") + "/%E5%8D%95%E4%BD%8D%E8%AF%81%E6%98%8E.pdf";

    /**
     * This path prefix sits between BASE_URL and each "/api/..." segment, so GET_VERSION resolves
     * to BASE_URL + "/renren-api/api/getversions". The H5 links below, apart from the DEBUG branch
     * of WEB_SERVICEDETAILS, skip this prefix and go straight to "/mb" or "/topic" under BASE_URL.
     */
    public static String SPLICING = "/renren-api";

    //获取当前版本信息
    public static String GET_VERSION = BASE_URL + SPLICING + "/api/getversions";

    //凭证上传
    public static String GET_UPLOAD_IMAGE_VOUCHER = BASE_URL + SPLICING + "/api/UploadImage";

    //视频凭证上传
    public static String GET_UPLOAD_VIDEO_VOUCHER = BASE_URL + SPLICING + "/api/UploadVideo";

    /**
     * 注册
     */
    //获取注册验证码
    public static String SEND_CODE_REGISTER = BASE_URL + SPLICING + "/api/registercode";

    /**
     * 获取修改手机号验证码
     */
    public static String SEND_CODE =
            BASE_URL + SPLICING + "/api/addcode";
    /**
     * 获取绑定手机号验证码
     */
    public static String SEND_CODE_BIND_PHONE =
            BASE_URL + SPLICING + "/api/rthirdcode";
    /*
    绑定手机
     */
    public static String BIND_PHONE =
            BASE_URL + SPLICING + "/api/rthirdphone";

    /**
     * 校验旧手机号码
     */
    public static String CHECK_PHONE_OLD = BASE_URL + SPLICING + "/api/usedcode";

    /**
     * 校验新手机号码
     */
    public static String CHECK_PHONE_NEW = BASE_URL + SPLICING + "/api/newcode";

    //手机号验证码注册
    public static String PHONE_CODE_REGISTER = BASE_URL + SPLICING + "/api/register";

    //手机号密码注册
    public static String REGISTER = BASE_URL + SPLICING + "/api/ordinaryregister";

    //手机号密码登录
    public static String PHONE_PSW_LOGIN = BASE_URL + SPLICING + "/api/login";

    //第三方登录
    public static String THIRD_LOGIN = BASE_URL + SPLICING + "/api/thirdlogin";

    //绑定手机
    public static String THIRD_BIND = BASE_URL + SPLICING + "/api/thirdinding";

    //解除绑定
    public static String THIRD_BIND_RELIEVE = BASE_URL + SPLICING + "/api/relievethird";

    //获取用户信息
    public static String GET_USERINFO = BASE_URL + SPLICING + "/api/userInfo";

    //获取用户设置
    public static String GET_USER_CONFIG = BASE_URL + SPLICING + "/api/userconfig";

    //获取首页信息
    public static String GET_HOMEPAGE_INFO = BASE_URL + SPLICING + "/api/gethomepage";

    //获取其他用户信息
    public static String GET_MY_HOMEPAGE_INFO = BASE_URL + SPLICING + "/api/getmyhomepage";

    //更新用户信息
    public static String UPDATA_USERINFO = BASE_URL + SPLICING + "/api/UpuserInfo";

    //更新用户设置
    public static String UPDATA_USER_PSW = BASE_URL + SPLICING + "/api/upuserconfig";

    //忘记密码
    public static String FORGET_PSW = BASE_URL + SPLICING + "/api/RetrievePassword";


    //个人发布需求
    public static String SEND_NEED = BASE_URL + SPLICING + "/api/addneed";

    //个人修改需求
    public static String MODIFY_NEED = BASE_URL + SPLICING + "/api/modifyneed";

    //根据需求id获取需求详情
    public static String GET_NEED_DET = BASE_URL + SPLICING + "/api/getneed";

    //获取个人需求列表
    public static String GET_NEED_LIST = BASE_URL + SPLICING + "/api/getneedlist";

    //申请领取需求
    public static String APPLY_NEED = BASE_URL + SPLICING + "/api/applyneed";

    //修改需求状态
    public static String MODIFY_NEED_STATE = BASE_URL + SPLICING + "/api/needstate";

    //需求批量操作
    public static String MODIFY_NEED_STATES = BASE_URL + SPLICING + "/api/needstates";
    /**
     * 服务订单
     */
    //个人线上下单
    public static String CREATE_SERVICE_ORDER_ONLINE = BASE_URL + SPLICING + "/api/addxsServiceorder";

    //服务商代下单
    public static String CREATE_SERVICE_ORDER_OFFLINE = BASE_URL + SPLICING + "/api/addxxServiceorder";

    //按服务订单id获取订单详情(服务商)
    public static String GET_SERVICE_ORDER_DET_BY_SERVICE = BASE_URL + SPLICING + "/api/getshServiceorder";

    //按服务订单id获取订单详情(需求方)
    public static String GET_SERVICE_ORDER_DET_BY_DEMANDER = BASE_URL + SPLICING + "/api/getUserServiceorder";

    //获取服务订单列表(个人)
    public static String GET_SERVICE_ORDER_LIST_BY_USER = BASE_URL + SPLICING + "/api/getUserServiceorderList";

    //获取服务订单列表(服务商)
    public static String GET_SERVICE_ORDER_LIST_BY_SERVICE = BASE_URL + SPLICING + "/api/getshServiceorderList";

    //根据订单性质获取行程单列表
    public static String GET_TRIP_ORDER_LIST = BASE_URL + SPLICING + "/api/getctriporderlist";

    //删除行程单
    public static String DELETE_TRIP_ORDER = BASE_URL + SPLICING + "/api/deletesharetrip";

    //支付接口
    public static String SERVICE_ORDER_PAY = BASE_URL + SPLICING + "/api/payment";

    //服务商修改服务订单
    public static String SERVICE_ORDER_COMPLETE = BASE_URL + SPLICING + "/api/modifyUserServiceorder";

    //需求方修改服务单状态
    public static String SERVICE_ORDER_CANCEL = BASE_URL + SPLICING + "/api/modifyshServiceorder";

    //申请退款
    public static String SERVICE_ORDER_APPLY_REFUND = BASE_URL + SPLICING + "/api/applyrefund";

    //取消退款
    public static String SERVICE_ORDER_CANCEL_REFUND = BASE_URL + SPLICING + "/api/cancelrefund";

    //退款操作
    public static String SERVICE_ORDER_REFUND = BASE_URL + SPLICING + "/api/refundstate";

    //根据订单id,订单类型,评分类型获取评分
    public static String SERVICE_ORDER_COMMENT = BASE_URL + SPLICING + "/api/orderevaluate";

    //查看评论列表
    public static String GET_SERVICE_ORDER_COMMENT_LIST = BASE_URL + SPLICING + "/api/getorderevaluatelist";

    //获取评价表头部分的数据，即各个三种评价标签的人数
    public static String GET_SERVICE_ORDER_COMMENT_HEADER_DATA = BASE_URL + SPLICING + "/api/getorderlabel";

    //发布评论
    public static String SERVICE_ORDER_COMMENT_SUB = BASE_URL + SPLICING + "/api/addeevaluate";


    /**
     * 个人行程单服务
     */
    //本地当地服务
    public static String GET_TOP_SERVICE_LIST = BASE_URL + SPLICING + "/api/gettoppingproviderslist";

    //局部更新本地当地服务
    public static String GET_LOCAL_SERVICE_LIST = BASE_URL + SPLICING + "/api/getproviderslist";

    //查看封面列表
    public static String GET_TRIP_COVER_LIST = BASE_URL + SPLICING + "/api/gettripconfig";

    //个人新建行程单
    public static String CREATE_TRIP = BASE_URL + SPLICING + "/api/addtrip";

    //个人编辑主行程
    public static String EDIT_TRIP = BASE_URL + SPLICING + "/api/edittrip";

    //删除行程
    public static String DELETE_TRIP = BASE_URL + SPLICING + "/api/deletetrip";

    //修改行程单状态
    public static String MODIFY_TRIP_STATE = BASE_URL + SPLICING + "/api/tripstate";

    //个人添加分行程单
    public static String CREATE_TRIP_DET = BASE_URL + SPLICING + "/api/addsontrips";

    //获取行程单详情
    public static String GET_TRIP_DET = BASE_URL + SPLICING + "/api/getsontrips";

    //获取方案详情
    public static String GET_TRIP_DET_ON_SHARE = BASE_URL + SPLICING + "/api/getsharetrip";

    //获取个人行程列表
    public static String GET_TRIP_LIST_BY_MY = BASE_URL + SPLICING + "/api/getmyptriplist";

    //获取他人行程列表
    public static String GET_TRIP_LIST_BY_OTHERS = BASE_URL + SPLICING + "/api/getusertriplist";

    //获取首页行程列表
    public static String GET_TRIP_LIST_BY_HOME = BASE_URL + SPLICING + "/api/gethometripslist";

    //获取行程总览
    public static String GET_TRIP_OVERVIEW = BASE_URL + SPLICING + "/api/getmytripamount";

    //复制
    public static String COPY_TRIP = BASE_URL + SPLICING + "/api/copytrip";

    //复制方案
    public static String COPY_SHARE_TRIP = BASE_URL + SPLICING + "/api/copysharetrip";

    //分享方案
    public static String SHARE_TRIP = BASE_URL + SPLICING + "/api/sharetrip";

    /**
     * 打卡收藏
     */
    //根据行为id获取行为详情
    public static String GET_BEHAVE_DET = BASE_URL + SPLICING + "/api/getconduct";

    //获取个人收藏列表(无分页)
    public static String GET_COLLECT_LIST_NO_PAGING = BASE_URL + SPLICING + "/api/getmycollectlist";

    //获取收藏列表(分页)
    public static String GET_COLLECT_LIST_PAGING = BASE_URL + SPLICING + "/api/getmypcollectlist";

    //获取打卡列表(分页)
    public static String GET_CARD_LIST_PAGING = BASE_URL + SPLICING + "/api/getuserclocklist";

    //获取打卡列表(无分页)
    public static String GET_CARD_LIST_NO_PAGING = BASE_URL + SPLICING + "/api/getmyclocklist";

    //行为添加收藏
    public static String BEHAVE_ADD_COLLECT = BASE_URL + SPLICING + "/api/addfcollect";

    //行为添加打卡
    public static String BEHAVE_ADD_CARD = BASE_URL + SPLICING + "/api/addflock";

    //行为取消收藏
    public static String BEHAVE_CANCEL_COLLECT = BASE_URL + SPLICING + "/api/modifycollect";

    //行为取消打卡
    public static String BEHAVE_CANCEL_CARD = BASE_URL + SPLICING + "/api/modifylock";

    //景点添加收藏
    public static String SCENIC_ADD_COLLECT = BASE_URL + SPLICING + "/api/addscenicfcollect";

    //景点添加打卡
    public static String SCENIC_ADD_CARD = BASE_URL + SPLICING + "/api/addscenicflock";

    //景点取消打卡
    public static String SCENIC_CANCEL_CARD = BASE_URL + SPLICING + "/api/modifyslock";

    //景点取消收藏
    public static String SCENIC_CANCEL_COLLECT = BASE_URL + SPLICING + "/api/modifyscollect";

    //修改行为照片
    public static String MODIFY_BEHAVE_PHOTO = BASE_URL + SPLICING + "/api/modifycollecturl";


    /**
     * 景点
     */
    //首页轮播图
    public static String GET_HOMEPAGE_BANNER = BASE_URL + SPLICING + "/api/getbannerlist";

    //获取首页景点列表
    public static String GET_HOMEPAGE_SCENIC_LIST = BASE_URL + SPLICING + "/api/gethomescenicspotlist";

    //景点目录
    public static String GET_SCENIC_LIST = BASE_URL + SPLICING + "/api/getscenicspotlist";

    //地图景点
    public static String GET_MAP_SCENIC_LIST = BASE_URL + SPLICING + "/api/getscenicspotlists";

    //周边景点
    public static String GET_PERIPHERY_SCENIC_LIST = BASE_URL + SPLICING + "/api/getscenicperiphery";

    //景点详情
    public static String GET_SCENIC_LIST_DET = BASE_URL + SPLICING + "/api/getscenicspot";

    //查看常去地区
    public static String GET_COMMON_AREAS = BASE_URL + SPLICING + "/api/getrecentregion";

    /**
     * 动态
     */
    //发布动态
    public static String SEND_DYNAMIC = BASE_URL + SPLICING + "/api/adddynamic";

    //修改动态
    public static String MODIFY_DYNAMIC = BASE_URL + SPLICING + "/api/modifydynamic";

    //删除动态
    public static String DELETE_DYNAMIC = BASE_URL + SPLICING + "/api/deletedynamic";

    //获取首页动态列表
    public static String GET_HOME_DYNAMIC_LIST = BASE_URL + SPLICING + "/api/gethomedynamiclist";

    //获取置顶动态列表
    public static String GET_DYNAMIC_LIST_TOP = BASE_URL + SPLICING + "/api/getzddynamic";

    //获取动态列表
    public static  String GET_DYNAMIC_LIST= BASE_URL + SPLICING + "/api/getdynamiclist";

    //获取关注最新动态列表
    public static String GET_FOLLOW_DYNAMIC_LIST = BASE_URL + SPLICING + "/api/getFocusDynamic";

    //获取个人动态列表
    public static String GET_MY_DYNAMIC_LIST = BASE_URL + SPLICING + "/api/getmydynamiclist";

    //获取他人动态列表
    public static String GET_OTHERS_DYNAMIC_LIST = BASE_URL + SPLICING + "/api/getudynamiclist";

    //获取动态详情
    public static String GET_DYNAMIC_DET = BASE_URL + SPLICING + "/api/getdynamic";

    //修改动态评论点赞,发布评论
    public static String DYNAMIC_COMMENT_LIKE = BASE_URL + SPLICING + "/api/modifydynamiccomment";

    //动态评论分页
    public static String GET_DYNAMIC_COMMENT_LIST = BASE_URL + SPLICING + "/api/getdynamiccomment";

    //添加动态评论
    public static String ADD_DYNAMIC_COMMENT = BASE_URL + SPLICING + "/api/adddynamiccomment";

    //动态点赞
    public static String DYNAMIC_LIKE = BASE_URL + SPLICING + "/api/modifydpraise";

    //动态推广
    public static String DYNAMIC_EXTENSION = BASE_URL + SPLICING + "/api/modifyynamictopping";

    /**
     * 钱包
     */
    //获取钱包信息
    public static String GET_WALLET_INFO = BASE_URL + SPLICING + "/api/getwallet";

    //获取现路币动态
    public static String GET_WALLET_DET = BASE_URL + SPLICING + "/api/getwalletlogs";

    //现路币充值
    public static String WALLET_RECHARGE = BASE_URL + SPLICING + "/api/Recharge";
    //现路币提现
    public static String WALLET_WITHDRAWAL = BASE_URL + SPLICING + "/api/withdrawal";

    /**
     * 关注
     */
    //更新关注状态
    public static String UP_DATA_FOLLOW = BASE_URL + SPLICING + "/api/modifydfollow";

    //获取关注列表
    public static String GET_FOLLOW_LIST = BASE_URL + SPLICING + "/api/getmyfollowlist";

    //获取粉丝列表
    public static String GET_FANS_LIST = BASE_URL + SPLICING + "/api/getmyfanslist";

    /**
     * 查询当前用户是否发送过附带视频的动态 1发送过 2未发送过
     */
    public static String QUERY_IS_SEND_VIDEO_DYNAMIC = BASE_URL + SPLICING + "/api/getdynamicvideo";

    //获取认证列表
    public static String GET_CERTIFICATION_INFO = BASE_URL + SPLICING + "/api/getCertification";

    //所有ID认证
    public static String SEND_CERTIFICATION_BY_ID = BASE_URL + SPLICING + "/api/addauthentications";
    //单位认证
    public static String SEND_CERTIFICATION_UNIT = BASE_URL + SPLICING + "/api/addcauthentications";

    //获取个人认证是否失效标识接口
    public static String IS_CANCEL_CERTIFICATION = BASE_URL + SPLICING + "/api/getcancelauthentications";

    //取消用户认证
    public static String CANCEL_CERTIFICATION = BASE_URL + SPLICING + "/api/cancelauthentications";

    //我的保证金
    public static String BOND_MONEY = BASE_URL + SPLICING + "/api/paysurety";

    //添加紧急联系人
    public static String ADD_CONTACTS = BASE_URL + SPLICING + "/api/addcontacts";

    //删除紧急联系人
    public static String DELETE_CONTACTS = BASE_URL + SPLICING + "/api/deletecontacts";

    //查看紧急联系人
    public static String GET_CONTACTS_LIST = BASE_URL + SPLICING + "/api/getcontactslist";

    //意见反馈
    public static String FEEDBACK = BASE_URL + SPLICING + "/api/feedback";

    //举报
    public static String REPORT = BASE_URL + SPLICING + "/api/report";

    /**
     * 获取指定用户信息（不分页）
     */
    public static String SEARCH_USER = BASE_URL + SPLICING + "/api/getsearchtuser";

    /**
     * 获取指定用户信息（根据姓名搜索）
     */
    public static String SEARCH_USER_BY_NAME = BASE_URL + SPLICING + "/api/getnametuserlist";


    /**
     * 获取从账户中添加子账户列表
     */
    public static String SEARCH_USER_SUB = BASE_URL + SPLICING + "/api/getscrelationuser";

    /**
     * 查看服务商子账户信息（根据类型分类）
     */
    public static String QUERY_USER_SUB = BASE_URL + SPLICING + "/api/getshscrelationuser";

    /**
     * 添加子账户信息
     */
    public static String ADD_SUB_ACCOUNT = BASE_URL + SPLICING + "/api/addrelationuser";

    /**
     * 删除子账户信息
     */
    public static String DELETE_SUB_ACCOUNT = BASE_URL + SPLICING + "/api/delerelationuser";

    /**
     * 修改子账户信息
     */
    public static String MODIFY_SUB_ACCOUNT_TYPE  = BASE_URL + SPLICING + "/api/modifyrelationuser";

    /**
     * 获取服务商子账户信息(主账户id获取子用户信息)
     */
    public static String GET_SUB_ACCOUNT_LIST  = BASE_URL + SPLICING + "/api/getrelationuserlist";

    /**
     * 获取服务商子账户信息(子账户id获取主账户id)
     */
    public static String GET_MY_SUB_ACCOUNT_LIST = BASE_URL + SPLICING + "/api/getshrelationuserlist";

    /**
     * 获取商家首页数据
     */
    public static String GET_MERCHANT_HOME_DATA = BASE_URL + SPLICING + "/api/getstatistics";

    /**
     * 获取商家首页详细数据
     */
    public static String GET_MERCHANT_HOME_DATA_DET = BASE_URL + SPLICING + "/api/getfystatistics";

    /**
     * 获取申请需求次数类别列表
     */
    public static String GET_NEED_CONFIG_LIST = BASE_URL + SPLICING + "/api/getneedconfig";

    /**
     * 获取现路币和需求次数开通还有打赏流水
     */
    public static String GET_STUDY_LIST = BASE_URL + SPLICING + "/api/getlearning";

    /**
     * 获取需求明细记录列表
     */
    public static String GET_NEED_DETAILED_LIST = BASE_URL + SPLICING + "/api/getneednumberslogs";

    /**
     * 获取已购买需求数
     */
    public static String GET_RECEIVED_NEED_LIST = BASE_URL + SPLICING + "/api/getshneedlist";

    /**
     * 需求次数或者开业学习的支付接口
     */
    public static String NEED_APPLICATION_PAY = BASE_URL + SPLICING + "/api/paymentneednumbers";

    /**
     * 获取提示语
     */
    public static String GET_PROMPT_BAR = BASE_URL + SPLICING + "/api/getpromptBar";
    /**
     * 获取我的方案列表
     */
    public static String GET_PROJECT_LIST_MY = BASE_URL + SPLICING + "/api/getprojectslist";
    /**
     * 获取别人的方案列表
     */
    public static String GET_PROJECT_LIST_OTHERS = BASE_URL + SPLICING + "/api/getuprojectslist";
    /**
     * 获取审核原因
     */
    public static String GET_PROJECT_LIST_OC = BASE_URL + SPLICING + "/api/getprojectsconfig";
    /**
     * 待审核方案
     */
    public static String TO_EXAMINE_PROJECT_LIST = BASE_URL + SPLICING + "/api/modifyprojects";
    /**
     * 删除方案
     */
    public static String DELETE_PROJECT_LIST = BASE_URL + SPLICING + "/api/deleteprojects";
    /**
     * 定制方案下单
     */
    public static String PLACE_ORDER_PROJECT_LIST = BASE_URL + SPLICING + "/api/addxsuserServiceorder";
    /**
     * 定制方案支付
     */
    public static String GO_PAY_PROJECT_LIST = BASE_URL + SPLICING + "/api/xpayment";
    /**
     * 创建定制方案
     */
    public static String CREATE_SERVICE_PROJECT_LIST = BASE_URL + SPLICING + "/api/addcustom";

    /*==================================================H5===============================================================*/
    //---------------------------------交互通道---------------------------------
    public static String SHARE_TRIPDETAILS = BASE_URL + "/mb/#/strip/%s/%s";

    /**
     * The template takes three %s values, filled in order into the three path segments after
     * "#/scenic/". Everything after "#" is a URL fragment, which the browser does not send in the
     * HTTP request. The page's client-side routing reads the fragment, so these values never reach
     * the server as a path.
     */
    public static String SHARE_SCENICSPOT = BASE_URL + "/mb/#/scenic/%s/%s/%s";
    /**
     * String.format fills three %s slots, in order: spotid, tid and ouid. The allianceid and sid
     * values are fixed in the literal. Supplying fewer than three arguments makes String.format
     * throw MissingFormatArgumentException; extra arguments are ignored.
     */
    public static String WEB_ORDERBOOKING = "https://m.ctrip.com/webapp/ticket/booking?" +
            "spotid=%s&tid=%s&allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&ouid=%s";
    /**
     * The template has one slot, the orderid. The autoawaken and popup parameters are fixed to
     * "close" in the literal, so callers cannot change them through String.format.
     */
    public static String WEB_ORDERDETAIL = "http://m.ctrip.com/webapp/ticket/orderdetail?" +
            "orderid=%s&allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&autoawaken=close&popup=close";
    /**
     * The two literals join into one host at compile time, so the split across lines changes
     * nothing in the value. The single %s fills the code query parameter. A value containing "&",
     * "=" or spaces is inserted unescaped, so the caller must URL-encode it first.
     */
    public static String WEB_INVITEFRIENDS = "https://www.travelapp" +
            ".example/chart/index.html?code=%s";
    /**
     * The template has no %s and no "%" character. It can be used directly, and passing it through
     * String.format returns it unchanged.
     */
    public static String WEB_INVITERULES = "https://www.travelapp" +
            ".example/chart/regulation.html";
    /**
     * The template takes two %s values after "#/dynamic/". As with the other "/mb/#/" links, they
     * form a client-side fragment route rather than a server path.
     */
    public static String WEB_DYNAMICDETAILS = BASE_URL + "/mb/#/dynamic/%s/%s";
    /**
     * Constants.DEBUG is evaluated once, at class initialization, so the branch cannot switch
     * while the program runs. The DEBUG form goes through SPLICING to "/index.html"; the other
     * form uses "/topic/order/". Both forms take two %s values in the same order, sorId then
     * userid, so callers format it the same way whichever branch was chosen.
     */
    public static String WEB_SERVICEDETAILS = Constants.DEBUG ? BASE_URL + SPLICING + "/index.html?sorId=%s&userid=%s"
            : BASE_URL + "/topic/order/?sorId=%s&userid=%s";
    //众安保险
    public static String WEB_ZHONGAN_BAOXIAN = "https://p.zhongan.com/market/m/product?productCode=PRD200102687033&token=&bizType=1&bizNo=YOUR_BIZ_NO";

    //---------------------------------交互通道---------------------------------
}
