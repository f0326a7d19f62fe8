/*
 * Builds each old endpoint address by joining BASE_URL, SPLICING and a fixed "/api/old/..." path;
 * a few entries reuse the matching NewApiUrl field instead. All fields are static and not final,
 * and Java sets them top to bottom when ApiUrl is first used. Each address is therefore computed
 * once from the NewApiUrl values current at that moment. NewApiUrl must hold its final base
 * settings before ApiUrl is touched.
 */
package com.garderio.lvtu.requestutils.api;

/**
 * 旧版接口地址（UserApi 使用）。与 NewApiUrl 一样由同一个服务地址设置拼成；两个版本都有的接口直接用
 * NewApiUrl 的地址。
 */
public class ApiUrl {
    /**
     * Copies NewApiUrl.BASE_URL once. It must stay above every field that uses it, because a field
     * declared earlier would read null and produce "nullnull/api/old/...".
     */
    public static String BASE_URL = NewApiUrl.BASE_URL;
    /**
     * Joined straight after BASE_URL with no separator added, so any slash the address needs must
     * already be inside these two values.
     */
    public static String SPLICING = NewApiUrl.SPLICING;

    //添加子账户
    public static String ADDSUBACCOUNT = BASE_URL + SPLICING + "/api/old/addsubaccount";

    /**
     * Example of the pattern: with BASE_URL "A" and SPLICING "B", this holds
     * "AB/api/old/addbehavoir".
     */
    public static String ADD_BEHAVOIR = BASE_URL + SPLICING + "/api/old/addbehavoir";

    //关注
    public static String ATTENTION = BASE_URL + SPLICING + "/api/old/attention";

    //个人身份信息认证
    public static String ATTEST_BYID = BASE_URL + SPLICING + "/api/old/attestbyid";

    //取消实名认证
    public static String ATTEST_CANCEL = BASE_URL + SPLICING + "/api/old/attestcancel";

    //获取用户身份认证信息
    public static String ATTEST_INFO = BASE_URL + SPLICING + "/api/old/attestinfo";

    //判断用户是否可以取消实名认证
    public static String ATTEST_ISCANCEL = BASE_URL + SPLICING + "/api/old/attestiscancel";

    //企业身份信息认证
    public static String ATTEST_UNIT = BASE_URL + SPLICING + "/api/old/attestunit";

    //获取banner
    public static String BANNER_GET = BASE_URL + SPLICING + "/api/old/bannerget";

    //绑定新的三方账号
    public static String BINDACCOUNT = BASE_URL + SPLICING + "/api/old/bindaccount";

    //下单
    public static String BUIDORDERINFO = BASE_URL + SPLICING + "/api/old/buidorderinfo";

    //微信支付
    public static String BUILDWXORDERINFO = BASE_URL + SPLICING + "/api/old/buildwxorderinfo";

    //获取验证码
    public static String CAPTCHA_GET = BASE_URL + SPLICING + "/api/old/captchaget";

    //分页获取该导游的全部评论
    public static String COMMENT_GETALLBYID = BASE_URL + SPLICING + "/api/old/commentgetallbyid";

    //用户查询当前评价内容
    public static String COMMENT_QUERY = BASE_URL + SPLICING + "/api/old/commentquery";

    //评论
    public static String COMMENT_SEND = BASE_URL + SPLICING + "/api/old/commentsend";

    //评论回复
    public static String COMMENT_SEND_SUB = BASE_URL + SPLICING + "/api/old/commentsendsub";

    //获取常去的地区列表
    public static String COMMONAREA_GET = BASE_URL + SPLICING + "/api/old/commonareaget";

    //订单已经完成
    public static String COMPLETESERVICEORDER = BASE_URL + SPLICING + "/api/old/completeserviceorder";

    //创建服务订单
    public static String CREATESERVICEORDER = BASE_URL + SPLICING + "/api/old/createserviceorder";

    //删除子账户
    public static String DELETESUBACCOUNT = BASE_URL + SPLICING + "/api/old/deletesubaccount";

