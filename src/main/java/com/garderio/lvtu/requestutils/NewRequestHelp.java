/*
 * Starts asynchronous OkGo requests and returns at once; the callback receives the result. The tag
 * lets a caller cancel its requests together. The token header is read from Preferences on every
 * call, so a token stored after login applies to the next request. The POST variants turn the
 * params map into a JSON body with fastjson.
 */
package com.garderio.lvtu.requestutils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.garderio.lvtu.utils.Preferences;

import java.util.Map;

/**
 * 新接口（NewApiUrl）的请求方式。getRequestHeaders 和 post* 带上登录后的 token 请求头；
 * getRequest 不带（启动页登录前查询版本）。
 */
public class NewRequestHelp {

    private static final String HEADER_TOKEN = "token";

    //GET，参数拼在地址后面，带 token
    public static void getRequestHeaders(String url, Object tag, Map<String, String> params, StringCallback callback) {
        OkGo.<String>get(url).tag(tag).headers(HEADER_TOKEN, Preferences.getUserToken()).params(params).execute(callback);
    }

    //GET，不带 token
    public static void getRequest(String url, Object tag, Map<String, String> params, StringCallback callback) {
        OkGo.<String>get(url).tag(tag).params(params).execute(callback);
    }

    //POST，参数以 JSON 提交
    public static void postRequestJson(String url, Object tag, Map<String, String> params, StringCallback callback) {
        // Example: params {id=7} become the body {"id":"7"}; a null map serialises to "null".
        OkGo.<String>post(url).tag(tag).headers(HEADER_TOKEN, Preferences.getUserToken()).upJson(JSON.toJSONString(params)).execute(callback);
    }

    //POST，参数值可以是数字、列表等
    public static void postRequestJsonObject(String url, Object tag, Map<String, Object> params, StringCallback callback) {
        OkGo.<String>post(url).tag(tag).headers(HEADER_TOKEN, Preferences.getUserToken()).upJson(JSON.toJSONString(params)).execute(callback);
    }

    //POST，参数已经拼在地址后面
    public static void postRequestJsonAppend(String url, Object tag, StringCallback callback) {
        // An empty JSON object is sent as the body, so the POST still carries JSON while its data
        // stays in url.
        OkGo.<String>post(url).tag(tag).headers(HEADER_TOKEN, Preferences.getUserToken()).upJson("{}").execute(callback);
    }

    //下载文件
    public static void downLoadFile(String url, Object tag, FileCallback callback) {
        OkGo.<java.io.File>get(url).tag(tag).execute(callback);
    }
}
