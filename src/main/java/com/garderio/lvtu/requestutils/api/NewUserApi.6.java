package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.CommentBean;
import com.garderio.lvtu.bean.CommentHeaderBean;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.NoticeBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.bean.ServiceBean;
import com.garderio.lvtu.bean.ServiceOrderBean;
import com.garderio.lvtu.bean.StudyBean;
import com.garderio.lvtu.bean.TripCoverBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers around NewRequestHelp.getRequestHeaders. Each method puts its query values into
 * a string map, and its callback unwraps the NewBaseBean envelope. Code 200 hands the typed data
 * to callback.onSuccess, and any other code passes the server's message to callback.onFailed. A
 * transport error or a parsing exception yields a fixed failure text instead. getPromptBar is the
 * one method without a caller callback.
 */
public class NewUserApi {
    /**
     * 获取周边景区列表
     *
     * @param location 经纬度
     * @param tag
     * @param callback
     */
    public static void getPeripheryScenicList(String location, Object tag, final RequestCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        // The tag is handed to the request helper unchanged for every request in this class.
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PERIPHERY_SCENIC_LIST,  tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getPeripheryScenicList--------->onError" + response.body());

                // Callers always get the same fixed text here, never a server message. The body is
                // only written to the log, and concatenation prints "null" when there is no body.
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getPeripheryScenicList--------->onSuccess" + response.body());
                try {
                    // Gson returns null for an empty or null body. getCode below then throws, and
                    // the catch turns that into onFailed rather than letting the callback crash.
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Success is judged by the code field inside the body, not by the HTTP status.
                    // Only 200 counts. Any other code forwards the server's message, which may be
                    // null if the body had none.
                    if (baseBean.getCode() == 200) {
                        // The envelope's data field comes back untyped, so it is written back to
                        // JSON text and parsed again as a list of ScenicBean. data is expected to
                        // be a JSON array here. Anything fastjson cannot read as one throws, and
                        // the catch below reports failure.
                        List<ScenicBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ScenicBean.class);

                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    // This catch also wraps callback.onSuccess. If the caller's success handler
                    // throws, the same request then gets a second call, onFailed, with the generic
                    // network text.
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

        Map<String, String> params = new HashMap<>();
        params.put("type", "");
        // Results go only into the static Constants notice fields. No caller is told of success or
        // failure, so anything reading those fields must cope with them being unset or left from
        // an earlier call.
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PROMPT_BAR,  tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // A transport error is only logged and likewise leaves both notice fields as they
                // were.
                LogUtil.e("NewUserApi", "getPromptBar--------->onError" + response.body());
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getPromptBar--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<NoticeBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NoticeBean.class);
                        // fastjson's parseArray can return null when there is no data. In that
                        // case both Constants fields keep their previous values.
                        if (list != null) {
                            // Position decides the slot: entry 0 is the map notice and entry 1 is
                            // the city notice. With a single entry, only mapNoticeBean is replaced
                            // and cityNoticeBean keeps whatever it held before. Entries past the
                            // second are ignored.
                            if (list.size() > 0)
                                Constants.mapNoticeBean = list.get(0);

                            if (list.size() > 1)
                                Constants.cityNoticeBean = list.get(1);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed. A failed or malformed response leaves both
                    // notice fields untouched.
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

        Map<String, String> params = new HashMap<>();
        // page and limit are sent as decimal strings, so page 2 with limit 10 becomes "2" and
        // "10". No range check is made, and 0 or negative values are sent unchanged.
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
                        // The list is parsed straight into NeedListBean.DataBean.ListBean items.
                        // The data field itself must therefore be the array of items, not an
                        // object wrapping it.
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
                        // Single objects go through two libraries. fastjson writes the untyped
                        // data field back out as text, and Gson reads that text into ScenicBean. A
                        // missing or null data field becomes the text "null", which Gson turns
                        // into a null bean, and that null is still passed on through onSuccess
                        // with code 200.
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

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        // province and city go in as given. A null value is accepted by HashMap, and what the
        // request helper does with it is up to that helper.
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

        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);

        // Only type 1 selects the demander endpoint. Every other value, including 0 or a negative
        // number, selects the service-side one. Both endpoints receive the same oid parameter and
        // are parsed as ServiceOrderBean.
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

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("state", state);

        // Only type 1 selects the user order list. Any other value selects the service-side list.
        // state is sent as given, and both results are parsed as ServiceOrderBean lists.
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

        // This endpoint takes no query values, but an empty map is still passed so the helper
        // receives the same arguments as every other call.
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
                    // This endpoint's body is parsed directly as TripCoverBean instead of through
                    // NewBaseBean, so TripCoverBean must carry its own code and message fields.
                    TripCoverBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), TripCoverBean.class);
                    if (baseBean.getCode() == 200) {
                        // The whole bean, envelope included, goes to the caller rather than only
                        // its data, so callers pick the cover list out of it themselves.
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

        Map<String, String> params = new HashMap<>();
        // The server sees the lowercase key "tripsid", not the Java parameter name.
        params.put("tripsid", tripsId);

        // Only type 1 selects the plain trip detail. Any other value selects the shared-trip
        // endpoint, with the same tripsid parameter and the same NewCreateTripBean parsing.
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

}