    /**
     * Same base and prefix as ADD_BEHAVOIR; only the last path segment differs.
     */
    public static String DELETE_BEHAVOIR = BASE_URL + SPLICING + "/api/old/deletebehavoir";

    /**
     * Public and not final like every field here, so any code may reassign it, and the new address
     * then applies to all later readers.
     */
    public static String DEMANDLIST_BYAREA_GET = BASE_URL + SPLICING + "/api/old/demandlistbyareaget";

    //获取需求列表
    public static String DEMAND_LIST = BASE_URL + SPLICING + "/api/old/demandlist";

    //动态设为Banner
    public static String DYNAMIC_BANNER = BASE_URL + SPLICING + "/api/old/dynamicbanner";

    //获取动态列表
    public static String DYNAMIC_BYALL_GET = BASE_URL + SPLICING + "/api/old/dynamicbyallget";

    //获取动态评论列表
    public static String DYNAMIC_COMMENTLIST_GET = BASE_URL + SPLICING + "/api/old/dynamiccommentlistget";

    //动态评论添加
    public static String DYNAMIC_COMMENT_ADD = BASE_URL + SPLICING + "/api/old/dynamiccommentadd";

    //取消点赞评论
    public static String DYNAMIC_COMMENT_CENCELLIKE = BASE_URL + SPLICING + "/api/old/dynamiccommentcencellike";

    //点赞评论
    public static String DYNAMIC_COMMENT_LIKE = NewApiUrl.DYNAMIC_COMMENT_LIKE;

    //添加动态子评论
    public static String DYNAMIC_COMMENT_SUB_ADD = BASE_URL + SPLICING + "/api/old/dynamiccommentsubadd";

    //根据ID 删除动态
    public static String DYNAMIC_DELETE = BASE_URL + SPLICING + "/api/old/dynamicdelete";

    //获取某一条动态的详情
    public static String DYNAMIC_DETAILS_GET = BASE_URL + SPLICING + "/api/old/dynamicdetailsget";

    //动态操作
    public static String DYNAMIC_OPERATING = BASE_URL + SPLICING + "/api/old/dynamicoperating";

    //取消对动态的操作
    public static String DYNAMIC_OPERATING_CANCEL = BASE_URL + SPLICING + "/api/old/dynamicoperatingcancel";

    //发布动态
    public static String DYNAMIC_SEND = BASE_URL + SPLICING + "/api/old/dynamicsend";

    //动态置顶
    public static String DYNAMIC_TOP = BASE_URL + SPLICING + "/api/old/dynamictop";

    //意见反馈
    public static String FEEDBACK = NewApiUrl.FEEDBACK;

    //冻结部分金额
    public static String FROZENMONER = BASE_URL + SPLICING + "/api/old/frozenmoner";

    //获取用户的 FussrinBean 数据
    public static String FUSSRIN_GET = BASE_URL + SPLICING + "/api/old/fussringet";

    //获取绑定的三方账号
    public static String GETBINDACCOUNT = BASE_URL + SPLICING + "/api/old/getbindaccount";

    //获取城市
    public static String GETCITY = BASE_URL + SPLICING + "/api/old/getcity";

    //获取粉丝列表
    public static String GETFANSLIST = BASE_URL + SPLICING + "/api/old/getfanslist";

    //获取关注列表
    public static String GETFOLLOWLIST = BASE_URL + SPLICING + "/api/old/getfollowlist";

    //获取省份
    public static String GETPROV = BASE_URL + SPLICING + "/api/old/getprov";

    //获取订单
    public static String GETSERVICEORDER = BASE_URL + SPLICING + "/api/old/getserviceorder";

    //获取用户购买服务列表
    public static String GETSERVICLIST = BASE_URL + SPLICING + "/api/old/getserviclist";

    //获取子账户列表
    public static String GETSUBACCOUNT = BASE_URL + SPLICING + "/api/old/getsubaccount";

