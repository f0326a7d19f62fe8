package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.BindAccountBean;
import com.garderio.lvtu.bean.SingleTripBean;
import com.garderio.lvtu.bean.UserBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.RequestHelp;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static wrappers that post form parameters through RequestHelp and parse the reply as a BaseBean.
 * Only code 200 counts as success, except in login. Any other code passes the server's msg to
 * onFailed. An exception while parsing goes to onFailed with "网络请求出现异常", and a transport error
 * goes to onFailed with "服务返回数据异常".
 */
public class UserApi {
    private static final String TAG = "UserApi";

    /**
     * 注册
     */
    public static void signup(String phone, String userpwd, String code,String invitationcode, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "4");
        params.put("phone", phone);
        params.put("userpwd", userpwd);
        params.put("code", code);
        params.put("invitationcode",invitationcode);
        RequestHelp.postRequest(ApiUrl.USER_SIGNUP, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "signup--------->onSuccess" + response.body());
                // The try also wraps the callback call. If callback.onSuccess throws, the catch
                // below runs, so the same callback then also receives onFailed.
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

            // The error body is logged as is; when there is no body, string concatenation just
            // writes "null".
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG, "signup--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 登录
     */
    public static void login(String type, String sole, String accessToken, String phone, String phoneCode, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        if (type.equals("4")) {

            params.put("phone", phone);
            // For password login the accessToken argument carries the password, sent as "userpwd".
            params.put("userpwd", accessToken);

        } else if (type.equals("5")) {

            params.put("phone", phone);
            params.put("code", phoneCode);

        } else {

            params.put("sole", sole);
            // The key is lowercase "accesstoken" here but "accessToken" in bindAccount, so keep
            // each spelling when editing.
            params.put("accesstoken", accessToken);

        }
        RequestHelp.postRequest(ApiUrl.USER_LOGIN, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "login--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    // Codes 200 and 220 both deliver a UserBean, but code 210 delivers the raw
                    // BaseBean. Callers must check the code before casting the result.
                    if (baseBean.getCode() == 200) {
                        UserBean userBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), UserBean.class);
                        callback.onSuccess(baseBean.getCode(), userBean);
                    } else if (baseBean.getCode() == 210) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else if (baseBean.getCode() == 220) {
                        UserBean userBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), UserBean.class);
                        callback.onSuccess(baseBean.getCode(), userBean);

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
                LogUtil.e(TAG, "login--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取验证码
     */
    public static void getVfCode(String phone, String type, String checkCode, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        params.put("checkCode", checkCode);
        RequestHelp.postRequest(ApiUrl.VFCODE_GET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogUtil.e(TAG, "getVfCode--------->onSuccess" + response.body());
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
                LogUtil.e(TAG, "getVfCode--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取绑定的三方账号
     */
    public static void getBindAccount(Object tag, RequestCallback callback) {
        // No parameters are added; the server decides whose bindings to return from the request
        // itself.
        HashMap<String, String> params = new HashMap<>();

        RequestHelp.postRequest(ApiUrl.GETBINDACCOUNT, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "getBindAccount--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // data is parsed as one BindAccountBean object, not a list.
                        BindAccountBean bindAccountBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), BindAccountBean.class);
                        callback.onSuccess(baseBean.getCode(), bindAccountBean);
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
                LogUtil.e(TAG, "getBindAccount--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 绑定新的三方账号
     */
    public static void bindAccount(String bindType, String sole, String accessToken, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bindType", bindType);
        params.put("sole", sole);
        // The key is camel-case "accessToken", unlike login's "accesstoken".
        params.put("accessToken", accessToken);

        RequestHelp.postRequest(ApiUrl.BINDACCOUNT, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "bindAccount--------->onSuccess" + response.body());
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
                LogUtil.e(TAG, "bindAccount--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 解绑三方账号
     */
    public static void untie(String bindType, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Only the binding type is sent; which account is unbound is decided by the server.
        params.put("bindType", bindType);

        RequestHelp.postRequest(ApiUrl.UNTIE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "untie--------->onSuccess" + response.body());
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
                LogUtil.e(TAG, "untie--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 三方账号登录成功后绑定手机号
     */
    public static void bindPhone(String phone, String sole, String code, String invitationcode, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("sole", sole);
        params.put("code", code);
        params.put("invitationcode",invitationcode);
        RequestHelp.postRequest(ApiUrl.USER_BINDPHONE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "bindPhone--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        UserBean userBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), UserBean.class);
                        callback.onSuccess(baseBean.getCode(), userBean);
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
                LogUtil.e(TAG, "bindPhone--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 密码登录 忘记密码重置密码
     */
    public static void changePwd(String phone, String newPwd, String code, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The old password is always sent as an empty string, so this reset relies on phone plus
        // SMS code only.
        params.put("userpwd", "");
        params.put("newupwd", newPwd);
        params.put("phone", phone);
        params.put("code", code);

        RequestHelp.postRequest(ApiUrl.USER_CHANGEOWD, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "changePwd--------->onSuccess" + response.body());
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
                LogUtil.e(TAG, "changePwd--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 更换绑定的手机号
     */
    public static void upDatePhone(String oldphone, String newphone, String code, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The current number goes under "phone" and the new one under "newphone", and the code is
        // sent with them.
        params.put("phone", oldphone);
        params.put("newphone", newphone);
        params.put("code", code);

        RequestHelp.postRequest(ApiUrl.USER_UPDATEPHONE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "upDatePhone--------->onSuccess" + response.body());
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
                LogUtil.e(TAG, "upDatePhone--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }


    /**
     * 分页获取全部行程
     */
    public static void getAllTripDate(String type, String page, String pagesize, Object tag, RequestCallback callback) {

        Map<String, String> params = new HashMap<>();

        params.put("type", type);
        params.put("page", page);
        params.put("pagesize", pagesize);

        RequestHelp.postRequest(ApiUrl.Trip_ALL_GET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "getTripDate--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // data must be a JSON array. Each element is turned back into text by
                        // fastjson and then read by Gson, so SingleTripBean is mapped with Gson
                        // rules. For example, a data of "[{…},{…}]" gives a list of two beans, and
                        // "[]" gives an empty list that is still passed to onSuccess.
                        JSONArray articleArray = JSON.parseArray(baseBean.getData());

                        List<SingleTripBean> singleTripBeanList = new ArrayList<>();
                        for (int i = 0; i < articleArray.size(); i++) {
                            String Json = articleArray.getJSONObject(i).toJSONString();
                            SingleTripBean singleTripBean = GsonHelper.getSingleton().fromJson(Json, SingleTripBean.class);
                            singleTripBeanList.add(singleTripBean);
                        }
                        // The code is written as the literal 200 rather than read from baseBean;
                        // both are equal on this branch.
                        callback.onSuccess(200, singleTripBeanList);
                    } else {
                        // A non-200 code gives onFailed with the server msg; the caller never
                        // receives a partial list.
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
                LogUtil.e(TAG, "getTripDate--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    /**
     * 创建主行程
     */
    public static void createFatherTrip(String date,String routeName, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();

        params.put("date",date);
        // The parameter key is lowercase "routename", although the Java argument is routeName.
        params.put("routename",routeName);

        RequestHelp.postRequest(ApiUrl.Trip_FATHER_CREATE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "createFatherTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The created parent trip comes back as a SingleTripBean, parsed from
                        // data.
                        SingleTripBean singleTripBean = GsonHelper.getSingleton().fromJson(baseBean.getData(),SingleTripBean.class);
                        callback.onSuccess(baseBean.getCode(), singleTripBean);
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
                LogUtil.e(TAG, "createFatherTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 创建子行程
     */
    public static void createChildTrip(String date,String route_PyId,String sceniclist, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();

        params.put("date",date);
        params.put("routePy_id",route_PyId);
        params.put("sceniclist",sceniclist);

        RequestHelp.postRequest(ApiUrl.Trip_CHILD_CREATE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "createChildTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // data must be a JSON object text. If data is null or not an object,
                        // org.json throws, and the catch turns that into the generic failure
                        // message.
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        // A 200 reply whose data lacks "routeid" is still treated as a failure. It
                        // reports "生成子行程ID失败" (creating the child trip id failed).
                        if (jsonObject.has("routeid")){

                            // The cast requires routeid to be a JSON string. If the server sends a
                            // number, JSONObject.get returns a numeric object, the cast throws
                            // ClassCastException, and the catch reports the generic failure.
                            String childId = (String) jsonObject.get("routeid");
                            callback.onSuccess(baseBean.getCode(), childId);
                        }else {
                            callback.onFailed("生成子行程ID失败");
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
                LogUtil.e(TAG, "createChildTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 更新子行程
     */
    public static void updateChildTrip(String fatherId,String id,String date,String sceniclist, Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();

        params.put("routePy_id",fatherId);
        params.put("routeid",id);
        params.put("date",date);
        params.put("sceniclist",sceniclist);

        RequestHelp.postRequest(ApiUrl.Trip_CHILD_UPDATE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "updateChildTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {

                        // The reply is read exactly as in createChildTrip: "routeid" must be a
                        // string in the data object.
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        if (jsonObject.has("routeid")){

                            String childId = (String) jsonObject.get("routeid");
                            // The callback gets the routeid returned by the server, not the id
                            // argument, so callers should use this value afterwards.
                            callback.onSuccess(baseBean.getCode(), childId);
                        }else {
                            callback.onFailed("生成子行程ID失败");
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
                LogUtil.e(TAG, "updateChildTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

}
