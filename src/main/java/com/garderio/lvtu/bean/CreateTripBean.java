/*
 * Describes a planned trip and its days so the whole plan can be passed between Android components
 * as a Parcelable. A CreateTripBean holds trip-level strings and a list of DayBean. Each DayBean
 * holds its own strings, a list of RegionItem and a CalendarBean. In each class, writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel is read back
 * strictly in the sequence it was written. The nested lists are written with writeTypedList and
 * rebuilt with the matching CREATOR.
 */
package com.garderio.lvtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.utils.StringUtil;

import java.util.List;

public class CreateTripBean  implements Parcelable {
    //    tripName行程名称
    private String tripName;
    //dateCount每日个数
    private String dateCount;
    //routeCount拟定路线
    private String routeCount;
    //dateTime出行时间
    private String dateTime;
    //tripId行程id
    private String tripId;
//    dayBeans 子项
    private List<DayBean> dayBeans;

    /**
     * The public no-argument constructor leaves every field null, including dayBeans, so
     * getDayBeans returns null until setDayBeans is called.
     */
    public CreateTripBean() {
    }

    public String getDateCount() {
        return dateCount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public List<DayBean> getDayBeans() {
        return dayBeans;
    }

    public String getRouteCount() {
        return routeCount;
    }

    public String getTripId() {
        // Among the trip-level getters, only tripId gets an empty fallback. The parcel still
        // writes the raw field, so a null tripId survives the round trip and reads back here as
        // "".
        return StringUtil.isEmpty(tripId)  ? "": tripId;
    }

    public String getTripName() {
        // The name is passed through StringUtil.trim on every read. The stored value, and the
        // value written to the parcel, stay as they were set.
        return StringUtil.trim(tripName);
    }

    public void setDateCount(String dateCount) {
        this.dateCount = dateCount;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDayBeans(List<DayBean> dayBeans) {
        this.dayBeans = dayBeans;
    }

    public void setRouteCount(String routeCount) {
        this.routeCount = routeCount;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    /**
     * One day of the trip. Its instances are parcelled inside the outer bean's writeTypedList
     * call, so its own write and read order must also stay aligned.
     */
    public static class DayBean  implements Parcelable {
        //count 当日景点数
        private String count;
//    　makeNO 当天第几天
        private String makeNO;
//    　cityname 所属城市
        private String cityname;
//    　date 当天日期
        private String date;
//    　tripId 行程ID
        private String tripId;
//             markerInfoBeans 子项
        private List<RegionItem> markerInfoBeans;
//         CalendarBean calendar 日历
        private CalendarBean calendar;

        public DayBean() {
        }

        public CalendarBean getCalendar() {
            return calendar;
        }

        public String getCityname() {
            return cityname;
        }

        public String getDate() {
            return date;
        }

        public String getMakeNO() {
            return makeNO;
        }

        public List<RegionItem> getMarkerInfoBeans() {
            return markerInfoBeans;
        }

        public String getTripId() {
            return tripId;
        }

        /**
         * The getter is spelled getcount with a lower-case c, while the setter is setCount; both
         * work on the count field.
         */
        public String getcount() {
            return count;
        }

        public void setCalendar(CalendarBean calendar) {
            this.calendar = calendar;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setMakeNO(String makeNO) {
            this.makeNO = makeNO;
        }

        public void setMarkerInfoBeans(List<RegionItem> markerInfoBeans) {
            this.markerInfoBeans = markerInfoBeans;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // calendar is written with writeParcelable, which records its class so that the reader
            // can find the right creator. The read side supplies CalendarBean's class loader for
            // that lookup, and calendar's type must itself be Parcelable for this call to compile.
            dest.writeParcelable(this.calendar, flags);
            dest.writeTypedList(this.markerInfoBeans);
            dest.writeString(this.tripId);
            dest.writeString(this.cityname);
            dest.writeString(this.count);
            dest.writeString(this.date);
            dest.writeString(this.makeNO);
        }

        protected DayBean(Parcel in) {
            this.calendar = in.readParcelable(CalendarBean.class.getClassLoader());
            // createTypedArrayList must use RegionItem.CREATOR, matching the element type that
            // writeTypedList wrote. A null list written by writeTypedList reads back as null.
            this.markerInfoBeans = in.createTypedArrayList(RegionItem.CREATOR);
            // The five strings follow exactly the order of writeToParcel: tripId, cityname, count,
            // date, makeNO. Because all five are Strings, swapping any two would put one field's
            // value into another without any error.
            this.tripId = in.readString();
            this.cityname = in.readString();
            this.count = in.readString();
            this.date = in.readString();
            this.makeNO = in.readString();
        }

        public static final Creator<DayBean> CREATOR = new Creator<DayBean>() {
            @Override
            public DayBean createFromParcel(Parcel source) {
                return new DayBean(source);
            }

            @Override
            public DayBean[] newArray(int size) {
                return new DayBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The day list comes first, then tripName, tripId, routeCount, dateCount and dateTime. The
        // Parcel constructor below reads them in this same order.
        dest.writeTypedList(this.dayBeans);
        dest.writeString(this.tripName);
        dest.writeString(this.tripId);
        dest.writeString(this.routeCount);
        dest.writeString(this.dateCount);
        dest.writeString(this.dateTime);
    }

    protected CreateTripBean(Parcel in) {
        this.dayBeans = in.createTypedArrayList(DayBean.CREATOR);
        this.tripName = in.readString();
        this.tripId = in.readString();
        this.routeCount = in.readString();
        this.dateCount = in.readString();
        this.dateTime = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild the bean from a Parcel and to allocate typed arrays. It
     * must stay public static final and be named CREATOR.
     */
    public static final Creator<CreateTripBean> CREATOR = new Creator<CreateTripBean>() {
        @Override
        public CreateTripBean createFromParcel(Parcel source) {
            return new CreateTripBean(source);
        }

        @Override
        public CreateTripBean[] newArray(int size) {
            return new CreateTripBean[size];
        }
    };
}
