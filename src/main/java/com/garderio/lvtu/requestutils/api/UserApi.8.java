package com.garderio.lvtu.requestutils.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.garderio.lvtu.bean.BannerBean;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.InsInviteBean;
import com.garderio.lvtu.bean.InsInviteCodeDataBean;
import com.garderio.lvtu.bean.NoticeBean;
import com.garderio.lvtu.bean.ProvinceBean;
import com.garderio.lvtu.bean.VersionBean;
import com.garderio.lvtu.bean.WalletDetailBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.RequestHelp;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers around the app's HTTP calls. Each request reports through its callback in one of
 * three ways: onSuccess with the envelope code and parsed data, onFailed with the server's msg
 * when the code is not 200, or onFailed with a fixed message when parsing or the transport fails.
 */
public class UserApi {
    /* [查询版本] */
    public static void queryVersion(Object object, RequestCallback<VersionBean> requestCallback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.QUERYVERSIO, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "queryVersion--------->onSuccess" + response.body());
                try {
                    // The try block also wraps the callback call. An exception thrown inside
                    // requestCallback.onSuccess is caught here and turned into onFailed, so a
                    // callback can receive both calls.
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // The envelope's data holds a second JSON string, which is parsed
                        // separately into the target bean. A null or missing data field reaches
                        // fromJson as is.
                        VersionBean versionBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), VersionBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), versionBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs first so the library's own error handling still happens. On
                // transport failures the body can be null, and string concatenation then logs
                // "null".
                super.onError(response);
                LogUtil.e("UserApi", "queryVersion--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /* [获取公告] */
    public static void notice(String type, Object object, RequestCallback<NoticeBean> requestCallback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        RequestHelp.postRequest(ApiUrl.NOTICE, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "notice--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        NoticeBean noticeBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), NoticeBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), noticeBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "notice--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [绑定邀请码] */
    public static void insInviteCodeAdd(String invitationcode,Object object, RequestCallback<BaseBean> requestCallback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("invitationcode", invitationcode);
        RequestHelp.postRequest(ApiUrl.INSINVITECODE_ADD, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "insInviteCodeAdd--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "insInviteCodeAdd--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [邀请码成果数据] */
    public static void insInviteCodeData(Object object, RequestCallback<InsInviteCodeDataBean> requestCallback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.INSINVITECODE_DATA, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "insInviteCodeData--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        InsInviteCodeDataBean insInviteCodeDataBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), InsInviteCodeDataBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), insInviteCodeDataBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "insInviteCodeData--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [邀请码列表] */
    public static void insInviteCodeList(String authoritytype ,String page, Object object, RequestCallback<InsInviteBean> requestCallback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("authoritytype", authoritytype);
        paramsMap.put("page", page);
        // The page size is fixed at 20 for this list. The page number is passed through unchanged
        // as a string.
        paramsMap.put("pagesize", "20");
        RequestHelp.postRequest(ApiUrl.INSINVITECODE_LIST, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "insInviteCodeList--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        InsInviteBean insInviteBean = GsonHelper.getSingleton().fromJson(baseBean.getData(), InsInviteBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), insInviteBean);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "insInviteCodeList--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [邀请码转换] */
    public static void insInviteCodeConvert(String password, String num, String money,String convertqy,
                                            String convertgr, String type,
                                     Object object, RequestCallback<BaseBean> requestCallback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("password", password);
        // The type decides which fields are sent. "1" sends num and money. "2" sends money,
        // convertqy and convertgr. Any other value sends only password and type. type must not be
        // null, because equals is called on it.
        if (type.equals("1")) {
            paramsMap.put("num", num);
            paramsMap.put("money", money);
        } else if (type.equals("2")){
            paramsMap.put("money", money);
            paramsMap.put("convertqy",convertqy);
            paramsMap.put("convertgr",convertgr);

        }
        // type is put after the branch, so it is sent for every value, including ones that match
        // neither case.
        paramsMap.put("type", type);
        RequestHelp.postRequest(ApiUrl.INSINVITECODE_CONVERT, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "insInviteCodeConvert--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean);
                    } else if (baseBean.getCode() == 416) {
                        requestCallback.onSuccess(baseBean.getCode(), baseBean);
                    }else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "insInviteCodeConvert--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }
    /* [获取验证码] */
    public static void getCaptcha(Object object, RequestCallback<Bitmap> requestCallback) {
        Map<String, String> paramsMap = new HashMap<>();
        // downLoadFile takes the params map before the tag object, the reverse of postRequest's
        // argument order.
        RequestHelp.downLoadFile(ApiUrl.CAPTCHA_GET, paramsMap, object, new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                LogUtil.e("UserApi", "getCaptcha--------->onSuccess" + response.body());
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(new
                            FileInputStream(response.body()));
                    // A downloaded file has no JSON envelope, so 200 is supplied here as the
                    // success code. BitmapFactory.decodeStream returns null for data it cannot
                    // decode, so the callback may receive a null bitmap rather than onFailed.
                    requestCallback.onSuccess(200, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getCaptcha--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }


    /* [获取省份] */
    public static void getProv(Object object, RequestCallback<List<ProvinceBean>> requestCallback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.GETPROV, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getProv--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // List endpoints parse data with fastjson's parseArray, while the envelope
                        // itself is parsed with Gson. data must be a JSON array string whose
                        // elements map onto ProvinceBean.
                        List<ProvinceBean> provinceBeans = JSON.parseArray(baseBean.getData(), ProvinceBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), provinceBeans);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getProv--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /* [获取城市] */
    public static void getCity(String provId, Object object, RequestCallback<List<ProvinceBean>> requestCallback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("provid",provId);
        RequestHelp.postRequest(ApiUrl.GETCITY, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getCity--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Cities share ProvinceBean as their element type. provid selects the
                        // parent province.
                        List<ProvinceBean> cityBeans = JSON.parseArray(baseBean.getData(), ProvinceBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), cityBeans);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getCity--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /* [获取banner] */
    public static void getBanner(Object object, RequestCallback<List<BannerBean>> requestCallback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        RequestHelp.postRequest(ApiUrl.BANNER_GET, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getBanner--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<BannerBean> bannerBeans = JSON.parseArray(baseBean.getData(), BannerBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), bannerBeans);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getBanner--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }


    /* [上传文件] */
    public static void upLoadFile(String module, File file, Object object, RequestCallback<String> requestCallback) {
        // The upload reuses the same envelope. On success, data carries the string result of the
        // upload.
        RequestHelp.upLoadFile(ApiUrl.UPLOADFILE, module, file, object, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "upLoadFile--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        // Code 200 with empty data still counts as a failed upload, so onSuccess
                        // only ever receives a non-empty string.
                        if (StringUtil.isEmpty(baseBean.getData())) {
                            requestCallback.onFailed("文件上传失败");
                        } else {
                            requestCallback.onSuccess(baseBean.getCode(), baseBean.getData());
                        }
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "upLoadFile--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }


    /**
     * Decodes the stream as UTF-8 line by line and appends "\n" after every line, including the
     * last. For example, "a\r\nb" becomes "a\nb\n". The input stream is closed in finally whether
     * or not reading succeeded.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /* [解除冻结] */
    public static void thawMoney(String unfreetype, Object object, RequestCallback<BaseBean> requestCallback) {
        Map<String, String> paramsMap = new HashMap<>();
        // The server key is "unfreeType" in camel case, unlike the lowercase parameter name.
        paramsMap.put("unfreeType", unfreetype);
        RequestHelp.postRequest(ApiUrl.THAWMONER, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "thawMoney--------->onSuccess" + response.body());
                try {
                    BaseBean bean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 200) {
                        requestCallback.onSuccess(bean.getCode(), bean);
                    } else {
                        requestCallback.onFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "thawMoney--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /* [余额详情] */
    public static void getWalletDetaill(String page, String pagesize, Object object, RequestCallback<List<WalletDetailBean>> requestCallback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        // Unlike insInviteCodeList, the caller supplies pagesize here.
        paramsMap.put("pagesize", pagesize);
        RequestHelp.postRequest(ApiUrl.WALLETDETAILL, object, paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("UserApi", "getWalletDetaill--------->onSuccess" + response.body());
                try {
                    BaseBean baseBean = GsonHelper.getSingleton().fromJson(response.body(), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        List<WalletDetailBean> walletDetailBeans = JSON.parseArray(baseBean.getData(), WalletDetailBean.class);
                        requestCallback.onSuccess(baseBean.getCode(), walletDetailBeans);
                    } else {
                        requestCallback.onFailed(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.onFailed("网络请求出现异常");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("UserApi", "getWalletDetaill--------->onError" + response.body());
                requestCallback.onFailed("服务返回数据异常");
            }
        });

    }

    /**
     * 获取用户信息
     */
    public static NimUserInfo getUserInfo(String account) {
        NimUserInfo user = null;
        // A null or empty account returns null without calling the service, so callers must handle
        // null either way.
        if (!StringUtil.isEmpty(account)) {
            user = NIMClient.getService(UserService.class).getUserInfo(account);
        }

        return user;
    }

    /**
     * 获取用户扩展字段
     */
    public static String getUserExtension(String account) {
        String user = "";
        // A null or empty account returns "" rather than null. Otherwise the extension comes from
        // the uikit cache, not from UserService.
        if (!StringUtil.isEmpty(account)) {
            user = NimUserInfoCache.getInstance().getUserInfo(account).getExtension();
        }
        return user;
    }


    /**
     * Compresses the bitmap to JPEG at quality 50 in memory. The result is written to the root of
     * external storage as filename + ".jpg". The File is returned even when writing throws, so it
     * may be missing or only partly written.
     */
    public static File getFile(Bitmap bitmapOrg, String filename) {


        //将bitmapOrg中的图片以质量50压缩为JPEG，以流的形式存储在baos中。
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        //输出文件位于外部存储根目录下
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/" + filename + ".jpg");

        try {
            // If the file already exists, createNewFile leaves it alone and FileOutputStream
            // truncates it. A repeated filename therefore overwrites the earlier image.
            outputFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(outputFile);
            //从baos起始位置开始读取其中的数据。
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            //将baos中数据写入fos输出流中，从而存入到outputFile中。
            byte[] buf = new byte[100 * 1024];
            int len;
            // The 100 KB buffer only sets the chunk size. All the data is already in memory in
            // baos, so a larger image just takes more loop iterations.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            //关闭输出流
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return outputFile;
    }

    public static void fileToUrl(File file, RequestCallbackWrapper<String> callbackWrapper) {
        // A null file returns at once and the callback is never invoked, so a caller waiting on it
        // gets no result.
        if (file == null) {
            return;
        }
        // The MIME type is fixed at "image/jpeg", matching the files produced by getFile.
        InvocationFuture<String> future = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        future.setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int i, String url, Throwable throwable) {
                // The result code, url and throwable are relayed unchanged to the caller's
                // wrapper.
                callbackWrapper.onResult(i, url, throwable);
            }
        });
    }
}
