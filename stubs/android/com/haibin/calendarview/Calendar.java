package com.haibin.calendarview;

/*
 * Stand-in for haibin CalendarView's day (com.haibin.calendarview.Calendar). The library is not
 * served by any registry here; this holds one date with a 1-based month.
 */

import java.io.Serializable;

public class Calendar implements Serializable {

    private final int year;
    private final int month;
    private final int day;

    /**
     * No setters here; haibin's Calendar is built empty and filled by setYear, setMonth, setDay.
     */
    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 月份从 1 开始 */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** yyyyMMdd，用于比较先后 */
    int toKey() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
