package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.DemandBean;
import com.garderio.lvtu.bean.DynamicBean;
import com.garderio.lvtu.bean.DynamicCommentBean;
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
 * Every method here posts a form map through RequestHelp and reads the reply as a BaseBean
 * envelope. Only code 200 counts as success. Any other code passes the server's msg to onFailed. A
 * transport failure reaches onError, and a parse or cast failure reaches the catch. These two
 * paths use different fixed messages, so a caller can tell them apart only by that text.
 */
public class UserApi {

    /***
     * 获取需求列表
     */
    public static void demandList(String page, String pageSize, Object tag, final RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The wire key is the lower-case "pagesize" while the parameter is pageSize. The key must
        // match the server's name exactly as written.
        params.put("pagesize", pageSize);
        RequestHelp.postRequest(ApiUrl.DEMAND_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "demandList--------->onSuccess"+response.body());
                // This try also wraps callback.onSuccess. If the caller's onSuccess throws, the
                // catch below still runs, so the same response ends up calling both onSuccess and
                // onFailed.
                try {
                    // An empty body makes Gson return null. getCode then throws a
                    // NullPointerException, and the catch reports it as the generic failure.
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // onSuccess receives a List<DemandBean> here. Each method passes a
                        // different payload type, so callers must cast to the type that method
                        // sends. Lists are parsed with fastjson and single objects with Gson.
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
                // The log line concatenates response.body(). If the body is null, Java prints the
                // text "null" rather than throwing, so onFailed is still reached.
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
        Map<String, String> params = new HashMap<>();
        params.put("needId", needId);
        RequestHelp.postRequest(ApiUrl.NEEDSTATUS, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getNeedStatus--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The data string must hold a JSON object. An array or plain text throws a
                        // JSONException, which ends in the catch.
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        if (jsonObject.has("status")) {
                            // The cast requires status to be a JSON string. A numeric status
                            // throws ClassCastException and is reported with the generic catch
                            // message. On success the caller receives a String, not the envelope.
                            String needStatus = (String) jsonObject.get("status");
                            callback.onSuccess(baseBean.getCode(), needStatus);
                        } else {
                            // A 200 reply without a status key gets the same message as a parse
                            // failure, so the caller cannot tell the two apart.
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
        // The four values are sent as given. Nothing here checks time or content before posting.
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
                        // On success the whole BaseBean envelope goes to the caller, not its data.
                        // hidden, dynamicSend, the like and cancel-like calls, dynamicTop,
                        // dynamicBanner and deleteDynamic do the same.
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
        Map<String, String> params = new HashMap<>();
        params.put("needId", needId);
        // type is passed through unchanged. Which values mean hidden or shown is decided by the
        // server, not here.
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
        Map<String, String> params = new HashMap<>();
        params.put("video", video);
        params.put("location", location);
        params.put("type", type);
        params.put("content", content);
        params.put("headline", headline);
        // "coverurl" and "routePy_id" are the server's key names and differ from the Java
        // parameter names coverUrl and routePyId. Renaming the keys would break the request.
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
        // All five filters are sent every time, including screen, type and userid.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("screen", screen);
        params.put("type", type);
        params.put("userid", userid);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_BYALL_GET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getDynamicByAll--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The page of dynamics goes to the caller as a List<DynamicBean>, parsed
                        // from the data string with fastjson.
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
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_DETAILS_GET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getDynamicDetails--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Detail data is a single object, parsed with Gson into one DynamicBean
                        // rather than a list.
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
        // Comment paging uses the same lower-case "pagesize" key as the other list calls.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        params.put("page", page);
        params.put("pagesize", pageSize);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_COMMENTLIST_GET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getDynamicCommentList--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Each DynamicCommentBean in the list is parsed with fastjson from the
                        // data array.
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
        // publisherid is sent alongside the comment text. The server, not this method, relates it
        // to the dynamic.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        params.put("publisherid", publisherid);
        params.put("comments", comments);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_COMMENT_ADD, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "addDynamicComment--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The data is read as the newly created comment, so the caller gets a
                        // DynamicCommentBean that it can insert directly.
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
        // Sub-comments are keyed only by the parent commentsid. No dynamic id is sent.
        Map<String, String> params = new HashMap<>();
        params.put("commentsid", commentsid);
        params.put("subcomments", subcomments);
        RequestHelp.postRequest(ApiUrl.DYNAMIC_COMMENT_SUB_ADD, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "addDynamicCommentSub--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The reply is parsed into the nested DySubCommentsEntitiesBean type, not
                        // a full DynamicCommentBean. Callers must cast to that nested type.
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
        // The wire key is the lower-case "dynamicid" even though the parameter is named dynamicId.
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
        // picurl, dytitle and region are sent with the id so the banner can be built from them.
        // All four are sent as given.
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
        // The map stays empty, so this method adds no form fields of its own to the post.
        HashMap<String, String> params = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.COMMONAREA_GET, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getCommonArea--------->onSuccess"+response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The caller always receives a String from this method, never null. It
                        // gets "" when data is empty or is the literal text "null".
                        String areaList ="";
                        if (StringUtil.isNotEmpty(baseBean.getData())&&!baseBean.getData().equals("null")){
                             areaList = baseBean.getData();
                            // Every backslash is removed, not only those escaping quotes. For
                            // example, the data [\"a\",\"b\"] becomes ["a","b"]. replaceAll takes
                            // a regex, so the source "\\\\" is the pattern for one literal
                            // backslash.
                            if (baseBean.getData().contains("\\")){
                                areaList = baseBean.getData().replaceAll("\\\\","");
                            }
                        }
                        // The list is returned as raw JSON text. Parsing it into area objects is
                        // left to the caller.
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
        // The dynamic is deleted by id alone. On success the caller receives only the envelope,
        // with no echo of what was removed.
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

}
