package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.MerchantHomeBottomBean;
import com.garderio.lvtu.bean.NeedDetailedBean;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.PayNeedConfigBean;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers around user, merchant, need and trip endpoints. Each call builds a string
 * parameter map and sends it through NewRequestHelp.getRequestHeaders with the caller's tag. It
 * then answers through RequestCallback: onSuccess with the response code and a typed result, or
 * onFailed with a message.
 */
public class NewUserApi {




    /**
     * 获取商家首页专题数据
     */
    public static void getMerchantHomeData(int starttime,int endtime, Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        // "" + int gives the decimal text, so a starttime of 1600 is sent as "1600".
        params.put("starttime", "" + starttime);
        params.put("endtime", "" + endtime);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MERCHANT_HOME_DATA, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The full body is logged through LogUtil.e on every success, as well as on every
                // failure.
                LogUtil.e("NewUserApi", "getMerchantHomeData--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Only code 200 counts as success. Any other code passes the server's message
                    // to onFailed unchanged, whatever it contains.
                    if (baseBean.getCode()== 200) {

                        // The envelope's data field is untyped, so it is written back to JSON text
                        // with fastjson and parsed again into the concrete bean. A shape mismatch
                        // throws and ends in the catch below.
                        MerchantHomeBottomBean homeBottomBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), MerchantHomeBottomBean.class);
                        callback.onSuccess(baseBean.getCode(), homeBottomBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    // Any exception in this try block ends here, including one thrown by the
                    // caller's own onSuccess, so onFailed can follow an onSuccess that was already
                    // delivered.
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMerchantHomeData--------->onError" + response.body());
                // Transport or HTTP failure: the body is logged even when it is null, and the
                // caller gets a fixed message that differs from the one used for parse failures.
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取商家首页专题数据---详情
     */
    public static void getMerchantHomeDataDet(int page,int limit, Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MERCHANT_HOME_DATA_DET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMerchantHomeDataDet--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        // The data array is mapped to MerchantHomeBottomBean.ListBean items and
                        // delivered as a List, not wrapped in MerchantHomeBottomBean.
                        List<MerchantHomeBottomBean.ListBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), MerchantHomeBottomBean.ListBean.class);
                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMerchantHomeDataDet--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }



