/*
 * Holds one trip route as a mutable JavaBean nested three levels deep: the trip, a list of
 * RouteBeanListBean entries, and inside each entry a list of RoutescenicBean stops. All lists are
 * CopyOnWriteArrayList, so one thread can iterate a list while another adds to it without a
 * ConcurrentModificationException. The cost is a copy of the backing array on every write. The
 * text getters differ: some return the field as stored, some fall back to an empty string when
 * StringUtil.isEmpty reports the value empty, getScenicNumber falls back to "0", and getRoutename
 * goes through StringUtil.trim.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class SingleTripBean implements Serializable {

    /**
     * Shared by two property names: getDatatime/setDatatime and getDateTime/setDateTime all read
     * or write this one field. Whichever setter runs last decides the value that both getters
     * return.
     */
    private String datatime;
    private String date;
    private String dateCount;
    private String loction;
    private String perfect;
    private String routePy_id;
    private String routecount;
    private String routename;
    private String surface_plot;
    private String scenicNumber;
    /**
     * The setters take the concrete CopyOnWriteArrayList type, so a caller holding a plain List
     * must copy it into one before setting it.
     */
    private CopyOnWriteArrayList<RouteBeanListBean> routeBeanList;
    private CopyOnWriteArrayList<String> routeDatelist;

    public String getDatatime() {
        return datatime;
    }

    public String getDate() {
        return date;
    }

    public String getDateCount() {
        return dateCount;
    }

    public String getDateTime() {
        return datatime;
    }

    public String getLoction() {
        return StringUtil.isEmpty(loction) ? "" : loction;
    }

    public String getPerfect() {
        return StringUtil.isEmpty(perfect) ? "" : perfect;
    }

    public CopyOnWriteArrayList<RouteBeanListBean> getRouteBeanList() {
        return routeBeanList;
    }

    public CopyOnWriteArrayList<String> getRouteDatelist() {
        return routeDatelist;
    }

    public String getRoutePy_id() {
        return StringUtil.isEmpty(routePy_id) ? "" : routePy_id;
    }

    public String getRoutecount() {
        return routecount;
    }

    public String getRoutename() {
        // Delegates to StringUtil.trim instead of the isEmpty fallback that several other text
        // getters use.
        return StringUtil.trim(routename);
    }

    public String getScenicNumber() {
        // Falls back to "0" rather than "", so the value can be shown or parsed as a count; an
        // unset scenicNumber reads as 0.
        return StringUtil.isEmpty(scenicNumber) ? "0" : scenicNumber;
    }

    public String getSurface_plot() {
        return StringUtil.isEmpty(surface_plot) ? "" : surface_plot;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateCount(String dateCount) {
        this.dateCount = dateCount;
    }

    public void setDateTime(String dateTime) {
        this.datatime = dateTime;
    }

    public void setLoction(String loction) {
        this.loction = loction;
    }

    public void setPerfect(String perfect) {
        this.perfect = perfect;
    }

    public void setRouteBeanList(CopyOnWriteArrayList<RouteBeanListBean> routeBeanList) {
        this.routeBeanList = routeBeanList;
    }

    public void setRouteDatelist(CopyOnWriteArrayList<String> routeDatelist) {
        this.routeDatelist = routeDatelist;
    }

    public void setRoutePy_id(String routePy_id) {
        this.routePy_id = routePy_id;
    }

    public void setRoutecount(String routecount) {
        this.routecount = routecount;
    }

    public void setRoutename(String routename) {
        this.routename = routename;
    }

    public void setScenicNumber(String scenicNumber) {
        this.scenicNumber = scenicNumber;
    }

    public void setSurface_plot(String surface_plot) {
        this.surface_plot = surface_plot;
    }

    /**
     * One route entry of the trip; it is Serializable because the trip's list holds it and is
     * serialised along with it.
     */
    public static class RouteBeanListBean implements Serializable {
        private String cityname;
        private String count;
        private String date;
        private String makeNO;
        private String routeid;
        private CopyOnWriteArrayList<RoutescenicBean> routescenic;

        public String getCityname() {
            return cityname;
        }

        public String getCount() {
            return count;
        }

        public String getDate() {
            return date;
        }

        public String getMakeNO() {
            return StringUtil.isEmpty(makeNO) ? "" : makeNO;
        }

        public String getRouteid() {
            return routeid;
        }

        public CopyOnWriteArrayList<RoutescenicBean> getRoutescenic() {
            return routescenic;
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

        public void setRouteid(String routeid) {
            this.routeid = routeid;
        }

        public void setRoutescenic(CopyOnWriteArrayList<RoutescenicBean> routescenic) {
            this.routescenic = routescenic;
        }

        /**
         * One stop on a route; its type code is stored in mTypeCode, which is declared after the
         * methods, and exposed as the typeCode property by getTypeCode and setTypeCode.
         */
        public static class RoutescenicBean implements Serializable {
            private String location;
            private String poid;
            private String scenicCity;
            private String scenicName;

            public String getLocation() {
                return location;
            }

            public String getPoid() {
                return poid;
            }

            public String getScenicCity() {
                return scenicCity;
            }

            public String getScenicName() {
                return scenicName;
            }

            public String getTypeCode() {
                // An empty or missing type code reads as an empty string, unlike location, poid,
                // scenicCity and scenicName, which come back as stored.
                return StringUtil.isEmpty(mTypeCode) ? "" : mTypeCode;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setPoid(String poid) {
                this.poid = poid;
            }

            public void setScenicCity(String scenicCity) {
                this.scenicCity = scenicCity;
            }

            public void setScenicName(String scenicName) {
                this.scenicName = scenicName;
            }

            public void setTypeCode(String mTypeCode) {
                this.mTypeCode = mTypeCode;
            }

            private String mTypeCode;
        }
    }
}