    //获取用户信息
    public static String GETUSERINFO = BASE_URL + SPLICING + "/api/old/getuserinfo";

    //通过ID获取用户
    public static String GETUSERINFOBYID = BASE_URL + SPLICING + "/api/old/getuserinfobyid";

    //获取钱包信息
    public static String GETWALLETINFO = BASE_URL + SPLICING + "/api/old/getwalletinfo";

    /**
     * Its path is a prefix of GET_BEHAVOIRALL's but is a separate address; appending "all" would
     * call the other one.
     */
    public static String GET_BEHAVOIR = BASE_URL + SPLICING + "/api/old/getbehavoir";

    //获取用户行为数据
    public static String GET_BEHAVOIRALL = BASE_URL + SPLICING + "/api/old/getbehavoirall";

    //更新希望隐藏或者显示
    public static String HIDDEN = BASE_URL + SPLICING + "/api/old/hidden";

    /**
     * Computed once when ApiUrl initialises; a later change to NewApiUrl.BASE_URL does not alter
     * this string.
     */
    public static String HOMESCENICLIST_GET = BASE_URL + SPLICING + "/api/old/homesceniclistget";

    //绑定邀请码
    public static String INSINVITECODE_ADD = BASE_URL + SPLICING + "/api/old/insinvitecodeadd";

    //邀请码转换
    public static String INSINVITECODE_CONVERT = BASE_URL + SPLICING + "/api/old/insinvitecodeconvert";

    //邀请码成果数据
    public static String INSINVITECODE_DATA = BASE_URL + SPLICING + "/api/old/insinvitecodedata";

    //邀请码列表
    public static String INSINVITECODE_LIST = BASE_URL + SPLICING + "/api/old/insinvitecodelist";

    //判断是否关注了我
    public static String ISFANS = BASE_URL + SPLICING + "/api/old/isfans";

    /**
     * The path text is what gets sent. Renaming the constant leaves requests unchanged; editing
     * the string changes the endpoint called.
     */
    public static String ISPASSDEMAND = BASE_URL + SPLICING + "/api/old/ispassdemand";

    //是否发送过视频
    public static String ISSENDVIDEO = BASE_URL + SPLICING + "/api/old/issendvideo";

    /**
     * Completes the add, delete, get and modify behavoir set, all built from the same base and
     * prefix.
     */
    public static String MODIFY_BEHAVOIR = BASE_URL + SPLICING + "/api/old/modifybehavoir";

    /**
     * Depends only on BASE_URL, SPLICING and its literal path, not on any other field.
     */
    public static String MYDEMANDLIST_GET = BASE_URL + SPLICING + "/api/old/mydemandlistget";

    /**
     * The segment "mydemanddelect" must stay spelled as it is here, since changing it would point
     * requests at a different path.
     */
    public static String MYDEMAND_DELECT = BASE_URL + SPLICING + "/api/old/mydemanddelect";

    //获取用户需求状态
    public static String NEEDSTATUS = BASE_URL + SPLICING + "/api/old/needstatus";

    //更新希望更新
    public static String NEEDUPDATA = BASE_URL + SPLICING + "/api/old/needupdata";

    //获取公告
    public static String NOTICE = BASE_URL + SPLICING + "/api/old/notice";

    //删除订单
    public static String ORDERDELETE = BASE_URL + SPLICING + "/api/old/orderdelete";

    //订单列表
    public static String ORDERLIST = BASE_URL + SPLICING + "/api/old/orderlist";

    //查询版本
    public static String QUERYVERSIO = BASE_URL + SPLICING + "/api/old/queryversio";

    /**
     * Built the same way as DEMAND_LIST, so both reflect whatever base values were set before
     * ApiUrl loaded.
     */
    public static String RELEASEDEMAND = BASE_URL + SPLICING + "/api/old/releasedemand";

    //举报内容
    public static String REPORT = NewApiUrl.REPORT;

