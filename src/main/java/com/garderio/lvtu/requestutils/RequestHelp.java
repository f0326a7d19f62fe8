/*
 * Starts OkGo requests for the older endpoints, each with the current token header, and returns
 * before the callback fires. postRequest and upLoadFile send form fields; downLoadFile sends a
 * query string.
 */
package com.garderio.lvtu.requestutils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.garderio.lvtu.utils.Preferences;

import java.io.File;
import java.util.Map;

/**
 * 旧版接口（ApiUrl）的请求方式：表单 POST、文件下载和文件上传，带登录后的 token 请求头。
 */
public class RequestHelp {

    private static final String HEADER_TOKEN = "token";

    //POST 表单
    public static void postRequest(String url, Object tag, Map<String, String> params, StringCallback callback) {
        OkGo.<String>post(url).tag(tag).headers(HEADER_TOKEN, Preferences.getUserToken()).params(params).execute(callback);
    }

    //下载文件，参数拼在地址后面
    public static void downLoadFile(String url, Map<String, String> params, Object tag, FileCallback callback) {
        OkGo.<File>get(url).tag(tag).headers(HEADER_TOKEN, Preferences.getUserToken()).params(params).execute(callback);
    }

    //上传文件，module 为文件的表单字段名
    public static void upLoadFile(String url, String module, File file, Object tag, StringCallback callback) {
        // Passing a File makes OkGo send multipart form data, with the file under the field name
        // module.
        OkGo.<String>post(url).tag(tag).headers(HEADER_TOKEN, Preferences.getUserToken()).params(module, file).execute(callback);
    }
}
