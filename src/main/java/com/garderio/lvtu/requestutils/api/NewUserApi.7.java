package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.ModifyDynamicTripBean;
import com.garderio.lvtu.bean.MyOrderListBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.UserConfigBean;
import com.garderio.lvtu.bean.VersionBean;
import com.garderio.lvtu.bean.VideoAuthBean;
import com.garderio.lvtu.bean.WalletDetailBean;
import com.garderio.lvtu.bean.WalletInfoBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static wrappers for the user endpoints. Every path through a response ends in exactly one
 * callback call: onSuccess with the server code and a parsed value, or onFailed with a message.
 * Any exception thrown while parsing is caught and becomes the generic exception text, and a
 * transport error becomes the generic data text, so callers never receive a raw exception.
 */
public class NewUserApi {

    /**
     * 获取我的订单列表
     * @param page
     * @param limit
     * @param status
     * @param tag
     * @param callback
     */
    public static void getTripOrderList(int page, int limit, String status, Object tag, RequestCallback callback) {
        Map<String, String > map = new HashMap<>();
        // Paging values are sent as strings because this parameter map holds only strings.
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
                        // The data field is serialized back to a JSON string so fastjson can bind
                        // it to a list of MyOrderListBean. The same round trip is used for the
                        // config and wallet detail lists.
                        String jsonString = JSON.toJSONString(baseBean.getData());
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
                // A transport error always reports the same fixed text, whatever the response
                // holds.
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
        Map<String, String > map = new HashMap<>();
        // The map is empty, but the call still goes through getRequestHeaders like the other user
        // queries.
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_OVERVIEW, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getTripOverView--------->onSuccess" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // A key that is absent keeps its default. With no code the value stays 0,
                    // which is not 200, so the call fails. If message is also absent, that failure
                    // carries an empty string.
                    int code = 0;
                    Integer data = 0;
                    String message = "";
                    if (jsonObject.has("code")) code = (int) jsonObject.get("code");
                    // These casts only work when the parsed value is exactly an Integer. A number
                    // too large for int comes back as a Long, and a decimal or string has another
                    // type. A JSON null comes back as JSONObject.NULL. Each of these throws
                    // ClassCastException, which the catch turns into the generic failure.
                    if (jsonObject.has("data")) data = (Integer) jsonObject.get("data");
                    if (jsonObject.has("message")) message = (String) jsonObject.get("message");

                    if (code == 200) {
                        // Success delivers the bare Integer from data, which defaults to 0 when
                        // the key is absent.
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
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_USER_CONFIG, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // These log entries use the getUserInfo label, so they appear under that name
                // rather than getUserConfig.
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
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_USERINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getUserInfo--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Profile fields are read from the user field of the reply, not from data.
                        String jsonString = JSON.toJSONString(baseBean.getUser());
                        // Gson binds the re-serialized user object to NewUserInfoBean, where the
                        // list calls use fastjson.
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
        Map<String, String> map = new HashMap<>();
        map.put("mobileType", "1");
        // The request carries the app's own version name from Constants as versionNumber.
        map.put("versionNumber", Constants.VERSIONNAME);
        // This call goes through getRequest, while most calls here use getRequestHeaders.
        NewRequestHelp.getRequest(NewApiUrl.GET_VERSION, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getVersion--------->onSuccess" + response.body());
                try {
                    VersionBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), VersionBean.class);
                    if (baseBean.getCode() == 200 ) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else if (baseBean.getCode() == 201) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        // This bean exposes its text through getMsg, while NewBaseBean uses
                        // getMessage.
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
        Map<String, String > map = new HashMap<>();
        map.put("fileName", fileName);
        map.put("title", title);
        // The file name and title are posted as a JSON body. The full VideoAuthBean is returned,
        // so the caller reads the upload fields from it.
        NewRequestHelp.postRequestJson(NewApiUrl.GET_UPLOAD_VIDEO_VOUCHER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getVideoAuth--------->onSuccess" + response.body());
                try {
                    VideoAuthBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), VideoAuthBean.class);
                    if (baseBean.getCode() == 200) {
                        // Only 200 counts as success here, and the whole bean is handed over
                        // rather than a data field.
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
        Map<String, String > map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        // A null time is sent as the text "null", because string concatenation accepts null.
        map.put("time", time + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_WALLET_DET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getWalletDet--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        String jsonString = JSON.toJSONString(baseBean.getData());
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
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_WALLET_INFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getWalletInfo--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // The data is converted before the code is checked. If an error reply carries
                    // data that does not fit WalletInfoBean, the call ends in the catch with the
                    // generic text, not the server's message.
                    String jsonString = JSON.toJSONString(baseBean.getData());
                    WalletInfoBean column = GsonHelper.getSingleton().fromJson(jsonString, WalletInfoBean.class);
                    // A null data field serializes to "null", and Gson reads that back as null.
                    // This check therefore sends a missing wallet to onFailed with the server
                    // message, even when the code is 200.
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
        // The map holds Object values so that type stays a JSON number and olist stays the array
        // produced by JSON.toJSON. A Map<String, String> could hold neither, which is why this
        // posts with postRequestJsonObject instead of postRequestJson.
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
        Map<String, String > map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.IS_CANCEL_CERTIFICATION, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "isCancelCertification--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // 149 and 153 count as success alongside 200. The whole bean is passed on, so
                    // the caller can read both the code and the message.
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
                        // On success the caller receives the token field of the reply, not the
                        // data.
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
        // This is an Object map so the nested trips array can sit beside the plain string fields.
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        map.put("content", content);
        map.put("coverUrl", coverUrl);
        map.put("id", id);
        map.put("province", province);
        map.put("title", title);
        // Trips go out as the structure JSON.toJSON builds from the bean list, so they post as a
        // nested JSON array rather than as text.
        map.put("trips", JSON.toJSON(trips));
        map.put("type", type);
        map.put("valueUrl", valueUrl);

        NewRequestHelp.postRequestJsonObject(NewApiUrl.MODIFY_DYNAMIC, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "modifyDynamic--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Gson returns null for an empty body, so this returns the generic text before
                    // anything is dereferenced. Elsewhere in this class the same case reaches the
                    // same text through the catch.
                    if (baseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (baseBean.getCode() == 200) {
                        // The data is turned back into a JSON string so fastjson can bind it to a
                        // single NewDynamicBean.
                        String jsonString = JSON.toJSONString(baseBean.getData());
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
                        // As with the photo edit, success hands the caller the token field of the
                        // reply.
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
                        // The whole bean is passed on success, so the caller reads any fields it
                        // needs itself.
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

}
