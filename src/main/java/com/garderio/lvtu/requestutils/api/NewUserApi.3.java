package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.bean.CardBean;
import com.garderio.lvtu.bean.CertificationInfoBean;
import com.garderio.lvtu.bean.CollectNoPagingBean;
import com.garderio.lvtu.bean.CommonAreasBean;
import com.garderio.lvtu.bean.DynamicCommentBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.PersonalCertificationInfoBean;
import com.garderio.lvtu.bean.UnitCertificationInfoBean;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.StringUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版用户相关接口
 */
public class NewUserApi {


    /**
     * 忘记密码
     */
    public static void forgetPsw(String code,String password,String phone,Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("password", password);
        params.put("phone", phone);

        NewRequestHelp.postRequestJson(NewApiUrl.FORGET_PSW, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("NewUserApi","forgetPsw--------->onError"+response.body());
                // Transport failures carry a fixed message; the response body is only logged.
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","forgetPsw--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean.getCode()==200){
                        // Success passes the token from the response rather than a data payload.
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getToken());
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception while reading the body, including a body that does not match
                    // the bean, is reported through onFailed with a fixed message; the stack trace
                    // is only printed.
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取行为详情
     */
    public static void getBehaveDet(String location,String type,String poid,Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("type", type);
        params.put("poid", poid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_BEHAVE_DET, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getBehaveDet--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getBehaveDet--------->onSuccess"+response.body());
                try {
                    BehaveDetBean pushInfoBean = GsonHelper.getSingleton().fromJson(response.body(), BehaveDetBean.class);
                    // Code 300 also counts as success, and the whole bean goes to the caller,
                    // which receives the code to tell 300 from 200.
                    if(pushInfoBean.getCode()==200||pushInfoBean.getCode()==300){
                        callback.onSuccess(pushInfoBean.getCode(),pushInfoBean);
                    }else{
                        callback.onFailed(pushInfoBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取卡列表无分页
     */
    public static void getCardListNoPaging(Object tag, final RequestCallback callback){
        // No query parameters; the empty map is still passed to the request helper.
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_CARD_LIST_NO_PAGING, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCardListNoPaging--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCardListNoPaging--------->onSuccess"+response.body());
                try {
                    CollectNoPagingBean collectNoPagingBean = GsonHelper.getSingleton().fromJson(response.body(), CollectNoPagingBean.class);
                    // A null parse result is turned into a failure here so getCode() below is
                    // never called on null.
                    if(collectNoPagingBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    List<CollectNoPagingBean.DataBean> list = collectNoPagingBean.getData();
                    if(collectNoPagingBean.getCode()==200){
                        callback.onSuccess(collectNoPagingBean.getCode(),list);
                    }else{
                        callback.onFailed(collectNoPagingBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取卡列表分页
     */
    public static void getCardListPaging(int page,int limit,String uid,Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("uid", uid);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_CARD_LIST_PAGING, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCardListPaging--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCardListPaging--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    // The list is converted before the code is checked, so when the code is not
                    // 200 a data field that is not an array throws here and the caller gets the
                    // generic message instead of the server's.
                    List<CardBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), CardBean.class);
                    if(newBaseBean.getCode()==200){
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取个人或者单位认证信息
     */
    public static void getCertificationInfo(Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_CERTIFICATION_INFO, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCertificationInfo--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCertificationInfo--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Unlike the other calls, every outcome except a transport error goes to
                    // onSuccess, so callers must branch on the code: 200 carries a
                    // CertificationInfoBean, any other server code carries the message string, and
                    // code 0 with "" marks a body that could not be read.
                    if(newBaseBean.getCode()==200){
                        PersonalCertificationInfoBean personalCertificationInfoBean = null;
                        // Either part may be absent, so the resulting bean can hold null for the
                        // personal part, the company part or both.
                        if(newBaseBean.getPersonal()!=null){
                            // Serializing back to a JSON string and parsing again turns the parsed
                            // value into the typed bean.
                            personalCertificationInfoBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(newBaseBean.getPersonal()), PersonalCertificationInfoBean.class);
                        }

                        UnitCertificationInfoBean unitCertificationInfoBean = null;
                        if(newBaseBean.getCompany()!=null){
                            unitCertificationInfoBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(newBaseBean.getCompany()), UnitCertificationInfoBean.class);
                        }
                        CertificationInfoBean certificationInfoBean = new CertificationInfoBean();
                        certificationInfoBean.setPersonalCertificationInfoBean(personalCertificationInfoBean);
                        certificationInfoBean.setUnitCertificationInfoBean(unitCertificationInfoBean);


                        callback.onSuccess(newBaseBean.getCode(),certificationInfoBean);
                    }else{
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Code 0 with an empty string is the only signal of a parse failure here;
                    // onFailed is not called.
                    callback.onSuccess(0,"");
                }
            }
        });
    }


    /**
     * 获取收藏列表无分页
     */
    public static void getCollectListNoPaging(Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_COLLECT_LIST_NO_PAGING, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCollectListNoPaging--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCollectListNoPaging--------->onSuccess"+response.body());
                try {
                    CollectNoPagingBean collectNoPagingBean = GsonHelper.getSingleton().fromJson(response.body(), CollectNoPagingBean.class);
                    if(collectNoPagingBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }

                    // The data list is passed on as parsed, without any conversion, and only when
                    // the code is 200.
                    List<CollectNoPagingBean.DataBean> list = collectNoPagingBean.getData();
                    if(collectNoPagingBean.getCode()==200){
                        callback.onSuccess(collectNoPagingBean.getCode(),list);
                    }else{
                        callback.onFailed(collectNoPagingBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取收藏列表分页
     */
    public static void getCollectListPaging(int page,int limit,Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_COLLECT_LIST_PAGING, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCollectListPaging--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCollectListPaging--------->onSuccess"+response.body());
                try {
                    CollectNoPagingBean collectNoPagingBean = GsonHelper.getSingleton().fromJson(response.body(), CollectNoPagingBean.class);
                    if(collectNoPagingBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }

                    List<CollectNoPagingBean.DataBean> list = collectNoPagingBean.getData();
                    if(collectNoPagingBean.getCode()==200){
                        callback.onSuccess(collectNoPagingBean.getCode(),list);
                    }else{
                        callback.onFailed(collectNoPagingBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });

    }

    /**
     * 获取常用地区
     */
    public static void getCommonAreas(Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_COMMON_AREAS, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getCommonAreas--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getCommonAreas--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    // Same order as the paged card list: conversion runs before the code check, so
                    // a bad data field hides the server's message.
                    List<CommonAreasBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), CommonAreasBean.class);
                    if(newBaseBean.getCode()==200){
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取联系人列表
     */
    public static void getContactsList(int page,int limit, Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_CONTACTS_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getContactsList--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getContactsList--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean.getCode()==200){
                        // Conversion happens only for code 200, so a non-array data field on an
                        // error response does not hide the server's message.
                        List<NewUserInfoBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), NewUserInfoBean.class);
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取动态评论列表
     */
    public static void getDynamicCommentList(int page,int limit,String dynamicId,Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("dynamicId", dynamicId);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_DYNAMIC_COMMENT_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicCommentList--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicCommentList--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }

                    if(newBaseBean.getCode()==200){
                        // Converted only on code 200, as with the contacts list.
                        List<DynamicCommentBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), DynamicCommentBean.class);
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取动态详情
     */
    public static void getDynamicDet(String dynamicId, Object tag, final RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);

        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_DYNAMIC_DET, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicDet--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicDet--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }

                    if(newBaseBean.getCode()==200){
                        // The data is a single object here, not a list, and is converted with the
                        // same string round trip.
                        NewDynamicBean newDynamicBean=  GsonHelper.getSingleton().fromJson(JSON.toJSONString(newBaseBean.getData()),NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(),newDynamicBean);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }

    /**
     * 获取动态列表
     */
    public static void getDynamicList(String location,int page,int limit,String type,Object tag, final RequestCallback callback){


        String province="";
        String city="";

        // location is "province-city"; without a "-" the whole value is the province
        if(StringUtil.isEmpty(location)) {
            province = "";
            city = "";
        }else{
            // Worked examples: "浙江-杭州" gives province "浙江" and city "杭州", "-杭州" gives an empty
            // province and city "杭州", and "a-b-c" keeps "a" and "b" and drops the rest.
            if(location.contains("-")){
                String arr[] = location.split("-");
                if(arr.length>1){
                    province = arr[0];
                    // The literal "全省" in the city slot is sent as an empty city, the same request
                    // as giving only a province.
                    if(arr[1].equals("全省")){
                        city = "";
                    }else {
                        city = arr[1];
                    }
                }else{
                    province = arr[0];
                    city = "";
                }
            }else{
                // city keeps its initial empty string here.
                province = location;
            }
        }

        // province and city are always sent, as empty strings when location is empty, while type
        // is added only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        // page and limit go out as decimal strings, so page 2 becomes "2"; no range check is made
        // here.
        params.put("page", page + "");
        params.put("limit", limit + "");

        // Without a type the parameter is left out of the request entirely rather than sent as an
        // empty value.
        if (StringUtil.isNotEmpty(type)) {
            params.put("type", type);
        }


        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_DYNAMIC_LIST, tag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicList--------->onError"+response.body());
                callback.onFailed("服务返回数据异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi","getDynamicList--------->onSuccess"+response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if(newBaseBean==null){
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if(newBaseBean.getCode()==200){
                        List<NewDynamicBean> list=  JSON.parseArray(JSON.toJSONString(newBaseBean.getData()),NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(),list);
                    }else{
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }
        });
    }


}
