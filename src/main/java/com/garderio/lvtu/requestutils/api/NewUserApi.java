/*
 * Turns server operations into static calls that each start one asynchronous HTTP request and
 * return at once. Each call builds either a query string or a parameter map, passes it with a
 * request tag to NewRequestHelp, and supplies an OkGo StringCallback that runs later with the
 * response text. Most callbacks parse the body into a response bean and treat code 200, plus a few
 * per-method extra codes, as success. On success they hand the caller's RequestCallback a
 * converted payload; otherwise they hand over the server message, and parse errors and transport
 * errors become fixed failure texts. The data part is usually turned back into JSON text with
 * fastjson and parsed again into a typed bean or list. A few calls also update shared static
 * fields in Constants or compare against the signed-in account from DemoCache.
 */
package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.bean.DynamicCommentBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.StringUtil;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.garderio.lvtu.bean.ServiceOrderBean;
import com.garderio.lvtu.bean.TripCreateSuccessBean;
import java.util.ArrayList;
import java.util.List;
import com.garderio.lvtu.bean.CardBean;
import com.garderio.lvtu.bean.CertificationInfoBean;
import com.garderio.lvtu.bean.CollectNoPagingBean;
import com.garderio.lvtu.bean.CommonAreasBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.PersonalCertificationInfoBean;
import com.garderio.lvtu.bean.UnitCertificationInfoBean;
import android.graphics.Bitmap;
import android.os.Environment;
import com.garderio.lvtu.bean.BannerBean;
import com.garderio.lvtu.bean.HomePageInfoBean;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.bean.ServiceBean;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import com.garderio.lvtu.bean.MerchantHomeBottomBean;
import com.garderio.lvtu.bean.NeedDetailedBean;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.bean.PayNeedConfigBean;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.bean.CommentBean;
import com.garderio.lvtu.bean.CommentHeaderBean;
import com.garderio.lvtu.bean.NoticeBean;
import com.garderio.lvtu.bean.StudyBean;
import com.garderio.lvtu.bean.TripCoverBean;
import com.garderio.lvtu.bean.ModifyDynamicTripBean;
import com.garderio.lvtu.bean.MyOrderListBean;
import com.garderio.lvtu.bean.UserConfigBean;
import com.garderio.lvtu.bean.VersionBean;
import com.garderio.lvtu.bean.VideoAuthBean;
import com.garderio.lvtu.bean.WalletDetailBean;
import com.garderio.lvtu.bean.WalletInfoBean;
import com.garderio.lvtu.bean.SelServiceToPayBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.garderio.lvtu.base.ExamineProjectBean;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds one constant and static methods only, with no instance state. Every method that talks to
 * the server returns before the reply arrives, so any result the caller needs comes later through
 * its callback. A call made from several screens at once leads to independent requests, and the
 * shown code does nothing to serialize them.
 */
public class NewUserApi {

    /**
     * Log tag for the methods near the top of the class. Methods further down pass the same text
     * as a literal string, so changing this constant does not change their log lines.
     */
    private static final String TAG = "NewUserApi";