    /**
     * This and SCENICDETAIL_GET below differ by one letter in both name and path; they are two
     * distinct addresses.
     */
    public static String SCENICDETAILS_GET = BASE_URL + SPLICING + "/api/old/scenicdetailsget";

    /**
     * Choose between this and SCENICDETAILS_GET by the path string, since the constant names are
     * easy to confuse.
     */
    public static String SCENICDETAIL_GET = BASE_URL + SPLICING + "/api/old/scenicdetailget";

    /**
     * Ends in "/api/old/sceniclistget"; its value is fixed from the moment ApiUrl first loads.
     */
    public static String SCENICLIST_GET = BASE_URL + SPLICING + "/api/old/sceniclistget";

    /**
     * Only its final segment sets it apart from the other demand paths in this class.
     */
    public static String SENDDEMANDAPPLICATION = BASE_URL + SPLICING + "/api/old/senddemandapplication";

    /**
     * Shares the "byareaget" ending with DEMANDLIST_BYAREA_GET; the two differ only in the
     * preceding segment.
     */
    public static String SERVANTLIST_BYAREA_GET = BASE_URL + SPLICING + "/api/old/servantlistbyareaget";

    //服务取消
    public static String SERVICECANCEL = BASE_URL + SPLICING + "/api/old/servicecancel";

    //判断服务订单的当前状态
    public static String SERVICEORDERSTATUS = BASE_URL + SPLICING + "/api/old/serviceorderstatus";

    //服务退款
    public static String SERVICEREFUND = BASE_URL + SPLICING + "/api/old/servicerefund";

    //服务撤销
    public static String SERVICEREVOKE = BASE_URL + SPLICING + "/api/old/servicerevoke";

    //确认退款
    public static String SERVICESUREREFUND = BASE_URL + SPLICING + "/api/old/servicesurerefund";

    //判断用户是否购买此服务
    public static String SERVICISEXIST = BASE_URL + SPLICING + "/api/old/servicisexist";

    /**
     * Reuses NewApiUrl's value as read when ApiUrl initialises. Both then hold the same string,
     * but reassigning one later does not update the other.
     */
    public static String SHARE_TRIPDETAILS = NewApiUrl.SHARE_TRIPDETAILS;

    /**
     * Built like the rest, ending in the segment "/api/old/t".
     */
    public static String T = BASE_URL + SPLICING + "/api/old/t";

    //解除冻结
    public static String THAWMONER = BASE_URL + SPLICING + "/api/old/thawmoner";

    //手动提现
    public static String TIXIAN = BASE_URL + SPLICING + "/api/old/tixian";

    //解绑三方账号
    public static String UNTIE = BASE_URL + SPLICING + "/api/old/untie";

    //钱包修改密码
    public static String UPDATAPAYPWD = BASE_URL + SPLICING + "/api/old/updatapaypwd";

    //编辑个人资料
    public static String UPDATEUSERINFO = BASE_URL + SPLICING + "/api/old/updateuserinfo";

    //上传文件
    public static String UPLOADFILE = BASE_URL + SPLICING + "/api/old/uploadfile";

    //用户授权，成功时返回aliuserid
    public static String USERAUTHER = BASE_URL + SPLICING + "/api/old/userauther";

    //三方账号登录成功后绑定手机号
    public static String USER_BINDPHONE = BASE_URL + SPLICING + "/api/old/userbindphone";

    //密码登录 忘记密码重置密码
    public static String USER_CHANGEOWD = BASE_URL + SPLICING + "/api/old/userchangeowd";

    //登录
    public static String USER_LOGIN = BASE_URL + SPLICING + "/api/old/userlogin";

    //注册
    public static String USER_SIGNUP = BASE_URL + SPLICING + "/api/old/usersignup";

    //更换绑定的手机号
    public static String USER_UPDATEPHONE = BASE_URL + SPLICING + "/api/old/userupdatephone";

    //获取验证码
    public static String VFCODE_GET = BASE_URL + SPLICING + "/api/old/vfcodeget";

