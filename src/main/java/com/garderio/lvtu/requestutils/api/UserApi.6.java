package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.AttestInfoBean;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.CreateServiceOrderBean;
import com.garderio.lvtu.bean.SubAccountBean;
import com.garderio.lvtu.bean.UserInfoBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.RequestHelp;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers around RequestHelp.postRequest for user, attestation, service order and
 * sub-account endpoints. Each method builds a String map, posts it with the caller's tag and
 * reports through RequestCallback. onSuccess(code, payload) is used for accepted codes and
 * onFailed(message) for everything else. A failure carries either the server msg, "网络请求出现异常" when
 * parsing or handling throws, or "服务返回数据异常" when the transport reports an error.
 */
public class UserApi {

    /**
     * 服务退款
     *
     * @param sorId
     * @param tag
     * @param callback
     */
    public static void serviceRefund(String sorId, Object tag, final RequestCallback callback) {
        // sorId is the only field sent. serviceRevoke, serviceCancel and serviceSureRefund have
        // the same shape and differ only in endpoint and log label.
        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.SERVICEREFUND, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The full response body is logged at error level before parsing. Every method in
                // this class does the same on both success and error.
                LogUtil.e("UserApi", "serviceRefund--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    // Only code 200 counts as success. Any other code, including other 2xx values,
                    // passes the server's msg to onFailed. The payload for 200 here is the whole
                    // BaseBean, not its data field.
                    if (bean.getCode() == 200) {
                        callback.onSuccess(bean.getCode(), bean);
                    } else {
                        callback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    // This catch also wraps the callback calls above, as in every method of this
                    // class. An exception thrown inside callback.onSuccess or callback.onFailed
                    // ends up here and triggers a second onFailed, so a callback can be notified
                    // twice. A body that parses to null makes getCode throw and also lands here.
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs first, then the body is logged. The caller always gets the
                // same fixed message, and the response body is not passed on.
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
        Map<String, String> map = new HashMap<>();
        // Both ids are sent together. The result reaches onSuccess as the whole BaseBean, so the
        // caller reads the answer from it.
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
        Map<String, String> map = new HashMap<>();
        // page, pageSize and businessType are sent exactly as the caller's strings, with no
        // parsing or range check here.
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("businessType", businessType);
        RequestHelp.postRequest(ApiUrl.GETSERVICLIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getServiceList--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        // The list payload is parsed with fastjson rather than the Gson singleton
                        // used for the envelope. Callers receive a raw List whose elements are
                        // CreateServiceOrderBean. A data field that is not a JSON array makes
                        // parseArray throw, which ends in the catch below.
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
        // Sends an empty parameter map. The user is not named in this request's own fields.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.GETUSERINFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getUserInfo--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        // The data field is parsed a second time, into UserInfoBean, and callers
                        // receive that object instead of the BaseBean. If data does not fit
                        // UserInfoBean, the failure goes through the catch below.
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
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // The type value decides which single field name carries value. The server receives type
        // plus exactly one of headurl, username, gender, location, birthday or sign. A type
        // outside "1" to "6" sends only type, and value is silently dropped. A null type throws
        // NullPointerException at this switch, before any request is sent.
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
        // Sends an empty parameter map, as in getUserInfo.
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.ATTEST_INFO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "attestInfo--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        // As in getUserInfo, data is parsed again, into AttestInfoBean, and only
                        // that object reaches onSuccess.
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
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.ISSENDVIDEO, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "isSendVideo--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        // data is passed through unparsed. The caller receives whatever getData
                        // returns and must interpret it itself.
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
        // All twelve fields are put unconditionally. A null argument still becomes a key with a
        // null value, since HashMap allows null values.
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
        // This key is snake_case, unlike the other keys in this map. It must match the server's
        // field name exactly.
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
        // All ten fields are put unconditionally, so a null argument is sent as a key with a null
        // value.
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
        // snake_case key, as in attestByid. It must match the server's field name exactly.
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
        HashMap<String, String> map = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.ATTEST_ISCANCEL, tag, map, new StringCallback() {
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
        // Sends an empty parameter map. Unlike attestIsCencel, only code 200 reaches onSuccess
        // here.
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
        Map<String, String> map = new HashMap<>();
        // The key is all lowercase userid. This differs from the camelCase ids used by
        // serviceIsExist.
        map.put("userid", userid);
        RequestHelp.postRequest(ApiUrl.GETSUBACCOUNT, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getSubAccountList--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        // Same fastjson list parse as getServiceList, here with SubAccountBean
                        // elements. Callers get a raw List rather than the BaseBean.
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
        Map<String, String> map = new HashMap<>();
        // The wire key is relevance_userid, not the camelCase parameter name.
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

}
