package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.CommentBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Static helpers that send user-related requests and turn the server responses into callbacks.
public class NewUserApi {

    /**
     * 查询用户信息
     */
    public static void searchUser(String uId, String type, Object tag, RequestCallback callback) {
        // On success the callback gets (200, NewUserInfoBean).
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", uId);
        // A type of "1" selects SEARCH_USER_SUB and any other value selects SEARCH_USER. The same
        // test at the response picks which field holds the user, so both places must change
        // together. A null type throws here, before any request is sent.
        NewRequestHelp.getRequestHeaders(type.equals("1") ? NewApiUrl.SEARCH_USER_SUB : NewApiUrl.SEARCH_USER, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "searchUser--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Only a code of 200 in the body counts as success. A reply the transport
                    // accepted but whose code differs goes to onFailed with the server's own
                    // message.
                    if (baseBean.getCode() == 200) {
                        // For type "1" the user comes from data, otherwise from user. The field is
                        // written back to JSON text with fastjson and read again with Gson, so
                        // whatever form it was parsed into becomes a NewUserInfoBean.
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
                // Transport-level errors always reach the caller as this fixed text, never the
                // body. The body is only logged, and a null body is logged as "null".
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 根据姓名查找用户
     */
    public static void searchUserByName(int page, int limit, String username, Object tag, RequestCallback callback) {
        // On success the callback gets (200, List<NewUserInfoBean>), built from the data array.
        Map<String, String> params = new HashMap<>();
        // The map holds only strings, so page and limit are sent as their decimal text, e.g. page
        // 2 becomes "2".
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
                        // parseArray expects data to be a JSON array. An object or other shape
                        // throws, and the catch below reports it as a failure.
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
        // On success the callback gets (200, NewBaseBean), the whole reply rather than its data.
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
        // postRequestJson takes a String-valued map, so every field here is sent as text.
        NewRequestHelp.postRequestJson(NewApiUrl.SEND_CERTIFICATION_BY_ID, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCertificationById--------->onSuccess" + response.body());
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
        // On success the callback gets (200, NewBaseBean), the whole reply.
        Map<String, String> param = new HashMap<String, String>();
        param.put("companyName", companyName);
        param.put("letterUrl", letterUrl);
        param.put("licenseNumbers", licenseNumbers);
        param.put("licenseUrl", licenseUrl);
        param.put("mailbox", mailbox);
        // The key is sent exactly as spelled here, so what the server reads depends on this
        // literal rather than on the parameter name.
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
        // The phone goes into the query string and no parameter map is sent. On success the
        // callback gets (200, message text).
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.SEND_CODE + "?phone=" + phone, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendCode--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The payload is the server's message string, while sendCodeSignup passes
                        // the whole NewBaseBean. Callers of the two must cast differently.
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
                // The superclass handler runs before the caller is told of the failure.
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
        // On success the callback gets (200, message text), the same as sendCode.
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
        // On success the callback gets (200, NewBaseBean), unlike the other send-code methods.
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
        // Values are Objects so that trips can stay a List<Integer>. It is sent through
        // postRequestJsonObject, so it should reach the JSON body as an array rather than as text.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("city", city);
        param.put("content", content);
        param.put("coverUrl", coverUrl);
        param.put("province", province);
        param.put("title", title);
        param.put("trips", trips);
        param.put("type", type);
        param.put("valueUrl", valueUrl);
        // On success the callback gets (200, NewDynamicBean).
        NewRequestHelp.postRequestJsonObject(NewApiUrl.SEND_DYNAMIC, tag, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "sendDynamic--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Gson returns null for an empty body. Here that case is reported directly. In
                    // the other methods the null leads to an exception, and the catch sends the
                    // same text.
                    if (baseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (baseBean.getCode() == 200) {
                        String jsonStr = JSON.toJSONString(baseBean.getData());
                        // This reply is parsed with fastjson, unlike searchUser, which reads the
                        // same kind of round-trip with Gson.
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
        // All fields are sent as text, including days and numbers.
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
                        // The success payload is the token field of the reply, not data.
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

        // On success the callback gets (200, data) unconverted. Its type is whatever Gson made of
        // that field when reading NewBaseBean.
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
        // The order id goes in the query string as oid. On success the callback gets (200, data)
        // unconverted.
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
        // The order id goes in the query string as oid. On success the callback gets (200, data)
        // unconverted.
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
        // On success the callback gets (200, data) unconverted.
        Map<String, String> param = new HashMap<String, String>();
        // The int is sent as its decimal text, e.g. 1 becomes "1".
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
        // On success the callback gets (200, CommentBean.CommentSubBean).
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
                        // data is written back to JSON and read as a CommentSubBean. A data field
                        // the bean cannot hold throws, and the catch turns that into onFailed.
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

}