    //添加联系人
    public static void addContacts(String contactsId, Object requestParame) {
        // Fire-and-forget request: the contact uid is appended to the URL as the uid query value,
        // and the reply is only logged in both callbacks. The caller therefore learns nothing
        // about success or failure. requestParame sits in the same argument position that the
        // parameter named tag takes in later calls to NewRequestHelp.
        String url = NewApiUrl.ADD_CONTACTS + "?uid=" + contactsId;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "addContacts--------->onSuccess" + response.body());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(TAG, "addContacts--------->onError" + response.body());
            }
        });
    }

    //动态评论
    public static void addDynamicComment(String tid,String fid,String value,Object requestParame, final RequestCallback callback) {
        // Sends the comment as a map with dynamicId, fid and value. An empty fid marks a top-level
        // comment and a non-empty one marks a reply. The success branch below repeats the same fid
        // test to choose which bean type the server's data is parsed into, so both places must
        // agree on what counts as a reply.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId",tid);
        map.put("fid",fid);
        map.put("value",value);
        NewRequestHelp.postRequestJson(NewApiUrl.ADD_DYNAMIC_COMMENT, requestParame,map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "addDynamicComment--------->onSuccess" + response.body());
                try {
                    // If the body parses to null, that is reported with the generic exception
                    // message before any field is read.
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (baseBean.getCode() == 200) {
                        // The data part sits inside the generic response bean, so it is written
                        // back to JSON text with fastjson and parsed again with Gson into the
                        // concrete class. With fid "12" the caller receives a
                        // DynamicCommentBean.SubCommentBean; with an empty or null fid it receives
                        // a DynamicCommentBean.
                        if (StringUtil.isNotEmpty(fid)){
                            DynamicCommentBean.SubCommentBean subCommentBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), DynamicCommentBean.SubCommentBean.class);
                            callback.onSuccess(baseBean.getCode(), subCommentBean);
                        }else {
                            DynamicCommentBean commentBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), DynamicCommentBean.class);
                            callback.onSuccess(baseBean.getCode(), commentBean);
                        }

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(TAG, "addDynamicComment--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //创建或删除子账号  type 1:创建 其他:删除
    public static void addOrDeleteSunAccount(String accountId, String type, Object requestParame, final RequestCallback callback) {
        // type is compared with "1" by calling equals on the argument, so a null type throws
        // before any request is sent. Any other value selects the delete endpoint, so "0" and "2"
        // both delete the sub-account whose uid is accountId.
        String url;
        if (type.equals("1")) {
            url = NewApiUrl.ADD_SUB_ACCOUNT + "?uid=" + accountId;
        } else {
            url = NewApiUrl.DELETE_SUB_ACCOUNT + "?uid=" + accountId;
        }
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "addOrDeleteSunAccount--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // There is no null check on this path. If the body parses to null, reading the
                    // code throws, and the catch block below turns that into the generic exception
                    // message.
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(TAG, "addOrDeleteSunAccount--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //申请需求  (200 和 1001 都按成功回调)
    public static void applyNeed(String needId, Object requestParame, final RequestCallback callback) {
        // The need id goes into the query string as needid. Code 1001 is delivered through
        // onSuccess exactly like 200, and both pass the whole response bean, so the caller has to
        // look at the code argument to tell the two outcomes apart.
        String url = NewApiUrl.APPLY_NEED + "?needid=" + needId;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "applyNeed--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // A reply with code 1001 never reaches onFailed; only codes other than 200 and
                    // 1001 carry the server message to the failure callback.
                    if (baseBean.getCode() == 200 || baseBean.getCode() == 1001) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "applyNeed--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    //添加打卡
    public static void behaveAddCard(String city, String location, String name, String province, Object requestParame, final RequestCallback callback) {
        // The four location fields go into a map sent by postRequestJson. The reply is parsed
        // straight into BehaveDetBean instead of NewBaseBean, so on code 200 the caller receives
        // that bean whole, with whatever detail fields it carries.
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("location", location);
        map.put("name", name);
        map.put("province", province);
        NewRequestHelp.postRequestJson(NewApiUrl.BEHAVE_ADD_CARD, requestParame, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "behaveAddCard--------->onSuccess" + response.body());
                try {
                    // BehaveDetBean supplies the code and message itself here, so no second
                    // conversion of a data part is needed.
                    BehaveDetBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BehaveDetBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "behaveAddCard--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //添加收藏
    public static void behaveAddCollect(String city, String location, String name, String province, Object requestParame, final RequestCallback callback) {
        // Same parameter set and reply handling as behaveAddCard, but against the collect
        // endpoint. Null arguments are still put into the map, which HashMap allows; how
        // NewRequestHelp writes them out is up to that helper.
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("location", location);
        map.put("name", name);
        map.put("province", province);

        NewRequestHelp.postRequestJson(NewApiUrl.BEHAVE_ADD_COLLECT, requestParame, map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "behaveAddCollect--------->onSuccess" + response.body());
                try {
                    BehaveDetBean bean = GsonHelper.getSingleton().fromJson(response.body(), BehaveDetBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "behaveAddCollect--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //取消打卡
    public static void behaveCancelCard(String id, String name, String tyep,Object requestParame, final RequestCallback callback) {
        // The type argument is stored under the key tyep, spelled exactly that way, so renaming
        // the key changes what the server receives. On code 200 the callback gets the token field
        // of the reply, not the bean.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("tyep", tyep);
        NewRequestHelp.postRequestJson(NewApiUrl.BEHAVE_CANCEL_CARD, requestParame, map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "behaveCancelCard--------->onSuccess" + response.body());
                try {
                    NewBaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean.getToken());
                    } else {
                        callback.onFailed(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "behaveCancelCard--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //取消收藏
    public static void behaveCancelCollect(String id, String name, String tyep,Object requestParame, final RequestCallback callback) {
        // Builds the same request as behaveCancelCard, including the tyep key. On success, though,
        // it hands back the whole NewBaseBean rather than its token, so code that handles the
        // result of one cancel call cannot assume the payload type of the other.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("tyep", tyep);
        NewRequestHelp.postRequestJson(NewApiUrl.BEHAVE_CANCEL_COLLECT, requestParame, map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "behaveCancelCollect--------->onSuccess" + response.body());
                try {
                    NewBaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "behaveCancelCollect--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //手机登录绑定接口
    public static void bindPhone(String phone, String msgCode, String yaoqingCode,Object requestParame, final RequestCallback callback) {
        // Phone, SMS code and invitation code are joined into the query string as given. An empty
        // invitation code still produces invitationcode= with no value, and a null one produces
        // the text null.
        String url = NewApiUrl.BIND_PHONE + "?phone=" + phone + "&code=" + msgCode + "&invitationcode=" + yaoqingCode;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "bindPhone--------->onSuccess");
                try {
                    // The reply is read with org.json rather than a bean, so the top-level token
                    // can be read directly. Missing keys fall back to 0 or empty text, so a body
                    // without code fails the check below and reports an empty message.
                    JSONObject jsonObject = new JSONObject(response.body());
                    // The cast unboxes whatever get returns. A code that is not a JSON integer,
                    // for example the string "200", throws ClassCastException, and the catch block
                    // turns that into the generic exception message.
                    int code = jsonObject.has("code") ? (int) jsonObject.get("code") : 0;
                    String token = jsonObject.has("token") ? (String) jsonObject.get("token") : "";
                    String message = jsonObject.has("message") ? (String) jsonObject.get("message") : "";
                    // Success needs both code 200 and a non-empty token. A 200 reply without a
                    // token goes to onFailed with the server message, which may itself be empty.
                    if (code == 200 && StringUtil.isNotEmpty(token)) {
                        callback.onSuccess(code, token);
                    } else {
                        callback.onFailed(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "bindPhone--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    // 保证金缴纳 (金额转为分)
    public static void bondMoney(String msgCode, Object requestParame, final RequestCallback callback) {
        // The amount arrives as yuan text in the parameter named msgCode. It is multiplied by 100
        // and cast to int, which drops any fraction, so "50" becomes 5000 and "12.345" becomes
        // 1234, assuming mul returns the plain product.
        int money = (int) NumberUtil.mul(msgCode, "100");
        String url = NewApiUrl.BOND_MONEY + "?money=" + money;
        NewRequestHelp.postRequestJsonAppend(url , requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "sendCertificationUnit--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Three outcomes: 200 hands back the bean, 821 goes through onSuccess with
                    // only the message text, and every other code is a failure. A caller must
                    // branch on the code to know which payload type it received.
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else if (baseBean.getCode() == 821){
                        // MarginActivity looks for "余额不足" in the text of what it gets
                        callback.onSuccess(baseBean.getCode(), baseBean.getMessage());
                    }else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(TAG, "sendCertificationUnit--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    // 取消认证
    public static void cancelCertification(Object requestParame, final RequestCallback callback) {
        // No parameters are needed, but an empty map is passed because this overload of
        // postRequestJson takes one. Success hands back the whole response bean.
        NewRequestHelp.postRequestJson(NewApiUrl.CANCEL_CERTIFICATION, requestParame, new HashMap<>(),new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "cancelCertification--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    }else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(TAG, "cancelCertification--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    //更换手机号校验
    public static void checkNewPhone(String newPhone, String newPhoneCode, Object requestParame, final RequestCallback callback) {

        // Checks the new number together with its SMS code through query parameters. On success
        // the callback receives only the server's message text, not a bean, so the caller learns
        // only that verification passed.
        String url = NewApiUrl.CHECK_PHONE_NEW + "?phone=" + newPhone + "&code=" + newPhoneCode;

        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "checkNewPhone--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getMessage());
                    }else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "checkNewPhone--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    //更换手机号校验
    public static void checkOldPhone(String oldPhone, String oldPhoneCode, Object requestParame, final RequestCallback callback) {

        // Counterpart for the current number. It uses the same query layout and the same
        // message-only success payload as checkNewPhone, but a different endpoint.
        String url = NewApiUrl.CHECK_PHONE_OLD + "?phone=" + oldPhone + "&code=" + oldPhoneCode;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "checkOldPhone--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getMessage());
                    }else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "checkOldPhone--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    // 计划或分享行程复制
    public static void copyTrip(String tripId, int type, Object requestParame, final RequestCallback callback) {
        // type 1 selects the endpoint that copies a planned trip, and any other value selects the
        // one that copies a shared trip. Both take the trip id as tripsid, appended after the
        // chosen base URL.
        String url = type == 1 ? NewApiUrl.COPY_TRIP : NewApiUrl.COPY_SHARE_TRIP;
        url += "?tripsid=" + tripId;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "copyTrip--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The copied trip comes back in the data part and is converted to
                        // NewCreateTripBean before the caller sees it.
                        NewCreateTripBean createTripBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), NewCreateTripBean.class);
                        // The shared trip counter is raised before the caller is notified, so a
                        // callback that reads Constants.myTripNum already sees the new count. In
                        // this class the counter is changed only here, in createTrip and in
                        // deleteTrip.
                        Constants.myTripNum = Constants.myTripNum + 1;
                        callback.onSuccess(baseBean.getCode(), createTripBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(TAG, "copyTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 创建服务订单   线上
     * @param days 预约时长
     * @param money 预算费用，以元为单位，提交时换算为分
     * @param numbers 预约人数
     * @param outTime 大致出发时间
     * @param remarks 要求补充/其他联系方式
     * @param title 服务主题
     * @param toUid 预约人的uid
     * @param tag 标志
     * @param callback 回调
     */
    public static void createServiceOrderOnLine(String days,String money,String numbers,
                                                String outTime,String remarks,String title,String toUid,
                                                Object tag, final RequestCallback callback){

        // The budget in yuan is multiplied by 100, truncated to int and then sent as text, so
        // "300.5" becomes "30050".
        int money_int=(int)NumberUtil.mul(money,"100");
        Map<String,String> map=new HashMap<>();
        // city and needid are fixed values that do not come from any argument; city is the escaped
        // literal and needid is the constant "1".
        map.put("city","\u672a\u77e5");
        map.put("days",days);
        map.put("money",money_int+"");
        map.put("needid","1");
        map.put("numbers",numbers);
        map.put("outTime",outTime);
        map.put("remarks",remarks);
        map.put("title",title);
        map.put("toUid",toUid);

        // The map holds strings only, so it goes through postRequestJson; the offline variant
        // below needs nested arrays and uses postRequestJsonObject instead.
        NewRequestHelp.postRequestJson(NewApiUrl.CREATE_SERVICE_ORDER_ONLINE, tag, map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","createServiceOrderOnLine--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","createServiceOrderOnLine--------->onSuccess"+response.body());

                try
                {
                    // On 200 the data part is written back to JSON text and parsed into
                    // ServiceOrderBean, which is the only payload the caller receives from this
                    // call.
                    NewBaseBean newBaseBean= GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                       String dataStr= JSON.toJSONString(newBaseBean.getData());
                       ServiceOrderBean serviceOrderBean=GsonHelper.getSingleton().fromJson(dataStr,ServiceOrderBean.class);

                        callback.onSuccess(newBaseBean.getCode(),serviceOrderBean);
                    }
                    else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });

    }


    /**
     * 创建服务订单   线下，附带行程与图片/视频地址
     */
    public static void createServiceOrderOffLine(String days,String money,String numbers,
                                                String outTime,String remarks,String title,String toUid,List<String>trips
    ,List<String>imgUrls,List<String>videoUrls, Object tag, final RequestCallback callback){

        // Unlike the online variant, the map holds Objects. That lets money go in as an int and
        // the trip and URL lists go in as nested JSON arrays, which is why postRequestJsonObject
        // is used.
        int money_int=(int)NumberUtil.mul(money,"100");
        Map<String,Object> map=new HashMap<>();
        map.put("city","\u672a\u77e5");
        map.put("days",days);
        map.put("money",money_int);
        map.put("needid","1");
        map.put("numbers",numbers);
        map.put("outTime",outTime);
        map.put("remarks",remarks);
        map.put("title",title);
        map.put("toUid",toUid);
        // JSON.toJSON turns the trip list into a fastjson array, so it is written as a JSON array
        // in the body rather than as one quoted string.
        map.put("trips",JSON.toJSON(trips));


        // 图片为类型1，视频为类型2
        List<ServiceOrderBean.UrlsBean>urls=new ArrayList<>();
        // Image entries are added before video entries, so with two images and one video the urls
        // array holds types 1, 1, 2 in that order. Both lists must be non-null because the
        // for-each loops dereference them; empty lists simply add nothing.
        for (String img:imgUrls)
        {
            ServiceOrderBean.UrlsBean urlsBean=new ServiceOrderBean.UrlsBean();
            urlsBean.setType(1);
            urlsBean.setUrl(img);
            urls.add(urlsBean);
        }
        for (String video:videoUrls)
        {
            ServiceOrderBean.UrlsBean urlsBean=new ServiceOrderBean.UrlsBean();
            urlsBean.setType(2);
            urlsBean.setUrl(video);
            urls.add(urlsBean);
        }

        map.put("urls",JSON.toJSON(urls));

        NewRequestHelp.postRequestJsonObject(NewApiUrl.CREATE_SERVICE_ORDER_OFFLINE, tag, map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","createServiceOrderOffLine--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","createServiceOrderOffLine--------->onSuccess"+response.body());

                try
                {
                    NewBaseBean newBaseBean= GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        String dataStr= JSON.toJSONString(newBaseBean.getData());
                        ServiceOrderBean serviceOrderBean=GsonHelper.getSingleton().fromJson(dataStr,ServiceOrderBean.class);
                        callback.onSuccess(newBaseBean.getCode(),serviceOrderBean);
                    }
                    else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });

    }

    /**
     * 创建服务单项目列表
     * @param day 天数
     * @param departureTime 出发日期时间戳
     * @param name 项目名称
     * @param numbers 人数
     * @param tel 招待方的电话
     * @param toUid 招待方的uid
     * @param value 值
     * @param tag 标志
     */
    public static void createServiceProject(String day,String departureTime,String name,String numbers,
                                            String tel,String toUid,String value,Object tag){

        // There is no callback parameter. The server's reply is only logged, so callers cannot
        // tell whether the project was created. Every value, including the departure timestamp and
        // the counts, is sent as text.
        Map<String,String> map=new HashMap<>();
        map.put("day",day);
        map.put("departureTime",departureTime);
        map.put("name",name);
        map.put("numbers",numbers);
        map.put("tel",tel);
        map.put("toUid",toUid);
        map.put("value",value);


        NewRequestHelp.postRequestJson(NewApiUrl.CREATE_SERVICE_PROJECT_LIST, tag,map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","createServiceProject--------->onError"+response.body());
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","createServiceProject--------->onSuccess"+response.body());
            }
        });

    }


    /**
     * 创建旅途
     * @param coverUrl 封面URl
     * @param tripsName 旅途名称
     * @param tag 标志
     * @param callback 回调
     */
    public static void createTrip(String coverUrl,String tripsName, Object tag,final RequestCallback callback){
        // Creates a trip from a cover URL and a name sent as a string map.
        Map<String,String>map=new HashMap<>();
        map.put("coverUrl",coverUrl);
        map.put("tripsName",tripsName);

        NewRequestHelp.postRequestJson(NewApiUrl.CREATE_TRIP, tag,map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","createTrip--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {

                LogUtil.e("NewUserApi","createTrip--------->onSuccess"+response.body());

                try
                {
                    // The reply is parsed into TripCreateSuccessBean instead of NewBaseBean, and
                    // only its data part reaches the caller.
                    TripCreateSuccessBean tripCreateSuccessBean= GsonHelper.getSingleton().fromJson(response.body(),TripCreateSuccessBean.class);

                    if (tripCreateSuccessBean.getCode()==200)
                    {
                        // Raises the shared trip counter only on a confirmed 200, the same way
                        // copyTrip does. deleteTrip lowers it again, so the counter moves with
                        // every trip created, copied or deleted through this class, starting from
                        // whatever value it held.
                        Constants.myTripNum++;
                        callback.onSuccess(tripCreateSuccessBean.getCode(),tripCreateSuccessBean.getData());
                    }else
                    {
                        callback.onFailed(tripCreateSuccessBean.getMessage());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }



            }
        });

    }

    /**
     * 旅途中的每日信息新增接口
     * @param days  每天的行程
     * @param startTime  首日出发日期
     * @param tripsId  旅途Id
     * @param tag 标志
     * @param callback 回调
     */
    public static void createTripDet(List<NewCreateTripBean.DaysBean> days, String startTime, String tripsId, Object tag, final RequestCallback callback){
        // days is turned into a JSON array so the fields of each DaysBean are nested in the body;
        // startTime and tripsId are sent as given. On success the caller gets the raw data part
        // with no conversion to a bean.
        Map<String,Object> map=new HashMap<>();
        map.put("days",JSON.toJSON(days));
        map.put("startTime",startTime);
        map.put("tripsId",tripsId);

        NewRequestHelp.postRequestJsonObject(NewApiUrl.CREATE_TRIP_DET, tag, map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","createTripDet--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","createTripDet--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()== 200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getData());
                    }
                    else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });

    }

    /**
     * 删除旅途中的联系人
     * @param uid id
     * @param tag 标志
     * @param callback 回调
     */
    public static void deleteContacts(String uid, Object tag, final RequestCallback callback){
        // Removes the contact whose uid is appended to the URL. Unlike addContacts, the outcome
        // reaches the caller: the whole response bean on 200, the server message otherwise.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DELETE_CONTACTS+"?uid="+uid, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteContacts--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteContacts--------->onSuccess"+response.body());

                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);

                    if (newBaseBean.getCode()== 200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }
                    else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });

    }

    /**
     * 删除项目
     * @param tag 标志
     * @param callback 回调
     */

    public static void deleteProject(Object tag, final RequestCallback callback){

        // Posts an empty map, so the request carries no identifying fields from this side. On 200
        // the caller receives the whole response bean.
        HashMap<String,String>map=new HashMap<>();




        NewRequestHelp.postRequestJson(NewApiUrl.DELETE_PROJECT_LIST, tag, map,new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteProject--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteProject--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });
    }

    /**
     * 删除旅途
     * @param tripsId 旅途Id
     * @param tag 标志
     * @param callback 回调
     */
    public static void deleteTrip(String tripsId, Object tag, final RequestCallback callback){
        // Deletes by trip id placed in the query string as tripsid.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DELETE_TRIP+"?tripsid="+tripsId, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","deleteTrip--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteTrip--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        // The counter is lowered only after the server confirms with 200, so a
                        // failed or interrupted delete leaves it unchanged.
                        Constants.myTripNum--;
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getData());
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 删除旅途订单
     * @param cid id
     * @param tag 标志
     * @param callback 回调
     */
    public static void deleteTripOrder(String cid, Object tag, final RequestCallback callback){
        // The order id is sent as cid. On success the caller gets the raw data part in whatever
        // shape the server uses.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DELETE_TRIP_ORDER+"?cid="+cid, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteTripOrder--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteTripOrder--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getData());
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 动态评论点赞
     * @param id dynamic_comment id
     * @param type 状态
     * @param tag 标志
     * @param callback 回调
     */
    public static void dynamicCommentLike(String id, String type, Object tag, final RequestCallback callback){
        // id is the comment's id and type the like state the caller asks for; both are appended as
        // text. Success passes the whole response bean, so the caller keeps its own record of the
        // new like state.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DYNAMIC_COMMENT_LIKE+"?id="+id+"&type="+type
                , tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","dynamicCommentLike--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","dynamicCommentLike--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 删除动态
     * @param id 动态id
     * @param tag 标志
     * @param callback 回调
     */
    public static void dynamicDelete(String id, Object tag, final RequestCallback callback){
        // Deletes a post by the id appended to the URL. The whole response bean is passed on 200,
        // and any other code passes the server message to onFailed.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DELETE_DYNAMIC+"?id="+id, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","dynamicDelete--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","dynamicDelete--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });
    }

    /**
     * 设置动态频道
     * @param dynamicId 动态ID
     * @param type 频道类型
     * @param toppingUrl 动态图标url
     * @param toppingTitle 标题
     * @param toppingSubtitle 副标题
     * @param tag 标志
     * @param callback 回调
     */
    public static void dynamicExtension(String dynamicId, String type,
                                        String toppingUrl,String toppingTitle,String toppingSubtitle,
                                        Object tag, final RequestCallback callback){
        // All five values, including the icon URL, title and subtitle, are appended to the query
        // string as given; none of them goes through encodeQueryValue. Success passes the whole
        // response bean.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DYNAMIC_EXTENSION+"?dynamicId="+dynamicId+"&type="+type
                +"&toppingUrl="+toppingUrl+"&toppingTitle="+toppingTitle+"&toppingSubtitle="+toppingSubtitle, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","dynamicExtension--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","dynamicExtension--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });
    }

    /**
     * 动态点赞
     * @param dynamicId 动态id
     * @param type 类型
     * @param tag 标志
     * @param callback 回调
     */
    public static void dynamicLike(String dynamicId,String type, Object tag, final RequestCallback callback){
        // Sends the post id as dynamicId and the requested like state as type in the query string.
        // Reply handling matches dynamicCommentLike.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DYNAMIC_LIKE+"?dynamicId="+dynamicId+"&type="+type, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","dynamicLike--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","dynamicLike--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });
    }

    /**
     * 编辑旅途
     * @param tripsId 旅途id
     * @param tripsName 旅途名称
     * @param coverUrl 旅途封面url
     * @param tag 标志
     * @param callback 回调
     */
    public static void editTrip(String tripsId, String tripsName, String coverUrl, Object tag, final RequestCallback callback){
        // This endpoint takes lower-case query keys (tripsid, tripsname, coverurl), while
        // createTrip sends camel-case keys in a map, so the two calls cannot share a parameter
        // builder. The caller gets the raw data part on success.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.EDIT_TRIP+"?tripsid="+tripsId+"&tripsname="+tripsName
                +"&coverurl="+coverUrl, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","editTrip--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","editTrip--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getData());
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 反馈提交
     * @param title 标题
     * @param url 反馈内容
     * @param tag 标志
     * @param callback 回调
     */
    public static void feedback(String title, String url, Object tag, final RequestCallback callback){
        // Sends a title and a url field as a string map; the url parameter holds the feedback
        // content. The whole response bean is returned on 200.
        Map<String,String> map=new HashMap<>();
        map.put("title",title);
        map.put("url",url);

        NewRequestHelp.postRequestJson(NewApiUrl.FEEDBACK, tag, map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","feedback--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","feedback--------->onSuccess"+response.body());

                try {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 忘记密码
     */
    public static void forgetPsw(String code,String password,String phone,Object tag, final RequestCallback callback){
        // Sends the SMS code, the new password and the phone number in the body map. A 200 reply
        // hands the caller the token field of the response rather than the bean.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("password", password);
        params.put("phone", phone);

        NewRequestHelp.postRequestJson(NewApiUrl.FORGET_PSW, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi","forgetPsw--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","forgetPsw--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean.getCode()==200){
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getToken());
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取行为详情
     */
    public static void getBehaveDet(String location,String type,String poid,Object tag, final RequestCallback callback){
        // GET request whose three filters go into the parameter map handed to getRequestHeaders.
        // The reply is parsed straight into BehaveDetBean.
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("type", type);
        params.put("poid", poid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_BEHAVE_DET, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getBehaveDet--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getBehaveDet--------->onSuccess"+response.body());
                try {
                    BehaveDetBean pushInfoBean = GsonHelper.getSingleton().fromJson(response.body(), BehaveDetBean.class);
                    // Code 300 counts as success together with 200, so the caller receives the
                    // bean in both cases and must branch on the code to tell them apart.
                    if(pushInfoBean.getCode()==200||pushInfoBean.getCode()==300){
                        callback.onSuccess(pushInfoBean.getCode(),pushInfoBean);
                    }else{
                        callback.onFailed(pushInfoBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取卡列表无分页
     */
    public static void getCardListNoPaging(Object tag, final RequestCallback callback){
        // GET with no parameters. The reply is modelled by CollectNoPagingBean, the same class the
        // collect lists use, so card entries and collect entries share one shape.
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_CARD_LIST_NO_PAGING, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCardListNoPaging--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCardListNoPaging--------->onSuccess"+response.body());
                try {
                    CollectNoPagingBean collectNoPagingBean = GsonHelper.getSingleton().fromJson(response.body(), CollectNoPagingBean.class);
                    // If the body parses to null, that is reported as a failure before getData is
                    // called.
                    if(collectNoPagingBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    List<CollectNoPagingBean.DataBean> list = collectNoPagingBean.getData();
                    if(collectNoPagingBean.getCode()==200){
                        callback.onSuccess(collectNoPagingBean.getCode(),list);
                    }else{
                        callback.onFailed(collectNoPagingBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取卡列表分页
     */
    public static void getCardListPaging(int page,int limit,String uid,Object tag, final RequestCallback callback){
        // page and limit are sent as decimal text, so page 2 with limit 20 becomes "2" and "20";
        // uid chooses whose cards are listed.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("uid", uid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_CARD_LIST_PAGING, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCardListPaging--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCardListPaging--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    // The list is converted before the code is checked. A non-200 reply whose data
                    // cannot be read as an array therefore ends in the generic exception text
                    // instead of the server message.
                    List<CardBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), CardBean.class);
                    if(newBaseBean.getCode()==200){
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取个人或者单位认证信息
     */
    public static void getCertificationInfo(Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_CERTIFICATION_INFO, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCertificationInfo--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCertificationInfo--------->onSuccess"+response.body());
                try {
                    // From the success path this method does not call onFailed. A non-200 reply
                    // delivers the message string through onSuccess, and any exception delivers
                    // code 0 with an empty string, so callers tell the outcomes apart by the code
                    // and by the payload's type.
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean.getCode()==200){
                        // Each half is converted only when the server sent it. An account with
                        // only a company certification yields a CertificationInfoBean whose
                        // personal part is null, and one with neither yields a bean with both
                        // parts null.
                        PersonalCertificationInfoBean personalCertificationInfoBean = null;
                        if(newBaseBean.getPersonal()!=null){
                            personalCertificationInfoBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(newBaseBean.getPersonal()), PersonalCertificationInfoBean.class);
                        }

                        UnitCertificationInfoBean unitCertificationInfoBean = null;
                        if(newBaseBean.getCompany()!=null){
                            unitCertificationInfoBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(newBaseBean.getCompany()), UnitCertificationInfoBean.class);
                        }
                        CertificationInfoBean certificationInfoBean = new CertificationInfoBean();
                        certificationInfoBean.setPersonalCertificationInfoBean(personalCertificationInfoBean);
                        certificationInfoBean.setUnitCertificationInfoBean(unitCertificationInfoBean);


                        callback.onSuccess(newBaseBean.getCode(),certificationInfoBean);
                    }else{
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onSuccess(0,"");
                }
            }
        });
    }


    /**
     * 获取收藏列表无分页
     */
    public static void getCollectListNoPaging(Object tag, final RequestCallback callback){
        // GET with no parameters. On 200 it returns the data list of CollectNoPagingBean
        // unchanged, with no second conversion step.
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_COLLECT_LIST_NO_PAGING, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCollectListNoPaging--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCollectListNoPaging--------->onSuccess"+response.body());
                try {
                    CollectNoPagingBean collectNoPagingBean = GsonHelper.getSingleton().fromJson(response.body(), CollectNoPagingBean.class);
                    // If the body parses to null, that is reported as a failure before getData is
                    // called.
                    if(collectNoPagingBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }

                    List<CollectNoPagingBean.DataBean> list = collectNoPagingBean.getData();
                    if(collectNoPagingBean.getCode()==200){
                        callback.onSuccess(collectNoPagingBean.getCode(),list);
                    }else{
                        callback.onFailed(collectNoPagingBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取收藏列表分页
     */
    public static void getCollectListPaging(int page,int limit,Object tag, final RequestCallback callback){
        // Uses the same CollectNoPagingBean model as the unpaged call; only page and limit are
        // added, both as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_COLLECT_LIST_PAGING, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCollectListPaging--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCollectListPaging--------->onSuccess"+response.body());
                try {
                    CollectNoPagingBean collectNoPagingBean = GsonHelper.getSingleton().fromJson(response.body(), CollectNoPagingBean.class);
                    if(collectNoPagingBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }

                    List<CollectNoPagingBean.DataBean> list = collectNoPagingBean.getData();
                    if(collectNoPagingBean.getCode()==200){
                        callback.onSuccess(collectNoPagingBean.getCode(),list);
                    }else{
                        callback.onFailed(collectNoPagingBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取常用地区
     */
    public static void getCommonAreas(Object tag, final RequestCallback callback){
        // GET with no parameters. The data part is converted to a list of CommonAreasBean.
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_COMMON_AREAS, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCommonAreas--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCommonAreas--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    // Converted before the code check, so unreadable data in a non-200 reply ends
                    // in the generic exception text instead of the server message.
                    List<CommonAreasBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), CommonAreasBean.class);
                    if(newBaseBean.getCode()==200){
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取联系人列表
     */
    public static void getContactsList(int page,int limit, Object tag, final RequestCallback callback){
        // Only page and limit are sent, so whose contacts are listed is decided on the server
        // side. On 200 the caller gets a list of NewUserInfoBean.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_CONTACTS_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getContactsList--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getContactsList--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean.getCode()==200){
                        // Here the list is converted only after the code check, so a non-200 reply
                        // always reaches onFailed with the server message.
                        List<NewUserInfoBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), NewUserInfoBean.class);
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取动态评论列表
     */
    public static void getDynamicCommentList(int page,int limit,String dynamicId,Object tag, final RequestCallback callback){
        // Requests one page of comments for the given dynamicId. page and limit are sent as
        // decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("dynamicId", dynamicId);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_DYNAMIC_COMMENT_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicCommentList--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicCommentList--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }

                    if(newBaseBean.getCode()==200){
                        // Each element becomes a DynamicCommentBean, the same class
                        // addDynamicComment returns for a new top-level comment.
                        List<DynamicCommentBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), DynamicCommentBean.class);
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取动态详情
     */
    public static void getDynamicDet(String dynamicId, Object tag, final RequestCallback callback){
        // Sends only the post id. On 200 the data part is converted to one NewDynamicBean.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_DYNAMIC_DET, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicDet--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicDet--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }

                    if(newBaseBean.getCode()==200){
                        NewDynamicBean newDynamicBean=  GsonHelper.getSingleton().fromJson(JSON.toJSONString(newBaseBean.getData()),NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(),newDynamicBean);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取动态列表
     */
    public static void getDynamicList(String location,int page,int limit,String type,Object tag, final RequestCallback callback){


        // Both fields start empty, so a null or empty location sends empty province and city
        // values rather than leaving the keys out.
        String province="";
        String city="";

        // location is "province-city"; without a "-" the whole value is the province
        if(StringUtil.isEmpty(location)) {
            province = "";
            city = "";
        }else{
            // Worked cases: "A-B" gives province A and city B; "A-全省" gives province A and an
            // empty city; "A-" splits into one element, because split drops trailing empty
            // strings, so city stays empty; in "A-B-C" only the first two parts are used.
            if(location.contains("-")){
                String arr[] = location.split("-");
                if(arr.length>1){
                    province = arr[0];
                    // The text 全省 is matched exactly and stands for the whole province, so it is
                    // sent as an empty city.
                    if(arr[1].equals("全省")){
                        city = "";
                    }else {
                        city = arr[1];
                    }
                }else{
                    province = arr[0];
                    city = "";
                }
            }else{
                province = location;
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("page", page + "");
        params.put("limit", limit + "");

        // type is only added when it is non-empty, so an empty filter leaves the key out instead
        // of sending an empty value.
        if (StringUtil.isNotEmpty(type)) {
            params.put("type", type);
        }


        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_DYNAMIC_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicList--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicList--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if(newBaseBean.getCode()==200){
                        // Each element is parsed into NewDynamicBean with fastjson directly, not
                        // with Gson.
                        List<NewDynamicBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()),NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取粉丝列表
     */
    public static void getFansList(final int page, final int limit, final Object tag, final RequestCallback callback) {
        // Only page and limit are sent, both as text.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_FANS_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getFansList--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (mNewBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    // The fan list is converted before the code check. A non-200 reply whose data
                    // is not an array therefore reports the generic exception text instead of the
                    // server message.
                    List<NewUserInfoBean> fansInfo = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), NewUserInfoBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        callback.onSuccess(mNewBaseBean.getCode(), fansInfo);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getFansList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取关注列表
     */
    public static void getFollowList(final int page, final int limit, final Object tag, final RequestCallback callback) {
        // Same shape as getFansList against the follow endpoint: page and limit as text, with the
        // list converted before the code check.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_FOLLOW_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getFollowList--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (mNewBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    List<NewUserInfoBean> FollowInfo = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), NewUserInfoBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        callback.onSuccess(mNewBaseBean.getCode(), FollowInfo);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getFollowList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取个人主页信息
     */
    public static void getHomePageInfo(String uid, Object tag, final RequestCallback callback) {
        // The parameter map starts empty and receives uid only when another user's page is
        // requested.
        HashMap<String, String> map = new HashMap<>();
        String url;
        // A match with the signed-in account picks the own-page endpoint and sends no uid. A null
        // uid throws here because equals is called on it, before any request is made.
        if (uid.equals(DemoCache.getAccount())) {//是自己
            url = NewApiUrl.GET_MY_HOMEPAGE_INFO;
        } else {
            url = NewApiUrl.GET_HOMEPAGE_INFO;
            map.put("uid", uid);
        }
        NewRequestHelp.getRequestHeaders(url, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomePageInfo--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        // The data part becomes one HomePageInfoBean, whichever of the two
                        // endpoints answered.
                        HomePageInfoBean bean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(mNewBaseBean.getData()), HomePageInfoBean.class);
                        callback.onSuccess(mNewBaseBean.getCode(), bean);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomePageInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //将图片压缩为 JPEG 并写入外部存储
    public static File getFile(Bitmap bitmap, String filename) {
        // Holds the whole compressed image in memory before any file is touched.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, so the whole bitmap is written out at full
        // quality; the format is fixed to JPEG whatever the source was.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // The file lands at the root of external storage as filename plus .jpg. An existing file
        // with that name is overwritten: the false result of createNewFile is ignored, and
        // FileOutputStream truncates the file.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + filename + ".jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(bos.toByteArray());
            // Copies through a buffer of 102400 bytes, so an image of 250000 bytes is written in
            // three chunks of 102400, 102400 and 45200 bytes.
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取首页景点列表
     *
     * @param page    页码
     * @param limit   一页多少条
     * @param callback 回调
     */
    public static void getHomePageScenicList(int page, int limit, String province, String city, Object tag, RequestCallback callback) {
        // Page, limit, province and city are sent as given; null province or city values are put
        // into the map as null.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("province", province);
        map.put("city", city);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_HOMEPAGE_SCENIC_LIST, tag, map
                , new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("NewUserApi", "getHomePageScenicList--------->onSuccess" + response.body());
                        try {
                            NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                            if (mNewBaseBean.getCode() == 200) {
                                // Converted only after the code check, so a non-200 reply always
                                // reaches onFailed with the server message.
                                List<ScenicBean> beans = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), ScenicBean.class);
                                callback.onSuccess(mNewBaseBean.getCode(), beans);
                            } else {
                                callback.onFailed(mNewBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed("网络请求出现异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogUtil.e("NewUserApi", "getHomePageScenicList--------->onError" + response.body());
                        callback.onFailed("服务返回数据异常");
                    }
                });

    }

    /**
     * 地图专题景点获取
     */
    public static void getMapScenicList(Object tag, RequestCallback callback) {
        // GET with an empty parameter map. On 200 the data part becomes a list of ScenicBean, the
        // same element type as the other scenic lists.
        HashMap<String, String> map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MAP_SCENIC_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMapScenicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        List<ScenicBean> beans = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), ScenicBean.class);

                        callback.onSuccess(mNewBaseBean.getCode(), beans);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMapScenicList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取顶部动态数据
     */
    public static void getDynamicListTop(String area, Object tag,  RequestCallback callback) {
        // Both values default to empty, so a null or empty area sends empty province and city.
        String province = "";
        String city = "";
        // 地区格式为 "省-市"，无 "-" 时整体作为省
        if (!StringUtil.isEmpty(area)) {
            if (area.contains("-")) {
                String[] split = area.split("-");
                // Unlike getDynamicList, there is no special case for 全省 here, so "A-全省" sends 全省
                // as the city. "A-B" gives province A and city B, and "A-" gives province A only.
                if (split.length > 1) {
                    province = split[0];
                    city = split[1];
                } else {
                    province = split[0];
                }
            } else {
                province = area;
            }
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("province", province);
        maps.put("city", city);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_DYNAMIC_LIST_TOP, tag, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getDynamicListTop--------->onSuccess" + response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (newBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (newBaseBean.getCode() == 200) {
                        // Although the endpoint name suggests a list, the data part is converted
                        // into one NewDynamicBean, so the caller receives a single object.
                        NewDynamicBean newDynamicBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(newBaseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(), newDynamicBean);
                    } else {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getDynamicListTop--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });

    }

    /**
     * 获取首页banner列表
     */
    public static void getHomePageBannerList(String province, String city, Object tag, RequestCallback callback) {
        // Province and city go into the GET parameters as given.
        HashMap<String, String> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_HOMEPAGE_BANNER, tag, map
                , new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("NewUserApi", "getHomePageBannerList--------->onSuccess" + response.body());
                        try {
                            // The reply is parsed straight into BannerBean, whose own data list is
                            // passed to the caller on 200 without any second conversion.
                            BannerBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), BannerBean.class);
                            if (newBaseBean == null) {
                                callback.onFailed("网络请求出现异常");
                                return;
                            }
                            List<BannerBean.DataBean> datas = newBaseBean.getData();
                            if (newBaseBean.getCode() == 200) {
                                callback.onSuccess(newBaseBean.getCode(), datas);
                            } else {
                                callback.onFailed(newBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed("网络请求出现异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogUtil.e("NewUserApi", "getHomePageBannerList--------->onError" + response.body());
                        callback.onFailed("服务返回数据异常");
                    }
                });

    }

    /**
     * 获取首页动态列表
     */
    public static void getHomeDynamicList(String area, int page, int limit, String type, Object tag, RequestCallback callback) {
        // Area parsing matches getDynamicListTop: no 全省 special case, and an empty area sends
        // empty province and city.
        String province = "";
        String city = "";
        // 地区格式为 "省-市"，无 "-" 时整体作为省
        if (!StringUtil.isEmpty(area)) {
            if (area.contains("-")) {
                String[] split = area.split("-");
                if (split.length > 1) {
                    province = split[0];
                    city = split[1];
                } else {
                    province = split[0];
                }
            } else {
                province = area;
            }
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("province", province);
        maps.put("city", city);
        maps.put("page", page + "");
        maps.put("limit", limit + "");
        // type is added only when non-empty, so an empty value drops the key.
        if (StringUtil.isNotEmpty(type))
            maps.put("type", type);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_HOME_DYNAMIC_LIST, tag, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomeDynamicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (newBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (newBaseBean.getCode() == 200) {
                        // On 200 the caller receives a list of NewDynamicBean, the same element
                        // type as the other post lists.
                        List<NewDynamicBean> newDynamicBeans = JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(), newDynamicBeans);
                    } else {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomeDynamicList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });
    }

    /**
     * 获取关注动态列表
     */
    public static void getFollowDynamicList(final int page, final int limit, final Object tag, final RequestCallback callback) {

        // Only page and limit are sent. The list of followed users' posts is worked out on the
        // server for the signed-in account.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", page + "");
        maps.put("limit", limit + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_FOLLOW_DYNAMIC_LIST, tag, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getFollowDynamicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (newBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (newBaseBean.getCode() == 200) {
                        // Parsed into the same NewDynamicBean list type as the other post lists,
                        // so the same adapters can show the result.
                        List<NewDynamicBean> newDynamicBeans = JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(), newDynamicBeans);
                    } else {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getFollowDynamicList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });


    }

    /**
     * 获取首页行程列表
     */
    public static void getHomeTripList(int page, int limit, String province, String city, Object tag, RequestCallback callback) {
        // Page and limit are sent as text.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        // Joining with an empty string turns a null province or city into the text "null" instead
        // of a null value in the map.
        map.put("province", province + "");
        map.put("city", city + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_LIST_BY_HOME, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomeTripList--------->onSuccess" + response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (newBaseBean.getCode() == 200) {
                        // On 200 the data part becomes a list of NewCreateTripBean, the same type
                        // returned by the trip detail and copy calls.
                        List<NewCreateTripBean> list = JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), NewCreateTripBean.class);
                        callback.onSuccess(newBaseBean.getCode(), list);
                    } else {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomeTripList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });

    }

    /**
     * 获取本地服务列表
     */
    public static void getLocalServiceList(  int page,   int  limit,  String province, String city,Object tag, RequestCallback callback) {
        // page and limit are written as text before the city check.
        Map<String, String> params = new HashMap<>();
        params.put("page", page+"");
        params.put("limit", limit+"");
        params.put("province", province);
        // city must be non-null, since equals is called on it before the request starts. The value
        // 全省 is replaced by an empty city, so "全省" and "" reach the server the same way.
        if(city.equals("全省")){
            city = "";
        }
        params.put("city", city);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_LOCAL_SERVICE_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getLocalServiceList--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        // Each element is parsed into ServiceBean, the type getTopServiceList also
                        // uses.
                        List<ServiceBean> serviceBeans = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), ServiceBean.class);
                        callback.onSuccess(mNewBaseBean.getCode(), serviceBeans);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getLocalServiceList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取图片上传凭证
     * @param fileName 文件名
     * @param title 文件标识
     * @param callback 回调
     */
    public static void getImageAuth(String fileName, String title, Object tag, RequestCallback callback){
        // Although this is a POST, the file name and title travel in the same kind of string map
        // the GET calls use.
        Map<String, String> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("title", title);
        NewRequestHelp.postRequestJson(NewApiUrl.GET_UPLOAD_IMAGE_VOUCHER, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getImageAuth--------->onSuccess" + response.body());
                try {
                    // The reply is parsed into ImageAuthBean, which is handed over whole on 200.
                    // The failure text comes from getMsg rather than getMessage, because this bean
                    // exposes its message under that accessor.
                    ImageAuthBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), ImageAuthBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        callback.onSuccess(mNewBaseBean.getCode(), mNewBaseBean);
                    } else {
                        callback.onFailed(mNewBaseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "getImageAuth--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取商家首页专题数据
     */
    public static void getMerchantHomeData(int starttime,int endtime, Object tag, final RequestCallback callback){
        // The two int bounds are turned into decimal text, so 0 becomes "0"; whatever time unit
        // they use is passed through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("starttime", "" + starttime);
        params.put("endtime", "" + endtime);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MERCHANT_HOME_DATA, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMerchantHomeData--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {

                        // The data part becomes one MerchantHomeBottomBean. The paged detail call
                        // below returns elements of its nested ListBean type instead.
                        MerchantHomeBottomBean homeBottomBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), MerchantHomeBottomBean.class);
                        callback.onSuccess(baseBean.getCode(), homeBottomBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMerchantHomeData--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取商家首页专题数据---详情
     */
    public static void getMerchantHomeDataDet(int page,int limit, Object tag, final RequestCallback callback){
        // page and limit are sent as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MERCHANT_HOME_DATA_DET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMerchantHomeDataDet--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        // Each element is converted into MerchantHomeBottomBean.ListBean, the type
                        // nested in the single bean that getMerchantHomeData returns.
                        List<MerchantHomeBottomBean.ListBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), MerchantHomeBottomBean.ListBean.class);
                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMerchantHomeDataDet--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }



    /**
     * 获取动态数据（自己）
     */
    public static void getMyDynamicList(int page, int limit, String friend , Object tag, final RequestCallback callback){
        // The argument named friend is sent under the key state.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        params.put("state", friend);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MY_DYNAMIC_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyDynamicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // If the body parses to null, that is reported as a failure before the code is
                    // read.
                    if(baseBean==null){
                        callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                        return;
                    }
                    if (baseBean.getCode()== 200) {
                        List<NewDynamicBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyDynamicList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取参与项目列表（ 我的项目  自己）
     */
    public static void getMyProjectList(  Object tag, final RequestCallback callback){
        // GET with an empty map; the list is for the signed-in account. On 200 the caller gets a
        // list of ServiceProjectBean.
        HashMap<String, String> params = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PROJECT_LIST_MY, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyProjectList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        List<ServiceProjectBean> projectList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ServiceProjectBean.class);
                        callback.onSuccess(baseBean.getCode(), projectList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyProjectList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }


    /**
     * 获取项目列表（ 我的项目  自己创建的）
     */
    public static void getOCProjectList( Object tag, final RequestCallback callback){
        // Same reply handling as getMyProjectList against a different endpoint; only the URL
        // differs.
        HashMap<String, String> params = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PROJECT_LIST_OC, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getOCProjectList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {                        List<ServiceProjectBean> projectList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ServiceProjectBean.class);
                        callback.onSuccess(baseBean.getCode(), projectList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getOCProjectList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取参与项目列表（个人/行程）
     */
    public static void getOthersProjectList( String uid, Object tag, final RequestCallback callback){
        // The only parameter is the uid of the user whose projects are listed. The reply is
        // converted into the same ServiceProjectBean list as the two calls above.
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PROJECT_LIST_OTHERS, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersProjectList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {                        List<ServiceProjectBean> projectList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ServiceProjectBean.class);
                        callback.onSuccess(baseBean.getCode(), projectList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersProjectList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }



    /**
     * 获取子账号列表
     */
    public static void getMySubAccountList( Object tag, final RequestCallback callback){
        // GET with an empty map; on 200 the data part becomes a list of NewUserInfoBean.
        HashMap<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MY_SUB_ACCOUNT_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMySubAccountList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        List<NewUserInfoBean> dynamicBeanList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewUserInfoBean.class);
                        callback.onSuccess(baseBean.getCode(), dynamicBeanList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMySubAccountList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }


    /**
     * 获取 我的行程 创建的行程
     */
    public static void getMyTripList( int page, int limit, Object tag, final RequestCallback callback){
        // page and limit are sent as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_LIST_BY_MY, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyTripList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        // On 200 the caller gets a list of NewCreateTripBean, matching
                        // getOthersTripList and getHomeTripList.
                        List<NewCreateTripBean> tripList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewCreateTripBean.class);
                        callback.onSuccess(baseBean.getCode(), tripList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyTripList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }




    /**
     * 获取需求配置列表
     */
    public static void getNeedConfigList( Object tag, final RequestCallback callback){
        // GET with an empty map; on 200 the data part becomes a list of PayNeedConfigBean.
        HashMap<String, String> params = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_NEED_CONFIG_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedConfigList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        List<PayNeedConfigBean> configBeanList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), PayNeedConfigBean.class);
                        callback.onSuccess(baseBean.getCode(), configBeanList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedConfigList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }



    /**
     * 获取需求详情
     */
    public static void getNeedDet(String needid, Object tag, final RequestCallback callback) {
        // Sends only needid.
        Map<String, String> params = new HashMap<>();
        params.put("needid", needid);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_NEED_DET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedDet--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {

                        // The detail is parsed into the nested class
                        // NeedListBean.DataBean.NeedBean, so it shares its shape with the entries
                        // of getNeedList.
                        NeedListBean.DataBean.NeedBean needBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), NeedListBean.DataBean.NeedBean.class);
                        callback.onSuccess(baseBean.getCode(), needBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "getNeedDet--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取需求动态---详情
     */
    public static void getNeedDetailedList(int page, int limit, int time, Object tag, final RequestCallback callback) {
        // page, limit and the int time filter are all sent as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        params.put("time", "" + time);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_NEED_DETAILED_LIST, tag, params, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedDetailedList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        List<NeedDetailedBean> needDetailedList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NeedDetailedBean.class);
                        callback.onSuccess(baseBean.getCode(), needDetailedList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedDetailedList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取需求列表
     */
    public static void getNeedList(  String province, String label, String city, String page, String limit, Object tag, final RequestCallback callback) {
        // page and limit arrive as strings here and go into the map unchanged, unlike most paged
        // calls, which take ints.
        Map<String, String> params = new HashMap<>();

        params.put("province", province);
        params.put("label", label);
        params.put("city", city);
        params.put("page", page);
        params.put("limit", limit);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_NEED_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedList--------->onSuccess" + response.body());
                try {
                    // The reply is parsed straight into NeedListBean and handed over whole, so the
                    // caller reads the list from its nested DataBean.
                    NeedListBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NeedListBean.class);
                    if (baseBean.getCode()== 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取动态数据（个人/行程）
     */
    public static void getOthersDynamicList(int page, int limit, String uid, Object tag, final RequestCallback callback){
        // page and limit are sent as text, and uid selects whose posts are listed.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        params.put("uid", uid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_OTHERS_DYNAMIC_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersDynamicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // If the body parses to null, that is reported as a failure before the code is
                    // read.
                    if(baseBean==null){
                        callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                        return;
                    }
                    if (baseBean.getCode()== 200) {
                        List<NewDynamicBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersDynamicList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取他人行程 他人创建的行程
     */
    public static void getOthersTripList(int page, int limit, String uid, Object tag, final RequestCallback callback){
        // page, limit and uid are all sent as text.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        // Joining with an empty string turns a null uid into the text "null".
        params.put("uid", "" + uid);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_LIST_BY_OTHERS, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersTripList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        List<NewCreateTripBean> tripList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewCreateTripBean.class);
                        callback.onSuccess(baseBean.getCode(), tripList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersTripList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取周边景区列表
     *
     * @param location 经纬度
     * @param tag
     * @param callback
     */
    public static void getPeripheryScenicList(String location, Object tag, final RequestCallback callback) {

        // location is sent as one text value; the caller builds it from the coordinates.
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PERIPHERY_SCENIC_LIST,  tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getPeripheryScenicList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getPeripheryScenicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On 200 the data part becomes a list of ScenicBean, the same element type
                        // as the other scenic lists.
                        List<ScenicBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ScenicBean.class);

                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 公告栏
     * 第一条存为地图公告，第二条存为城市公告
     *
     * @param tag
     */
    public static void getPromptBar(Object tag) {

        // There is no callback: the reply is stored in shared static fields instead. type is sent
        // explicitly as an empty string, not left out.
        Map<String, String> params = new HashMap<>();
        params.put("type", "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PROMPT_BAR,  tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getPromptBar--------->onError" + response.body());
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getPromptBar--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Only a 200 reply changes the stored notices; an error reply, a failed parse
                    // or a transport error leaves both fields as they were, and nothing reports
                    // the failure beyond the log.
                    if (baseBean.getCode() == 200) {
                        List<NoticeBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NoticeBean.class);
                        // With one element only the map notice is replaced, and the city notice
                        // keeps its previous value; with two or more, elements past index 1 are
                        // ignored.
                        if (list != null) {
                            if (list.size() > 0)
                                Constants.mapNoticeBean = list.get(0);

                            if (list.size() > 1)
                                Constants.cityNoticeBean = list.get(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 我接收的服务需求列表
     *
     * @param page     分页值
     * @param limit    条数
     * @param tag
     * @param callback
     */
    public static void getReceivedNeedList(int page, int limit, Object tag, final RequestCallback callback) {

        // page and limit are sent as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_RECEIVED_NEED_LIST,  tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getReceivedNeedList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getReceivedNeedList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Each element is parsed into the nested class
                        // NeedListBean.DataBean.ListBean, the type used inside the need list bean.
                        List<NeedListBean.DataBean.ListBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NeedListBean.DataBean.ListBean.class);

                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 景区商户资料
     *
     * @param poid 景区商户id
     * @param tag
     */
    public static void getScenicDet(String poid, Object tag, final RequestCallback callback) {

        // Sends only the scenic spot's poid.
        Map<String, String> params = new HashMap<>();
        params.put("poid", poid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_SCENIC_LIST_DET, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getScenicDet--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getScenicDet--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The data part becomes one ScenicBean, the same class the scenic list
                        // calls return per element.
                        ScenicBean scenicBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), ScenicBean.class);
                        callback.onSuccess(baseBean.getCode(), scenicBean);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 获取景区商户列表
     *
     * @param page     分页值
     * @param limit    条数
     * @param province 省
     * @param city     市
     * @param tag
     * @param callback
     */
    public static void getScenicList(int page, int limit, String province, String city, Object tag, final RequestCallback callback) {

        // page and limit are sent as text; province and city are passed as given, with no 全省
        // handling.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("province", province);
        params.put("city", city);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_SCENIC_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getScenicList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getScenicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<ScenicBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ScenicBean.class);

                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 订单评论页面头部
     *
     * @param uid
     * @param tag
     * @param callback
     */
    public static void getServiceOrderCommentHeaderData(String uid, Object tag, final RequestCallback callback) {

        // Sends the uid whose order-comment summary is wanted.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_SERVICE_ORDER_COMMENT_HEADER_DATA, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getServiceOrderCommentHeaderData--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getServiceOrderCommentHeaderData--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The data part becomes one CommentHeaderBean that describes the head of
                        // the comment page.
                        CommentHeaderBean headerBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), CommentHeaderBean.class);
                        callback.onSuccess(baseBean.getCode(), headerBean);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 查看评论
     *
     * @param page     分页值
     * @param limit    条数
     * @param uid
     * @param tag
     * @param callback
     */
    public static void getServiceOrderCommentList(int page, int limit, String uid, Object tag, final RequestCallback callback) {

        // page and limit are sent as text, and uid selects whose comments are listed.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("uid", uid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_SERVICE_ORDER_COMMENT_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getServiceOrderCommentList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getServiceOrderCommentList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Each element is parsed into CommentBean, whose nested CommentSubBean is
                        // also the result type of serviceOrderCommentSub.
                        List<CommentBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), CommentBean.class);
                        callback.onSuccess(baseBean.getCode(), list);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 订单详情
     *
     * @param type     1: 需求方，其他: 服务方
     * @param oid      订单id
     * @param tag
     * @param callback
     */
    public static void getServiceOrderDet(final int type, String oid, Object tag, final RequestCallback callback) {

        // Sends only oid; the endpoint depends on which side of the order the viewer is on.
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);

        // type 1 selects the demander's detail endpoint, and any other value selects the service
        // side's, so 0 and 2 behave the same.
        NewRequestHelp.getRequestHeaders(type == 1 ? NewApiUrl.GET_SERVICE_ORDER_DET_BY_DEMANDER : NewApiUrl.GET_SERVICE_ORDER_DET_BY_SERVICE, tag,
                params, new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        LogUtil.e("NewUserApi", "getServiceOrderDet--------->onError" + response.body());

                        callback.onFailed("服务返回数据异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("NewUserApi", "getServiceOrderDet--------->onSuccess" + response.body());
                        try {
                            NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                            if (baseBean.getCode() == 200) {
                                // Both endpoints' replies are parsed into the same
                                // ServiceOrderBean, the type the create-order calls also return.
                                ServiceOrderBean orderBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), ServiceOrderBean.class);
                                callback.onSuccess(baseBean.getCode(), orderBean);

                            } else {
                                callback.onFailed(baseBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed("网络请求出现异常");
                        }

                    }
                });
    }

    /**
     * 服务订单-订单列表
     *
     * @param type     1: 用户订单，其他: 服务方订单
     * @param page     分页值
     * @param limit    条数
     * @param state    订单状态
     * @param tag
     * @param callback
     */
    public static void getServiceOrderList(int type, int page, int limit, String state, Object tag, final RequestCallback callback) {

        // page and limit are sent as text, and state is passed as given to filter by order status.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("state", state);

        // type 1 picks the user's order list and every other value picks the service side's list.
        NewRequestHelp.getRequestHeaders(type == 1 ? NewApiUrl.GET_SERVICE_ORDER_LIST_BY_USER : NewApiUrl.GET_SERVICE_ORDER_LIST_BY_SERVICE, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getServiceOrderList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getServiceOrderList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<ServiceOrderBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ServiceOrderBean.class);
                        callback.onSuccess(baseBean.getCode(), list);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 获取学堂列表
     *
     * @param tag
     */
    public static void getStudyList(Object tag, final RequestCallback callback) {

        // GET with an empty map; on 200 the data part becomes a list of StudyBean.
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_STUDY_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getStudyList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getStudyList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<StudyBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), StudyBean.class);
                        callback.onSuccess(baseBean.getCode(), list);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 二级账户列表
     *
     * @param uid      账户id
     * @param tag
     * @param callback
     */
    public static void getSubAccountList(String uid, Object tag, final RequestCallback callback) {

        // Sends the uid of the account whose sub-accounts are listed.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_SUB_ACCOUNT_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getSubAccountList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getSubAccountList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Elements use NewUserInfoBean, the same type as getMySubAccountList.
                        List<NewUserInfoBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewUserInfoBean.class);
                        callback.onSuccess(baseBean.getCode(), list);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 获取推荐服务
     *
     * @param province 省
     * @param city     市
     * @param tag
     */
    public static void getTopServiceList(String province, String city, Object tag, final RequestCallback callback) {

        // Province and city are passed as given.
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TOP_SERVICE_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getTopServiceList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getTopServiceList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Each element is parsed into ServiceBean, the same type as
                        // getLocalServiceList.
                        List<ServiceBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ServiceBean.class);
                        callback.onSuccess(baseBean.getCode(), list);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 获取行程封面列表
     *
     * @param tag
     */
    public static void getTripCoverList(Object tag, final RequestCallback callback) {

        // GET with an empty map.
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_COVER_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripCoverList--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripCoverList--------->onSuccess" + response.body());
                try {
                    // Parsed straight into TripCoverBean, which is handed over whole on 200.
                    TripCoverBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), TripCoverBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 行程详情
     *
     * @param type    1: 行程详情，其他: 分享的行程详情
     * @param tripsId 行程id
     * @param tag
     */
    public static void getTripDet(final int type, String tripsId, Object tag, final RequestCallback callback) {

        // Sends the trip id as tripsid.
        Map<String, String> params = new HashMap<>();
        params.put("tripsid", tripsId);

        // type 1 reads the trip directly and any other value goes through the shared-trip
        // endpoint.
        NewRequestHelp.getRequestHeaders(type == 1 ? NewApiUrl.GET_TRIP_DET : NewApiUrl.GET_TRIP_DET_ON_SHARE, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripDet--------->onError" + response.body());

                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripDet--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The data part becomes one NewCreateTripBean, the type copyTrip and
                        // shareTrip return.
                        NewCreateTripBean createTripBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), NewCreateTripBean.class);
                        callback.onSuccess(baseBean.getCode(), createTripBean);

                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }
        });
    }

    /**
     * 获取我的订单列表
     * @param page
     * @param limit
     * @param status
     * @param tag
     * @param callback
     */
    public static void getTripOrderList(int page, int limit, String status, Object tag, RequestCallback callback) {
        // page and limit are sent as text, and status is passed as given.
        Map<String, String > map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        map.put("status", status);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_ORDER_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripOrderList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        String jsonString = JSON.toJSONString(baseBean.getData());
                        // On 200 the data part becomes a list of MyOrderListBean.
                        List<MyOrderListBean> column = JSON.parseArray(jsonString, MyOrderListBean.class);
                        callback.onSuccess(baseBean.getCode(), column);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripOrderList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取我的行程概览
     * @param tag
     * @param callback
     */
    public static void getTripOverView(Object tag, RequestCallback callback) {
        // GET with an empty map; the reply carries a single integer, read directly with org.json.
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_OVERVIEW, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripOverView--------->onSuccess" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // Defaults mean a reply without code fails with an empty message, and one
                    // without data succeeds with 0 if its code is 200.
                    int code = 0;
                    Integer data = 0;
                    String message = "";
                    if (jsonObject.has("code")) code = (int) jsonObject.get("code");
                    // data must be a JSON integer. The cast throws for any other type, which ends
                    // in the generic exception message.
                    if (jsonObject.has("data")) data = (Integer) jsonObject.get("data");
                    if (jsonObject.has("message")) message = (String) jsonObject.get("message");

                    if (code == 200) {
                        callback.onSuccess(code, data);
                    } else {
                        callback.onFailed(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripOverView--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取用户自定义配置
     * @param tag
     * @param callback
     */
    public static void getUserConfig(Object tag, RequestCallback callback) {
        // GET with an empty map; on 200 the data part becomes a list of UserConfigBean.
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_USER_CONFIG, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getUserInfo--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        String jsonString = JSON.toJSONString(baseBean.getData());
                        List<UserConfigBean> column = JSON.parseArray(jsonString, UserConfigBean.class);
                        callback.onSuccess(baseBean.getCode(), column);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getUserInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取个人主页基础信息
     * @param tag
     * @param callback
     */
    public static void getUserInfo(Object tag, RequestCallback callback) {
        // GET with an empty map, so the profile is that of the signed-in account.
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_USERINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getUserInfo--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The profile is read from the user field of the reply, not from data,
                        // then converted to NewUserInfoBean.
                        String jsonString = JSON.toJSONString(baseBean.getUser());
                        NewUserInfoBean column = GsonHelper.getSingleton().fromJson(jsonString, NewUserInfoBean.class);
                        callback.onSuccess(baseBean.getCode(), column);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getUserInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取版本信息
     * @param tag
     * @param callback
     */
    public static void getVersion(Object tag, RequestCallback callback) {
        // mobileType is the fixed value "1", and versionNumber is the installed version from
        // Constants.VERSIONNAME.
        Map<String, String> map = new HashMap<>();
        map.put("mobileType", "1");
        map.put("versionNumber", Constants.VERSIONNAME);
        // Uses getRequest rather than getRequestHeaders, the only call in this class that does so.
        NewRequestHelp.getRequest(NewApiUrl.GET_VERSION, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getVersion--------->onSuccess" + response.body());
                try {
                    VersionBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), VersionBean.class);
                    // Codes 200 and 201 both reach onSuccess with the whole VersionBean, so the
                    // caller decides from the code what to do next. Failures use getMsg.
                    if (baseBean.getCode() == 200 ) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else if (baseBean.getCode() == 201) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "getVersion--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取视频上传凭证
     * @param fileName
     * @param title
     * @param tag
     * @param callback
     */
    public static void getVideoAuth(String fileName, String title, Object tag, RequestCallback callback) {
        // Posts the file name and title as a string map, like getImageAuth.
        Map<String, String > map = new HashMap<>();
        map.put("fileName", fileName);
        map.put("title", title);
        NewRequestHelp.postRequestJson(NewApiUrl.GET_UPLOAD_VIDEO_VOUCHER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getVideoAuth--------->onSuccess" + response.body());
                try {
                    // Parsed into VideoAuthBean and handed over whole on 200; failures read
                    // getMsg.
                    VideoAuthBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), VideoAuthBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "getVideoAuth--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取钱包明细列表
     * @param page
     * @param limit
     * @param time
     * @param tag
     * @param callback
     */
    public static void getWalletDet(int page, int limit, Integer time, Object tag, RequestCallback callback) {
        // time is a boxed Integer, so a null value is sent as the text "null" rather than being
        // left out.
        Map<String, String > map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        map.put("time", time + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_WALLET_DET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getWalletDet--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        String jsonString = JSON.toJSONString(baseBean.getData());
                        // On 200 the data part becomes a list of WalletDetailBean.
                        List<WalletDetailBean> column = JSON.parseArray(jsonString, WalletDetailBean.class);
                        callback.onSuccess(baseBean.getCode(), column);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getWalletDet--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取钱包信息
     * @param tag
     * @param callback
     */
    public static void getWalletInfo(Object tag, RequestCallback callback) {
        // GET with an empty map.
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_WALLET_INFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getWalletInfo--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // The wallet data is converted before the code is checked. Success needs both
                    // code 200 and a non-null result, so a 200 reply with no data reaches onFailed
                    // with the server message.
                    String jsonString = JSON.toJSONString(baseBean.getData());
                    WalletInfoBean column = GsonHelper.getSingleton().fromJson(jsonString, WalletInfoBean.class);
                    if (baseBean.getCode() == 200 && column != null) {
                        callback.onSuccess(baseBean.getCode(), column);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getWalletInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 项目支付
     * @param list
     * @param type
     * @param password
     * @param tag
     * @param callback
     */
    public static void goPayProject(List<Integer> list, int type, String password, Object tag, RequestCallback callback) {
        // The order id list becomes a JSON array under olist. type goes in as an int, and the
        // password is sent in the body.
        Map<String, Object > map = new HashMap<>();
        map.put("olist", JSON.toJSON(list));
        map.put("password", password);
        map.put("type", type);
        NewRequestHelp.postRequestJsonObject(NewApiUrl.GO_PAY_PROJECT_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "goPayProject--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Codes 200 and 985 both reach onSuccess with the raw data part, so callers
                    // must branch on the code.
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else if (baseBean.getCode() == 985) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "goPayProject--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取是否需要认证接口
     * @param tag
     * @param callback
     */
    public static void isCancelCertification(Object tag, RequestCallback callback) {
        // GET with an empty map.
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.IS_CANCEL_CERTIFICATION, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "isCancelCertification--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Codes 200, 149 and 153 all deliver the whole bean through onSuccess; the
                    // caller reads the code to learn which certification state applies.
                    if (baseBean.getCode() == 200 || baseBean.getCode() == 149 || baseBean.getCode() == 153) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "isCancelCertification--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 编辑形象照片
     * @param collectUrl
     * @param id
     * @param tag
     * @param callback
     */
    public static void modifyBehavePhoto(String collectUrl, String id, Object tag, RequestCallback callback) {
        // Posts the new photo URL and the record id. On success the caller gets the token field
        // rather than the bean.
        Map<String, String> map = new HashMap<>();
        map.put("collectUrl", collectUrl);
        map.put("id", id);
        NewRequestHelp.postRequestJson(NewApiUrl.MODIFY_BEHAVE_PHOTO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyBehavePhoto--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getToken());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "modifyBehavePhoto--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 编辑动态
     * @param id
     * @param city
     * @param content
     * @param coverUrl
     * @param province
     * @param title
     * @param trips
     * @param type
     * @param valueUrl
     * @param tag
     * @param callback
     */
    public static void modifyDynamic(String id, String city, String content, String coverUrl, String province, String title, List<ModifyDynamicTripBean> trips, String type, String valueUrl, Object tag, RequestCallback callback) {
        // The map holds Objects, so the trip list can go in as a nested JSON array; the other
        // fields are plain text.
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        map.put("content", content);
        map.put("coverUrl", coverUrl);
        map.put("id", id);
        map.put("province", province);
        map.put("title", title);
        map.put("trips", JSON.toJSON(trips));
        map.put("type", type);
        map.put("valueUrl", valueUrl);

        NewRequestHelp.postRequestJsonObject(NewApiUrl.MODIFY_DYNAMIC, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyDynamic--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // If the body parses to null, that is reported as a failure before the code is
                    // read.
                    if (baseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (baseBean.getCode() == 200) {
                        String jsonString = JSON.toJSONString(baseBean.getData());
                        // Parsed with fastjson parseObject, while most single-bean conversions in
                        // this class use Gson.
                        NewDynamicBean column = JSON.parseObject(jsonString, NewDynamicBean.class);
                        callback.onSuccess(baseBean.getCode(), column);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "modifyDynamic--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 编辑约伴
     * @param days
     * @param destinationCity
     * @param destinationProvince
     * @param id
     * @param label
     * @param numbers
     * @param outTime
     * @param remarks
     * @param urgent
     * @param tag
     * @param callback
     */
    public static void modifyNeed(String days, String destinationCity, String destinationProvince,
                                  String id, String label, String numbers, String outTime, String remarks, String urgent,
                                  Object tag, RequestCallback callback) {
        // Nine text fields go into a string map; id names the record being edited. On 200 the
        // caller gets the token field.
        Map<String, String> map = new HashMap<>();
        map.put("days", days);
        map.put("destinationCity", destinationCity);
        map.put("destinationProvince", destinationProvince);
        map.put("id", id);
        map.put("label", label);
        map.put("numbers", numbers);
        map.put("outTime", outTime);
        map.put("remarks", remarks);
        map.put("urgent", urgent);
        NewRequestHelp.postRequestJson(NewApiUrl.MODIFY_NEED, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyNeed--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getToken());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "modifyNeed--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 编辑约伴状态
     * @param id
     * @param state
     * @param uid
     * @param tag
     * @param callback
     */
    public static void modifyNeedState(String id, String state, String uid, Object tag, RequestCallback callback) {
        // Posts id, state and uid as a string map; the whole bean is returned on 200.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("state", state);
        map.put("uid", uid);
        NewRequestHelp.postRequestJson(NewApiUrl.MODIFY_NEED_STATE, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyNeedState--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "modifyNeedState--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //修改需求状态
    public static void modifyNeedStates(String id, int state, Object tag, RequestCallback callback) {
        // state is an int appended as decimal text, and the need id goes in as needid.
        String methodUrl = NewApiUrl.MODIFY_NEED_STATES + "?state=" + state+ "&needid=" + id;

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyNeedStates--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);

                    // On 200 the whole response bean is passed back, and any other code sends the
                    // server message to onFailed.
                    if (base.getCode() == 200) {

                        callback.onSuccess(base.getCode(), base);

                    } else {
                        callback.onFailed(base.getMessage());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "modifyNeedStates--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });

    }

    /**
     * On 200 the data part is converted into NewUserInfoBean, so the caller receives the updated
     * sub-account. The id parameter is a boxed Integer, so a null id is written into the URL as
     * the text null.
     */
    public static void modifySunAccount(Integer id, String password, Object tag, RequestCallback callback) {
        // The id goes into the query string as given. The password is encoded, so a space or '&'
        // in it cannot change how the server splits the parameters.
        String methodUrl = NewApiUrl.MODIFY_SUB_ACCOUNT_TYPE + "?id=" + id+ "&state=" + encodeQueryValue(password);

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifySunAccount--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);

                    if (base.getCode() == 200) {

                        NewUserInfoBean userInfoBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(base.getData()), NewUserInfoBean.class);
                        callback.onSuccess(base.getCode(), userInfoBean);

                    } else {
                        callback.onFailed(base.getMessage());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "modifySunAccount--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });
    }

    //修改状态
    public static void modifyTripState(String uid, String tripsId, Object tag, RequestCallback callback) {

        // The argument named uid is sent as the state query value and the trip id as tripsid. On
        // 200 the raw data part goes back to the caller.
        String methodUrl = NewApiUrl.MODIFY_TRIP_STATE + "?state=" + uid+ "&tripsid=" + tripsId;

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyTripState--------->onSuccess" + response.body());
                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        callback.onSuccess(base.getCode(), base.getData());
                    } else {
                        callback.onFailed(base.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "modifyTripState--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });


    }

    //预定付款
    public static void needApplicationPay(String deviceId, String subAccountId,String psw, Object tag, RequestCallback callback) {

        // deviceId is sent under the key id, subAccountId under type, and psw under password.
        Map<String, String> map = new HashMap<>();
        map.put("id", deviceId);
        map.put("type", subAccountId);
        map.put("password", psw);

        NewRequestHelp.postRequestJson(NewApiUrl.NEED_APPLICATION_PAY, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "needApplicationPay--------->onSuccess" + response.body());
                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Codes 200 and 985 both deliver the raw data part through onSuccess, as in
                    // goPayProject.
                    if (base.getCode() == 200 || base.getCode() == 985) {
                        callback.onSuccess(base.getCode(), base.getData());
                    } else {
                        callback.onFailed(base.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "needApplicationPay--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });

    }

    //手机号注册
    public static void phoneCodeSignup(String code, String phone, Object tag, RequestCallback callback) {

        // Sends code and phone as a map; on 200 the caller gets the token field, which is the
        // sign-in result of this registration route.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("phone", phone);

        NewRequestHelp.postRequestJson(NewApiUrl.PHONE_CODE_REGISTER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "phoneCodeSignup--------->onSuccess" + response.body());
                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        callback.onSuccess(base.getCode(), base.getToken());
                    } else {
                        callback.onFailed(base.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "phoneCodeSignup--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });

    }

    //手机号密码登录
    public static void phonePswLogin(String password, String phone, Object tag, RequestCallback callback) {
        // Sends password and phone; on 200 the caller gets the token field rather than the bean.
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("phone", phone);

        NewRequestHelp.postRequestJson(NewApiUrl.PHONE_PSW_LOGIN, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "phonePswLogin--------->onSuccess" + response.body());
                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        callback.onSuccess(base.getCode(), base.getToken());
                    } else {
                        callback.onFailed(base.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "phonePswLogin--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });
    }

    //选择支付方式后创建订单，985 时把原始数据交给回调
    public static void placeOrderProject(List<Integer> needIds, String addressId, String paymentType, String remarks, String uid, Object tag, RequestCallback callback) {

        // The id list becomes a JSON array under list. addressId is sent as name, remarks as tel,
        // and uid as toUid.
        Map<String, Object> map = new HashMap<>();
        map.put("list", JSON.toJSON(needIds));
        map.put("name", addressId);
        map.put("paymentType", paymentType);
        map.put("tel", remarks);
        map.put("toUid", uid);

        NewRequestHelp.postRequestJsonObject(NewApiUrl.PLACE_ORDER_PROJECT_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "placeOrderProject--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        // On 200 the data part becomes a list of SelServiceToPayBean, parsed with
                        // fastjson.
                        List<SelServiceToPayBean> list = com.alibaba.fastjson.JSON.parseArray(JSON.toJSONString(base.getData()), SelServiceToPayBean.class);
                        callback.onSuccess(base.getCode(), list);

                    } else if (base.getCode() == 985) {
                        callback.onSuccess(base.getCode(), base.getData());
                    } else {
                        callback.onFailed(base.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "placeOrderProject--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");


            }
        });

    }


    /**
     * 获取视频动态是否发送
     *
     * @param tag
     * @param callback
     */
    public static void queryIsSendVideoDynamic(Object tag, RequestCallback callback) {
        // GET with an empty map.
        Map<String, String> map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.QUERY_IS_SEND_VIDEO_DYNAMIC, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "queryIsSendVideoDynamic--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // onFailed is not called from the success path: a non-200 reply passes the
                    // message string through onSuccess, and an exception passes code 0 with an
                    // empty string. Callers must rely on the code and the payload type.
                    if (base.getCode() == 200) {
                        callback.onSuccess(base.getCode(), base);
                    } else {
                        callback.onSuccess(base.getCode(), base.getMessage());

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess(0, "");

                }

            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "queryIsSendVideoDynamic--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");


            }
        });

    }


    //注册接口
    public static void register(String code, String phone, String password, String invitationCode, Object tag, RequestCallback callback) {
        // Sends code, invitationcode, password and phone; on 200 the caller gets the token field.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("invitationcode", invitationCode);
        map.put("password", password);
        map.put("phone", phone);

        NewRequestHelp.postRequestJson(NewApiUrl.REGISTER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogUtil.e("NewUserApi", "register--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        callback.onSuccess(base.getCode(), base.getToken());
                    } else {
                        callback.onFailed(base.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "register--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });

    }

    //举报
    public static void report(String value, String url, String inform, String uid, Object tag, RequestCallback callback) {
        // The argument named inform is sent under the key argument; value, url and uid keep their
        // own names.
        Map<String, String> map = new HashMap<>();
        map.put("value", value);
        map.put("url", url);
        map.put("argument", inform);
        map.put("uid", uid);

        NewRequestHelp.postRequestJson(NewApiUrl.REPORT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "report--------->onSuccess" + response.body());
                try {

                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // On 200 the whole response bean is returned, and any other code passes the
                    // server message to onFailed.
                    if (base.getCode() == 200) {
                        callback.onSuccess(base.getCode(), base);
                    } else {
                        callback.onFailed(base.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "report--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }



    /**
     * Sends the scenic spot id in the query string. The reply is parsed into BehaveDetBean and
     * handed over whole on 200, matching behaveAddCard.
     */
    public static void scenicAddCard(String poid, Object tag, RequestCallback callback) {
        String methodUrl = NewApiUrl.SCENIC_ADD_CARD + "?poid=" + poid;

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "scenicAddCard--------->onSuccess" + response.body());
                try {
                    BehaveDetBean bean = GsonHelper.getSingleton().fromJson(response.body(), BehaveDetBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "scenicAddCard--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });

    }

    /**
     * Counterpart of scenicAddCard against the collect endpoint, with the same query layout and
     * the same BehaveDetBean payload.
     */
    public static void scenicAddCollect(String poid, Object tag, RequestCallback callback) {
        String methodUrl = NewApiUrl.SCENIC_ADD_COLLECT + "?poid=" + poid;

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "scenicAddCollect--------->onSuccess" + response.body());
                try {
                    BehaveDetBean bean = GsonHelper.getSingleton().fromJson(response.body(), BehaveDetBean.class);
                    if (bean.getCode() == 200) {

                        callback.onSuccess(bean.getCode(), bean);

                    } else {
                        callback.onFailed(bean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "scenicAddCollect--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });
    }

    /**
     * The first parameter, named tag, is sent as the name value; the request tag passed to
     * NewRequestHelp is the fourth parameter, tag11. The type goes under the key tyep, as in the
     * behave cancel calls.
     */
    public static void scenicCancelCard(String tag, String poid, String tyep, Object tag11, RequestCallback callback) {

        Map<String, String> map = new HashMap<>();
        map.put("name", tag);
        map.put("poid", poid);
        map.put("tyep", tyep);

        NewRequestHelp.postRequestJson(NewApiUrl.SCENIC_CANCEL_CARD, tag11, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogUtil.e("NewUserApi", "scenicCancelCard--------->onSuccess" + response.body());

                try {
                    BehaveDetBean bean = GsonHelper.getSingleton().fromJson(response.body(), BehaveDetBean.class);
                    if (bean.getCode() == 200) {

                        callback.onSuccess(bean.getCode(), bean);

                    } else {
                        callback.onFailed(bean.getMessage());

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "scenicCancelCard--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });


    }

    //取消收藏景区
    public static void scenicCancelCollect(String tag, String poid, String tyep, Object tag11, RequestCallback callback) {

        // Same parameter mapping as scenicCancelCard: the String tag becomes name, tyep carries
        // the type, and tag11 is the request tag.
        Map<String, String> map = new HashMap<>();
        map.put("name", tag);
        map.put("poid", poid);
        map.put("tyep", tyep);

        NewRequestHelp.postRequestJson(NewApiUrl.SCENIC_CANCEL_COLLECT, tag11, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogUtil.e("NewUserApi", "scenicCancelCollect--------->onSuccess" + response.body());

                try {
                    BehaveDetBean bean = GsonHelper.getSingleton().fromJson(response.body(), BehaveDetBean.class);
                    if (bean.getCode() == 200) {

                        callback.onSuccess(bean.getCode(), bean);

                    } else {
                        callback.onFailed(bean.getMessage());

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "scenicCancelCollect--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");


            }
        });


    }

    /**
     * 搜索用户下面的子账号
     *
     * @param user_id
     * @param tag
     * @param callback
     */
    public static void searchShopUser(String user_id, Object tag, RequestCallback callback) {
        // Sends the parent user's id as uid.
        Map<String, String> map = new HashMap<>();
        map.put("uid", user_id);
        NewRequestHelp.getRequestHeaders(NewApiUrl.QUERY_USER_SUB, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "searchShopUser--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        // On 200 the data part becomes one NewUserInfoBean.
                        NewUserInfoBean bean = GsonHelper.getSingleton().fromJson(com.alibaba.fastjson.JSON.toJSONString(base.getData()), NewUserInfoBean.class);
                        callback.onSuccess(base.getCode(), bean);
                    } else {
                        callback.onFailed(base.getMessage());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");

                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "searchShopUser--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });
    }

    /**
     * 查询用户信息
     */
    public static void searchUser(String uId, String type, Object tag, RequestCallback callback) {
        // Sends uid; type decides both the endpoint and which part of the reply is read.
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", uId);
        // type must be non-null because equals is called on it. "1" selects the sub-account
        // search, and any other value selects the general user search.
        NewRequestHelp.getRequestHeaders(type.equals("1") ? NewApiUrl.SEARCH_USER_SUB : NewApiUrl.SEARCH_USER, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "searchUser--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The same type test picks the data field for "1" and the user field
                        // otherwise, so the two endpoints put the profile in different places.
                        String jsonStr = JSON.toJSONString(type.equals("1") ? baseBean.getData() : baseBean.getUser());
                        NewUserInfoBean userInfo = GsonHelper.getSingleton().fromJson(jsonStr, NewUserInfoBean.class);
                        callback.onSuccess(baseBean.getCode(), userInfo);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "searchUser--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 根据姓名查找用户
     */
    public static void searchUserByName(int page, int limit, String username, Object tag, RequestCallback callback) {
        // page and limit are sent as text, and username is passed as given.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("username", username);
        NewRequestHelp.getRequestHeaders(NewApiUrl.SEARCH_USER_BY_NAME, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "searchUserByName--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        String userInfo = JSON.toJSONString(baseBean.getData());
                        // On 200 the data part becomes a list of NewUserInfoBean.
                        List<NewUserInfoBean> userInfoBeans = JSON.parseArray(userInfo, NewUserInfoBean.class);
                        callback.onSuccess(baseBean.getCode(), userInfoBeans);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "searchUserByName--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 发送服务证件信息
     *
     * @param authorizedCompany  授权公司
     * @param companyName        授权公司名
     * @param guideNumbers       服务证件号
     * @param languages          语言
     * @param mailbox            邮箱
     * @param name               姓名
     * @param qualificationsUrl  服务证件照
     * @param serviceCity        服务城市
     * @param serviceProvince    服务省份
     * @param tel                电话
     */
    public static void sendCertificationById(String authorizedCompany, String code, String companyName,
                                             String companyUrl, String guideNumbers, String languages,
                                             String mailbox, String name, String numbers, String qualificationsUrl,
                                             String serviceCity,  String serviceProvince, String tel, Object tag, RequestCallback callback) {
        // Thirteen fields go into one string map, including code, companyUrl and numbers; null
        // values are put in as null.
        Map<String, String> param = new HashMap<String, String>();
        param.put("authorizedCompany", authorizedCompany);
        param.put("code", code);
        param.put("companyName", companyName);
        param.put("companyUrl", companyUrl);
        param.put("guideNumbers", guideNumbers);
        param.put("languages", languages);
        param.put("mailbox", mailbox);
        param.put("name", name);
        param.put("numbers", numbers);
        param.put("qualificationsUrl", qualificationsUrl);
        param.put("serviceCity", serviceCity);
        param.put("serviceProvince", serviceProvince);
        param.put("tel", tel);
        NewRequestHelp.postRequestJson(NewApiUrl.SEND_CERTIFICATION_BY_ID, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCertificationById--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On 200 the whole bean is returned, and any other code passes the server
                        // message to onFailed.
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCertificationById--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 发送企业服务认证
     */
    public static void sendCertificationUnit(String companyName, String letterUrl, String licenseNumbers,
                                             String licenseUrl, String mailbox, String operatorName,
                                             String qualifications, String serviceCity,
                                             String serviceProvince, String tel, String code,
                                             Object tag, RequestCallback callback) {
        // The operator name is stored under the key operatorNmae, spelled that way, so renaming it
        // changes what the server receives.
        Map<String, String> param = new HashMap<String, String>();
        param.put("companyName", companyName);
        param.put("letterUrl", letterUrl);
        param.put("licenseNumbers", licenseNumbers);
        param.put("licenseUrl", licenseUrl);
        param.put("mailbox", mailbox);
        param.put("operatorNmae", operatorName);
        param.put("qualifications", qualifications);
        param.put("serviceCity", serviceCity);
        param.put("serviceProvince", serviceProvince);
        param.put("tel", tel);
        param.put("code", code);
        NewRequestHelp.postRequestJson(NewApiUrl.SEND_CERTIFICATION_UNIT, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCertificationUnit--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Same reply handling as sendCertificationById: the whole bean on 200, the
                        // server message otherwise.
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCertificationUnit--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 请求短信验证
     *
     * @param phone    电话
     */
    public static void sendCode(String phone, Object tag, RequestCallback callback) {
        // The phone number is appended to the query string; on 200 the caller gets only the server
        // message text.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SEND_CODE + "?phone=" + phone, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCode--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getMessage());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "sendCode--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });
    }

    /**
     * 请求短信验证（绑定手机号）
     *
     * @param phone    电话
     */
    public static void sendCodeBindPhone(String phone, Object tag, RequestCallback callback) {
        // Same as sendCode but against the bind-phone endpoint; the success payload is again the
        // message text.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SEND_CODE_BIND_PHONE + "?phone=" + phone, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCodeBindPhone--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getMessage());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "sendCodeBindPhone--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });
    }

    /**
     * 请求短信验证（注册）
     *
     * @param phone    电话
     */
    public static void sendCodeSignup(String phone, Object tag, RequestCallback callback) {
        // Unlike the two calls above, a 200 reply hands over the whole response bean rather than
        // just its message.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SEND_CODE_REGISTER + "?phone=" + phone, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCodeSignup--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "sendCodeSignup--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });
    }

    /**
     * 发布动态
     */
    public static void sendDynamic(String city, String content, String coverUrl, String province, String title, List<Integer> trips, String type, String valueUrl, Object tag, RequestCallback callback) {
        // The trip ids are put in as a plain List, not wrapped with JSON.toJSON as modifyDynamic
        // does; postRequestJsonObject serializes the map.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("city", city);
        param.put("content", content);
        param.put("coverUrl", coverUrl);
        param.put("province", province);
        param.put("title", title);
        param.put("trips", trips);
        param.put("type", type);
        param.put("valueUrl", valueUrl);
        NewRequestHelp.postRequestJsonObject(NewApiUrl.SEND_DYNAMIC, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendDynamic--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // If the body parses to null, that is reported as a failure before the code is
                    // read.
                    if (baseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (baseBean.getCode() == 200) {
                        String jsonStr = JSON.toJSONString(baseBean.getData());
                        // The new post is parsed with fastjson parseObject into NewDynamicBean.
                        NewDynamicBean dynamicBean = JSON.parseObject(jsonStr, NewDynamicBean.class);
                        callback.onSuccess(baseBean.getCode(), dynamicBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "sendDynamic--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });
    }

    /**
     * 发布需求
     */
    public static void sendNeed(String days, String destinationCity,
                                String destinationProvince, String label,
                                String numbers, String outTime,
                                String remarks, String urgent,
                                Object tag, RequestCallback callback) {
        // Eight text fields describe the need; on 200 the caller gets the token field rather than
        // the bean.
        Map<String, String> param = new HashMap<String, String>();
        param.put("days", days);
        param.put("destinationCity", destinationCity);
        param.put("destinationProvince", destinationProvince);
        param.put("label", label);
        param.put("numbers", numbers);
        param.put("outTime", outTime);
        param.put("remarks", remarks);
        param.put("urgent", urgent);
        NewRequestHelp.postRequestJson(NewApiUrl.SEND_NEED, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendNeed--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getToken());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "sendNeed--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务订单申请退单
     */
    public static void serviceOrderApplyRefund(final String orderId, Object tag, RequestCallback callback) {

        // The order id is appended as oid; on 200 the raw data part goes back.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SERVICE_ORDER_APPLY_REFUND + "?oid=" + orderId, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderApplyRefund--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderApplyRefund--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });
    }

    /**
     * 服务订单取消
     */
    public static void serviceOrderCancel(final String orderId, Object tag, RequestCallback callback) {
        // Same query shape as the refund request, against the cancel endpoint.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SERVICE_ORDER_CANCEL + "?oid=" + orderId, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderCancel--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderCancel--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务订单取消退单
     */
    public static void serviceOrderCancelRefund(final String orderId, Object tag, RequestCallback callback) {
        // Same query shape, against the endpoint that withdraws a refund request.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SERVICE_ORDER_CANCEL_REFUND + "?oid=" + orderId, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderCancelRefund--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderCancelRefund--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务订单评论
     *
     * @param anonymousState 匿名状态
     * @param label          标签
     * @param oid            订单
     * @param score          评分
     * @param value          评论值
     */
    public static void serviceOrderComment(int anonymousState, String label, String oid, String score, String url, String value, Object tag, RequestCallback callback) {
        // The anonymous flag is an int turned into decimal text, so 1 becomes "1"; the other five
        // values are passed as given.
        Map<String, String> param = new HashMap<String, String>();
        param.put("anonymousState", anonymousState + "");
        param.put("label", label);
        param.put("oid", oid);
        param.put("score", score);
        param.put("url", url);
        param.put("value", value);
        NewRequestHelp.postRequestJson(NewApiUrl.SERVICE_ORDER_COMMENT, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderComment--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On 200 the raw data part is returned, and any other code passes the
                        // server message to onFailed.
                        callback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderComment--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务订单追评
     *
     * @param value    评论
     */
    public static void serviceOrderCommentSub(String soeId, String value, Object tag, RequestCallback callback) {
        // Sends the parent comment id soeId and the follow-up text.
        Map<String, String> param = new HashMap<String, String>();
        param.put("soeId", soeId);
        param.put("value", value);
        NewRequestHelp.postRequestJson(NewApiUrl.SERVICE_ORDER_COMMENT_SUB, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderCommentSub--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On 200 the data part becomes CommentBean.CommentSubBean, so the caller
                        // can add the new follow-up under its comment without reloading.
                        CommentBean.CommentSubBean commentSubBean =
                                GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), CommentBean.CommentSubBean.class);
                        callback.onSuccess(baseBean.getCode(), commentSubBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderCommentSub--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务订单完成
     *
     * @param oId              订单id
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void serviceOrderComplete(String oId, Object model, final RequestCallback requestCallback) {
        // The order id is appended as oid; on 200 the raw data part goes back.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SERVICE_ORDER_COMPLETE + "?oid=" + oId, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderComplete--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderComplete--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务订单付款
     *
     * @param oId              订单id
     * @param type             付款方式
     * @param password         付款密码
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void serviceOrderPay(String oId, String type, String password, Object model, final RequestCallback requestCallback) {
        // All three values are encoded with encodeQueryValue, so a password such as "a&b c" is
        // sent as "a%26b+c" and cannot add or split query parameters.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SERVICE_ORDER_PAY + "?oid=" + encodeQueryValue(oId) + "&type=" + encodeQueryValue(type) + "&password=" + encodeQueryValue(password), model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderPay--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderPay--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务订单退款
     *
     * @param oId              订单id
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void serviceOrderRefund(String oId, Object model, final RequestCallback requestCallback) {
        // Same query shape as serviceOrderComplete, against the refund endpoint.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SERVICE_ORDER_REFUND + "?oid=" + oId, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderRefund--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderRefund--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 行程分享
     *
     * @param tripsId          行程id
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void shareTrip(String tripsId, Object model, final RequestCallback requestCallback) {
        // The trip id is appended as tripsid.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SHARE_TRIP + "?tripsid=" + tripsId, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "shareTrip--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The shared trip comes back as a NewCreateTripBean, the same type
                        // getTripDet returns.
                        NewCreateTripBean createTripBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), NewCreateTripBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), createTripBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "shareTrip--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 第三方登录绑定
     *
     * @param openId           第三方的id
     * @param type             第三方类型
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void thirdBind(String openId, String type, Object model, final RequestCallback requestCallback) {
        // Sends the third-party openid and type as a string map; the reply is read with org.json
        // so the top-level token can be taken directly.
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("type", type);
        NewRequestHelp.postRequestJson(NewApiUrl.THIRD_BIND, model, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "thirdBind--------->onSuccess");
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Defaults mean a reply missing code fails with an empty message.
                    int code = 0;
                    String token = "";
                    String message = "";

                    if (jsonObject.has("code")) {
                        code = (int) jsonObject.get("code");
                    }
                    if (jsonObject.has("token")) {
                        token = (String) jsonObject.get("token");
                    }
                    if (jsonObject.has("message")) {
                        message = (String) jsonObject.get("message");
                    }

                    // Code 200 succeeds whatever the token is, while 299 succeeds only with a
                    // non-empty token, so a 299 reply with no token is treated as a failure.
                    if (code == 200 || (code == 299 && StringUtil.isNotEmpty(token))) {
                        requestCallback.onSuccess(code, token);
                    } else {
                        requestCallback.onFailed(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "thirdBind--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 第三方登录解除绑定
     *
     * @param type             第三方类型
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void thirdBindRelieve(String type, Object model, final RequestCallback requestCallback) {
        // Only the third-party type is sent, in the query string.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.THIRD_BIND_RELIEVE + "?type=" + type, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "thirdBindRelieve--------->onSuccess");
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = 0;
                    String token = "";
                    String message = "";

                    if (jsonObject.has("code")) {
                        code = (int) jsonObject.get("code");
                    }
                    if (jsonObject.has("token")) {
                        token = (String) jsonObject.get("token");
                    }
                    if (jsonObject.has("message")) {
                        message = (String) jsonObject.get("message");
                    }

                    // Same success rule as thirdBind: 200 alone, or 299 with a token.
                    if (code == 200 || (code == 299 && StringUtil.isNotEmpty(token))) {
                        requestCallback.onSuccess(code, token);
                    } else {
                        requestCallback.onFailed(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "thirdBindRelieve--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param requestCallback  请求返回回调
     */
    public static void thirdLogin(String openId, String wxToken, String type, Object model, final RequestCallback requestCallback) {
        // Sends openid, wxToken and type as a string map.
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("wxToken", wxToken);
        params.put("type", type);
        NewRequestHelp.postRequestJson(NewApiUrl.THIRD_LOGIN, model, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "thirdLogin--------->onSuccess");
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = 0;
                    String token = "";
                    String message = "";

                    if (jsonObject.has("code")) {
                        code = (int) jsonObject.get("code");
                    }
                    if (jsonObject.has("token")) {
                        token = (String) jsonObject.get("token");
                    }
                    if (jsonObject.has("message")) {
                        message = (String) jsonObject.get("message");
                    }

                    // A 200 reply may hand the caller an empty token, since the token test applies
                    // only to code 299.
                    if (code == 200 || (code == 299 && StringUtil.isNotEmpty(token))) {
                        requestCallback.onSuccess(code, token);
                    } else {
                        requestCallback.onFailed(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "thirdLogin--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 认证项目列表
     *
     * @param projectList      提交选中的认证项目
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void toExamineProject(List<ExamineProjectBean> projectList, Object model, final RequestCallback requestCallback) {
        // The selected projects become a JSON array under projectslist, so postRequestJsonObject
        // is used.
        Map<String, Object> params = new HashMap<>();
        params.put("projectslist", JSON.toJSON(projectList));
        NewRequestHelp.postRequestJsonObject(NewApiUrl.TO_EXAMINE_PROJECT_LIST, model, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "toExamineProject--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // On 200 the whole response bean is returned, and any other code passes the
                    // server message to onFailed.
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "toExamineProject--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 关注、取关
     *
     * @param uId              用户id
     * @param type             操作类型
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void upDataFollow(String uId, String type, Object model, final RequestCallback requestCallback) {
        // Following or unfollowing oneself is rejected before any request: onFailed runs at once,
        // during this call. A null uId throws here because equals is called on it.
        if (uId.equals(DemoCache.getAccount())) {
            requestCallback.onFailed("不可对自己关注、取关");
            return;
        }
        // uid and type are appended as given.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.UP_DATA_FOLLOW + "?uid=" + uId + "&type=" + type, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "upDataFollow--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "upDataFollow--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 修改用户信息
     *
     * @param bean             用户信息
     * @param type             需要修改的字段 1-头像 2-昵称 3-性别 4-地区 6-个人简介
     * @param value            传入的信息
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void upDataUserInfo(NewUserInfoBean bean, String type, String value, Object model, final RequestCallback requestCallback) {
        // Only the field selected by type is sent.
        HashMap<String, String> params = new HashMap<>();
        // A type outside "1", "2", "3", "4" and "6" matches no case, so the request goes out with
        // an empty map.
        switch (type) {
            case "1":
                params.put("url", value);
                break;
            case "2":
                params.put("name", value);
                break;
            case "3":
                params.put("sex", value);
                break;
            case "4":
                // The region must be "province-city": "A-B" sends province A and city B; "A" and
                // "A-" both fail at once with a fixed message, before any request is made.
                if (value.contains("-")) {
                    String[] split = value.split("-");
                    if (split.length > 1) {
                        params.put("province", split[0]);
                        params.put("city", split[1]);
                    } else {
                        requestCallback.onFailed("所选地区数据异常");
                        return;
                    }
                } else {
                    requestCallback.onFailed("所选地区数据异常");
                    return;
                }
                break;
            case "6":
                params.put("introduce", value);
                break;
        }
        NewRequestHelp.postRequestJson(NewApiUrl.UPDATA_USERINFO, model, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "upDataUserInfo--------->onSuccess");
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On 200 the caller gets the token field rather than the bean.
                        requestCallback.onSuccess(baseBean.getCode(), baseBean.getToken());
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "upDataUserInfo--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 忘记或变更密码
     *
     * @param code             验证码验证通过后后台返回的凭证
     * @param password         用户新密码
     * @param type             操作类型
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void upDataUserPsw(String code, String password, String type, Object model, final RequestCallback requestCallback) {
        // Sends the verification code, the new password and type as a string map.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("password", password);
        params.put("type", type);
        NewRequestHelp.postRequestJson(NewApiUrl.UPDATA_USER_PSW, model, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "upDataUserPsw--------->onSuccess");
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On 200 the caller gets the token field rather than the bean.
                        requestCallback.onSuccess(baseBean.getCode(), baseBean.getToken());
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi", "upDataUserPsw--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 发起钱包充值
     *
     * @param pattern          充值方式 1-微信充值
     * @param money            充值金额  单位：元（提交时换算为分）
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void walletRecharge(int pattern, String money, Object model, final RequestCallback requestCallback) {
        // An empty amount fails at once, before any request. A non-empty amount is converted from
        // yuan to fen, for example "12.5" to "1250".
        if (StringUtil.isEmpty(money)) {
            requestCallback.onFailed("请输入正确的金额");
            return;
        } else {
            // The cast to int drops any fraction left after multiplying, so "0.015" becomes "1".
            money = String.valueOf((int) NumberUtil.mul("100", money));
        }
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.WALLET_RECHARGE + "?type=" + pattern + "&money=" + money, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "walletRecharge--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Success needs both code 200 and a non-null data part.
                    if (baseBean.getCode() == 200 && baseBean.getData() != null) {
                        // pattern 1 converts the data into WeChatPayParamtBean and pattern 2
                        // passes the raw data. For any other pattern, a 200 reply with data calls
                        // neither onSuccess nor onFailed.
                        if (pattern == 1) {
                            WeChatPayParamtBean weChatBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), WeChatPayParamtBean.class);
                            requestCallback.onSuccess(baseBean.getCode(), weChatBean);
                        } else if (pattern == 2) {
                            requestCallback.onSuccess(baseBean.getCode(), baseBean.getData());
                        }
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "walletRecharge--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 发起钱包提现
     *
     * @param pattern          提现方式
     * @param money            提现金额  单位：元（提交时换算为分）
     * @param password         支付密码
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void walletWithdrawal(int pattern, String money, String password, Object model, final RequestCallback requestCallback) {
        // Like walletRecharge, an empty amount fails at once, and any other amount is converted
        // from yuan to fen by the same truncating multiply.
        if (StringUtil.isEmpty(money)) {
            requestCallback.onFailed("请输入正确的金额");
            return;
        } else {
            money = String.valueOf((int) NumberUtil.mul("100", money));
        }
        // The password goes through encodeQueryValue, but the already numeric type and money
        // values are appended directly.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.WALLET_WITHDRAWAL + "?type=" + pattern + "&money=" + money + "&password=" + encodeQueryValue(password), model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "walletWithdrawal--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On 200 the raw data part is returned, and any other code passes the
                        // server message to onFailed.
                        requestCallback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "walletWithdrawal--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    // 对拼接到URL中的参数值进行编码
    private static String encodeQueryValue(String value) {
        // String.valueOf turns a null value into the text "null" before encoding. URLEncoder
        // writes a space as + and & as %26.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; it converts the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    // 通过用户id获取用户信息(网易云信的)
    public static NimUserInfo getUserInfo(String uid) {
        // A null or empty uid returns null without touching the SDK. Otherwise the result is
        // whatever the NIM UserService returns for that account, which can also be null.
        if (StringUtil.isEmpty(uid)) {
            return null;
        }
        return NIMClient.getService(UserService.class).getUserInfo(uid);
    }
}
