/*
 * Stand-in for OkGo's StringCallback (com.lzy.okgo): not served by any registry here. The body
 * arrives as text.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body() == null ? null : response.body().string();
    }
}
