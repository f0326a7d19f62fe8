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
import com.amap.api.maps.model.LatLng;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.bean.BehaveBean;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.bean.TripDetailsRemakeBean;
import com.garderio.lvtu.bean.TripOverviewBean;
import java.util.concurrent.CopyOnWriteArrayList;
import com.garderio.lvtu.bean.DemandBean;
import com.garderio.lvtu.bean.HomeScenicBean;
import com.garderio.lvtu.bean.ScenicSpotDetailsBean;
import com.garderio.lvtu.bean.ServantUserBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.bean.DynamicBean;
import com.garderio.lvtu.bean.DynamicCommentBean;
import com.garderio.lvtu.bean.CommentBean;
import com.garderio.lvtu.bean.CreateServiceOrderBean;
import com.garderio.lvtu.bean.FussrinBean;
import com.garderio.lvtu.bean.QueryCommentBean;
import com.garderio.lvtu.bean.AttestInfoBean;
import com.garderio.lvtu.bean.SubAccountBean;
import com.garderio.lvtu.bean.UserInfoBean;
import com.garderio.lvtu.bean.BuildOrderInfoBean;
import com.garderio.lvtu.bean.MyOrderListBean;
import com.garderio.lvtu.bean.SearchUserBean;
import com.garderio.lvtu.bean.WalletInfoBean;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.utils.Preferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import com.lzy.okgo.callback.FileCallback;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.garderio.lvtu.bean.BannerBean;
import com.garderio.lvtu.bean.InsInviteBean;
import com.garderio.lvtu.bean.InsInviteCodeDataBean;
import com.garderio.lvtu.bean.NoticeBean;
import com.garderio.lvtu.bean.ProvinceBean;
import com.garderio.lvtu.bean.VersionBean;
import com.garderio.lvtu.bean.WalletDetailBean;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Every member is static and the class keeps no fields besides TAG, so each call stands alone;
 * results reach the caller only through the callback passed in, never through a return value,
 * except for the four helpers at the end.
 */
public class UserApi {
    /**
     * The earlier methods log with TAG and the later ones pass the same literal "UserApi"
     * directly, so every log line from this class carries one tag and can be filtered together.
     */
    private static final String TAG = "UserApi";

