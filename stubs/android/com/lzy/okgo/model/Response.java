/*
 * Stand-in for OkGo's Response (com.lzy.okgo): OkGo is not served by any registry here. Holds the
 * converted body and the transport error, as the app's callbacks read them.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private T body;
    private Throwable exception;
    private int code;

    public static <T> Response<T> success(int code, T body) {
        Response<T> response = new Response<>();
        response.code = code;
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(int code, T body, Throwable exception) {
        Response<T> response = success(code, body);
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
