package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.SelServiceToPayBean;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every call here follows one pattern. The response body is parsed into a bean, and code 200 goes
 * to callback.onSuccess. Any other code goes to onFailed with the server's message. A parse or
 * cast exception goes to onFailed with "网络请求出现异常", and a transport error goes to onFailed with
 * "服务返回数据异常". Each path calls the callback exactly once.
 */
public class NewUserApi {




    //修改需求状态
    public static void modifyNeedStates(String id, int state, Object tag, RequestCallback callback) {
        // Query values are concatenated as-is, with no encoding in this method. For example, state
        // 2 and id "17" give "...?state=2&needid=17". A null id becomes the literal text "null".
        String methodUrl = NewApiUrl.MODIFY_NEED_STATES + "?state=" + state+ "&needid=" + id;

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyNeedStates--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);

                    // If parsing yields null, getCode throws here, and the catch below reports the
                    // failure through onFailed.
                    if (base.getCode() == 200) {

                        // The whole NewBaseBean is handed over, not just its data, so callers read
                        // the code and message from it themselves.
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

    public static void modifySunAccount(Integer id, String password, Object tag, RequestCallback callback) {
        // Both values go into the query string unencoded, so a space or '&' in the password
        // changes how the server splits the parameters.
        String methodUrl = NewApiUrl.MODIFY_SUB_ACCOUNT_TYPE + "?id=" + id+ "&state=" + password;

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifySunAccount--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);

                    if (base.getCode() == 200) {

                        // The untyped data is written back to JSON text with fastjson and read
                        // again with Gson, which turns it into a NewUserInfoBean. A JSON null in
                        // data reaches the callback as null with code 200, not as a failure.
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

        // The uid argument is sent under the "state" key, so callers must pass the value the
        // server expects for state.
        String methodUrl = NewApiUrl.MODIFY_TRIP_STATE + "?state=" + uid+ "&tripsid=" + tripsId;

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyTripState--------->onSuccess" + response.body());
                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        // Only the raw data is passed on. Its runtime type is whatever the JSON
                        // parsing produced, so callers must cast it themselves.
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

        // The keys here are what the server reads. deviceId is sent as "id" and subAccountId as
        // "type", so renaming the parameters must not change these keys.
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
                LogUtil.e("NewUserApi", "needApplicationPay--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");

            }
        });

    }

    //手机号注册
    public static void phoneCodeSignup(String code, String phone, Object tag, RequestCallback callback) {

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
                        // On success only the token is delivered, not data. The callback receives
                        // whatever getToken returns, including null.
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
                        // As with the code sign-up, the success value is the token alone.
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

        // The keys do not follow the parameter names. addressId is sent as "name" and remarks as
        // "tel", and the server reads these keys.
        Map<String, Object> map = new HashMap<>();
        // JSON.toJSON turns the list into a JSON array, so the body carries it as an array rather
        // than as a string. An empty list is sent as [].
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
                        // Data is expected to be a JSON array here. A non-array value makes
                        // parseArray throw, and the catch turns that into onFailed.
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
        // No parameters are sent; the empty map only satisfies the helper's signature.
        Map<String, String> map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.QUERY_IS_SEND_VIDEO_DYNAMIC, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "queryIsSendVideoDynamic--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        callback.onSuccess(base.getCode(), base);
                    } else {
                        // Unlike the other calls, a non-200 code still goes to onSuccess, with the
                        // message String as the result. Callers decide by code: 200 carries a
                        // NewBaseBean, and any other code carries a String.
                        callback.onSuccess(base.getCode(), base.getMessage());

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is reported as code 0 with an empty string. A server that
                    // really returned code 0 with an empty message would look the same. Only a
                    // transport error reaches onFailed.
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
    public static void register(String code, String phone, String password, Object tag, RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("password", password);
        map.put("phone", phone);

        NewRequestHelp.postRequestJson(NewApiUrl.REGISTER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogUtil.e("NewUserApi", "register--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        // Registration delivers only the token on success, as the login calls do.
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
        Map<String, String> map = new HashMap<>();
        map.put("value", value);
        map.put("url", url);
        // The inform argument travels under the key "argument"; the other keys match their
        // parameter names.
        map.put("argument", inform);
        map.put("uid", uid);

        NewRequestHelp.postRequestJson(NewApiUrl.REPORT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "report--------->onSuccess" + response.body());
                try {

                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        // The whole NewBaseBean is passed on, as in modifyNeedStates.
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
     * The scenic calls parse straight into BehaveDetBean instead of NewBaseBean, and they hand the
     * full bean to the callback.
     */
    public static void scenicAddCard(String poid, Object tag, RequestCallback callback) {
        // poid is appended without encoding; a null poid becomes "poid=null".
        String methodUrl = NewApiUrl.SCENIC_ADD_CARD + "?poid=" + poid;

        NewRequestHelp.postRequestJsonAppend(methodUrl, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "scenicAddCard--------->onSuccess" + response.body());
                try {
                    // This relies on BehaveDetBean exposing getCode and getMessage for the 200
                    // check and the failure message.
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
     * The parameter named tag is sent as the "name" field. The request tag is tag11. Swapping them
     * would send the request tag as data and key the request by the name.
     */
    public static void scenicCancelCard(String tag, String poid, String tyep, Object tag11, RequestCallback callback) {

        Map<String, String> map = new HashMap<>();
        map.put("name", tag);
        map.put("poid", poid);
        // The key is "tyep" exactly as written. The body must keep this spelling for the server to
        // read the value.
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

        // This uses the same argument layout and body keys as scenicCancelCard, including "name"
        // for tag and the "tyep" key. Only the endpoint differs.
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
        Map<String, String> map = new HashMap<>();
        // The user id is passed in the map under "uid"; getRequestHeaders decides how the map is
        // attached to the GET.
        map.put("uid", user_id);
        NewRequestHelp.getRequestHeaders(NewApiUrl.QUERY_USER_SUB, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "searchShopUser--------->onSuccess" + response.body());

                try {
                    NewBaseBean base = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (base.getCode() == 200) {
                        // The data goes through the same fastjson-to-Gson round trip as
                        // modifySunAccount. A null data field yields a null bean with code 200.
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
}