    /**
     * 注册
     */
    public static void signup(String phone, String userpwd, String code,String invitationcode, Object tag, RequestCallback callback) {
        // The type is fixed to "4" here, which is the same value login uses for its
        // phone-plus-password branch; the four caller values are put in as given and nothing is
        // checked before sending.
        Map<String, String> params = new HashMap<>();
        params.put("type", "4");
        params.put("phone", phone);
        params.put("userpwd", userpwd);
        params.put("code", code);
        params.put("invitationcode",invitationcode);
        // RequestHelp only sends the request; the anonymous StringCallback below is where success
        // or failure is decided, so the caller learns the outcome only through callback and not
        // from this method's return.
        RequestHelp.postRequest(ApiUrl.USER_SIGNUP, tag, params, new StringCallback() {
            // The body is parsed into the BaseBean envelope, and only code 200 counts as success;
            // the whole envelope is handed back rather than its data, so callers read anything
            // extra from getData themselves. The try also covers the callback, so an exception
            // thrown inside callback.onSuccess is reported back through onFailed with the generic
            // exception message.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "signup--------->onSuccess" + response.body());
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

            // Called for transport or HTTP-level failure, where no envelope was parsed; after the
            // base class handling, the caller gets a fixed message instead of the server's msg.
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
        // Which credentials are sent depends on type: "4" sends phone and the password, "5" sends
        // phone and phoneCode, and any other value sends sole and accesstoken. A null type throws
        // NullPointerException at the first equals, before any request is made.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        if (type.equals("4")) {

            // In this branch the accessToken argument carries the password and goes under userpwd;
            // sole and phoneCode are not sent.
            params.put("phone", phone);
            params.put("userpwd", accessToken);

        } else if (type.equals("5")) {

            // The code is sent under the key code, the same key signup and bindPhone use for
            // verification codes.
            params.put("phone", phone);
            params.put("code", phoneCode);

        } else {

            // Third-party path: phone and phoneCode are ignored, and the token goes under the
            // lowercase key accesstoken.
            params.put("sole", sole);
            params.put("accesstoken", accessToken);

        }
        RequestHelp.postRequest(ApiUrl.USER_LOGIN, tag, params, new StringCallback() {
            // Three codes reach onSuccess with different payloads: 200 and 220 decode data into a
            // UserBean, while 210 passes the bare BaseBean. The caller must therefore switch on
            // the code before casting the payload; for example, a reply with code 210 arrives as
            // onSuccess(210, baseBean), not as a user.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "login--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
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
        // phone, type and checkCode are forwarded unchanged; none of them is validated or trimmed
        // here.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        params.put("checkCode", checkCode);
        RequestHelp.postRequest(ApiUrl.VFCODE_GET, tag, params, new StringCallback() {
            // Success hands back the envelope itself; nothing in data is decoded, so whatever the
            // server puts there is left for the caller.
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
        // The map stays empty, so the endpoint receives no form fields from this method; anything
        // that identifies the user has to come from RequestHelp.
        HashMap<String, String> params = new HashMap<>();

        RequestHelp.postRequest(ApiUrl.GETBINDACCOUNT, tag, params, new StringCallback() {
            // On 200 the data string is decoded into one BindAccountBean; if decoding throws, the
            // catch reports the generic exception message instead.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "getBindAccount--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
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
        // The token goes under camel-case accessToken here, while login sends accesstoken in lower
        // case; form keys are compared by the server exactly as written, so the two must not be
        // unified without checking the endpoints.
        Map<String, String> params = new HashMap<>();
        params.put("bindType", bindType);
        params.put("sole", sole);
        params.put("accessToken", accessToken);

        RequestHelp.postRequest(ApiUrl.BINDACCOUNT, tag, params, new StringCallback() {
            // Only the envelope is returned on success; the new binding is not echoed back as a
            // bean.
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
        // bindType is the only field, so the same key selects which linked account is removed as
        // bindAccount uses to add one.
        Map<String, String> params = new HashMap<>();
        params.put("bindType", bindType);

        RequestHelp.postRequest(ApiUrl.UNTIE, tag, params, new StringCallback() {
            // Success or failure is taken from the envelope code alone; data is ignored.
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
        // sole uses the same key as login's third-party branch, so the value from that login can
        // be passed straight through; the invitation code is sent even when empty.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("sole", sole);
        params.put("code", code);
        params.put("invitationcode",invitationcode);
        RequestHelp.postRequest(ApiUrl.USER_BINDPHONE, tag, params, new StringCallback() {
            // Unlike signup, success decodes data into a UserBean, so the caller receives a user
            // object here rather than the envelope.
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
        // userpwd is always sent as an empty string, so the reset relies on newupwd together with
        // the phone and code pair instead of the old password.
        Map<String, String> params = new HashMap<>();
        params.put("userpwd", "");
        params.put("newupwd", newPwd);
        params.put("phone", phone);
        params.put("code", code);

        RequestHelp.postRequest(ApiUrl.USER_CHANGEOWD, tag, params, new StringCallback() {
            // Returns only the envelope; callers that need a fresh session must log in again
            // themselves.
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
        // The current number goes under phone and the replacement under newphone; code is
        // forwarded without checking which of the two numbers it belongs to.
        Map<String, String> params = new HashMap<>();
        params.put("phone", oldphone);
        params.put("newphone", newphone);
        params.put("code", code);

        RequestHelp.postRequest(ApiUrl.USER_UPDATEPHONE, tag, params, new StringCallback() {
            // A 200 reply yields the envelope; any other code passes the server's msg to onFailed
            // unchanged.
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

        // All three values are strings, so the caller formats page numbers and page size before
        // calling.
        Map<String, String> params = new HashMap<>();

        params.put("type", type);
        params.put("page", page);
        params.put("pagesize", pagesize);

        RequestHelp.postRequest(ApiUrl.Trip_ALL_GET, tag, params, new StringCallback() {
            // Decodes data as a fastjson array, then re-serialises each element and decodes it
            // again with GsonHelper into a SingleTripBean, keeping the server's order; data
            // holding two objects yields a list of two beans. The success code is fixed at 200
            // rather than read from the envelope. Missing or non-array data throws somewhere in
            // this block and ends in the catch.
            @Override
            public void onSuccess(Response<String> response) {
                // The log entry uses the name getTripDate rather than the method name, so search
                // logs for that string when tracing this call.
                LogUtil.e(TAG, "getTripDate--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        JSONArray articleArray = JSON.parseArray(baseBean.getData());

                        List<SingleTripBean> singleTripBeanList = new ArrayList<>();
                        for (int i = 0; i < articleArray.size(); i++) {
                            String Json = articleArray.getJSONObject(i).toJSONString();
                            SingleTripBean singleTripBean = GsonHelper.getSingleton().fromJson(Json, SingleTripBean.class);
                            singleTripBeanList.add(singleTripBean);
                        }
                        callback.onSuccess(200, singleTripBeanList);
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
                LogUtil.e(TAG, "getTripDate--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }
    /**
     * 创建主行程
     */
    public static void createFatherTrip(String date,String routeName, Object tag, RequestCallback callback) {
        // routeName is sent under the lowercase key routename; the reply's SingleTripBean carries
        // the routePy_id value that the child-trip calls send under the same key.
        Map<String, String> params = new HashMap<>();

        params.put("date",date);
        params.put("routename",routeName);

        RequestHelp.postRequest(ApiUrl.Trip_FATHER_CREATE, tag, params, new StringCallback() {
            // On 200 data is decoded into one SingleTripBean describing the newly created parent
            // trip, and that bean is the payload.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "createFatherTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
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
        // sceniclist travels as one string; building and encoding the list of places is the
        // caller's job, and this method does not inspect it.
        Map<String, String> params = new HashMap<>();

        params.put("date",date);
        params.put("routePy_id",route_PyId);
        params.put("sceniclist",sceniclist);

        RequestHelp.postRequest(ApiUrl.Trip_CHILD_CREATE, tag, params, new StringCallback() {
            // On 200 data must be a JSON object holding routeid, and only that id reaches
            // onSuccess, not a bean.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "createChildTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        // If routeid is missing the call fails with a fixed message instead of
                        // succeeding with null.
                        if (jsonObject.has("routeid")){

                            // The cast expects routeid as a JSON string; a numeric routeid throws
                            // ClassCastException here and ends in the generic exception message.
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
        // fatherId goes under routePy_id to select the parent trip and id under routeid to select
        // the child being updated; date and sceniclist replace its contents.
        Map<String, String> params = new HashMap<>();

        params.put("routePy_id",fatherId);
        params.put("routeid",id);
        params.put("date",date);
        params.put("sceniclist",sceniclist);

        RequestHelp.postRequest(ApiUrl.Trip_CHILD_UPDATE, tag, params, new StringCallback() {
            // Handles the reply exactly like createChildTrip: the routeid string in data is the
            // payload, and an absent routeid fails with the same fixed message.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e(TAG, "updateChildTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {

                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        if (jsonObject.has("routeid")){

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
                LogUtil.e(TAG, "updateChildTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //获取行程数据
    public static void getSingleTrip(String userid, String routepyid, Object object, final RequestCallback callback) {
        // Selects the trip by both userid and routePy_id; modifyTrip below sends routePy_id alone.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("routePy_id", routepyid);
        RequestHelp.postRequest(ApiUrl.Trip_SINGLE_GET, object, params, new StringCallback() {
            // Converts the server's SingleTripBean into the CreateTripBean shape: trip-level
            // fields are copied, then each route entry becomes a DayBean and each of that entry's
            // scenic entries becomes a RegionItem on it.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getSingleTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        SingleTripBean singleTripBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), SingleTripBean.class);
                        CreateTripBean item = new CreateTripBean();
                        item.setTripId(singleTripBean.getRoutePy_id());
                        item.setDateTime(singleTripBean.getDateTime());
                        item.setTripName(singleTripBean.getRoutename());
                        item.setRouteCount(singleTripBean.getRoutecount());

                        CopyOnWriteArrayList<SingleTripBean.RouteBeanListBean> routeBeanList = singleTripBean.getRouteBeanList();
                        // A null route list is reported as failure rather than as an empty trip,
                        // so a trip with no days succeeds only when the server sends an empty
                        // array.
                        if (routeBeanList == null) {
                            callback.onFailed("行程数据获取失败");
                        } else {
                            // DayBeans are appended in the order of the server's route list, so
                            // day order on screen follows the reply.
                            List<CreateTripBean.DayBean> DayBeanList = new ArrayList<>();
                            for (SingleTripBean.RouteBeanListBean routeBean : routeBeanList) {
                                CreateTripBean.DayBean DayBean = new CreateTripBean.DayBean();
                                DayBean.setTripId(routeBean.getRouteid());
                                DayBean.setCityname(routeBean.getCityname());
                                DayBean.setCount(routeBean.getCount());
                                DayBean.setDate(routeBean.getDate());
                                DayBean.setMakeNO(routeBean.getMakeNO());

                                // Only dates containing a dot get a CalendarBean: "1.2.3" splits
                                // into 1, 2 and 3 and becomes CalendarBean(1, 2, 3). A dotted date
                                // with fewer than three parts or a non-numeric part throws and
                                // fails the whole trip through the catch, and a null date throws
                                // at contains.
                                if (routeBean.getDate().contains(".")) {
                                    String[] split = routeBean.getDate().split("\\.");
                                    DayBean.setCalendar(new CalendarBean(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])));
                                }

                                // routescenic must be non-null; iterating a null list throws, and
                                // one bad day therefore fails the entire result rather than being
                                // skipped.
                                CopyOnWriteArrayList<SingleTripBean.RouteBeanListBean.RoutescenicBean> routescenic = routeBean.getRoutescenic();
                                List<RegionItem> MarkerInfoBeanList = new ArrayList<>();
                                for (SingleTripBean.RouteBeanListBean.RoutescenicBean routeScenicInfo : routescenic) {
                                    RegionItem markerInfoBean = new RegionItem();
                                    markerInfoBean.setscenicName(routeScenicInfo.getScenicName());
                                    markerInfoBean.setscenicCity(routeScenicInfo.getScenicCity());
                                    markerInfoBean.setpoid(routeScenicInfo.getPoid());
                                    markerInfoBean.setmTypeCode(routeScenicInfo.getTypeCode());

                                    // The location is split on its comma, with the first part
                                    // passed as LatLng's latitude and the second as longitude, so
                                    // "30.5,104.1" gives LatLng(30.5, 104.1). Without a comma the
                                    // LatLng stays unset, and a non-numeric part throws.
                                    if (routeScenicInfo.getLocation().contains(",")) {
                                        String[] split = routeScenicInfo.getLocation().split(",");
                                        markerInfoBean.setLatLng(new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1])));
                                    }
                                    // The raw location string is stored even when it could not be
                                    // split, so callers can still show it.
                                    markerInfoBean.setLocation(routeScenicInfo.getLocation());
                                    MarkerInfoBeanList.add(markerInfoBean);
                                }
                                DayBean.setMarkerInfoBeans(MarkerInfoBeanList);

                                DayBeanList.add(DayBean);
                            }

                            // The callback receives the assembled CreateTripBean, never the raw
                            // SingleTripBean.
                            item.setDayBeans(DayBeanList);
                            callback.onSuccess(baseBean.getCode(), item);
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
                LogUtil.e("UserApi", "getSingleTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //删除行程
    public static void deleteTrip(String routepyid, String newrouteid, Object object, final RequestCallback callback) {
        // The trip being deleted goes under routePy_id and newrouteid under newRoutePy_id; both
        // are sent even if the second is empty.
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("newRoutePy_id", newrouteid);
        RequestHelp.postRequest(ApiUrl.Trip_DELETE, object, params, new StringCallback() {
            // Only the envelope is returned; callers refresh their own trip lists after success.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "deleteTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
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
                LogUtil.e("UserApi", "deleteTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //调换行程
    public static void swapTrip(String routepyid, String routelist, String datelist, Object object, final RequestCallback callback) {
        // Both lists travel as single strings, and this method neither splits them nor checks that
        // routelist and datelist have matching lengths.
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routelist", routelist);
        params.put("datelist", datelist);
        RequestHelp.postRequest(ApiUrl.Trip_SWAP, object, params, new StringCallback() {
            // Success is decided from the envelope code alone and the envelope is the payload.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "swapTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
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
                LogUtil.e("UserApi", "swapTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //分享行程
    public static void shareTrip(String shareuid, String routepyid, Object object, final RequestCallback callback) {
        // The recipient id is sent under ShareUserid, written with capitals exactly as shown,
        // together with the trip id under routePy_id.
        Map<String, String> params = new HashMap<>();
        params.put("ShareUserid", shareuid);
        params.put("routePy_id", routepyid);
        RequestHelp.postRequest(ApiUrl.Trip_SHARE, object, params, new StringCallback() {
            // A 200 reply hands back the envelope; other codes pass the server's msg to onFailed.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "shareTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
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
                LogUtil.e("UserApi", "shareTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //修改行程名
    public static void upDataTripName(String routepyid, String routename, Object object, final RequestCallback callback) {
        // Only the trip id and the new name are sent; no length or emptiness check is done on
        // routename here.
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routename", routename);
        RequestHelp.postRequest(ApiUrl.Trip_UPDATETRIPNAME, object, params, new StringCallback() {
            // The new name is not echoed back as a bean; the envelope is the payload.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "upDataTripName--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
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
                LogUtil.e("UserApi", "upDataTripName--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //获取我的旅途
    public static void getTripOverview(Object object, final RequestCallback callback) {
        // No form fields are added; the overview is whatever the endpoint returns for the request
        // as RequestHelp sends it.
        HashMap<String, String> params = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.Trip_COUNTROUTES, object, params, new StringCallback() {
            // On 200 data is decoded into one TripOverviewBean and passed on; decode errors end in
            // the generic exception message.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getTripOverview--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        String tripOverviewBean = baseBean.getData();
                        TripOverviewBean tripOverview = GsonHelper.getSingleton().fromJson(tripOverviewBean, TripOverviewBean.class);
                        callback.onSuccess(baseBean.getCode(), tripOverview);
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
                LogUtil.e("UserApi", "getTripOverview--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //获取单独行程信息
    public static void modifyTrip(String routepyid, Object object, final RequestCallback callback) {
        // Only routePy_id is sent here, while getSingleTrip also sends userid.
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        RequestHelp.postRequest(ApiUrl.Trip_MODIFY, object, params, new StringCallback() {
            // Builds the CreateTripBean with the same steps as getSingleTrip, including the same
            // null route-list failure, so a change to that mapping has to be made in both methods.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "modifyTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        SingleTripBean singleTripBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), SingleTripBean.class);
                        CreateTripBean item = new CreateTripBean();
                        item.setTripId(singleTripBean.getRoutePy_id());
                        item.setDateTime(singleTripBean.getDateTime());
                        item.setTripName(singleTripBean.getRoutename());
                        item.setRouteCount(singleTripBean.getRoutecount());

                        CopyOnWriteArrayList<SingleTripBean.RouteBeanListBean> routeBeanList = singleTripBean.getRouteBeanList();
                        if (routeBeanList == null) {
                            callback.onFailed("行程数据获取失败");
                        } else {
                            List<CreateTripBean.DayBean> DayBeanList = new ArrayList<>();
                            for (SingleTripBean.RouteBeanListBean routeBean : routeBeanList) {
                                CreateTripBean.DayBean DayBean = new CreateTripBean.DayBean();
                                DayBean.setTripId(routeBean.getRouteid());
                                DayBean.setCityname(routeBean.getCityname());
                                DayBean.setCount(routeBean.getCount());
                                DayBean.setDate(routeBean.getDate());
                                DayBean.setMakeNO(routeBean.getMakeNO());

                                // Same date rule as getSingleTrip: "1.2.3" gives CalendarBean(1,
                                // 2, 3), and a malformed dotted date fails the whole call through
                                // the catch.
                                if (routeBean.getDate().contains(".")) {
                                    String[] split = routeBean.getDate().split("\\.");
                                    DayBean.setCalendar(new CalendarBean(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])));
                                }
                                CopyOnWriteArrayList<SingleTripBean.RouteBeanListBean.RoutescenicBean> routescenic = routeBean.getRoutescenic();
                                List<RegionItem> MarkerInfoBeanList = new ArrayList<>();
                                for (SingleTripBean.RouteBeanListBean.RoutescenicBean routeScenicInfo : routescenic) {
                                    RegionItem markerInfoBean = new RegionItem();
                                    markerInfoBean.setscenicName(routeScenicInfo.getScenicName());
                                    markerInfoBean.setscenicCity(routeScenicInfo.getScenicCity());
                                    markerInfoBean.setpoid(routeScenicInfo.getPoid());
                                    markerInfoBean.setmTypeCode(routeScenicInfo.getTypeCode());

                                    // The first comma-separated part becomes latitude and the
                                    // second longitude; a location without a comma leaves LatLng
                                    // unset but keeps the raw string.
                                    if (routeScenicInfo.getLocation().contains(",")) {
                                        String[] split1 = routeScenicInfo.getLocation().split(",");
                                        markerInfoBean.setLatLng(new LatLng(Double.parseDouble(split1[0]), Double.parseDouble(split1[1])));
                                    }
                                    markerInfoBean.setLocation(routeScenicInfo.getLocation());
                                    MarkerInfoBeanList.add(markerInfoBean);
                                }
                                DayBean.setMarkerInfoBeans(MarkerInfoBeanList);

                                DayBeanList.add(DayBean);
                            }

                            item.setDayBeans(DayBeanList);
                            callback.onSuccess(baseBean.getCode(), item);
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
                LogUtil.e("UserApi", "modifyTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //获取行程游记
    public static void getTripDetails(String routepyid, String tripid, Object object, final RequestCallback callback) {
        // The parent trip id goes under routePy_id and the child id under routeid, matching the
        // keys used by the child-trip calls.
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routeid", tripid);
        RequestHelp.postRequest(ApiUrl.Trip_DETAILS_GET, object, params, new StringCallback() {
            // data is decoded straight into a list of TripDetailsRemakeBean by fastjson, so its
            // field names must match that class; a null or invalid array ends in the catch or
            // yields whatever fastjson returns.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getTripDetails--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        String tripOverviewBean = baseBean.getData();
                        List<TripDetailsRemakeBean> tripDetailsBean = JSON.parseArray(tripOverviewBean, TripDetailsRemakeBean.class);
                        callback.onSuccess(baseBean.getCode(), tripDetailsBean);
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
                LogUtil.e("UserApi", "getTripDetails--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //创建行程游记
    public static void createTripDetails(String routepyid, String tripid, String remake, String maketitle, Object object, final RequestCallback callback) {
        // Sends both trip ids plus remake and maketitle; upDateTripDetails sends the same keys
        // plus remakeid, and deleteTripDetails sends the ids plus remakeid.
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routeid", tripid);
        params.put("remake", remake);
        params.put("maketitle", maketitle);
        RequestHelp.postRequest(ApiUrl.Trip_DETAILS_CREATE, object, params, new StringCallback() {
            // The created entry is not decoded; callers reload with getTripDetails to see it.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "createTripDetails--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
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
                LogUtil.e("UserApi", "createTripDetails--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //更新行程游记
    public static void upDateTripDetails(String routepyid, String tripid, String remake, String remakeid, String maketitle, Object object, final RequestCallback callback) {
        // remakeid selects which existing entry is overwritten, while the other four keys carry
        // the same meaning as in createTripDetails.
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routeid", tripid);
        params.put("remake", remake);
        params.put("remakeid", remakeid);
        params.put("maketitle", maketitle);
        RequestHelp.postRequest(ApiUrl.Trip_DETAILS_UPDATE, object, params, new StringCallback() {
            // Returns the envelope on 200; every other code reaches onFailed with the server's
            // msg.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "upDateTripDetails--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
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
                LogUtil.e("UserApi", "upDateTripDetails--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //删除行程游记
    public static void deleteTripDetails(String routepyid, String newrouteid, String remakeid, Object object, final RequestCallback callback) {
        // newrouteid is sent under routeid here, whereas deleteTrip sends its second id under
        // newRoutePy_id.
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routeid", newrouteid);
        params.put("remakeid", remakeid);
        RequestHelp.postRequest(ApiUrl.Trip_DETAILS_DELETE, object, params, new StringCallback() {
            // Deletion success is read from the envelope code only, and the envelope is the
            // payload.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "deleteTripDetails--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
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
                LogUtil.e("UserApi", "deleteTripDetails--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //获取用户行为数据
    public static void getBeHavoirAll(String userid, String xwtype, String zdytype, String paging, String page, String pagesize, Object object, final RequestCallback callback) {
        // All six filters are forwarded as given; whether paging turns page and pagesize on or off
        // is decided by the server, not here.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("xwtype", xwtype);
        params.put("zdytype", zdytype);
        params.put("paging", paging);
        params.put("page", page);
        params.put("pagesize", pagesize);
        RequestHelp.postRequest(ApiUrl.GET_BEHAVOIRALL, object, params, new StringCallback() {
            // On 200 data is decoded by fastjson into a list of BehaveBean and handed on as is.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getBeHavoirAll--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        String baseBeanData = baseBean.getData();
                        List<BehaveBean> behaveBeans = JSON.parseArray(baseBeanData, BehaveBean.class);
                        callback.onSuccess(baseBean.getCode(), behaveBeans);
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
                LogUtil.e("UserApi", "getBeHavoirAll--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Looks up one record by poid and position and returns it decoded as a single BehaveBean;
     * non-200 codes reach onFailed with the server's msg.
     */
    public static void getBeHavoir(String poid, String position, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("poid", poid);//地点id
        map.put("position", position);//地点经纬度
        RequestHelp.postRequest(ApiUrl.GET_BEHAVOIR, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getBeHavoir--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        BehaveBean behaveBean = GsonHelper.getSingleton().fromJson(bean.getData(), BehaveBean.class);
                        callback.onSuccess(bean.getCode(), behaveBean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getBeHavoir--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Checks its input before sending: an empty xwname or position fails at once through onFailed
     * and returns without a request. The four address parts are normalised so empty values and the
     * literal text "null" are all sent as "". On success the created record comes back decoded as
     * a BehaveBean.
     */
    public static void addBeHavoir(String xwname, String position, String zdytype, String poid, String url, String xwtype, String provname, String cityname, String distrname, String streetname, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        // These early failures run synchronously on the caller's thread, before any network call,
        // so the callback can fire before this method returns.
        if (StringUtil.isEmpty(xwname)) {
            callback.onFailed("地点名称不可为空");
            return;
        }
        if (StringUtil.isEmpty(position)) {
            callback.onFailed("地点获取失败");
            return;
        }
        // The literal string "null" is treated like an empty value; for example, a cityname of
        // "null" is sent as an empty string.
        if (StringUtil.isEmpty(provname) || provname.equals("null")) {
            provname = "";
        }
        if (StringUtil.isEmpty(cityname) || cityname.equals("null")) {
            cityname = "";
        }
        if (StringUtil.isEmpty(distrname) || distrname.equals("null")) {
            distrname = "";
        }
        if (StringUtil.isEmpty(streetname) || streetname.equals("null")) {
            streetname = "";
        }
        map.put("xwname", xwname);//行为名称
        map.put("position", position);//地点经纬
        map.put("zdytype", zdytype);//自定义地点类型
        map.put("poid", poid);//地点id
        map.put("url", url);//图片
        map.put("xwtype", xwtype);//行为类型
        map.put("provname", provname);//省
        map.put("cityname", cityname);//市
        map.put("distrname", distrname);//区县
        map.put("streetname", streetname);//街道名称
        // Every one of the ten keys is sent, including url, zdytype and xwtype, which are not
        // checked above.
        RequestHelp.postRequest(ApiUrl.ADD_BEHAVOIR, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "addBeHavoir--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        BehaveBean behaveBean = GsonHelper.getSingleton().fromJson(bean.getData(), BehaveBean.class);
                        callback.onSuccess(bean.getCode(), behaveBean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "addBeHavoir--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Removes the record that matches both poid and xwtype; success hands back the envelope only.
     */
    public static void deleteBeHavoir(String poid, String xwtype, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("poid", poid);//地点id
        map.put("xwtype", xwtype);//行为类型
        RequestHelp.postRequest(ApiUrl.DELETE_BEHAVOIR, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "deleteBeHavoir--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "deleteBeHavoir--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Sends a new xwname for the record identified by poid; only the envelope comes back, so
     * callers update their local copy themselves.
     */
    public static void modifyBeHavoir(String poid, String xwname, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("poid", poid);//地点id
        map.put("xwname", xwname);//行为名称
        RequestHelp.postRequest(ApiUrl.MODIFY_BEHAVOIR, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "modifyBeHavoir--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "modifyBeHavoir--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Fetches the home-page scenic list with no form fields and decodes data with fastjson into a
     * list of HomeScenicBean.
     */
    public static void getHomeScenicList(Object tag, final RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.HOMESCENICLIST_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getHomeScenicList--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        List<HomeScenicBean> homeScenicBeanList = JSON.parseArray(bean.getData(), HomeScenicBean.class);
                        callback.onSuccess(bean.getCode(), homeScenicBeanList);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getHomeScenicList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Sends the key poidg, not poid, and decodes data into a ScenicSpotDetailsBean;
     * getScenicDetail below uses poid and returns the raw envelope instead.
     */
    public static void getScenicDetails(String poidg, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("poidg", poidg);
        RequestHelp.postRequest(ApiUrl.SCENICDETAILS_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getScenicDetails--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        ScenicSpotDetailsBean scenicSpotDetailsBean = GsonHelper.getSingleton().fromJson(bean.getData(), ScenicSpotDetailsBean.class);
                        callback.onSuccess(bean.getCode(), scenicSpotDetailsBean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getScenicDetails--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Forwards the search filters, with pageno sent under the key page; the caller receives the
     * whole BaseBean and must decode data itself.
     */
    public static void getScenicList(String types, String city, String offset, String pageno, String keywords, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("types", types);
        map.put("city", city);
        map.put("offset", offset);//数量
        map.put("page", pageno);//页码
        map.put("keywords", keywords);
        RequestHelp.postRequest(ApiUrl.SCENICLIST_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getScenicList--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getScenicList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Returns the undecoded envelope for one poid, leaving the parsing of data to the caller.
     */
    public static void getScenicDetail(String poid, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("poid", poid);//地点
        RequestHelp.postRequest(ApiUrl.SCENICDETAIL_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getScenicDetail--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getScenicDetail--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Pages through servant users, optionally filtered by the service area held in Constants, and
     * decodes the result into a list of ServantUserBean.
     */
    public static void getServantList(String page, String pagesize, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        // screen is added only when both Constants fields are non-empty; with province P and area
        // C it becomes "P-C". If either is missing the key is left out entirely, so whoever sets
        // those static fields changes the result of every later call.
        if (StringUtil.isNotEmpty(Constants.SERVICE_PROVINCE) && StringUtil.isNotEmpty(Constants.SERVICE_URBANAREA)) {
            map.put("screen", Constants.SERVICE_PROVINCE + "-" + Constants.SERVICE_URBANAREA);//地点
        }
        map.put("page", page);//页码
        map.put("pagesize", pagesize);//每页数量
        RequestHelp.postRequest(ApiUrl.SERVANTLIST_BYAREA_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getServantListByArea--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        List<ServantUserBean> servantUserBeanList = JSON.parseArray(bean.getData(), ServantUserBean.class);
                        callback.onSuccess(bean.getCode(), servantUserBeanList);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getServantListByArea--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Pages through demands with the same optional area filter, but read from the DEMAND_ fields
     * of Constants, and decodes a list of DemandBean.
     */
    public static void getDemandList(String page, String pagesize, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        // Province P and area C give screen "P-C"; with either empty the screen key is omitted.
        if (StringUtil.isNotEmpty(Constants.DEMAND_PROVINCE) && StringUtil.isNotEmpty(Constants.DEMAND_URBANAREA)) {
            map.put("screen", Constants.DEMAND_PROVINCE + "-" + Constants.DEMAND_URBANAREA);//地点
        }
        map.put("page", page);//页码
        map.put("pagesize", pagesize);//每页数量
        RequestHelp.postRequest(ApiUrl.DEMANDLIST_BYAREA_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getDemandList--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        List<DemandBean> demandBeanList = JSON.parseArray(bean.getData(), DemandBean.class);
                        callback.onSuccess(bean.getCode(), demandBeanList);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getDemandList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Sends no form fields and returns a single DemandBean decoded from data, not a list.
     */
    public static void getMyDemand(Object tag, final RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.MYDEMANDLIST_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getMyDemand--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        DemandBean demandBean = GsonHelper.getSingleton().fromJson(bean.getData(), DemandBean.class);
                        callback.onSuccess(bean.getCode(), demandBean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getMyDemand--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * content, remark and time are sent unchecked; the same three keys appear again in upDataNeed.
     */
    public static void releaseDemand(String content, String remark, String time, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", content);
        map.put("remark", remark);
        map.put("time", time);
        RequestHelp.postRequest(ApiUrl.RELEASEDEMAND, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "releaseDemand--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "releaseDemand--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Deletes by needId alone and returns the envelope on success.
     */
    public static void delectMyDemand(String needId, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("needId", needId);//编号
        RequestHelp.postRequest(ApiUrl.MYDEMAND_DELECT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "delectMyDemand--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "delectMyDemand--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Sends only needId; the reply's data is ignored and the envelope is the payload.
     */
    public static void sendDemandAppliction(String needId, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("needId", needId);//编号
        RequestHelp.postRequest(ApiUrl.SENDDEMANDAPPLICATION, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "sendDemandAppliction--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "sendDemandAppliction--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * type, needId and serviceuser are forwarded unchanged; the meaning of type is decided by the
     * server, and the envelope comes back on 200.
     */
    public static void isPassDemand(String type, String needId, String serviceuser, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("needId", needId);
        map.put("serviceuser", serviceuser);
        RequestHelp.postRequest(ApiUrl.ISPASSDEMAND, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "isPassDemand--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "isPassDemand--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /***
     * 获取需求列表
     */
    public static void demandList(String page, String pageSize, Object tag, final RequestCallback callback) {
        // Unlike getDemandList, no screen filter from Constants is added; only page and pagesize
        // are sent.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", pageSize);
        RequestHelp.postRequest(ApiUrl.DEMAND_LIST, tag, params, new StringCallback() {
            // On 200 fastjson decodes data into a list of DemandBean, which is passed on without a
            // null check.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "demandList--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<DemandBean> demandList = JSON.parseArray(baseBean.getData(), DemandBean.class);
                        callback.onSuccess(baseBean.getCode(), demandList);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "demandList--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取用户需求状态
     *
     * @param tag
     * @param callback
     */
    public static void getNeedStatus(String needId, Object tag, final RequestCallback callback) {
        // Sends needId only; the reply is reduced to one status string.
        Map<String, String> params = new HashMap<>();
        params.put("needId", needId);
        RequestHelp.postRequest(ApiUrl.NEEDSTATUS, tag, params, new StringCallback() {
            // Expects data as a JSON object whose status is a string, and only that string reaches
            // onSuccess; a numeric status throws on the cast and ends in the catch.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getNeedStatus--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        // A missing status key fails with the same literal the catch uses, so
                        // callers cannot tell it apart from a parse error.
                        if (jsonObject.has("status")) {
                            String needStatus = (String) jsonObject.get("status");
                            callback.onSuccess(baseBean.getCode(), needStatus);
                        } else {
                            callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                        }
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getNeedStatus--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 更新希望更新
     *
     */
    public static void upDataNeed(String needId, String content, String remark, String time, Object tag, final RequestCallback callback) {
        // Sends the same content, remark and time keys as releaseDemand, plus needId to select the
        // existing demand.
        Map<String, String> params = new HashMap<>();
        params.put("needId", needId);
        params.put("content", content);
        params.put("remark", remark);
        params.put("time", time);
        RequestHelp.postRequest(ApiUrl.NEEDUPDATA, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "upDataNeed--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "upDataNeed--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 更新希望隐藏或者显示
     *
     */
    public static void hidden(String needId, String type, Object tag, final RequestCallback callback) {
        // needId and type are the only fields, and the envelope is returned on success.
        Map<String, String> params = new HashMap<>();
        params.put("needId", needId);
        params.put("type", type);
        RequestHelp.postRequest(ApiUrl.HIDDEN, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "hidden--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "hidden--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 发布动态
     */
    public static void dynamicSend(String video, String location, String type, String content, String headline, String coverUrl, String routePyId, Object tag, final RequestCallback callback) {
        // All seven fields are sent even when empty; coverUrl goes under coverurl and routePyId
        // under routePy_id, the same key the trip methods use.
        Map<String, String> params = new HashMap<>();
        params.put("video", video);
        params.put("location", location);
        params.put("type", type);
        params.put("content", content);
        params.put("headline", headline);
        params.put("coverurl", coverUrl);
        params.put("routePy_id", routePyId);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_SEND, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "dynamicSend--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "dynamicSend--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取动态列表
     */
    public static void getDynamicByAll(String page, String pageSize, String screen, String type, String userid, Object tag, final RequestCallback callback) {
        // screen, type and userid are forwarded as given, with pageSize sent under lowercase
        // pagesize.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("screen", screen);
        params.put("type", type);
        params.put("userid", userid);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_BYALL_GET, tag, params, new StringCallback() {
            // On 200 data is decoded by fastjson into a list of DynamicBean.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getDynamicByAll--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<DynamicBean> dynamicList = JSON.parseArray(baseBean.getData(), DynamicBean.class);
                        callback.onSuccess(baseBean.getCode(), dynamicList);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getDynamicByAll--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取某一条动态的详情
     */
    public static void getDynamicDetails(String dynamicid, Object tag, final RequestCallback callback) {
        // Returns one DynamicBean decoded from data; an undecodable reply ends in the catch.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_DETAILS_GET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getDynamicDetails--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        DynamicBean dynamicBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), DynamicBean.class);
                        callback.onSuccess(baseBean.getCode(), dynamicBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getDynamicDetails--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取动态评论列表
     */
    public static void getDynamicCommentList(String dynamicid, String page, String pageSize, Object tag, final RequestCallback callback) {
        // pageSize is sent under lowercase pagesize, matching the other paged calls except
        // getServiceList.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        params.put("page", page);
        params.put("pagesize", pageSize);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_COMMENTLIST_GET, tag, params, new StringCallback() {
            // On 200 data becomes a list of DynamicCommentBean, each of which can hold
            // sub-comments of the type addDynamicCommentSub returns.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getDynamicCommentList--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<DynamicCommentBean> commentList = JSON.parseArray(baseBean.getData(), DynamicCommentBean.class);
                        callback.onSuccess(baseBean.getCode(), commentList);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getDynamicCommentList--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 动态评论添加
     */
    public static void addDynamicComment(String dynamicid, String publisherid, String comments, Object tag, final RequestCallback callback) {
        // publisherid is sent alongside the post id and the text; nothing is validated here.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        params.put("publisherid", publisherid);
        params.put("comments", comments);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_COMMENT_ADD, tag, params, new StringCallback() {
            // The created comment comes back decoded as a DynamicCommentBean rather than as the
            // envelope.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "addDynamicComment--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        DynamicCommentBean commentBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), DynamicCommentBean.class);
                        callback.onSuccess(baseBean.getCode(), commentBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "addDynamicComment--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 添加动态子评论
     */
    public static void addDynamicCommentSub(String commentsid, String subcomments, Object tag, final RequestCallback callback) {
        // A reply is attached to an existing comment by commentsid; the text goes under
        // subcomments.
        Map<String, String> params = new HashMap<>();
        params.put("commentsid", commentsid);
        params.put("subcomments", subcomments);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_COMMENT_SUB_ADD, tag, params, new StringCallback() {
            // Decodes data into the nested DynamicCommentBean.DySubCommentsEntitiesBean, the same
            // type used for sub-comments inside the comment list.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "addDynamicCommentSub--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        DynamicCommentBean.DySubCommentsEntitiesBean commentBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), DynamicCommentBean.DySubCommentsEntitiesBean.class);
                        callback.onSuccess(baseBean.getCode(), commentBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "addDynamicCommentSub--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 点赞评论
     */
    public static void dynamicCommentLike(String commentid, Object tag, final RequestCallback callback) {
        // Uses the same commentid key as dynamicCommentCancelLike; the two differ only in
        // endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("commentid", commentid);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_COMMENT_LIKE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "dynamicCommentLike--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "dynamicCommentLike--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 取消点赞评论
     */
    public static void dynamicCommentCancelLike(String commentid, Object tag, final RequestCallback callback) {
        // Sends commentid to the cancel endpoint and returns the envelope on success.
        Map<String, String> params = new HashMap<>();
        params.put("commentid", commentid);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_COMMENT_CENCELLIKE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "dynamicCommentCancelLike--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "dynamicCommentCancelLike--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 动态置顶
     */
    public static void dynamicTop(String dynamicId, Object tag, final RequestCallback callback) {
        // The post id is passed as dynamicId but sent under lowercase dynamicid.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicId);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_TOP, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "dynamicTop--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "dynamicTop--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 动态设为Banner
     */
    public static void dynamicBanner(String dynamicid, String picurl, String dytitle, String region, Object tag, final RequestCallback callback) {
        // Sends the post id, image url, title and region, all unchecked, and returns only the
        // envelope.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        params.put("picurl", picurl);
        params.put("dytitle", dytitle);
        params.put("region", region);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_BANNER, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi" , "dynamicBanner--------->onSuccess" +response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "dynamicBanner--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取常去的地区列表
     */
    public static void getCommonArea(Object tag, final RequestCallback callback) {
        // Sends no form fields; the reply is turned into a plain string rather than a bean.
        HashMap<String, String> params = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.COMMONAREA_GET, tag, params, new StringCallback() {
            // The areas arrive as a string that may contain escaping backslashes; the cleaned
            // string, not a parsed list, is the payload.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getCommonArea--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Starts from "" so an empty data field or the text "null" reaches
                        // onSuccess as an empty string instead of failing.
                        String areaList ="";
                        if (StringUtil.isNotEmpty(baseBean.getData())&&!baseBean.getData().equals("null")){
                             areaList = baseBean.getData();
                            // replaceAll takes a regex, so "\\\\" matches one backslash and every
                            // backslash is dropped; for example, data [\"A\"] becomes ["A"].
                            if (baseBean.getData().contains("\\")){
                                areaList = baseBean.getData().replaceAll("\\\\","");
                            }
                        }
                        callback.onSuccess(baseBean.getCode(), areaList);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getCommonArea--------->onError" +response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 根据ID 删除动态
     */
    public static void deleteDynamic(String dynamicid, Object tag, final RequestCallback callback) {
        // Deletes the post by dynamicid and returns the envelope on success.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_DELETE, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "deleteDynamic--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "deleteDynamic--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 动态操作
     *
     * @param type       操作类型
     * @param dynamicId  动态id
     * @param tag
     * @param callback
     */
    public static void operatingDynamic(String type, String dynamicId, Object tag, final RequestCallback callback) {
        // type is forwarded unchanged alongside the post id; cancelOperatingDynamic below sends no
        // type.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("dynamicid", dynamicId);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_OPERATING, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "operatingDynamic--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    }else {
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
                LogUtil.e("UserApi", "operatingDynamic--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * 取消对动态的操作
     *
     * @param dynamicId
     * @param tag
     * @param callback
     */
    public static void cancelOperatingDynamic(String dynamicId, Object tag, final RequestCallback callback) {
        // Only dynamicid is sent, so the cancel applies to whatever operation the server has
        // recorded for that post.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicId);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_OPERATING_CANCEL, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "cancelOperatingDynamic--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    }else {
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
                LogUtil.e("UserApi", "cancelOperatingDynamic--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * 评论
     *
     * @param sorId            服务订单id
     * @param guideId          导游id
     * @param evaluation       评价内容
     * @param commentGrade     评价分值
     * @param anonymous        是否匿名
     * @param pictures         图片
     * @param position         位置
     * @param tag
     * @param callback
     */
    public static void sendComment(String sorId, String guideId, String evaluation,
                                   String commentGrade, String anonymous, String pictures, String position,
                                   Object tag, final RequestCallback callback) {
        // The five required fields are always sent, with camel-case parameters mapped to lowercase
        // keys such as commentgrade and sorid.
        Map<String, String> map = new HashMap<>();
        map.put("guideid",guideId);
        map.put("sorid",sorId);
        map.put("evaluation",evaluation);
        map.put("commentgrade",commentGrade);
        map.put("anonymous",anonymous);
        // pictures and position are left out of the form when empty, so the server sees them as
        // absent rather than blank.
        if (StringUtil.isNotEmpty(pictures)) {
            map.put("pictures",pictures);
        }
        if (StringUtil.isNotEmpty(position)) {
            map.put("position",position);
        }

        RequestHelp.postRequest(ApiUrl.COMMENT_SEND, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "sendComment--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    }else {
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
                LogUtil.e("UserApi", "sendComment--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * 用户查询当前评价内容
     * @param guideId       导游ID
     * @param tag
     * @param callback
     */
    public static void queryComment(String guideId, Object tag, final RequestCallback callback) {
        // Sends guideid only and receives one QueryCommentBean.
        Map<String, String> map = new HashMap<>();
        map.put("guideid", guideId);
        RequestHelp.postRequest(ApiUrl.COMMENT_QUERY, tag, map, new StringCallback() {
            // On 200 data is decoded into a QueryCommentBean; any other code reaches onFailed with
            // the server's msg.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "queryComment--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        QueryCommentBean queryCommentBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), QueryCommentBean.class);
                        callback.onSuccess(baseBean.getCode(), queryCommentBean);
                    }else {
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
                LogUtil.e("UserApi", "queryComment--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * 分页获取该导游的全部评论
     *
     * @param guideId       导游ID
     * @param tag
     * @param callback
     */
    public static void getAllCommentById( String guideId, String startPage, String pageSize, Object tag, final RequestCallback callback) {
        // startPage is sent under page and pageSize under pagesize; the decoded payload is a list
        // of CommentBean.
        Map<String, String> map = new HashMap<>();
        map.put("guideid", guideId);
        map.put("page", startPage);
        map.put("pagesize", pageSize);
        RequestHelp.postRequest(ApiUrl.COMMENT_GETALLBYID, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getAllCommentById--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<CommentBean> list = JSON.parseArray(baseBean.getData(),CommentBean.class);
                        callback.onSuccess(baseBean.getCode(), list);
                    }else {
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
                LogUtil.e("UserApi", "getAllCommentById--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * 评论回复
     *
     * @param evaluationId
     * @param subEvaluation
     * @param tag
     * @param callback
     */
    public static void sendSubComment(String evaluationId, String subEvaluation, Object tag, final RequestCallback callback) {
        // evaluationId and subEvaluation go under lowercase keys evaluationid and subevaluation.
        Map<String, String> map = new HashMap<>();
        map.put("evaluationid", evaluationId);
        map.put("subevaluation", subEvaluation);
        RequestHelp.postRequest(ApiUrl.COMMENT_SEND_SUB,tag,map,new StringCallback() {
            // The new reply comes back decoded as CommentBean.SubCommentBean, the nested type used
            // inside CommentBean.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "sendSubComment--------->onSuccess"+ response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        CommentBean.SubCommentBean subCommentBean = GsonHelper.getSingleton().fromJson(baseBean.getData(),CommentBean.SubCommentBean.class);
                        callback.onSuccess(baseBean.getCode(), subCommentBean);
                    }else {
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
                LogUtil.e("UserApi", "sendSubComment--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }



    /**
     * 获取用户的 FussrinBean 数据
     * @param userId
     * @param tag
     * @param callback
     */
    public static void getFussrin(String userId, Object tag, final RequestCallback callback) {
        // Sends userid and decodes data into one FussrinBean.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        RequestHelp.postRequest(ApiUrl.FUSSRIN_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getFussrin--------->onSuccess"+ response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        FussrinBean fussrinBean = GsonHelper.getSingleton().fromJson(baseBean.getData(),FussrinBean.class);
                        callback.onSuccess(baseBean.getCode(), fussrinBean);
                    }else {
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
                LogUtil.e("UserApi", "getFussrin--------->onError"+ response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 判断是否关注了我
     *
     * @param userId
     * @param tag
     * @param callback
     */
    public static void isFans(String userId, Object tag, final RequestCallback callback) {
        // Sends userid only; the answer is reduced to a single string.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        RequestHelp.postRequest(ApiUrl.ISFANS, tag, map, new StringCallback() {
            // Expects data as a JSON object with a string isFans field, and only that string is
            // passed on; a non-string value throws on the cast and ends in the catch.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "isFans--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        // When isFans is missing, onFailed gets the msg of the 200 envelope itself
                        // rather than a fixed message.
                        if (jsonObject.has("isFans")) {
                            String isFans = (String) jsonObject.get("isFans");
                            callback.onSuccess(baseBean.getCode(), isFans);
                        }else {
                            callback.onFailed(baseBean.getMsg());
                        }
                    }else {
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
                LogUtil.e("UserApi", "isFans--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }




    /**
     * 关注
     * @param userId
     * @param type  操作类型
     * @param tag
     * @param callback
     */
    public static void attention(String userId, String type, Object tag, final RequestCallback callback) {
        // type is sent alongside userid, so the same call both follows and unfollows according to
        // the caller's value.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("type", type);
        RequestHelp.postRequest(ApiUrl.ATTENTION, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "attention--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    }else {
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
                LogUtil.e("UserApi", "attention--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }



    /**
     * 获取关注列表
     *
     * @param page          查看第几页
     * @param pageSize      每页条数
     * @param tag
     * @param callback
     */
    public static void getFollowList(String page, String pageSize, Object tag, final RequestCallback callback) {

        // page and pageSize go under page and pagesize; no other filter is sent.
        Map<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("pagesize",pageSize);
        RequestHelp.postRequest(ApiUrl.GETFOLLOWLIST, tag, map, new StringCallback() {
            // fastjson decodes data into a list of FussrinBean.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getFollowList--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<FussrinBean> list = JSON.parseArray(baseBean.getData(), FussrinBean.class);
                        // A null list, as when data is absent, becomes a failure with a fixed
                        // message instead of an empty success.
                        if (list!=null) {
                            callback.onSuccess(baseBean.getCode(), list);
                        }else {
                            callback.onFailed("暂无数据");
                        }

                    }else {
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
                LogUtil.e("UserApi", "getFollowList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * 获取粉丝列表
     *
     * @param page          查看第几页
     * @param pageSize      每页条数
     * @param tag
     * @param callback
     */
    public static void getFansList(String page, String pageSize, Object tag, final RequestCallback callback) {

        // Same request shape and null-list rule as getFollowList, but against the fans endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("pagesize",pageSize);
        RequestHelp.postRequest(ApiUrl.GETFANSLIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getFansList--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<FussrinBean> list = JSON.parseArray(baseBean.getData(), FussrinBean.class);
                        if (list!=null) {
                            callback.onSuccess(baseBean.getCode(), list);
                        }else {
                            callback.onFailed("暂无数据");
                        }
                    }else {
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
                LogUtil.e("UserApi", "getFansList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * 创建服务订单
     * @param sorTitle
     * @param sorMoney
     * @param sorRemarks
     * @param demanderId
     * @param serverId
     * @param type     订单类型
     * @param routePyId
     * @param tag
     * @param callback
     */
    public static void createServiceOrder(String sorTitle, String sorMoney, String sorRemarks, String demanderId,
                                          String serverId, String type, String routePyId, String contract, String insurance,
                                          String numberOfPeople,String startTime,String endTime,
                                          Object tag, final RequestCallback callback) {

        // Twelve fields are always sent; routePy_id, number_of_people, start_time and end_time use
        // snake_case keys while most others are camel-case, so renaming a parameter must not
        // change its key.
        Map<String, String> map = new HashMap<>();
        map.put("sorTitle",sorTitle);
        map.put("sorMoney",sorMoney);
        map.put("sorRemarks",sorRemarks);
        map.put("demanderId",demanderId);
        map.put("serverId",serverId);
        map.put("type",type);
        map.put("routePy_id",routePyId);
        map.put("contract",contract);
        map.put("insurance",insurance);
        map.put("number_of_people",numberOfPeople);
        map.put("start_time",startTime);
        map.put("end_time",endTime);

        RequestHelp.postRequest(ApiUrl.CREATESERVICEORDER, tag, map, new StringCallback() {
            // The created order comes back as a CreateServiceOrderBean; serviceOrderStatus and
            // getServiceOrder decode into the same class.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "createServiceOrder--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        CreateServiceOrderBean orderData = GsonHelper.getSingleton().fromJson(baseBean.getData(), CreateServiceOrderBean.class);
                        callback.onSuccess(baseBean.getCode(), orderData);
                    }else {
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
                LogUtil.e("UserApi", "createServiceOrder--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * 判断服务订单的当前状态
     * @param sorId
     * @param tag
     * @param callback
     */
    public static void serviceOrderStatus(String sorId, Object tag, final RequestCallback callback) {

        // Sends sorId only and returns the order decoded as a CreateServiceOrderBean, from which
        // the caller reads the status.
        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.SERVICEORDERSTATUS, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "serviceOrderStatus--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        CreateServiceOrderBean createServiceOrderBean = GsonHelper.getSingleton().fromJson(baseBean.getData(),CreateServiceOrderBean.class);
                        callback.onSuccess(baseBean.getCode(), createServiceOrderBean);
                    }else {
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
                LogUtil.e("UserApi", "serviceOrderStatus--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }



    /**
     * 获取订单
     * @param sorId
     * @param tag
     * @param callback
     */
    public static void getServiceOrder(String sorId, Object tag, final RequestCallback callback) {

        // Same request and decoding as serviceOrderStatus, against a different endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.GETSERVICEORDER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getServiceOrder--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        CreateServiceOrderBean createServiceOrderBean = GsonHelper.getSingleton().fromJson(baseBean.getData(),CreateServiceOrderBean.class);
                        callback.onSuccess(baseBean.getCode(), createServiceOrderBean);
                    }else {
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
                LogUtil.e("UserApi", "getServiceOrder--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }


    /**
     * 订单已经完成
     * @param sorId
     * @param tag
     * @param callback
     */
    public static void completeServiceOrder(String sorId, Object tag, final RequestCallback callback) {

        // Marks the order identified by sorId and returns the envelope on success.
        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.COMPLETESERVICEORDER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "completeServiceOrder--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    }else {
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
                LogUtil.e("UserApi", "completeServiceOrder--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务退款
     *
     * @param sorId
     * @param tag
     * @param callback
     */
    public static void serviceRefund(String sorId, Object tag, final RequestCallback callback) {
        // Sends sorId alone; the refund outcome is read from the envelope code.
        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.SERVICEREFUND, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "serviceRefund--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "serviceRefund--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务撤销
     *
     * @param sorId
     * @param tag
     * @param callback
     */
    public static void serviceRevoke(String sorId, Object tag, final RequestCallback callback) {
        // Sends sorId alone and returns the envelope on success.
        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.SERVICEREVOKE, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "serviceRevoke--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "serviceRevoke--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 服务取消
     *
     * @param sorId
     * @param tag
     * @param callback
     */
    public static void serviceCancel(String sorId, Object tag, final RequestCallback callback) {
        // Same single-key request as the refund and revoke calls, against the cancel endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.SERVICECANCEL, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "serviceCancel--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "serviceCancel--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 确认退款
     *
     * @param sorId
     * @param tag
     * @param callback
     */
    public static void serviceSureRefund(String sorId, Object tag, final RequestCallback callback) {
        // Sends sorId to the refund-confirmation endpoint and returns the envelope.
        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.SERVICESUREREFUND, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "serviceSureRefund--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "serviceSureRefund--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }


    /**
     * 判断用户是否购买此服务
     *
     * @param demanderId
     * @param serverId
     * @param tag
     * @param callback
     */
    public static void serviceIsExist(String demanderId, String serverId, Object tag, final RequestCallback callback) {
        // Both user ids are sent; the answer lives in the envelope, and data is left for the
        // caller to read.
        Map<String, String> map = new HashMap<>();
        map.put("demanderId", demanderId);
        map.put("serverId", serverId);
        RequestHelp.postRequest(ApiUrl.SERVICISEXIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "serviceIsExist--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "serviceIsExist--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取用户购买服务列表
     *
     * @param page
     * @param pageSize
     * @param businessType
     * @param tag
     * @param callback
     */
    public static void getServiceList(String page, String pageSize, String businessType, Object tag, final RequestCallback callback) {
        // pageSize is sent under camel-case pageSize here, unlike the lowercase pagesize used by
        // most other paged calls.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("businessType", businessType);
        RequestHelp.postRequest(ApiUrl.GETSERVICLIST, tag, map, new StringCallback() {
            // data is decoded into a raw List of CreateServiceOrderBean, so callers cast its
            // elements themselves.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getServiceList--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        List list = JSON.parseArray(bean.getData(),
                                CreateServiceOrderBean.class);
                        callback.onSuccess(bean.getCode(), list);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getServiceList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param tag
     * @param callback
     */
    public static void getUserInfo(Object tag, final RequestCallback callback) {
        // Sends no form fields and returns the current user's profile decoded as a UserInfoBean.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.GETUSERINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getUserInfo--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        UserInfoBean bean1 = GsonHelper.getSingleton().fromJson(bean.getData(), UserInfoBean.class);
                        callback.onSuccess(bean.getCode(), bean1);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getUserInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 编辑个人资料
     *
     * @param value
     * @param type          1-头像，2-昵称，3-性别，4-地址，5-生日，6-个性签名
     * @param tag
     * @param callback
     */
    public static void updateUserInfo(String value, String type, Object tag, final RequestCallback callback) {
        // type is always sent, and value goes under the key that type selects.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // "1" sends headurl, "2" username, "3" gender, "4" location, "5" birthday and "6" sign. A
        // type outside these sends only type, and a null type throws NullPointerException at the
        // switch before any request.
        switch (type) {
            case "1":
                map.put("headurl", value);
                break;
            case "2":
                map.put("username", value);
                break;
            case "3":
                map.put("gender", value);
                break;
            case "4":
                map.put("location", value);
                break;
            case "5":
                map.put("birthday", value);
                break;
            case "6":
                map.put("sign", value);
                break;
        }

        RequestHelp.postRequest(ApiUrl.UPDATEUSERINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "updateUserInfo--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "updateUserInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取用户身份认证信息
     *
     * @param tag
     * @param callback
     */
    public static void attestInfo(Object tag, final RequestCallback callback) {
        // Sends no form fields and decodes data into an AttestInfoBean.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.ATTEST_INFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "attestInfo--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        AttestInfoBean bean1 = GsonHelper.getSingleton().fromJson(bean.getData(), AttestInfoBean.class);
                        callback.onSuccess(bean.getCode(), bean1);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "attestInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 是否发送过视频
     *
     * @param tag
     * @param callback
     */
    public static void isSendVideo(Object tag, final RequestCallback callback) {
        // Sends no form fields; the reply is returned as a raw string.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.ISSENDVIDEO, tag, map, new StringCallback() {
            // The data string is passed to onSuccess undecoded, so callers interpret its content
            // themselves.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "isSendVideo--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean.getData());
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "isSendVideo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 个人身份信息认证
     *
     * @param accreditation
     * @param companyName
     * @param certificate
     * @param language
     * @param authorized
     * @param name
     * @param cardId
     * @param proof
     * @param operatorEmail
     * @param operatorPhone
     * @param code
     * @param tag
     * @param callback
     */
    public static void attestByid(String accreditation, String companyName, String certificate, String language, String authorized, String name, String cardId, String proof, String operatorEmail, String operatorPhone, String code, String serviceLocation,Object tag, final RequestCallback callback) {
        // All twelve fields are always sent, including empty ones; serviceLocation goes under
        // service_location while the others keep camel-case keys.
        Map<String, String> map = new HashMap<>();
        map.put("accreditation", accreditation);
        map.put("companyName", companyName);
        map.put("certificate", certificate);
        map.put("language", language);
        map.put("authorized", authorized);
        map.put("name", name);
        map.put("cardId", cardId);
        map.put("proof", proof);
        map.put("operatorEmail", operatorEmail);
        map.put("operatorPhone", operatorPhone);
        map.put("code", code);
        map.put("service_location", serviceLocation);

        RequestHelp.postRequest(ApiUrl.ATTEST_BYID, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "attestByid--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "attestByid--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 企业身份信息认证
     *
     * @param enterpriseBusinessLicenseUrl
     * @param certificationApplicationLetterUrl
     * @param qyname
     * @param enterpriseBusinessManufacture
     * @param operatorName
     * @param operatorEmail
     * @param operatorPhone
     * @param code
     * @param tag
     * @param callback
     */
    public static void attestUnit(String enterpriseBusinessLicenseUrl, String certificationApplicationLetterUrl, String qyname, String enterpriseBusinessManufacture, String operatorName, String operatorEmail, String operatorPhone, String code, String certification,String serviceLocation,Object tag, final RequestCallback callback) {
        // Ten fields are always sent; serviceLocation again goes under service_location, and
        // certification is included even when empty.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseBusinessLicenseUrl", enterpriseBusinessLicenseUrl);
        map.put("certificationApplicationLetterUrl", certificationApplicationLetterUrl);
        map.put("qyname", qyname);
        map.put("enterpriseBusinessManufacture", enterpriseBusinessManufacture);
        map.put("operatorName", operatorName);
        map.put("operatorEmail", operatorEmail);
        map.put("operatorPhone", operatorPhone);
        map.put("code", code);
        map.put("certification", certification);
        map.put("service_location", serviceLocation);
        RequestHelp.postRequest(ApiUrl.ATTEST_UNIT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "attestUnit--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "attestUnit--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 判断用户是否可以取消实名认证
     *
     * @param tag
     * @param callback
     */
    public static void attestIsCencel(Object tag, final RequestCallback callback) {
        // Sends no form fields and reports one of several outcomes through the code.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.ATTEST_ISCANCEL, tag, map, new StringCallback() {
            // Codes 200, 884 and 883 all reach onSuccess with the envelope, so callers must read
            // the code to learn which case applies; every other code goes to onFailed.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "attestIsCencel--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else if (bean.getCode() == 884) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else if (bean.getCode() == 883) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "attestIsCencel--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 取消实名认证
     *
     * @param tag
     * @param callback
     */
    public static void attestCencel(Object tag, final RequestCallback callback) {
        // Sends no form fields and returns the envelope on 200.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.ATTEST_CANCEL, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "attestCencel--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "attestCencel--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取子账户列表
     *
     * @param userid
     * @param tag
     * @param callback
     */
    public static void getSubAccountList(String userid, Object tag, final RequestCallback callback) {
        // Sends userid and receives the sub-accounts as a list.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        RequestHelp.postRequest(ApiUrl.GETSUBACCOUNT, tag, map, new StringCallback() {
            // data is decoded into a raw List of SubAccountBean, so callers cast its elements.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getSubAccountList--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        List list = JSON.parseArray(bean.getData(), SubAccountBean.class);
                        callback.onSuccess(bean.getCode(), list);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getSubAccountList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 添加子账户
     *
     * @param relevanceUserid
     * @param tag
     * @param callback
     */
    public static void addSubAccount(String relevanceUserid, Object tag, final RequestCallback callback) {
        // The linked user's id goes under relevance_userid, the same key deleteSubAccount uses.
        Map<String, String> map = new HashMap<>();
        map.put("relevance_userid", relevanceUserid);
        RequestHelp.postRequest(ApiUrl.ADDSUBACCOUNT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "addSubAccount--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "addSubAccount--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //删除子账户
    public static void deleteSubAccount(String relevance_userid, Object tag, RequestCallback callback) {
        // Sends relevance_userid only and returns the envelope on success.
        Map<String, String> map = new HashMap<>();
        map.put("relevance_userid", relevance_userid);
        RequestHelp.postRequest(ApiUrl.DELETESUBACCOUNT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "deleteSubAccount--------->onSuccess" + response.body());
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
                LogUtil.e("UserApi", "deleteSubAccount--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //意见反馈
    public static void feedBack(String title, String urlList, Object tag, RequestCallback callback) {
        // title and urlList are sent as given; urlList is one string, so joining several image
        // addresses is the caller's job.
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
        // Sends userid and type and decodes data into a SearchUserBean.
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
        // All four fields are sent unchecked, with photos as one string.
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
        // Amounts travel as strings, exactly as the caller formats them; no arithmetic or rounding
        // happens here.
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", total_amount);
        map.put("orderType", orderType);
        map.put("sourceId", sourceId);
        map.put("actual_payment", actual_payment);
        RequestHelp.postRequest(ApiUrl.BUIDORDERINFO, tag, map, new StringCallback() {
            // On 200 data is decoded into a BuildOrderInfoBean for the caller's payment step.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "buildOrderInfo--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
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
        // Sends no form fields and decodes data into a WalletInfoBean.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.GETWALLETINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getWalletInfo--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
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
        // The amount is sent as a string and the payment password under pastPwd, both unchecked.
        Map<String, String> map = new HashMap<>();
        map.put("tans_amount", trans_amount);
        map.put("withdraw_type", withdraw_type);
        map.put("aliuerid", aliuerid);
        map.put("pastPwd", pastPwd);
        // The phone is read from Preferences at call time rather than passed in, so it is whatever
        // phone is stored when the call is made.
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
        // The account id goes under one of two keys depending on type, and the phone again comes
        // from Preferences.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);//1\支付宝2\微信
        map.put("tans_amount", transAmount);
        // Only type "1" puts the id under alipayid; every other value, "2" included, puts it under
        // wxid. A null type throws at equals before any request.
        if (type.equals("1")) {
            map.put("alipayid", alipayid);
        } else {
            map.put("wxid", alipayid);
        }
        map.put("pastPwd", pastPwd);
        // Read at call time from Preferences, as in withdraw; an empty stored phone is sent as
        // stored.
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
        // page, pagesize and type are forwarded as given, and the reply is decoded into a list of
        // MyOrderListBean.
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
        // Deletes by orderId and returns the envelope on success.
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
        // Sends the payment password, type, code and phone together; the phone is passed in here
        // rather than read from Preferences.
        Map<String, String> map = new HashMap<>();
        map.put("pastPwd", pastPwd);
        map.put("type", type);
        map.put("code", code);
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
        // The phone is passed in explicitly, unlike withdraw, and the amounts go under total_fee
        // and actual_payment as strings.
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
        // Sends the authorisation code and autherType, and reduces the reply to one id string.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("autherType", autherType);
        RequestHelp.postRequest(ApiUrl.USERAUTHER, tag, map, new StringCallback() {
            // Expects data as a JSON object holding aliuserid as a string; only that id reaches
            // onSuccess, and a missing key fails with a fixed message.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "userAuther--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        JSONObject object = new JSONObject(baseBean.getData());
                        if (object.has("aliuserid")) {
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
        // out_trade_no, the amounts and orderType are forwarded as strings, unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", total_fee);
        map.put("orderType", orderType);
        map.put("actual_payment", actual_payment);
        RequestHelp.postRequest(ApiUrl.BUILDWXORDERINFO, tag, map, new StringCallback() {
            // On 200 data is decoded into a WeChatPayParamtBean, which is the payload the caller
            // uses to start payment.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "buildWXOrderInfo--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        if (baseBean.getCode() == 200) {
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
        // Sends money only and returns the envelope on success; thawMoney below sends unfreeType
        // to the unfreeze endpoint.
        Map<String, String> map = new HashMap<>();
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

    /* [查询版本] */
    public static void queryVersion(Object object, RequestCallback<VersionBean> requestCallback) {
        // Uses a typed RequestCallback, so the payload is a VersionBean without a cast; no form
        // fields are sent.
        HashMap<String, String> paramsMap = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.QUERYVERSIO, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "queryVersion--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        VersionBean versionBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), VersionBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), versionBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "queryVersion--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /* [获取公告] */
    public static void notice(String type, Object object, RequestCallback<NoticeBean> requestCallback) {
        // Sends type and decodes data into one NoticeBean.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        RequestHelp.postRequest(ApiUrl.NOTICE, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "notice--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        NoticeBean noticeBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), NoticeBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), noticeBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "notice--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [绑定邀请码] */
    public static void insInviteCodeAdd(String invitationcode,Object object, RequestCallback<BaseBean> requestCallback) {
        // The code is sent under invitationcode, the same key signup and bindPhone use.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("invitationcode", invitationcode);
        RequestHelp.postRequest(ApiUrl.INSINVITECODE_ADD, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "insInviteCodeAdd--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "insInviteCodeAdd--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [邀请码成果数据] */
    public static void insInviteCodeData(Object object, RequestCallback<InsInviteCodeDataBean> requestCallback) {
        // Sends no form fields and decodes data into an InsInviteCodeDataBean.
        HashMap<String, String> paramsMap = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.INSINVITECODE_DATA, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "insInviteCodeData--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        InsInviteCodeDataBean insInviteCodeDataBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), InsInviteCodeDataBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), insInviteCodeDataBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "insInviteCodeData--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [邀请码列表] */
    public static void insInviteCodeList(String authoritytype ,String page, Object object, RequestCallback<InsInviteBean> requestCallback) {
        // authoritytype and page come from the caller, but the page size is not a parameter.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("authoritytype", authoritytype);
        paramsMap.put("page", page);
        // The page size is fixed at "20", so callers paging through results should advance page by
        // one per batch of 20.
        paramsMap.put("pagesize", "20");
        RequestHelp.postRequest(ApiUrl.INSINVITECODE_LIST, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "insInviteCodeList--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        InsInviteBean insInviteBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), InsInviteBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), insInviteBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "insInviteCodeList--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [邀请码转换] */
    public static void insInviteCodeConvert(String password, String num, String money,String convertqy,
                                            String convertgr, String type,
                                     Object object, RequestCallback<BaseBean> requestCallback) {
        // The password is always sent; which amount fields follow depends on type.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("password", password);
        // Type "1" sends num and money, type "2" sends money, convertqy and convertgr, and any
        // other type sends none of them. A null type throws at equals before any request.
        if (type.equals("1")) {
            paramsMap.put("num", num);
            paramsMap.put("money", money);
        } else if (type.equals("2")){
            paramsMap.put("money", money);
            paramsMap.put("convertqy",convertqy);
            paramsMap.put("convertgr",convertgr);

        }
        // type is added after the branch, so it is sent whichever fields were chosen above.
        paramsMap.put("type", type);
        RequestHelp.postRequest(ApiUrl.INSINVITECODE_CONVERT, object, paramsMap, new StringCallback() {
            // Codes 200 and 416 both reach onSuccess with the envelope, so callers must check the
            // code; everything else goes to onFailed.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "insInviteCodeConvert--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean);
                    } else if (baseBean.getCode() == 416) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean);
                    }else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "insInviteCodeConvert--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [获取验证码] */
    public static void getCaptcha(Object object, RequestCallback<Bitmap> requestCallback) {
        // The map is left empty and passed only because downLoadFile takes one.
        Map<String, String> paramsMap = new HashMap<>();
        // Uses RequestHelp.downLoadFile with a FileCallback, so the body arrives as a File rather
        // than a string and no BaseBean envelope is parsed. The arguments here are ordered url,
        // params, tag, unlike postRequest's url, tag, params.
        RequestHelp.downLoadFile(ApiUrl.CAPTCHA_GET, paramsMap, object, new FileCallback() {
            // The downloaded file is decoded directly as an image.
            @Override
            public void onSuccess(Response<File> response) {
                LogUtil.e("UserApi", "getCaptcha--------->onSuccess" + response.body());
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(new
                            FileInputStream(response.body()));
                    // The success code 200 is fixed here. BitmapFactory.decodeStream returns null
                    // for data it cannot decode, and that null is still passed to onSuccess.
                    requestCallback.onSuccess(200, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getCaptcha--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }


    /* [获取省份] */
    public static void getProv(Object object, RequestCallback<List<ProvinceBean>> requestCallback) {
        // Sends no form fields; fastjson decodes data into a list of ProvinceBean.
        HashMap<String, String> paramsMap = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.GETPROV, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getProv--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<ProvinceBean> provinceBeans = JSON.parseArray(baseBean.getData(), ProvinceBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), provinceBeans);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getProv--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /* [获取城市] */
    public static void getCity(String provId, Object object, RequestCallback<List<ProvinceBean>> requestCallback) {
        // Sends provid and decodes the cities with the same ProvinceBean class the province list
        // uses.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("provid",provId);
        RequestHelp.postRequest(ApiUrl.GETCITY, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getCity--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<ProvinceBean> cityBeans = JSON.parseArray(baseBean.getData(), ProvinceBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), cityBeans);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getCity--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /* [获取banner] */
    public static void getBanner(Object object, RequestCallback<List<BannerBean>> requestCallback) {
        // Sends no form fields and decodes data into a list of BannerBean.
        HashMap<String, String> paramsMap = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.BANNER_GET, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getBanner--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<BannerBean> bannerBeans = JSON.parseArray(baseBean.getData(), BannerBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), bannerBeans);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getBanner--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }


    /* [上传文件] */
    public static void upLoadFile(String module, File file, Object object, RequestCallback<String> requestCallback) {
        // Sends the file with a module name through RequestHelp.upLoadFile; no form map is built
        // here.
        RequestHelp.upLoadFile(ApiUrl.UPLOADFILE, module, file, object, new StringCallback() {
            // The envelope is parsed as in the other calls, but the data field is returned as a
            // plain string.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "upLoadFile--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // An empty data string is treated as failure, so onSuccess only receives
                        // data that StringUtil.isEmpty does not count as empty.
                        if (StringUtil.isEmpty(baseBean.getData())) {
                            requestCallback.onFailed("文件上传失败");
                        } else {
                            requestCallback.onSuccess(baseBean.getCode(), baseBean.getData());
                        }
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "upLoadFile--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * Reads the stream as UTF-8 text line by line and rejoins the lines with "\n"; the stream is
     * closed in the finally block, and a read error returns whatever text was collected before it.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the
            // UnsupportedEncodingException branch is not reached in practice.
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // A "\n" is appended after every line, so "a\r\nb" becomes "a\nb\n", ending in a
                // newline even if the input did not.
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The input stream is closed here whether reading succeeded or not; an error while
                // closing is only printed.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /* [解除冻结] */
    public static void thawMoney(String unfreetype, Object object, RequestCallback<BaseBean> requestCallback) {
        // unfreetype is sent under camel-case unfreeType; the envelope comes back on success.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("unfreeType", unfreetype);
        RequestHelp.postRequest(ApiUrl.THAWMONER, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "thawMoney--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        requestCallback.onSuccess(bean.getCode(), bean);
                    } else {
                        requestCallback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "thawMoney--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /* [余额详情] */
    public static void getWalletDetaill(String page, String pagesize, Object object, RequestCallback<List<WalletDetailBean>> requestCallback) {
        // page and pagesize are forwarded as given, and the reply is decoded into a typed list of
        // WalletDetailBean.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("pagesize", pagesize);
        RequestHelp.postRequest(ApiUrl.WALLETDETAILL, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getWalletDetaill--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<WalletDetailBean> walletDetailBeans = JSON.parseArray(baseBean.getData(), WalletDetailBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), walletDetailBeans);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getWalletDetaill--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /**
     * 获取用户信息
     */
    public static NimUserInfo getUserInfo(String account) {
        // Starts from null, so an empty account returns null without calling the NIM service.
        NimUserInfo user = null;
        // Looks the account up through NIM's UserService; the result can be null, and callers must
        // handle that.
        if (!StringUtil.isEmpty(account)) {
            user = NIMClient.getService(UserService.class).getUserInfo(account);
        }

        return user;
    }

    /**
     * 获取用户扩展字段
     */
    public static String getUserExtension(String account) {
        // Starts from "" so an empty account, or one missing from NimUserInfoCache, yields an
        // empty string instead of null.
        String user = "";
        if (!StringUtil.isEmpty(account)) {
            NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(account);
            // The extension comes from the cached NimUserInfo only; no network lookup is made
            // here.
            if (info != null) {
                user = info.getExtension();
            }
        }
        return user;
    }


    /**
     * Writes the bitmap as a quality-50 JPEG named filename plus .jpg in the external storage root
     * and returns that File. Failures are only printed, so the returned File may be missing or
     * incomplete, and the return value alone does not show which.
     */
    public static File getFile(Bitmap bitmapOrg, String filename) {


        //将bitmapOrg中的图片以质量50压缩为JPEG，以流的形式存储在baos中。
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole compressed image is held in memory before anything is written.
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        //输出文件位于外部存储根目录下
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/" + filename + ".jpg");

        try {
            // createNewFile returns false for an existing file without throwing; the
            // FileOutputStream then truncates it, so an older file of the same name is replaced.
            outputFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(outputFile);
            //从baos起始位置开始读取其中的数据。
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            //将baos中数据写入fos输出流中，从而存入到outputFile中。
            byte[] buf = new byte[100 * 1024];
            int len;
            // Copies the in-memory JPEG in chunks of up to 102400 bytes; for example, 250000 bytes
            // go out as 102400, 102400 and 45200.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            //关闭输出流
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The File object is returned even when the catch ran, so callers should check it before
        // uploading.
        return outputFile;
    }

    /**
     * Uploads a local file to NIM's NOS storage and reports the resulting URL through
     * callbackWrapper.
     */
    public static void fileToUrl(File file, RequestCallbackWrapper<String> callbackWrapper) {
        // A null file returns without invoking callbackWrapper, so the caller gets no result at
        // all in that case.
        if (file == null) {
            return;
        }
        // The MIME type is given as image/jpeg regardless of what the file actually contains,
        // which matches the JPEG that getFile writes.
        InvocationFuture<String> future = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        // The inner wrapper forwards the result code, URL and throwable unchanged to the caller's
        // wrapper.
        future.setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int i, String url, Throwable throwable) {
                callbackWrapper.onResult(i, url, throwable);
            }
        });
    }
}
