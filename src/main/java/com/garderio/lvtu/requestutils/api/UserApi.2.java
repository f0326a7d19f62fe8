package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.BehaveBean;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.bean.SingleTripBean;
import com.garderio.lvtu.bean.TripDetailsRemakeBean;
import com.garderio.lvtu.bean.TripOverviewBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.RequestHelp;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// Static request helpers for trip routes, trip details and user behaviour records.
// Each helper builds its parameters, posts them through RequestHelp and reports the
// parsed result to a callback.
public class UserApi {
    //获取行程数据
    public static void getSingleTrip(String userid, String routepyid, Object object, final RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("routePy_id", routepyid);
        // object is passed to RequestHelp unchanged, together with the endpoint and the
        // parameters. Results arrive only through the StringCallback below.
        RequestHelp.postRequest(ApiUrl.Trip_SINGLE_GET, object, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The full body is logged on every success, before any parsing.
                LogUtil.e("UserApi", "getSingleTrip--------->onSuccess" + response.body());
                try {
                    // The envelope is parsed first. Its data field is read as a string and parsed
                    // a second time into the payload type. Gson returns null for an empty body, so
                    // getCode then throws and the catch reports it.
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    // Only code 200 counts as success. Any other code hands the server's msg to
                    // onFailed as it is.
                    if (code == 200) {
                        SingleTripBean singleTripBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), SingleTripBean.class);
                        // CreateTripBean is filled from SingleTripBean field by field. modifyTrip
                        // repeats this same mapping, so a new field has to be copied in both
                        // places.
                        CreateTripBean item = new CreateTripBean();
                        item.setTripId(singleTripBean.getRoutePy_id());
                        item.setDateTime(singleTripBean.getDateTime());
                        item.setTripName(singleTripBean.getRoutename());
                        item.setRouteCount(singleTripBean.getRoutecount());

                        CopyOnWriteArrayList<SingleTripBean.RouteBeanListBean> routeBeanList = singleTripBean.getRouteBeanList();
                        // A null route list is reported as a failure with its own message. An
                        // empty list succeeds with a trip that has no days.
                        if (routeBeanList == null) {
                            callback.onFailed("行程数据获取失败");
                        } else {
                            List<CreateTripBean.DayBean> DayBeanList = new ArrayList<>();
                            // Days keep the order of the server's route list, and each route
                            // becomes exactly one DayBean.
                            for (SingleTripBean.RouteBeanListBean routeBean : routeBeanList) {
                                CreateTripBean.DayBean DayBean = new CreateTripBean.DayBean();
                                // A day's trip id is the route's routeid, which the remark calls
                                // send back under the key routeid.
                                DayBean.setTripId(routeBean.getRouteid());
                                DayBean.setCityname(routeBean.getCityname());
                                DayBean.setCount(routeBean.getCount());
                                DayBean.setDate(routeBean.getDate());
                                DayBean.setMakeNO(routeBean.getMakeNO());

                                // The date is split on literal dots and its three parts go to
                                // CalendarBean in order, so "10.2.7" gives 10, 2 and 7. Fewer than
                                // three parts, or a part that is not an integer, throws, and the
                                // catch below turns the whole response into the generic failure. A
                                // date without a dot leaves the calendar unset, and a null date
                                // throws.
                                if (routeBean.getDate().contains(".")) {
                                    String[] split = routeBean.getDate().split("\\.");
                                    DayBean.setCalendar(new CalendarBean(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])));
                                }

                                CopyOnWriteArrayList<SingleTripBean.RouteBeanListBean.RoutescenicBean> routescenic = routeBean.getRoutescenic();
                                List<RegionItem> MarkerInfoBeanList = new ArrayList<>();
                                // The scenic list is iterated without a null check, so a day with
                                // no scenic list throws and the caller gets the generic failure
                                // instead of a day without markers. An empty list gives an empty
                                // marker list.
                                for (SingleTripBean.RouteBeanListBean.RoutescenicBean routeScenicInfo : routescenic) {
                                    RegionItem markerInfoBean = new RegionItem();
                                    markerInfoBean.setscenicName(routeScenicInfo.getScenicName());
                                    markerInfoBean.setscenicCity(routeScenicInfo.getScenicCity());
                                    markerInfoBean.setpoid(routeScenicInfo.getPoid());
                                    markerInfoBean.setmTypeCode(routeScenicInfo.getTypeCode());

                                    // The location is read as "first,second" and passed to LatLng
                                    // in that order, so "30.5,120.1" becomes LatLng(30.5, 120.1).
                                    // Without a comma no LatLng is set, but the raw string is
                                    // still stored below. A missing or non-numeric half, as in
                                    // "30.5,", throws and fails the whole trip.
                                    if (routeScenicInfo.getLocation().contains(",")) {
                                        String[] split = routeScenicInfo.getLocation().split(",");
                                        markerInfoBean.setLatLng(new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1])));
                                    }
                                    markerInfoBean.setLocation(routeScenicInfo.getLocation());
                                    MarkerInfoBeanList.add(markerInfoBean);
                                }
                                DayBean.setMarkerInfoBeans(MarkerInfoBeanList);

                                DayBeanList.add(DayBean);
                            }

                            item.setDayBeans(DayBeanList);
                            // The code passed here is always 200, since only that branch reaches
                            // this line.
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
                // The library's own onError runs before the log and before the caller is told. The
                // caller always gets the same fixed message and never the response body.
                super.onError(response);
                // If the body is null, the concatenation logs the text null instead of throwing.
                LogUtil.e("UserApi", "getSingleTrip--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //删除行程
    public static void deleteTrip(String routepyid, String newrouteid, Object object, final RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        // The request keys differ from the Java parameter names: routepyid goes as routePy_id and
        // newrouteid as newRoutePy_id.
        params.put("newRoutePy_id", newrouteid);
        RequestHelp.postRequest(ApiUrl.Trip_DELETE, object, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "deleteTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        // The whole envelope is handed to the callback, not only its data field.
                        // The swap, share, rename and remark create, update and delete calls do
                        // the same.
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
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        // routelist and datelist are sent as prebuilt strings. Their format is neither built nor
        // checked here.
        params.put("routelist", routelist);
        params.put("datelist", datelist);
        RequestHelp.postRequest(ApiUrl.Trip_SWAP, object, params, new StringCallback() {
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
        Map<String, String> params = new HashMap<>();
        // The sharing user's id is sent under the key ShareUserid, spelled exactly this way.
        params.put("ShareUserid", shareuid);
        params.put("routePy_id", routepyid);
        RequestHelp.postRequest(ApiUrl.Trip_SHARE, object, params, new StringCallback() {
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
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routename", routename);
        RequestHelp.postRequest(ApiUrl.Trip_UPDATETRIPNAME, object, params, new StringCallback() {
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
        // The map is empty, so this call sends no parameters of its own.
        HashMap<String, String> params = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.Trip_COUNTROUTES, object, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getTripOverview--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        // Here the data string is parsed into a single TripOverviewBean object,
                        // not a list.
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
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        RequestHelp.postRequest(ApiUrl.Trip_MODIFY, object, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "modifyTrip--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        // This conversion is the same as the one in getSingleTrip, and it has the
                        // same failure rules for dates, scenic lists and locations.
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
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        // tripid is sent under the key routeid.
        params.put("routeid", tripid);
        RequestHelp.postRequest(ApiUrl.Trip_DETAILS_GET, object, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getTripDetails--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        String tripOverviewBean = baseBean.getData();
                        // The list calls parse data with fastjson's parseArray instead of Gson, so
                        // data must be JSON array text. Object text or malformed text throws and
                        // is reported through the catch.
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
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routeid", tripid);
        params.put("remake", remake);
        params.put("maketitle", maketitle);
        RequestHelp.postRequest(ApiUrl.Trip_DETAILS_CREATE, object, params, new StringCallback() {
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
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        params.put("routeid", tripid);
        params.put("remake", remake);
        // Update differs from create only in also sending remakeid.
        params.put("remakeid", remakeid);
        params.put("maketitle", maketitle);
        RequestHelp.postRequest(ApiUrl.Trip_DETAILS_UPDATE, object, params, new StringCallback() {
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
        Map<String, String> params = new HashMap<>();
        params.put("routePy_id", routepyid);
        // The parameter newrouteid is sent under routeid here, unlike deleteTrip, which sends its
        // newrouteid as newRoutePy_id.
        params.put("routeid", newrouteid);
        params.put("remakeid", remakeid);
        RequestHelp.postRequest(ApiUrl.Trip_DETAILS_DELETE, object, params, new StringCallback() {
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
        // All paging values are sent as strings exactly as given. Nothing here checks them or
        // supplies defaults, and HashMap keeps a null argument as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("xwtype", xwtype);
        params.put("zdytype", zdytype);
        params.put("paging", paging);
        params.put("page", page);
        params.put("pagesize", pagesize);
        RequestHelp.postRequest(ApiUrl.GET_BEHAVOIRALL, object, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getBeHavoirAll--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 200) {
                        String baseBeanData = baseBean.getData();
                        // As in getTripDetails, data is parsed with fastjson as a JSON array of
                        // BehaveBean.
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
}
