package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.BehaveBean;
import com.garderio.lvtu.bean.DemandBean;
import com.garderio.lvtu.bean.HomeScenicBean;
import com.garderio.lvtu.bean.ScenicSpotDetailsBean;
import com.garderio.lvtu.bean.ServantUserBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.RequestHelp;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.StringUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers over RequestHelp.postRequest. Each call ends in at most one outcome reported
 * through the callback: onSuccess(code, payload) when the response envelope's code is 200,
 * otherwise onFailed(message). The payload type differs per method, so callers must cast to the
 * type that method delivers.
 */
public class UserApi {

    /**
     * Looks up behaviour data for one place. Delivers a BehaveBean parsed from the envelope's data
     * field.
     */
    public static void getBeHavoir(String poid, String position, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("poid", poid);//地点id
        map.put("position", position);//地点经纬度
        RequestHelp.postRequest(ApiUrl.GET_BEHAVOIR, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getBeHavoir--------->onSuccess" + response.body());
                // Everything in this block is caught, including exceptions thrown by
                // callback.onSuccess itself. If onSuccess throws, the same callback then also
                // receives onFailed with "网络请求出现异常".
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    // Only 200 counts as success. Any other envelope code, including other 2xx
                    // values, is passed to onFailed with the server's own msg.
                    if (bean.getCode() == 200) {
                        // The envelope is parsed first and data second, so data must hold JSON
                        // text for a single object. A mismatch throws and ends in the catch below.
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
                // The superclass handler runs before the callback is told. response.body() may be
                // null here; string concatenation then logs the text "null" rather than throwing.
                super.onError(response);
                LogUtil.e("UserApi", "getBeHavoir--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * Validates the name and position before anything is sent. Region names are normalised and
     * every field is posted. Delivers a BehaveBean on success.
     */
    public static void addBeHavoir(String xwname, String position, String zdytype, String poid, String url, String xwtype, String provname, String cityname, String distrname, String streetname, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        // A validation failure calls onFailed synchronously on the caller's thread and returns
        // without any request. The map built above is simply discarded.
        if (StringUtil.isEmpty(xwname)) {
            callback.onFailed("地点名称不可为空");
            return;
        }
        if (StringUtil.isEmpty(position)) {
            callback.onFailed("地点获取失败");
            return;
        }
        // The literal text "null" is treated the same as an empty value. For example, provname
        // "null" is posted as "" so the server never receives the word itself. The same rule
        // applies to the three region fields below.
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
        // zdytype, poid, url and xwtype are not checked and are put into the map as given, null
        // included.
        map.put("zdytype", zdytype);//自定义地点类型
        map.put("poid", poid);//地点id
        map.put("url", url);//图片
        map.put("xwtype", xwtype);//行为类型
        map.put("provname", provname);//省
        map.put("cityname", cityname);//市
        map.put("distrname", distrname);//区县
        map.put("streetname", streetname);//街道名称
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
     * Unlike get and add, success here delivers the whole BaseBean envelope rather than a parsed
     * data object.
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
     * Success delivers the whole BaseBean envelope.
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
     * Sends no parameters of its own. The empty map is still passed so RequestHelp receives a
     * non-null parameter map.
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
                        // List endpoints parse with fastjson's parseArray rather than Gson. data
                        // must therefore be a JSON array; a single object or malformed text throws
                        // into the catch.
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
     * The parameter key here is "poidg", unlike the "poid" key used by getScenicDetail. Success
     * delivers a ScenicSpotDetailsBean.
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
     * pageno is posted under the key "page", and offset is the item count. Success delivers the
     * raw BaseBean, so the caller parses data itself.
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
     * Success delivers the raw BaseBean envelope, not a parsed detail object.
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
     * Fetches a page of ServantUserBean items. When Constants.SERVICE_PROVINCE and
     * Constants.SERVICE_URBANAREA are set, the results are filtered by area. The constants are
     * read at call time, so changing them affects the next request.
     */
    public static void getServantList(String page, String pagesize, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        // The screen key is added only when both parts are non-empty; otherwise it is omitted
        // entirely rather than sent blank. Example: province "Shaanxi" and area "Xi'an" produce
        // screen "Shaanxi-Xi'an".
        if (StringUtil.isNotEmpty(Constants.SERVICE_PROVINCE) && StringUtil.isNotEmpty(Constants.SERVICE_URBANAREA)) {
            map.put("screen", Constants.SERVICE_PROVINCE + "-" + Constants.SERVICE_URBANAREA);//地点
        }
        map.put("page", page);//页码
        map.put("pagesize", pagesize);//每页数量
        RequestHelp.postRequest(ApiUrl.SERVANTLIST_BYAREA_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The log tag reads getServantListByArea, not the method name, which matters when
                // searching logs.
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
     * Same paging and screen rule as getServantList, but driven by the separate DEMAND_ constants.
     * Changing the servant filter does not affect this list.
     */
    public static void getDemandList(String page, String pagesize, Object tag, final RequestCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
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
     * Despite the list endpoint, data is parsed as a single DemandBean with Gson. An array in data
     * therefore ends in the catch.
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
     * content, remark and time are posted as given, without checks. Success delivers the raw
     * BaseBean.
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
     * needId is posted unchecked. Success delivers the raw BaseBean.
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
     * Posts an application for the demand identified by needId. Success delivers the raw BaseBean.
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
     * type, needId and serviceuser are all posted as given, without checks. Success delivers the
     * raw BaseBean.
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

}
