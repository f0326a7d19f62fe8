package com.garderio.lvtu.requestutils.api;

import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.bean.BannerBean;
import com.garderio.lvtu.bean.HomePageInfoBean;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.bean.NewBaseBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.bean.ServiceBean;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static request wrappers. Each call sends string parameters, reads the reply envelope and reports
 * through the callback. Only code 200 counts as success. Any other code passes the server's own
 * message to onFailed. Parse exceptions report "网络请求出现异常", and transport errors report "服务返回数据异常".
 */
public class NewUserApi {
    /**
     * 获取粉丝列表
     */
    public static void getFansList(final int page, final int limit, final Object tag, final RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // Every parameter is sent as a string. Page and limit go out as their decimal text.
        map.put("page", page + "");
        map.put("limit", limit + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_FANS_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getFansList--------->onSuccess" + response.body());
                try {
                    // data arrives as a generic Gson value. It is serialised again with fastjson
                    // and then parsed into typed beans; the other methods use the same round trip.
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Gson returns null for an empty body. This check turns that case into a
                    // failure before the data is read.
                    if (mNewBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    // The list is parsed before the code is checked. If an error reply's data is
                    // not a JSON array, the parse throws here. The caller then gets the generic
                    // message instead of the server's message.
                    List<NewUserInfoBean> fansInfo = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), NewUserInfoBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        // The caller's onSuccess runs inside the try. If that handler throws, the
                        // catch below also calls onFailed, so the caller receives both callbacks.
                        callback.onSuccess(mNewBaseBean.getCode(), fansInfo);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getFansList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取关注列表
     */
    public static void getFollowList(final int page, final int limit, final Object tag, final RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_FOLLOW_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getFollowList--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (mNewBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    List<NewUserInfoBean> FollowInfo = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), NewUserInfoBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        callback.onSuccess(mNewBaseBean.getCode(), FollowInfo);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getFollowList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取个人主页信息
     */
    public static void getHomePageInfo(String uid, Object tag, final RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        String url;
        // uid must be non-null. Your own account uses a separate endpoint and sends no uid
        // parameter.
        if (uid.equals(DemoCache.getAccount())) {//是自己
            url = NewApiUrl.GET_MY_HOMEPAGE_INFO;
        } else {
            url = NewApiUrl.GET_HOMEPAGE_INFO;
            map.put("uid", uid);
        }
        NewRequestHelp.getRequestHeaders(url, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomePageInfo--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // There is no null check here. An empty body makes this line throw, and the
                    // catch reports the generic failure.
                    if (mNewBaseBean.getCode() == 200) {
                        // The object is rebuilt from data by going through fastjson text and back
                        // into Gson.
                        HomePageInfoBean bean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(mNewBaseBean.getData()), HomePageInfoBean.class);
                        callback.onSuccess(mNewBaseBean.getCode(), bean);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomePageInfo--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    //将图片压缩为 JPEG 并写入外部存储
    public static File getFile(Bitmap bitmap, String filename) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The whole compressed image is held in memory
        // before anything is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // The file goes to the root of external storage, and ".jpg" is always appended. For
        // example, filename "avatar" becomes <root>/avatar.jpg.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + filename + ".jpg");
        try {
            // createNewFile returns false when the file already exists. The stream below opens it
            // in truncating mode, so an existing file is overwritten.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(bos.toByteArray());
            // The copy uses a 100 KB buffer. A 250 KB image is written in three chunks of 100, 100
            // and 50 KB.
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when an exception was caught above. Callers cannot tell from
        // the return value whether the write finished.
        return file;
    }

    /**
     * 获取首页景点列表
     *
     * @param page    页码
     * @param limit   一页多少条
     * @param callback 回调
     */
    public static void getHomePageScenicList(int page, int limit, String province, String city, Object tag, RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("province", province);
        map.put("city", city);
        // province and city are put into the map exactly as given.
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_HOMEPAGE_SCENIC_LIST, tag, map
                , new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("NewUserApi", "getHomePageScenicList--------->onSuccess" + response.body());
                        try {
                            NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                            if (mNewBaseBean.getCode() == 200) {
                                List<ScenicBean> beans = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), ScenicBean.class);
                                callback.onSuccess(mNewBaseBean.getCode(), beans);
                            } else {
                                callback.onFailed(mNewBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed("网络请求出现异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogUtil.e("NewUserApi", "getHomePageScenicList--------->onError" + response.body());
                        callback.onFailed("服务返回数据异常");
                    }
                });

    }

    /**
     * 地图专题景点获取
     */
    public static void getMapScenicList(Object tag, RequestCallback callback) {
        // No parameters are sent, so an empty map is passed.
        HashMap<String, String> map = new HashMap<>();
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_MAP_SCENIC_LIST, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getMapScenicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        List<ScenicBean> beans = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), ScenicBean.class);

                        callback.onSuccess(mNewBaseBean.getCode(), beans);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getMapScenicList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取顶部动态数据
     */
    public static void getDynamicListTop(String area, Object tag,  RequestCallback callback) {
        String province = "";
        String city = "";
        // 地区格式为 "省-市"，无 "-" 时整体作为省
        if (!StringUtil.isEmpty(area)) {
            if (area.contains("-")) {
                // The split pattern "-" is literal. "江苏-南京" gives province 江苏 and city 南京. "江苏-"
                // drops the trailing empty part, giving length 1 and province only. "-南京" gives an
                // empty province and city 南京. "a-b-c" keeps a and b and ignores c.
                String[] split = area.split("-");
                if (split.length > 1) {
                    province = split[0];
                    city = split[1];
                } else {
                    province = split[0];
                }
            } else {
                province = area;
            }
        }
        // Both keys are always sent. They hold empty strings when area is empty.
        Map<String, String> maps = new HashMap<>();
        maps.put("province", province);
        maps.put("city", city);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_DYNAMIC_LIST_TOP, tag, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getDynamicListTop--------->onSuccess" + response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (newBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (newBaseBean.getCode() == 200) {
                        NewDynamicBean newDynamicBean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(newBaseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(), newDynamicBean);
                    } else {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getDynamicListTop--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });

    }

    /**
     * 获取首页banner列表
     */
    public static void getHomePageBannerList(String province, String city, Object tag, RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_HOMEPAGE_BANNER, tag, map
                , new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("NewUserApi", "getHomePageBannerList--------->onSuccess" + response.body());
                        try {
                            // The banner reply is parsed straight into BannerBean, which carries
                            // its own code, message and typed data. No fastjson round trip is
                            // needed.
                            BannerBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), BannerBean.class);
                            if (newBaseBean == null) {
                                callback.onFailed("网络请求出现异常");
                                return;
                            }
                            // data is read before the code check, but it is only passed on when
                            // the code is 200.
                            List<BannerBean.DataBean> datas = newBaseBean.getData();
                            if (newBaseBean.getCode() == 200) {
                                callback.onSuccess(newBaseBean.getCode(), datas);
                            } else {
                                callback.onFailed(newBaseBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed("网络请求出现异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogUtil.e("NewUserApi", "getHomePageBannerList--------->onError" + response.body());
                        callback.onFailed("服务返回数据异常");
                    }
                });

    }

    /**
     * 获取首页动态列表
     */
    public static void getHomeDynamicList(String area, int page, int limit, String type, Object tag, RequestCallback callback) {
        String province = "";
        String city = "";
        // 地区格式为 "省-市"，无 "-" 时整体作为省
        if (!StringUtil.isEmpty(area)) {
            if (area.contains("-")) {
                // The same parsing as the top-dynamic request. "江苏-南京" gives province 江苏 and city
                // 南京, and "江苏-" gives province 江苏 only.
                String[] split = area.split("-");
                if (split.length > 1) {
                    province = split[0];
                    city = split[1];
                } else {
                    province = split[0];
                }
            } else {
                province = area;
            }
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("province", province);
        maps.put("city", city);
        maps.put("page", page + "");
        maps.put("limit", limit + "");
        // The type key is left out completely when type is empty, rather than sent blank.
        if (StringUtil.isNotEmpty(type))
            maps.put("type", type);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_HOME_DYNAMIC_LIST, tag, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomeDynamicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (newBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (newBaseBean.getCode() == 200) {
                        List<NewDynamicBean> newDynamicBeans = JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(), newDynamicBeans);
                    } else {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomeDynamicList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });
    }

    /**
     * 获取关注动态列表
     */
    public static void getFollowDynamicList(final int page, final int limit, final Object tag, final RequestCallback callback) {

        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", page + "");
        maps.put("limit", limit + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_FOLLOW_DYNAMIC_LIST, tag, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getFollowDynamicList--------->onSuccess" + response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    if (newBaseBean == null) {
                        callback.onFailed("网络请求出现异常");
                        return;
                    }
                    if (newBaseBean.getCode() == 200) {
                        List<NewDynamicBean> newDynamicBeans = JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), NewDynamicBean.class);
                        callback.onSuccess(newBaseBean.getCode(), newDynamicBeans);
                    } else {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getFollowDynamicList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });


    }

    /**
     * 获取首页行程列表
     */
    public static void getHomeTripList(int page, int limit, String province, String city, Object tag, RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        // Appending "" turns a null province or city into the text "null". The scenic and banner
        // requests put their values in unchanged.
        map.put("province", province + "");
        map.put("city", city + "");
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_TRIP_LIST_BY_HOME, tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomeTripList--------->onSuccess" + response.body());
                try {
                    NewBaseBean newBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // An empty body gives a null bean here. The resulting exception is reported as
                    // the generic failure.
                    if (newBaseBean.getCode() == 200) {
                        List<NewCreateTripBean> list = JSON.parseArray(JSON.toJSONString(newBaseBean.getData()), NewCreateTripBean.class);
                        callback.onSuccess(newBaseBean.getCode(), list);
                    } else {
                        callback.onFailed(newBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getHomeTripList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }

        });

    }

    /**
     * 获取本地服务列表
     */
    public static void getLocalServiceList(  int page,   int  limit,  String province, String city,Object tag, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page+"");
        params.put("limit", limit+"");
        params.put("province", province);
        // city must be non-null. The "全省" choice is sent as an empty city.
        if(city.equals("全省")){
            city = "";
        }
        params.put("city", city);
        NewRequestHelp.getRequestHeaders(NewApiUrl.GET_LOCAL_SERVICE_LIST, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getLocalServiceList--------->onSuccess" + response.body());
                try {
                    NewBaseBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), NewBaseBean.class);
                    // Like the scenic list, a non-200 code skips the list parse and passes the
                    // server message through.
                    if (mNewBaseBean.getCode() == 200) {
                        List<ServiceBean> serviceBeans = JSON.parseArray(JSON.toJSONString(mNewBaseBean.getData()), ServiceBean.class);
                        callback.onSuccess(mNewBaseBean.getCode(), serviceBeans);
                    } else {
                        callback.onFailed(mNewBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("NewUserApi", "getLocalServiceList--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }

    /**
     * 获取图片上传凭证
     * @param fileName 文件名
     * @param title 文件标识
     * @param callback 回调
     */
    public static void getImageAuth(String fileName, String title, Object tag, RequestCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("title", title);
        // This is the only request here that posts a JSON body; the others go through
        // getRequestHeaders.
        NewRequestHelp.postRequestJson(NewApiUrl.GET_UPLOAD_IMAGE_VOUCHER, tag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("NewUserApi", "getImageAuth--------->onSuccess" + response.body());
                try {
                    ImageAuthBean mNewBaseBean = GsonHelper.getSingleton().fromJson(response.body(), ImageAuthBean.class);
                    if (mNewBaseBean.getCode() == 200) {
                        // On success the whole ImageAuthBean is passed on, not just its data.
                        callback.onSuccess(mNewBaseBean.getCode(), mNewBaseBean);
                    } else {
                        // This bean exposes its error text through getMsg rather than getMessage.
                        callback.onFailed(mNewBaseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only this handler lets the base callback's onError run before reporting the
                // failure.
                super.onError(response);
                LogUtil.e("NewUserApi", "getImageAuth--------->onError" + response.body());
                callback.onFailed("服务返回数据异常");
            }
        });
    }


}
