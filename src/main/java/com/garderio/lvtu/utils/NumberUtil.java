/*
 * Does money arithmetic on decimal strings with BigDecimal, so the inputs aren't rounded to binary
 * floating point before computing. Results come back as a double or as a plain string.
 */
package com.garderio.lvtu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字运算工具：金额等以字符串传入，用 BigDecimal 计算，避免 double 的精度问题
 */
public class NumberUtil {

    private NumberUtil() {
    }

    /**
     * 乘法
     */
    public static double mul(String v1, String v2) {
        // new BigDecimal throws NumberFormatException for text that isn't a decimal number. The
        // product is exact and only the final doubleValue rounds, so "0.1" × "3" gives 0.3.
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        // valueOf uses each double's shortest decimal string, so 0.1 enters as 0.1 rather than its
        // full binary expansion.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 减法
     */
    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 除法，保留 scale 位小数，多余的位数直接截掉
     */
    public static String div_Intercept(String v1, String v2, int scale) {
        // RoundingMode.DOWN truncates toward zero: "10"/"3" at scale 2 gives "3.33", and "-10"/"3"
        // gives "-3.33". A zero divisor throws ArithmeticException. toPlainString never uses
        // exponent notation.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * v1 < v2
     */
    public static boolean compareLess(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) < 0;
    }

    /**
     * v1 == v2（按数值比较，"1.0" 等于 "1"）
     */
    public static boolean compareEqual(String v1, String v2) {
        // compareTo ignores scale, unlike BigDecimal.equals, which would treat "1.0" and "1" as
        // different.
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) == 0;
    }

    /**
     * 转成 int，不能转换时返回 0
     */
    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * 转成 int，不能转换时返回 defaultValue
     */
    public static int toInt(String str, int defaultValue) {
        try {
            // parseInt accepts a leading sign but rejects decimals and spaces, so "12.5" returns
            // the default. A null string also throws NumberFormatException here, so it also
            // returns the default.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
