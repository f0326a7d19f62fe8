package com.garderio.lvtu.nim.helpclass;

/**
 * 当前登录的云信账号（即用户 id），登录时设置，退出时设为 ""
 */
public class DemoCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
