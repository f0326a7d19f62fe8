/*
 * Stand-in for OkGo's request builders (com.lzy.okgo): not served by any registry here. Builds an
 * okhttp3 request from the URL, headers, query or form parameters, files (multipart) or a JSON body, sends it with
 * OkGo's client and hands the converted result to the callback on the main thread. Like OkGo, a
 * 404 or a 5xx status and any transport failure go to onError.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Request<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String method;
    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String json;
    private final Map<String, java.io.File> files = new LinkedHashMap<>();

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> headers(String key, String value) {
        if (value != null) headers.put(key, value);
        return this;
    }

    public Request<T> params(Map<String, String> values) {
        if (values != null) params.putAll(values);
        return this;
    }

    public Request<T> params(String key, java.io.File file) {
        files.put(key, file);
        return this;
    }

    public Request<T> upJson(String json) {
        this.json = json;
        return this;
    }

    okhttp3.Request build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        RequestBody body = null;
        if ("GET".equals(method)) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                httpUrl.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        } else if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (!files.isEmpty()) {
            okhttp3.MultipartBody.Builder multipart = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Map.Entry<String, java.io.File> e : files.entrySet()) {
                // Every file part is sent as application/octet-stream; OkGo instead guesses the
                // type from the file name.
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            body = form.build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl.build()).method(method, body);
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        if (tag != null) builder.tag(Object.class, tag);
        return builder.build();
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okGo.runOnMain(() -> {
                    callback.onError(Response.<T>error(-1, null, e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                Response<T> result;
                try {
                    if (code == 404 || code >= 500) {
                        result = Response.error(code, null, new IOException("HTTP " + code));
                    } else {
                        result = Response.success(code, callback.convertResponse(response));
                    }
                } catch (Exception e) {
                    result = Response.error(code, null, e);
                } finally {
                    response.close();
                }
                final Response<T> delivered = result;
                okGo.runOnMain(() -> {
                    if (delivered.getException() == null) {
                        callback.onSuccess(delivered);
                    } else {
                        callback.onError(delivered);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
