/*
 * Once built, a day cannot change: there are no setters, and both constructors set all three
 * fields. The parcel form is just three ints, so a new field must be written and read at the same
 * position.
 */
package com.garderio.lvtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A calendar day. toString gives "year.month.day" without padding, the form in which dates are
 * sent to the server. Parcelable: writeToParcel and the Parcel constructor keep the same order.
 */
public class CalendarBean implements Parcelable {
    //year 年
    private int year;
    //month 月
    private int month;
    //day 日
    private int day;

    public CalendarBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public String toString() {
        // No zero padding and no range check. A one-digit month or day stays one digit, so month 3
        // and day 7 end the text with .3.7. The month is used as stored, whatever base the caller
        // chose.
        return year + "." + month + "." + day;
    }

    @Override
    public int describeContents() {
        // 0 because only ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
    }

    protected CalendarBean(Parcel in) {
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
    }

    /**
     * The framework looks this field up by the name CREATOR when it rebuilds the object, so it
     * must stay public static.
     */
    public static final Creator<CalendarBean> CREATOR = new Creator<CalendarBean>() {
        @Override
        public CalendarBean createFromParcel(Parcel source) {
            return new CalendarBean(source);
        }

        @Override
        public CalendarBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new CalendarBean[size];
        }
    };
}
