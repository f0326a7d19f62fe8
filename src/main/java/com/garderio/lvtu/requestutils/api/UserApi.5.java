package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.CommentBean;
import com.garderio.lvtu.bean.CreateServiceOrderBean;
import com.garderio.lvtu.bean.FussrinBean;
import com.garderio.lvtu.bean.QueryCommentBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.RequestHelp;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.StringUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static wrappers over user, comment, follow and service-order endpoints. Each one posts a form
 * map through RequestHelp.postRequest with the caller's tag. The result comes back through
 * RequestCallback: onSuccess with code 200 and a parsed result, or onFailed with a message.
 */
public class UserApi {


    /**
     * 动态操作
     *
     * @param type       操作类型
     * @param dynamicId  动态id
     * @param tag
     * @param callback
     */
    public static void operatingDynamic(String type, String dynamicId, Object tag, final RequestCallback callback) {
        // type and dynamicId are forwarded unchecked. HashMap accepts null, so a null argument
        // still becomes a key with a null value.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("dynamicid", dynamicId);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_OPERATING, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The full response body is written at error level on every success and every
                // error.
                LogUtil.e("UserApi", "operatingDynamic--------->onSuccess" + response.body());
                // Everything below runs inside this try, including the call to callback.onSuccess.
                // An exception thrown by the caller's own success handler is therefore caught here
                // too and reported through onFailed as 网络请求出现异常. The same holds for every method
                // in this class.
                try {
                    // If the body is empty, Gson returns null, getCode() then throws, and the
                    // catch reports 网络请求出现异常. A body that is not valid JSON ends the same way.
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    // Only code 200 inside the JSON envelope counts as success. Any other code
                    // goes to onFailed with the server's msg, even when the HTTP exchange itself
                    // succeeded.
                    if (baseBean.getCode() == 200) {
                        // No payload is parsed here. The whole BaseBean envelope is the result, so
                        // callers read code or msg from it.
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
                // The base class handler runs first, so its behaviour is kept before the caller is
                // told.
                super.onError(response);
                LogUtil.e("UserApi", "operatingDynamic--------->onError" + response.body());
                // Transport and HTTP-level failures end here with 服务返回数据异常. Parse failures in
                // onSuccess use 网络请求出现异常 instead, so callers that compare message text rely on
                // this pairing.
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
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicId);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_OPERATING_CANCEL, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "cancelOperatingDynamic--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Like operatingDynamic, this passes the raw BaseBean, and only success or
                        // failure matters.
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
        Map<String, String> map = new HashMap<>();
        map.put("guideid",guideId);
        map.put("sorid",sorId);
        map.put("evaluation",evaluation);
        map.put("commentgrade",commentGrade);
        map.put("anonymous",anonymous);
        // pictures and position are optional. A null or empty value is left out of the form
        // entirely rather than sent blank, while the other five keys are always put, even when
        // null.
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
        // Only guideid is sent, so the current user is presumably identified by whatever
        // RequestHelp adds to every request.
        Map<String, String> map = new HashMap<>();
        map.put("guideid", guideId);
        RequestHelp.postRequest(ApiUrl.COMMENT_QUERY, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "queryComment--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Gson returns null when data is null, so a 200 response without data
                        // hands null to onSuccess.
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
        Map<String, String> map = new HashMap<>();
        map.put("guideid", guideId);
        // The caller's startPage is sent under the key page.
        map.put("page", startPage);
        map.put("pagesize", pageSize);
        RequestHelp.postRequest(ApiUrl.COMMENT_GETALLBYID, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getAllCommentById--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // This list is parsed with fastjson rather than Gson. Unlike getFollowList
                        // and getFansList, a null result goes to onSuccess unchecked, so callers
                        // must accept a null list.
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
        Map<String, String> map = new HashMap<>();
        map.put("evaluationid", evaluationId);
        map.put("subevaluation", subEvaluation);
        RequestHelp.postRequest(ApiUrl.COMMENT_SEND_SUB,tag,map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "sendSubComment--------->onSuccess"+ response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The reply is parsed as CommentBean.SubCommentBean, so onSuccess delivers
                        // the new sub-comment rather than the envelope. A null data field yields a
                        // null result.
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
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        RequestHelp.postRequest(ApiUrl.FUSSRIN_GET, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getFussrin--------->onSuccess"+ response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The result is a single FussrinBean, the same type used for follow and
                        // fan list items.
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
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        RequestHelp.postRequest(ApiUrl.ISFANS, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "isFans--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // data must hold JSON object text. Null or non-object text throws here and
                        // ends in the catch.
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        // If data has no isFans key, onFailed receives the msg of a response whose
                        // code was 200, so the message may not describe a failure.
                        if (jsonObject.has("isFans")) {
                            // The cast expects isFans to be a JSON string. A number or boolean
                            // value throws ClassCastException, which the catch turns into
                            // 网络请求出现异常.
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
                        // The raw BaseBean is the result. What type means is decided by the
                        // server; it is forwarded as given.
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

        Map<String, String> map = new HashMap<>();
        // page and pageSize travel as strings with no range check. Zero, negative or non-numeric
        // values reach the server unchanged.
        map.put("page",page);
        map.put("pagesize",pageSize);
        RequestHelp.postRequest(ApiUrl.GETFOLLOWLIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getFollowList--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // A null list is reported through onFailed as 暂无数据, so callers see missing
                        // data as a failure rather than as an empty page.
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
                        // Same handling as getFollowList: the same paging keys, the same
                        // FussrinBean items, and null reported as 暂无数据.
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

        // Form keys here mix camelCase (sorTitle, demanderId) and snake_case (routePy_id,
        // number_of_people, start_time). They are sent verbatim, so each one must keep its exact
        // spelling and case. Every parameter is put even when null.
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
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "createServiceOrder--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // On success, onSuccess receives the order parsed from data, not the
                        // envelope. A null data field gives a null order.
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

        Map<String, String> map = new HashMap<>();
        // This endpoint takes sorId with a capital I, while sendComment sends sorid. The two keys
        // are not interchangeable between methods.
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.SERVICEORDERSTATUS, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "serviceOrderStatus--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The status is read into the same CreateServiceOrderBean used by
                        // createServiceOrder and getServiceOrder, so changes to that bean affect
                        // all three.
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

        Map<String, String> map = new HashMap<>();
        map.put("sorId", sorId);
        RequestHelp.postRequest(ApiUrl.COMPLETESERVICEORDER, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "completeServiceOrder--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The order's new state is not returned. Callers that need it call
                        // serviceOrderStatus or getServiceOrder afterwards.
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


}
