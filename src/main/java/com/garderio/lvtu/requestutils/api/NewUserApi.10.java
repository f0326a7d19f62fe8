package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.garderio.lvtu.base.ExamineProjectBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.StringUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户相关接口
 */
public class NewUserApi {
    /**
     * 服务订单完成
     *
     * @param oId              订单id
     * @param model            请求参数
     * @param requestCallback  请求返回回调
     */
    public static void serviceOrderComplete(String oId, Object model, final RequestCallback requestCallback) {
        // oId goes into the query as given, so it must already be URL-safe.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SERVICE_ORDER_COMPLETE + "?oid=" + oId, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderComplete--------->onSuccess" + response.body());
                try {
                    // Gson returns null for an empty or null body, and the getCode call then
                    // throws into the catch below. That case is reported as a request exception,
                    // not a server error.
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Only code 200 counts as success. Any other code passes the server message to
                    // the caller.
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean.getData());
                    } else {
                        requestCallback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    // A failed parse or callback is logged here and turned into one generic
                    // failure message. The caller always gets exactly one callback.
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "serviceOrderComplete--------->onError" + response.body());
                // Transport errors give the caller a fixed message. The response body appears only
                // in the log.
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
        // Each query value is encoded, so characters such as '&' or '=' in the password cannot
        // split the query.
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
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SHARE_TRIP + "?tripsid=" + tripsId, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "shareTrip--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On success the data is converted to a NewCreateTripBean the same way,
                        // through fastjson text and then Gson.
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
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("type", type);
        NewRequestHelp.postRequestJson(NewApiUrl.THIRD_BIND, model, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "thirdBind--------->onSuccess");
                try {
                    // A body that is not a JSON object makes this constructor throw, which also
                    // ends in the catch below.
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = 0;
                    String token = "";
                    String message = "";

                    if (jsonObject.has("code")) {
                        // get returns the value as parsed, so a code sent as a string or a non-int
                        // number fails this cast and ends in the catch below.
                        code = (int) jsonObject.get("code");
                    }
                    if (jsonObject.has("token")) {
                        // A JSON null token comes back as a non-String object and fails this cast,
                        // so it is reported as a request exception.
                        token = (String) jsonObject.get("token");
                    }
                    if (jsonObject.has("message")) {
                        message = (String) jsonObject.get("message");
                    }

                    // Code 200 succeeds even with an empty token. Code 299 succeeds only when a
                    // non-empty token came back. Every other code reports the server message,
                    // which is empty if the server sent none.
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
        // type goes into the query as given, so it must already be URL-safe.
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
        Map<String, Object> params = new HashMap<>();
        // JSON.toJSON makes the list a JSON array, so it nests as an array in the request object
        // and not as a quoted string.
        params.put("projectslist", JSON.toJSON(projectList));
        NewRequestHelp.postRequestJsonObject(NewApiUrl.TO_EXAMINE_PROJECT_LIST, model, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "toExamineProject--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The caller receives the whole base bean here, not only its data.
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
        // uId must not be null, since it is dereferenced here before any callback. Acting on the
        // current account is refused without a request.
        if (uId.equals(DemoCache.getAccount())) {
            requestCallback.onFailed("不可对自己关注、取关");
            return;
        }
        // uId and type go into the query as given, so they must already be URL-safe.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.UP_DATA_FOLLOW + "?uid=" + uId + "&type=" + type, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "upDataFollow--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The caller receives the whole base bean here, not only its data.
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
        HashMap<String, String> params = new HashMap<>();
        // type must not be null. A type outside 1, 2, 3, 4 and 6 adds no field, and the request is
        // still sent with empty params.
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
                // The region must look like "province-city". "广东-深圳" sends both parts. "广东-"
                // splits into one element and is rejected. "a-b-c" sends only "a" and "b". A null
                // value throws here.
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
                        // This call hands the caller the token from the response, not the data.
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
                        // The caller gets the token from the response, not the data.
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
        // Only an empty amount is rejected locally. Any other text goes straight to the cents
        // conversion.
        if (StringUtil.isEmpty(money)) {
            requestCallback.onFailed("请输入正确的金额");
            return;
        } else {
            // Yuan are turned into cents before sending, e.g. "12.5" gives 1250. The cast to int
            // drops any fraction of a cent, so a product of 1234.5 (from "12.345") is sent as
            // 1234.
            money = String.valueOf((int) NumberUtil.mul("100", money));
        }
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.WALLET_RECHARGE + "?type=" + pattern + "&money=" + money, model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "walletRecharge--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // A success code with null data counts as a failure here, because recharge
                    // cannot go on without payment parameters.
                    if (baseBean.getCode() == 200 && baseBean.getData() != null) {
                        // Pattern 1 yields a typed WeChat parameter bean and pattern 2 passes the
                        // raw data through. For any other pattern neither callback is invoked.
                        if (pattern == 1) {
                            // The data is written back to JSON text with fastjson and then read by
                            // Gson into the typed bean.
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
        // Only an empty amount is rejected locally. Any other text goes straight to the cents
        // conversion.
        if (StringUtil.isEmpty(money)) {
            requestCallback.onFailed("请输入正确的金额");
            return;
        } else {
            // Same conversion to cents as recharge, truncated by the int cast, e.g. "50.00" gives
            // 5000.
            money = String.valueOf((int) NumberUtil.mul("100", money));
        }
        // The money value is digits produced by the conversion above, so only the password needs
        // encoding.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.WALLET_WITHDRAWAL + "?type=" + pattern + "&money=" + money + "&password=" + encodeQueryValue(password), model, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "walletWithdrawal--------->onSuccess" + response.body());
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
                LogUtil.e("NewUserApi", "walletWithdrawal--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });
    }

    // 对拼接到URL中的参数值进行编码
    private static String encodeQueryValue(String value) {
        try {
            // String.valueOf turns a null value into the text "null", which is then sent. Spaces
            // become '+', so "a b&c" is sent as "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached.
            throw new IllegalStateException(e);
        }
    }

    // 通过用户id获取用户信息(网易云信的)
    public static NimUserInfo getUserInfo(String uid) {
        // An empty or null uid returns null without calling the service. Callers must handle a
        // null result in every case.
        if (StringUtil.isEmpty(uid)) {
            return null;
        }
        return NIMClient.getService(UserService.class).getUserInfo(uid);
    }

}
