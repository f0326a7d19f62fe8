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

/**
 * Static wrappers for user-related endpoints. Each one posts a request and reports through
 * RequestCallback. Codes other than those accepted go to onFailed with the server message. Parse
 * failures and transport errors go to onFailed with fixed messages.
 */
public class NewUserApi {

    private static final String TAG = "NewUserApi";

    //添加联系人
    public static void addContacts(String contactsId, Object requestParame) {
        // The contact id travels as the uid query parameter.
        String url = NewApiUrl.ADD_CONTACTS + "?uid=" + contactsId;
        // The call has no callback: success and error are only logged, and the caller never learns
        // the outcome.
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
        // The comment fields go into the JSON body. fid picks the comment being replied to and may
        // be empty for a top-level comment.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId",tid);
        map.put("fid",fid);
        map.put("value",value);
        NewRequestHelp.postRequestJson(NewApiUrl.ADD_DYNAMIC_COMMENT, requestParame,map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "addDynamicComment--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // A null parse result is reported as a failure here. In the other methods a
                    // null bean throws inside the try and ends in the same catch, with the generic
                    // message.
                    if (baseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (baseBean.getCode() == 200) {
                        // A non-empty fid makes this a reply to an existing comment, so the data
                        // is bound to SubCommentBean. An empty or null fid gives a top-level
                        // DynamicCommentBean. Callers must cast the result to match.
                        if (StringUtil.isNotEmpty(fid)){
                            // getData is turned back into JSON text with fastjson so Gson can bind
                            // it to the concrete bean type.
                            DynamicCommentBean.SubCommentBean subCommentBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), DynamicCommentBean.SubCommentBean.class);
                            callback.onSuccess(baseBean.getCode(), subCommentBean);
                        }else {
                            DynamicCommentBean commentBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), DynamicCommentBean.class);
                            callback.onSuccess(baseBean.getCode(), commentBean);
                        }

                    } else {
                        // Any code other than 200 goes to onFailed with the server message.
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception during parsing, binding or the callback itself ends here as
                    // one generic failure.
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(TAG, "addDynamicComment--------->onError" + response.body());
                // Transport errors always report the same fixed message; the body is only logged.
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //创建或删除子账号  type 1:创建 其他:删除
    public static void addOrDeleteSunAccount(String accountId, String type, Object requestParame, final RequestCallback callback) {
        String url;
        // Only "1" creates a sub-account; any other value deletes one. A null type throws here,
        // before any request is sent.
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
                    // Only code 200 counts as success, and the whole parsed bean is returned.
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
                LogUtil.e(TAG, "addOrDeleteSunAccount--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //申请需求  (200 和 1001 都按成功回调)
    public static void applyNeed(String needId, Object requestParame, final RequestCallback callback) {
        // The need id travels as the needid query parameter.
        String url = NewApiUrl.APPLY_NEED + "?needid=" + needId;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "applyNeed--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Both 200 and 1001 go to onSuccess; the callback gets the code and must
                    // branch on it.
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
                // The default StringCallback error handling runs before the failure is reported.
                super.onError(response);
                LogUtil.e(TAG, "applyNeed--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    //添加打卡
    public static void behaveAddCard(String city, String location, String name, String province, Object requestParame, final RequestCallback callback) {
        // The place fields go into the JSON body under these exact keys.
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
                    // The add-card reply is parsed straight into BehaveDetBean, which carries the
                    // code and message checked below.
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
                    // The add-collect reply uses the same BehaveDetBean shape as add-card.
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
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        // The key is sent spelled exactly as "tyep", so it must match the field name the server
        // reads.
        map.put("tyep", tyep);
        NewRequestHelp.postRequestJson(NewApiUrl.BEHAVE_CANCEL_CARD, requestParame, map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "behaveCancelCard--------->onSuccess" + response.body());
                try {
                    NewBaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (bean.getCode() == 200) {
                        // Success hands the callback the response's token field, not the bean.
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
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        // The key is sent spelled exactly as "tyep", as in behaveCancelCard.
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
        // The phone, code and invitation code go into the query string unencoded, so callers must
        // pass URL-safe text.
        String url = NewApiUrl.BIND_PHONE + "?phone=" + phone + "&code=" + msgCode + "&invitationcode=" + yaoqingCode;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "bindPhone--------->onSuccess");
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.has("code") ? (int) jsonObject.get("code") : 0;
                    String token = jsonObject.has("token") ? (String) jsonObject.get("token") : "";
                    String message = jsonObject.has("message") ? (String) jsonObject.get("message") : "";
                    // Success needs both code 200 and a non-empty token. A reply without a code
                    // field defaults to 0 and fails. A reply whose code or token has another JSON
                    // type throws on the cast and goes to the catch.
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
        // The amount comes in as a decimal string and is sent in cents: "12.34" times 100 gives
        // 1234. The int cast drops any fraction left after the multiply.
        int money = (int) NumberUtil.mul(msgCode, "100");
        // The amount travels as a query parameter.
        String url = NewApiUrl.BOND_MONEY + "?money=" + money;
        NewRequestHelp.postRequestJsonAppend(url , requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "sendCertificationUnit--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else if (baseBean.getCode() == 821){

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
                LogUtil.e(TAG, "sendCertificationUnit--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    // 取消认证
    public static void cancelCertification(Object requestParame, final RequestCallback callback) {
        // An empty map is passed, so the request carries no extra fields.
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

        // The new phone and its verification code travel as query parameters.
        String url = NewApiUrl.CHECK_PHONE_NEW + "?phone=" + newPhone + "&code=" + newPhoneCode;

        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "checkNewPhone--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The callback gets the server message string, not the bean.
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

        // The old phone and its verification code travel as query parameters.
        String url = NewApiUrl.CHECK_PHONE_OLD + "?phone=" + oldPhone + "&code=" + oldPhoneCode;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "checkOldPhone--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The callback gets the server message string, as in checkNewPhone.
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
        // Type 1 copies a planned trip; any other value copies a shared trip.
        String url = type == 1 ? NewApiUrl.COPY_TRIP : NewApiUrl.COPY_SHARE_TRIP;
        url += "?tripsid=" + tripId;
        NewRequestHelp.postRequestJsonAppend(url, requestParame, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "copyTrip--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        NewCreateTripBean createTripBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), NewCreateTripBean.class);
                        // The local trip count goes up only after the copied trip has parsed. A
                        // parse failure throws before this line and leaves the count unchanged.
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

}
