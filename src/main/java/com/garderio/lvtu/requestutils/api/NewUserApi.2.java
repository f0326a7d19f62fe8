package com.garderio.lvtu.requestutils.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.ServiceOrderBean;
import com.garderio.lvtu.bean.TripCreateSuccessBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.NumberUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers, one per server endpoint. Every method that takes a RequestCallback maps the
 * outcome the same way: code 200 calls onSuccess(code, payload), any other code calls onFailed
 * with the server's message, a transport error calls onFailed with one fixed text, and a parse
 * failure calls onFailed with another fixed text.
 */
public class NewUserApi
{

    /**
     * 创建服务订单   线上
     * @param days 预约时长
     * @param money 预算费用，以元为单位，提交时换算为分
     * @param numbers 预约人数
     * @param outTime 大致出发时间
     * @param remarks 要求补充/其他联系方式
     * @param title 服务主题
     * @param toUid 预约人的uid
     * @param tag 标志
     * @param callback 回调
     */
    public static void createServiceOrderOnLine(String days,String money,String numbers,
                                                String outTime,String remarks,String title,String toUid,
                                                Object tag, final RequestCallback callback){

        // The budget arrives in yuan and is sent in fen. For example "12.5" becomes 1250. The int
        // cast drops any fraction of a fen, so "12.345" becomes 1234.
        int money_int=(int)NumberUtil.mul(money,"100");
        Map<String,String> map=new HashMap<>();
        // city and needid are always sent as the same fixed literals, and callers cannot change
        // them. The offline variant sends the same pair.
        map.put("city","\u672a\u77e5");
        map.put("days",days);
        // postRequestJson takes a String map, so the amount is sent as text here. The offline
        // variant puts the int itself into an Object map.
        map.put("money",money_int+"");
        map.put("needid","1");
        map.put("numbers",numbers);
        map.put("outTime",outTime);
        map.put("remarks",remarks);
        map.put("title",title);
        map.put("toUid",toUid);

        NewRequestHelp.postRequestJson(NewApiUrl.CREATE_SERVICE_ORDER_ONLINE, tag, map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                // response.body() may be null on a transport error; string concatenation then logs
                // the text "null" rather than throwing.
                super.onError(response);
                LogUtil.e("NewUserApi","createServiceOrderOnLine--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","createServiceOrderOnLine--------->onSuccess"+response.body());

                try
                {
                    // Only code 200 counts as success. Any other code forwards the server's
                    // message unchanged, even when that message is null.
                    NewBaseBean newBaseBean= GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                       // data is typed generically in NewBaseBean, so it is written back to JSON
                       // with fastjson and re-read with Gson as a ServiceOrderBean.
                       String dataStr= JSON.toJSONString(newBaseBean.getData());
                       ServiceOrderBean serviceOrderBean=GsonHelper.getSingleton().fromJson(dataStr,ServiceOrderBean.class);

                        // This call sits inside the try, so an exception thrown by the caller's
                        // onSuccess is caught below. The callback can then also receive onFailed.
                        callback.onSuccess(newBaseBean.getCode(),serviceOrderBean);
                    }
                    else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    // A malformed body, or a body that parses to null, ends here and yields the
                    // fixed failure text instead of the server message.
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });

    }


    /**
     * 创建服务订单   线下，附带行程与图片/视频地址
     */
    public static void createServiceOrderOffLine(String days,String money,String numbers,
                                                String outTime,String remarks,String title,String toUid,List<String>trips
    ,List<String>imgUrls,List<String>videoUrls, Object tag, final RequestCallback callback){

        int money_int=(int)NumberUtil.mul(money,"100");
        // An Object map is used so that trips and urls can be nested as JSON arrays instead of
        // being sent as strings. That is why this method uses postRequestJsonObject.
        Map<String,Object> map=new HashMap<>();
        map.put("city","\u672a\u77e5");
        map.put("days",days);
        map.put("money",money_int);
        map.put("needid","1");
        map.put("numbers",numbers);
        map.put("outTime",outTime);
        map.put("remarks",remarks);
        map.put("title",title);
        map.put("toUid",toUid);
        // JSON.toJSON turns the list into a JSON array, so the server receives trips as an array,
        // not as quoted text.
        map.put("trips",JSON.toJSON(trips));


        // 图片为类型1，视频为类型2
        List<ServiceOrderBean.UrlsBean>urls=new ArrayList<>();
        // imgUrls and videoUrls must be non-null; pass an empty list when there is nothing to
        // attach. All images come before all videos in urls.
        for (String img:imgUrls)
        {
            ServiceOrderBean.UrlsBean urlsBean=new ServiceOrderBean.UrlsBean();
            urlsBean.setType(1);
            urlsBean.setUrl(img);
            urls.add(urlsBean);
        }
        for (String video:videoUrls)
        {
            ServiceOrderBean.UrlsBean urlsBean=new ServiceOrderBean.UrlsBean();
            urlsBean.setType(2);
            urlsBean.setUrl(video);
            urls.add(urlsBean);
        }

        // Each element is sent as an object with a type and a url.
        map.put("urls",JSON.toJSON(urls));

        NewRequestHelp.postRequestJsonObject(NewApiUrl.CREATE_SERVICE_ORDER_OFFLINE, tag, map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","createServiceOrderOffLine--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","createServiceOrderOffLine--------->onSuccess"+response.body());

                try
                {
                    NewBaseBean newBaseBean= GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        String dataStr= JSON.toJSONString(newBaseBean.getData());
                        ServiceOrderBean serviceOrderBean=GsonHelper.getSingleton().fromJson(dataStr,ServiceOrderBean.class);
                        callback.onSuccess(newBaseBean.getCode(),serviceOrderBean);
                    }
                    else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });

    }

    /**
     * 创建服务单项目列表
     * @param day 天数
     * @param departureTime 出发日期时间戳
     * @param name 项目名称
     * @param numbers 人数
     * @param tel 招待方的电话
     * @param toUid 招待方的uid
     * @param value 值
     * @param tag 标志
     */
    public static void createServiceProject(String day,String departureTime,String name,String numbers,
                                            String tel,String toUid,String value,Object tag){

        // This method takes no callback. The caller is never told whether the project was created.
        Map<String,String> map=new HashMap<>();
        map.put("day",day);
        map.put("departureTime",departureTime);
        map.put("name",name);
        map.put("numbers",numbers);
        map.put("tel",tel);
        map.put("toUid",toUid);
        map.put("value",value);


        // Both outcomes are only logged; nothing is parsed or passed back.
        NewRequestHelp.postRequestJson(NewApiUrl.CREATE_SERVICE_PROJECT_LIST, tag,map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","createServiceProject--------->onError"+response.body());
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","createServiceProject--------->onSuccess"+response.body());
            }
        });

    }


    /**
     * 创建旅途
     * @param coverUrl 封面URl
     * @param tripsName 旅途名称
     * @param tag 标志
     * @param callback 回调
     */
    public static void createTrip(String coverUrl,String tripsName, Object tag,final RequestCallback callback){
        Map<String,String>map=new HashMap<>();
        map.put("coverUrl",coverUrl);
        map.put("tripsName",tripsName);

        NewRequestHelp.postRequestJson(NewApiUrl.CREATE_TRIP, tag,map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","createTrip--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {

                LogUtil.e("NewUserApi","createTrip--------->onSuccess"+response.body());

                try
                {
                    // Unlike the other calls, this response is read directly into
                    // TripCreateSuccessBean, and its data is passed on without re-parsing.
                    TripCreateSuccessBean tripCreateSuccessBean= GsonHelper.getSingleton().fromJson(response.body(),TripCreateSuccessBean.class);

                    if (tripCreateSuccessBean.getCode()==200)
                    {
                        // The local trip count is raised only on code 200, and before the
                        // callback, so the callback already sees the new count. deleteTrip lowers
                        // it the same way. If the callback throws, the count stays raised even
                        // though onFailed follows.
                        Constants.myTripNum++;
                        callback.onSuccess(tripCreateSuccessBean.getCode(),tripCreateSuccessBean.getData());
                    }else
                    {
                        callback.onFailed(tripCreateSuccessBean.getMessage());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }



            }
        });

    }

    /**
     * 旅途中的每日信息新增接口
     * @param days  每天的行程
     * @param startTime  首日出发日期
     * @param tripsId  旅途Id
     * @param tag 标志
     * @param callback 回调
     */
    public static void createTripDet(List<NewCreateTripBean.DaysBean> days, String startTime, String tripsId, Object tag, final RequestCallback callback){
        Map<String,Object> map=new HashMap<>();
        // days is nested as a JSON array of day objects, which is why this uses the Object-map
        // request.
        map.put("days",JSON.toJSON(days));
        map.put("startTime",startTime);
        map.put("tripsId",tripsId);

        NewRequestHelp.postRequestJsonObject(NewApiUrl.CREATE_TRIP_DET, tag, map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","createTripDet--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","createTripDet--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()== 200)
                    {
                        // The payload is the raw data object from NewBaseBean; callers must cast
                        // it themselves.
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getData());
                    }
                    else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });

    }

    /**
     * 删除旅途中的联系人
     * @param uid id
     * @param tag 标志
     * @param callback 回调
     */
    public static void deleteContacts(String uid, Object tag, final RequestCallback callback){
        // uid goes into the query string as given, so any escaping must be done by the caller.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DELETE_CONTACTS+"?uid="+uid, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteContacts--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteContacts--------->onSuccess"+response.body());

                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);

                    if (newBaseBean.getCode()== 200)
                    {
                        // Here the payload is the whole NewBaseBean, not its data. Other calls
                        // differ on this point, and callers must cast accordingly.
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }
                    else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });

    }

    /**
     * 删除项目
     * @param tag 标志
     * @param callback 回调
     */

    public static void deleteProject(Object tag, final RequestCallback callback){

        HashMap<String,String>map=new HashMap<>();




        NewRequestHelp.postRequestJson(NewApiUrl.DELETE_PROJECT_LIST, tag, map,new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteProject--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteProject--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });
    }

    /**
     * 删除旅途
     * @param tripsId 旅途Id
     * @param tag 标志
     * @param callback 回调
     */
    public static void deleteTrip(String tripsId, Object tag, final RequestCallback callback){
        // The query key is spelled "tripsid" in lower case; it must match the server's spelling
        // exactly.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DELETE_TRIP+"?tripsid="+tripsId, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","deleteTrip--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteTrip--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        // This mirrors the increment in createTrip. It runs only on code 200 and
                        // before the callback.
                        Constants.myTripNum--;
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getData());
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 删除旅途订单
     * @param cid id
     * @param tag 标志
     * @param callback 回调
     */
    public static void deleteTripOrder(String cid, Object tag, final RequestCallback callback){
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DELETE_TRIP_ORDER+"?cid="+cid, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteTripOrder--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","deleteTripOrder--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        // Only data is passed on, unlike deleteContacts, which passes the whole
                        // bean.
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getData());
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 动态评论点赞
     * @param id dynamic_comment id
     * @param type 状态
     * @param tag 标志
     * @param callback 回调
     */
    public static void dynamicCommentLike(String id, String type, Object tag, final RequestCallback callback){
        // id is a dynamic_comment id. Both values are appended to the query as given.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DYNAMIC_COMMENT_LIKE+"?id="+id+"&type="+type
                , tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","dynamicCommentLike--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","dynamicCommentLike--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 删除动态
     * @param id 动态id
     * @param tag 标志
     * @param callback 回调
     */
    public static void dynamicDelete(String id, Object tag, final RequestCallback callback){
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DELETE_DYNAMIC+"?id="+id, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","dynamicDelete--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","dynamicDelete--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });
    }

    /**
     * 设置动态频道
     * @param dynamicId 动态ID
     * @param type 频道类型
     * @param toppingUrl 动态图标url
     * @param toppingTitle 标题
     * @param toppingSubtitle 副标题
     * @param tag 标志
     * @param callback 回调
     */
    public static void dynamicExtension(String dynamicId, String type,
                                        String toppingUrl,String toppingTitle,String toppingSubtitle,
                                        Object tag, final RequestCallback callback){
        // All five values go into the query string unchanged. The key names are case-sensitive and
        // must match the server's.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DYNAMIC_EXTENSION+"?dynamicId="+dynamicId+"&type="+type
                +"&toppingUrl="+toppingUrl+"&toppingTitle="+toppingTitle+"&toppingSubtitle="+toppingSubtitle, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","dynamicExtension--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","dynamicExtension--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });
    }

    /**
     * 动态点赞
     * @param dynamicId 动态id
     * @param type 类型
     * @param tag 标志
     * @param callback 回调
     */
    public static void dynamicLike(String dynamicId,String type, Object tag, final RequestCallback callback){
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.DYNAMIC_LIKE+"?dynamicId="+dynamicId+"&type="+type, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","dynamicLike--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","dynamicLike--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }

            }
        });
    }

    /**
     * 编辑旅途
     * @param tripsId 旅途id
     * @param tripsName 旅途名称
     * @param coverUrl 旅途封面url
     * @param tag 标志
     * @param callback 回调
     */
    public static void editTrip(String tripsId, String tripsName, String coverUrl, Object tag, final RequestCallback callback){
        // The keys "tripsid", "tripsname" and "coverurl" are lower case, unlike the parameter
        // names. Values are appended without change.
        NewRequestHelp.postRequestJsonAppend(NewApiUrl.EDIT_TRIP+"?tripsid="+tripsId+"&tripsname="+tripsName
                +"&coverurl="+coverUrl, tag, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                LogUtil.e("NewUserApi","editTrip--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","editTrip--------->onSuccess"+response.body());
                try
                {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean.getData());
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * 反馈提交
     * @param title 标题
     * @param url 反馈内容
     * @param tag 标志
     * @param callback 回调
     */
    public static void feedback(String title, String url, Object tag, final RequestCallback callback){
        // The feedback content travels under the key "url".
        Map<String,String> map=new HashMap<>();
        map.put("title",title);
        map.put("url",url);

        NewRequestHelp.postRequestJson(NewApiUrl.FEEDBACK, tag, map, new StringCallback()
        {
            @Override
            public void onError(Response<String> response)
            {
                LogUtil.e("NewUserApi","feedback--------->onError"+response.body());
                callback.onFailed("\u670d\u52a1\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                LogUtil.e("NewUserApi","feedback--------->onSuccess"+response.body());

                try {
                    NewBaseBean newBaseBean=GsonHelper.getSingleton().fromJson(response.body(),NewBaseBean.class);
                    if (newBaseBean.getCode()==200)
                    {
                        callback.onSuccess(newBaseBean.getCode(),newBaseBean);
                    }else
                    {
                        callback.onFailed(newBaseBean.getMessage());
                    }

                }catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onFailed("\u7f51\u7edc\u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38");
                }
            }
        });
    }
}
