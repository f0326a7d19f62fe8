/*
 * Stand-in for AMap's com.amap.api.services.core.AMapException (the AMap search SDK is not served
 * here and its searches need AMap's servers): holds the result code of a successful search.
 */
package com.amap.api.services.core;

/**
 * Only the success code is defined here, whereas the SDK's exception also defines error codes and
 * offers getErrorCode.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