    //余额详情
    public static String WALLETDETAILL = BASE_URL + SPLICING + "/api/old/walletdetaill";

    //钱包支付
    public static String WALLETPAY = BASE_URL + SPLICING + "/api/old/walletpay";

    /**
     * Copied from NewApiUrl like FEEDBACK and REPORT, so its address is defined there, not here.
     */
    public static String WEB_ZHONGAN_BAOXIAN = NewApiUrl.WEB_ZHONGAN_BAOXIAN;

    //钱包提现
    public static String WITHDRAW = BASE_URL + SPLICING + "/api/old/withdraw";
    /**
     * The mixed-case Trip_ names start here; all fifteen share the "/api/old/trip" path prefix.
     */
    public static String Trip_ALL_GET = BASE_URL + SPLICING + "/api/old/tripallget";

    /**
     * Example: with BASE_URL "A" and SPLICING "B", this holds "AB/api/old/tripfathercreate".
     */
    public static String Trip_FATHER_CREATE = BASE_URL + SPLICING + "/api/old/tripfathercreate";

    /**
     * Differs from Trip_FATHER_CREATE only in the last path segment.
     */
    public static String Trip_CHILD_CREATE = BASE_URL + SPLICING + "/api/old/tripchildcreate";

    /**
     * Declared after BASE_URL and SPLICING, so it sees both already set; moved above them it would
     * yield "nullnull/api/old/tripchildupdate".
     */
    public static String Trip_CHILD_UPDATE = BASE_URL + SPLICING + "/api/old/tripchildupdate";

    /**
     * Set at class load like every other field; no method here builds addresses on demand.
     */
    public static String Trip_SINGLE_GET = BASE_URL + SPLICING + "/api/old/tripsingleget";

    /**
     * Ends in "tripdelete", distinct from Trip_DETAILS_DELETE's "tripdetailsdelete".
     */
    public static String Trip_DELETE = BASE_URL + SPLICING + "/api/old/tripdelete";

    /**
     * Holds "AB/api/old/tripswap" for BASE_URL "A" and SPLICING "B".
     */
    public static String Trip_SWAP = BASE_URL + SPLICING + "/api/old/tripswap";

    /**
     * Distinct from SHARE_TRIPDETAILS above, which comes from NewApiUrl rather than the old path.
     */
    public static String Trip_SHARE = BASE_URL + SPLICING + "/api/old/tripshare";

    /**
     * The segment "tripupdatetripname" is sent exactly as written.
     */
    public static String Trip_UPDATETRIPNAME = BASE_URL + SPLICING + "/api/old/tripupdatetripname";

    /**
     * Built from the same two base values; changing the path here affects every caller that holds
     * this constant.
     */
    public static String Trip_COUNTROUTES = BASE_URL + SPLICING + "/api/old/tripcountroutes";

    /**
     * Distinct from Trip_CHILD_UPDATE and Trip_DETAILS_UPDATE; each has its own final segment.
     */
    public static String Trip_MODIFY = BASE_URL + SPLICING + "/api/old/tripmodify";

    /**
     * First of the four Trip_DETAILS entries, which differ only after "tripdetails".
     */
    public static String Trip_DETAILS_GET = BASE_URL + SPLICING + "/api/old/tripdetailsget";

    /**
     * Shares "tripdetails" with the entries around it; only "create" sets it apart.
     */
    public static String Trip_DETAILS_CREATE = BASE_URL + SPLICING + "/api/old/tripdetailscreate";

    /**
     * Ends in "tripdetailsupdate"; not to be confused with Trip_CHILD_UPDATE.
     */
    public static String Trip_DETAILS_UPDATE = BASE_URL + SPLICING + "/api/old/tripdetailsupdate";

    /**
     * Last field, so nothing depends on its position; like the rest, it is fixed when ApiUrl
     * loads.
     */
    public static String Trip_DETAILS_DELETE = BASE_URL + SPLICING + "/api/old/tripdetailsdelete";
}
