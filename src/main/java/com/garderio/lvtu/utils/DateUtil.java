/*
 * Counts whole calendar days between two date strings.
 */
package com.garderio.lvtu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /**
     * 计算两个日期之间相差的天数（end - start）。日期为 yyyy-MM-dd，后面带的时间（如 " 08:00"）不参与计算；
     * 解析失败返回 0
     */
    public static int daysBetween(String startDate, String endDate) {
        // A new formatter is made on each call, because SimpleDateFormat keeps mutable parse state
        // and can't be shared across threads without locking.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // The result is negative when end is before start. Equal dates give 0, the same value
            // as a parse failure.
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            // 四舍五入，夏令时前后相差的一小时不影响天数
            return (int) Math.round((end.getTime() - start.getTime()) / (double) DAY_MILLIS);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
