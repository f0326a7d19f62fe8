/*
 * Result contract: the server code and parsed payload on success, user-facing text on failure.
 */
package com.garderio.lvtu.requestutils;

/**
 * 网络请求结果回调：onSuccess 带服务端的 code 和解析后的数据，onFailed 带要提示给用户的文字。
 */
public interface RequestCallback<T> {

    void onSuccess(int code, Object object);

    void onFailed(String error);
}
