/*
 * Models a response made of a code, a count, a message and a list of DataBean entries, each
 * holding one NeedBean and a list of ListBean rows with nearly the same fields. The nested getters
 * reshape values for display: addTime and outTime are multiplied by 1000 and formatted by
 * TimeUtils.getDateToString with the pattern yyyy.MM.dd, days gains the suffix 天, and several int
 * fields come back as decimal strings. Null handling differs between the two nested classes, so
 * code reading both must not assume they behave alike.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class NeedListBean implements Serializable {

    /**
     * The code and count fields are plain ints defaulting to 0; message and data stay null until
     * set, and getData returns the stored list itself.
     */
    private int code;
    private int count;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Pairs one need with a list of rows. The two are only held side by side, with no check that
     * the rows relate to the need.
     */
    public static class DataBean implements Serializable {

        private NeedBean need;
        private List<ListBean> list;

        public NeedBean getNeed() {
            return need;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setNeed(NeedBean need) {
            this.need = need;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class NeedBean implements Serializable {

            private int addTime;
            /**
             * The applyState and state fields are Integer, not int, so they can hold null.
             * getApplyState maps null to 0, while getState hands the Integer back unchanged.
             */
            private Integer applyState;
            private int days;
            private String destinationCity;
            private String destinationProvince;
            private int endTime;
            private int id;
            private String label;
            private String numbers;
            private int outTime;
            private String remarks;
            private Integer state;
            private int uid;
            private int urgent;
            private String url;
            private String username;

            public String getAddTime() {
                // The multiply uses a long literal so it stays in long range. An addTime of
                // 1,700,000,000 becomes 1,700,000,000,000, far past the int limit of
                // 2,147,483,647, which an int multiply would wrap to a wrong value.
                return TimeUtils.getDateToString(addTime * 1000L, "yyyy.MM.dd") ;
            }

            public int getApplyState() {
                // Null is checked first because unboxing a null Integer into the int return value
                // would throw NullPointerException.
                return null == applyState ? 0 : applyState;
            }

            public String getDays() {
                // Returns display text rather than the number: days 3 gives "3天", and days never
                // set gives "0天".
                return days +"天";
            }

            public String getDestinationCity() {
                return destinationCity;
            }

            public String getDestinationProvince() {
                return destinationProvince;
            }

            public int getEndTime() {
                // Unlike addTime and outTime, endTime is returned as the raw int with no date
                // formatting.
                return endTime;
            }

            public String getId() {
                // The getter returns a String while setId takes an int, so the property's read and
                // write types differ; id 42 comes back as "42". The uid and urgent getters below
                // follow the same pattern.
                return id+"";
            }

            public String getLabel() {
                return label;
            }

            public String getNumbers() {
                return numbers;
            }

            public String getOutTime() {
                return TimeUtils.getDateToString(outTime * 1000L, "yyyy.MM.dd");
            }

            public String getRemarks() {
                return remarks;
            }

            public Integer getState() {
                // May return null, since the field is an Integer with no fallback here;
                // ListBean.getState substitutes 2 instead.
                return state;
            }

            public String getUid() {
                return uid+"";
            }

            public String getUrgent() {
                return urgent+"";
            }

            public String getUrl() {
                return url;
            }

            public String getUsername() {
                return username;
            }

            public void setAddTime(int addTime) {
                this.addTime = addTime;
            }

            public void setApplyState(int applyState) {
                // Takes a primitive int and autoboxes it, so this setter cannot store null.
                this.applyState = applyState;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public void setDestinationCity(String destinationCity) {
                this.destinationCity = destinationCity;
            }

            public void setDestinationProvince(String destinationProvince) {
                this.destinationProvince = destinationProvince;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setNumbers(String numbers) {
                this.numbers = numbers;
            }

            public void setOutTime(int outTime) {
                this.outTime = outTime;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUrgent(int urgent) {
                this.urgent = urgent;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * Mirrors NeedBean with one extra field, needUid. Here applyState is a primitive int, so
         * it defaults to 0 without a null check, and getId returns the int id rather than a
         * string.
         */
        public static class ListBean implements Serializable {
            private int addTime;
            private int applyState;
            private int days;
            private String destinationCity;
            private String destinationProvince;
            private int endTime;
            private int id;
            private String label;
            private String numbers;
            private int outTime;
            private String remarks;
            /**
             * Nullable like NeedBean.state, but getState below returns 2 in place of null.
             */
            private Integer state;
            private int uid;
            private int urgent;
            private String url;
            private String username;
            /**
             * A plain int returned raw; nothing here compares it with uid.
             */
            private int needUid;

            public String getAddTime() {
                return TimeUtils.getDateToString(addTime * 1000L, "yyyy.MM.dd") ;
            }

            public int getApplyState() {
                return applyState;
            }

            public String getDays() {
                return days +"天";
            }

            public String getDestinationCity() {
                return destinationCity;
            }

            public String getDestinationProvince() {
                return destinationProvince;
            }

            public int getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getNumbers() {
                return numbers;
            }

            public String getOutTime() {
                // Same long-scaled formatting as getAddTime, so large outTime values cannot
                // overflow int before formatting.
                return TimeUtils.getDateToString(outTime * 1000L, "yyyy.MM.dd");
            }

            public String getRemarks() {
                return remarks;
            }

            public Integer getState() {
                // Example: a row whose state was never set returns 2, while setState(0) returns 0.
                // A returned 2 therefore cannot be told apart from an explicitly stored 2.
                return null == state?2:state;
            }

            public String getUid() {
                return uid+"";
            }

            public String getUrgent() {
                return urgent+"";
            }

            public String getUrl() {
                return url;
            }

            public String getUsername() {
                return username;
            }

            public int getNeedUid() {
                return needUid;
            }

            public void setNeedUid(int needUid) {
                this.needUid = needUid;
            }

            public void setAddTime(int addTime) {
                this.addTime = addTime;
            }

            public void setApplyState(int applyState) {
                this.applyState = applyState;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public void setDestinationCity(String destinationCity) {
                this.destinationCity = destinationCity;
            }

            public void setDestinationProvince(String destinationProvince) {
                this.destinationProvince = destinationProvince;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setNumbers(String numbers) {
                this.numbers = numbers;
            }

            public void setOutTime(int outTime) {
                this.outTime = outTime;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUrgent(int urgent) {
                this.urgent = urgent;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
