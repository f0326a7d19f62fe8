// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the result codes the stand-in answers with.
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** 帐号或密码错误（空帐号或空 token） */
    public static final int RES_EUNAUTHORIZED = 302;
    /** 参数错误（如空的会话帐号） */
    public static final int RES_EPARAM = 414;
    /** 未登录 */
    public static final int RES_UNLOGIN = 1001;
    public static final int RES_EXCEPTION = 1000;

    private ResponseCode() {
    }
}
