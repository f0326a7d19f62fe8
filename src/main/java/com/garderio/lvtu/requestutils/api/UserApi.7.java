package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.BuildOrderInfoBean;
import com.garderio.lvtu.bean.MyOrderListBean;
import com.garderio.lvtu.bean.SearchUserBean;
import com.garderio.lvtu.bean.WalletInfoBean;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.RequestHelp;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.Preferences;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static wrappers around user, wallet and order endpoints. Each method builds a form map, posts it
 * through RequestHelp.postRequest with the caller's tag, and answers through the RequestCallback.
 * It calls onSuccess only when the envelope code is 200. Otherwise it calls onFailed with either
 * the server's msg or a fixed message.
 */
public class UserApi {

    //删除子账户
    public static void deleteSubAccount(String relevance_userid, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("relevance_userid", relevance_userid);
        RequestHelp.postRequest(ApiUrl.DELETESUBACCOUNT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "deleteSubAccount--------->onSuccess" + response.body());
                try {
                    // Any exception in this block ends in onFailed("网络请求出现异常"). That includes a
                    // body that is not JSON and a body that parses to a null bean. An exception
                    // thrown from inside callback.onSuccess is caught here too, so a caller can
                    // get onFailed after onSuccess has already run.
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    // Only 200 counts as success. Every other code forwards the server's msg to
                    // onFailed unchanged.
                    if (baseBean.getCode() == 200) {
                        // The envelope itself is handed back, since this endpoint's data part is
                        // not parsed into a bean.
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
                // The superclass handler runs first and the caller's callback is told last. The
                // callback gets a fixed message that does not depend on the response body.
                super.onError(response);
                // On transport errors the body can be null. String concatenation then logs "null"
                // rather than throwing.
                LogUtil.e("UserApi", "deleteSubAccount--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //意见反馈
    public static void feedBack(String title, String urlList, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("urlList", urlList);
        RequestHelp.postRequest(ApiUrl.FEEDBACK, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "feedBack--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
                LogUtil.e("UserApi", "feedBack--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //通过ID获取用户
    public static void getUserIdById(String userId, String type, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("type", type);
        RequestHelp.postRequest(ApiUrl.GETUSERINFOBYID, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getUserIdById--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The data part is parsed a second time into its own bean. The caller
                        // receives SearchUserBean, not the BaseBean envelope.
                        SearchUserBean searchUserBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), SearchUserBean.class);
                        callback.onSuccess(baseBean.getCode(), searchUserBean);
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
                LogUtil.e("UserApi", "getUserIdById--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //举报内容
    public static void report(String userid, String argument, String remarks, String photos, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("argument", argument);
        map.put("remarks", remarks);
        map.put("photos", photos);
        RequestHelp.postRequest(ApiUrl.REPORT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "report--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
                LogUtil.e("UserApi", "report--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //下单
    public static void buildOrderInfo(String total_amount, String orderType, String sourceId, String actual_payment, Object tag, RequestCallback callback) {
        // Both amounts are forwarded as the caller's strings. Nothing here parses them, checks
        // their format, or compares total_amount with actual_payment.
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", total_amount);
        map.put("orderType", orderType);
        map.put("sourceId", sourceId);
        map.put("actual_payment", actual_payment);
        RequestHelp.postRequest(ApiUrl.BUIDORDERINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "buildOrderInfo--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The caller receives BuildOrderInfoBean parsed from data, not the
                        // envelope.
                        BuildOrderInfoBean buildOrderInfoBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), BuildOrderInfoBean.class);
                        callback.onSuccess(baseBean.getCode(), buildOrderInfoBean);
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
                LogUtil.e("UserApi", "buildOrderInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //获取钱包信息
    public static void getWalletInfo(Object tag, RequestCallback callback) {
        // No fields of its own are added, so this map is posted empty.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.GETWALLETINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getWalletInfo--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The caller receives WalletInfoBean parsed from data.
                        WalletInfoBean walletInfoBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), WalletInfoBean.class);
                        callback.onSuccess(baseBean.getCode(), walletInfoBean);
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
                LogUtil.e("UserApi", "getWalletInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //钱包提现
    public static void withdraw(String trans_amount, String withdraw_type, String aliuerid, String pastPwd, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The amount goes out under the key "tans_amount", not under the parameter's name.
        // Changing the key's spelling changes the field the request carries.
        map.put("tans_amount", trans_amount);
        map.put("withdraw_type", withdraw_type);
        map.put("aliuerid", aliuerid);
        map.put("pastPwd", pastPwd);
        // The phone is read from Preferences when the map is built, not passed in by the caller.
        // It reflects whatever is stored at that moment.
        map.put("phone", Preferences.getUserPhone());
        RequestHelp.postRequest(ApiUrl.WITHDRAW, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "withdraw--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
                LogUtil.e("UserApi", "withdraw--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //手动提现
    public static void manualWithdraw(String type, String transAmount, String alipayid, String pastPwd, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);//1\支付宝2\微信
        map.put("tans_amount", transAmount);
        // type must not be null, because equals is called on it. A null here throws before any
        // request is sent, and the exception reaches the caller directly rather than going through
        // the callback.
        if (type.equals("1")) {
            map.put("alipayid", alipayid);
        } else {
            // Every type other than "1" ends up here, whether "2" or any other value. The same
            // account id is then sent under "wxid", and the two keys are never sent together.
            map.put("wxid", alipayid);
        }
        map.put("pastPwd", pastPwd);
        // As in withdraw, the phone comes from Preferences rather than from the caller.
        map.put("phone", Preferences.getUserPhone());
        RequestHelp.postRequest(ApiUrl.TIXIAN, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "manualWithdraw--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
                LogUtil.e("UserApi", "manualWithdraw--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //订单列表
    public static void orderList(String page, String pagesize, String type, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pagesize", pagesize);
        map.put("type", type);
        RequestHelp.postRequest(ApiUrl.ORDERLIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "orderList--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The data part is a JSON array, parsed with fastjson into a list.
                        // onSuccess therefore gets a List<MyOrderListBean> rather than a single
                        // bean.
                        List<MyOrderListBean> list = JSON.parseArray(baseBean.getData(), MyOrderListBean.class);
                        callback.onSuccess(baseBean.getCode(), list);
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
                LogUtil.e("UserApi", "orderList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //删除订单
    public static void orderDelete(String orderId, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        RequestHelp.postRequest(ApiUrl.ORDERDELETE, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "orderDelete--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
                LogUtil.e("UserApi", "orderDelete--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //钱包修改密码
    public static void upDataPayPwd(String pastPwd, String type, String code, String phone, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("pastPwd", pastPwd);
        map.put("type", type);
        map.put("code", code);
        // Unlike the withdraw calls, the phone here comes from the caller and not from
        // Preferences.
        map.put("phone", phone);
        RequestHelp.postRequest(ApiUrl.UPDATAPAYPWD, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "upDataPayPwd--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
                LogUtil.e("UserApi", "upDataPayPwd--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //钱包支付
    public static void walletPay(String pastPwd, String phone, String total_fee, String sorId, String type, String actual_payment, Object tag, RequestCallback callback) {
        // The password, the phone and both amounts are forwarded as given. No arithmetic or format
        // check happens on total_fee or actual_payment in this method.
        Map<String, String> map = new HashMap<>();
        map.put("pastPwd", pastPwd);
        map.put("phone", phone);
        map.put("total_fee", total_fee);
        map.put("sorId", sorId);
        map.put("type", type);
        map.put("actual_payment", actual_payment);
        RequestHelp.postRequest(ApiUrl.WALLETPAY, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "walletPay--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
                LogUtil.e("UserApi", "walletPay--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //用户授权，成功时返回aliuserid
    public static void userAuther(String code, String autherType, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("autherType", autherType);
        RequestHelp.postRequest(ApiUrl.USERAUTHER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "userAuther--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // data must be a JSON object string. new JSONObject throws on anything
                        // else, and that ends in the catch below.
                        JSONObject object = new JSONObject(baseBean.getData());
                        // A 200 envelope that lacks aliuserid is still reported to the caller as a
                        // failure.
                        if (object.has("aliuserid")) {
                            // The cast requires a string value. A number or nested object throws
                            // ClassCastException and lands in the catch. On success the callback
                            // receives a bare String, not a bean.
                            String aliuserid = (String) object.get("aliuserid");
                            callback.onSuccess(baseBean.getCode(), aliuserid);
                        } else {
                            callback.onFailed("余额获取失败");
                        }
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
                LogUtil.e("UserApi", "userAuther--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //微信支付
    public static void buildWXOrderInfo(String out_trade_no, String total_fee, String orderType, String actual_payment, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        // out_trade_no comes from the caller, so this request carries whatever order number the
        // caller already holds.
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", total_fee);
        map.put("orderType", orderType);
        map.put("actual_payment", actual_payment);
        RequestHelp.postRequest(ApiUrl.BUILDWXORDERINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "buildWXOrderInfo--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        if (baseBean.getCode() == 200) {
                            // The caller receives WeChatPayParamtBean parsed from data.
                            WeChatPayParamtBean weChatPayParamt = GsonHelper.getSingleton().fromJson(baseBean.getData(), WeChatPayParamtBean.class);
                            callback.onSuccess(baseBean.getCode(), weChatPayParamt);
                        } else {
                            callback.onFailed(baseBean.getMsg());
                        }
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
                LogUtil.e("UserApi", "buildWXOrderInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //冻结部分金额
    public static void frozenMoney(String money, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The amount is forwarded as the caller's string. Nothing here checks that it is numeric
        // or positive.
        map.put("money", money);
        RequestHelp.postRequest(ApiUrl.FROZENMONER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "frozenMoney--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
                LogUtil.e("UserApi", "frozenMoney--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
}