    /**
     * 获取动态数据（自己）
     */
    public static void getMyDynamicList(int page, int limit, String friend , Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        // The friend argument is sent under the key "state", not "friend".
        params.put("state", friend);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MY_DYNAMIC_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyDynamicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // A null envelope gets the same fixed message the catch uses, without going
                    // through an exception. The calls without this check throw
                    // NullPointerException on getCode() and still reach that same message.
                    if(baseBean==null){
                        callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                        return;
                    }
                    if (baseBean.getCode()== 200) {
                        // Each element of the data array becomes a NewDynamicBean, and the caller
                        // receives the List.
                        List<NewDynamicBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyDynamicList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取参与项目列表（ 我的项目  自己）
     */
    public static void getMyProjectList(  Object tag, final RequestCallback callback){
        // An empty map still goes through getRequestHeaders, so no parameters are sent from here.
        HashMap<String, String> params = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PROJECT_LIST_MY, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyProjectList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        // The data array maps to ServiceProjectBean items. getOCProjectList and
                        // getOthersProjectList map theirs the same way.
                        List<ServiceProjectBean> projectList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ServiceProjectBean.class);
                        callback.onSuccess(baseBean.getCode(), projectList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyProjectList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }


    /**
     * 获取项目列表（ 我的项目  自己创建的）
     */
    public static void getOCProjectList( Object tag, final RequestCallback callback){
        // Same request and parsing as getMyProjectList, but against GET_PROJECT_LIST_OC.
        HashMap<String, String> params = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PROJECT_LIST_OC, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getOCProjectList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {                        List<ServiceProjectBean> projectList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ServiceProjectBean.class);
                        callback.onSuccess(baseBean.getCode(), projectList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getOCProjectList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取参与项目列表（个人/行程）
     */
    public static void getOthersProjectList( String uid, Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        // uid is put into the map as given, with no conversion.
        params.put("uid",uid);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_PROJECT_LIST_OTHERS, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersProjectList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {                        List<ServiceProjectBean> projectList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), ServiceProjectBean.class);
                        callback.onSuccess(baseBean.getCode(), projectList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersProjectList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }



    /**
     * 获取子账号列表
     */
    public static void getMySubAccountList( Object tag, final RequestCallback callback){
        HashMap<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MY_SUB_ACCOUNT_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMySubAccountList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        // Sub-accounts are parsed as NewUserInfoBean entries.
                        List<NewUserInfoBean> dynamicBeanList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewUserInfoBean.class);
                        callback.onSuccess(baseBean.getCode(), dynamicBeanList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMySubAccountList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }


    /**
     * 获取 我的行程 创建的行程
     */
    public static void getMyTripList( int page, int limit, Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        // page and limit are sent as decimal text. For example, page 3 with limit 10 becomes "3"
        // and "10".
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_LIST_BY_MY, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyTripList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        // The data array maps to NewCreateTripBean items. getOthersTripList uses
                        // the same type.
                        List<NewCreateTripBean> tripList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewCreateTripBean.class);
                        callback.onSuccess(baseBean.getCode(), tripList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMyTripList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }




    /**
     * 获取需求配置列表
     */
    public static void getNeedConfigList( Object tag, final RequestCallback callback){
        HashMap<String, String> params = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_NEED_CONFIG_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedConfigList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        // The data array maps to PayNeedConfigBean items.
                        List<PayNeedConfigBean> configBeanList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), PayNeedConfigBean.class);
                        callback.onSuccess(baseBean.getCode(), configBeanList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedConfigList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }



    /**
     * 获取需求详情
     */
    public static void getNeedDet(String needid, Object tag, final RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // needid is put into the map as given, with no conversion.
        params.put("needid", needid);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_NEED_DET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedDet--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {

                        // The detail data is parsed into the nested NeedBean type, the same type
                        // used for entries inside NeedListBean.
                        NeedListBean.DataBean.NeedBean needBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(baseBean.getData()), NeedListBean.DataBean.NeedBean.class);
                        callback.onSuccess(baseBean.getCode(), needBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only this handler runs StringCallback's default onError before its own logging
                // and callback.
                super.onError(response);
                LogUtil.e("NewUserApi", "getNeedDet--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取需求动态---详情
     */
    public static void getNeedDetailedList(int page, int limit, int time, Object tag, final RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        // time is sent as decimal text, like page and limit.
        params.put("time", "" + time);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_NEED_DETAILED_LIST, tag, params, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedDetailedList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        // The data array maps to NeedDetailedBean items.
                        List<NeedDetailedBean> needDetailedList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NeedDetailedBean.class);
                        callback.onSuccess(baseBean.getCode(), needDetailedList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedDetailedList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取需求列表
     */
    public static void getNeedList(  String province, String label, String city, String page, String limit, Object tag, final RequestCallback callback) {
        Map<String, String> params = new HashMap<>();

        params.put("province", province);
        params.put("label", label);
        params.put("city", city);
        // page and limit arrive here already as strings and are passed through unchanged, so the
        // caller decides their format.
        params.put("page", page);
        params.put("limit", limit);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_NEED_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedList--------->onSuccess" + response.body());
                try {
                    // Unlike the other calls, the whole response is parsed as NeedListBean, and
                    // that envelope itself goes to onSuccess rather than just its data.
                    NeedListBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NeedListBean.class);
                    if (baseBean.getCode()== 200) {
                        callback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getNeedList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取动态数据（个人/行程）
     */
    public static void getOthersDynamicList(int page, int limit, String uid, Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        params.put("uid", uid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_OTHERS_DYNAMIC_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersDynamicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Same null-envelope guard as in getMyDynamicList, with the same message as
                    // the catch.
                    if(baseBean==null){
                        callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                        return;
                    }
                    if (baseBean.getCode()== 200) {
                        List<NewDynamicBean> list = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(baseBean.getCode(), list);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersDynamicList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }

    /**
     * 获取他人行程 他人创建的行程
     */
    public static void getOthersTripList(int page, int limit, String uid, Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        // "" + uid turns a null uid into the text "null". getOthersDynamicList puts uid into the
        // map unchanged instead.
        params.put("uid", "" + uid);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_LIST_BY_OTHERS, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersTripList--------->onSuccess" + response.body());
                try {
                    NewBaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (baseBean.getCode()== 200) {
                        List<NewCreateTripBean> tripList = JSON.parseArray(JSON.toJSONString(baseBean.getData()), NewCreateTripBean.class);
                        callback.onSuccess(baseBean.getCode(), tripList);
                    } else {
                        callback.onFailed(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getOthersTripList--------->onError" + response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        });
    }



}
