/*
 * Converts between timestamps and formatted strings, with a new SimpleDateFormat for each call.
 * Formatting takes milliseconds, but parsing returns seconds.
 */
package com.garderio.lvtu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 毫秒时间戳按 pattern 转成字符串
     */
    public static String getDateToString(long milliseconds, String pattern) {
        // Locale.CHINA makes month and weekday names in the pattern come out in Chinese.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * 按 pattern 解析时间字符串，返回秒级时间戳；解析失败返回 0
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            // Divides by 1000, so the result is in seconds while getDateToString expects
            // milliseconds; multiply by 1000 before converting back.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 解析 "yyyy.MM" 格式的月份，返回该月第一天 0 点的秒级时间戳
     */
    public static long getStringToDate(String date) {
        return getStringToDate(date, "yyyy.MM");
    }

    /**
     * 当前时间，例如 20200913153045，可直接用作文件名
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
