/*
 * Null-tolerant string helpers for emptiness checks, trimming and masking phone numbers.
 */
package com.garderio.lvtu.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * null 或者 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 去掉首尾空格，null 返回 ""
     */
    public static String trim(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * 隐藏手机号中间四位，例如 13812341234 显示为 138****1234
     */
    public static String getPwdPhone(String phone) {
        // Null and strings shorter than 7 characters are returned unchanged, because the first
        // three and last four characters would overlap.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
