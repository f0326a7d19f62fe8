/*
 * Serializable data holder built on three levels: the outer bean keeps a list of DaysBean, and
 * each DaysBean keeps a list of SontripsRemarksBean and a list of SontripsScenicBean. Nothing is
 * computed; each getter returns its field or a default, giving "" for strings that
 * StringUtil.isEmpty reports empty and 0 for null Integer time fields. The lists start empty and
 * the list getters return the same list objects, so callers fill a bean either by adding to those
 * lists or by replacing them through the setters.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewCreateTripBean implements Serializable {

	private int id;
	private String tripsName;
	private String cityName;
	private String coverUrl;
	private int uid;
	/**
	 * startTime, endTime, addTime and updateTime are boxed Integer, so they can hold null; their
	 * getters report null as 0, so a bean whose endTime was never set returns 0 from getEndTime.
	 */
	private Integer startTime;
	private Integer endTime;
	private Integer addTime;
	private Integer updateTime;
	private int type;
	private int state;
	/**
	 * Starts as an empty ArrayList, so getDays returns a list that can be added to at once; it
	 * becomes null only if setDays is passed null.
	 */
	private List<DaysBean> days = new ArrayList<>();
	private int tripsId;

	public Integer getAddTime() {
		return addTime == null ? 0 : addTime;
	}

	public String getCityName() {
		return StringUtil.isEmpty(cityName) ? "" : cityName;
	}

	public String getCoverUrl() {
		return StringUtil.isEmpty(coverUrl) ? "" : coverUrl;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing days through the result
	 * changes this bean.
	 */
	public List<DaysBean> getDays() {
		return days;
	}

	public Integer getEndTime() {
		return endTime == null ? 0 : endTime;
	}

	public Integer getStartTime() {
		return startTime == null ? 0 : startTime;
	}

	public int getState() {
		return state;
	}

	public int getTripsId() {
		return tripsId;
	}

	public String getTripsName() {
		return StringUtil.isEmpty(tripsName) ? "" : tripsName;
	}

	public int getType() {
		return type;
	}

	public int getUid() {
		return uid;
	}

	public Integer getUpdateTime() {
		return updateTime == null ? 0 : updateTime;
	}

	public void setAddTime(Integer addTime) {
		this.addTime = addTime;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setDays(List<DaysBean> days) {
		this.days = days;
	}

	public void setEndTime(Integer endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}

	/**
	 * Takes an Integer but assigns it to the int field, so the value is unboxed on assignment.
	 */
	public void setState(Integer state) {
		this.state = state;
	}

	public void setTripsId(int tripsId) {
		this.tripsId = tripsId;
	}

	public void setTripsName(String tripsName) {
		this.tripsName = tripsName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUpdateTime(Integer updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Also Serializable because serializing the outer bean writes every element of days; the same
	 * holds for the two nested classes below, whose instances sit in this class's lists.
	 */
	public static class DaysBean implements Serializable {
		private String citysName;
		private int day;
		private int time;
		/**
		 * Both lists start empty and their getters return the lists themselves, so a day is filled
		 * by adding remarks and scenic entries to the returned lists.
		 */
		private List<SontripsRemarksBean> sontripsRemarks = new ArrayList<>();
		private List<SontripsScenicBean> sontripsScenic = new ArrayList<>();

		public String getCitysName() {
			return StringUtil.isEmpty(citysName) ? "" : citysName;
		}

		public int getDay() {
			return day;
		}

		public List<SontripsRemarksBean> getSontripsRemarks() {
			return sontripsRemarks;
		}

		public List<SontripsScenicBean> getSontripsScenic() {
			return sontripsScenic;
		}

		public int getTime() {
			return time;
		}

		public void setCitysName(String citysName) {
			this.citysName = citysName;
		}

		public void setDay(int day) {
			this.day = day;
		}

		public void setSontripsRemarks(List<SontripsRemarksBean> sontripsRemarks) {
			this.sontripsRemarks = sontripsRemarks;
		}

		public void setSontripsScenic(List<SontripsScenicBean> sontripsScenic) {
			this.sontripsScenic = sontripsScenic;
		}

		public void setTime(int time) {
			this.time = time;
		}

		public static class SontripsRemarksBean implements Serializable {
			private String title;
			private String value;

			public String getTitle() {
				return StringUtil.isEmpty(title) ? "" : title;
			}

			public String getValue() {
				return StringUtil.isEmpty(value) ? "" : value;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setValue(String value) {
				this.value = value;
			}
		}

		public static class SontripsScenicBean implements Serializable {
			private String name;
			private String poid;
			private String locatin;
			private String city;
			private String province;
			/**
			 * isFixed and isWish are primitive booleans, so an unset bean reports false; their
			 * setters drop the "is" prefix and are named setFixed and setWish.
			 */
			private boolean isFixed;
			private int type;
			private String typecode;
			private boolean isWish;

			public String getCity() {
				return StringUtil.isEmpty(city) ? "" : city;
			}

			public String getLocatin() {
				return StringUtil.isEmpty(locatin) ? "" : locatin;
			}

			public String getName() {
				return StringUtil.isEmpty(name) ? "" : name;
			}

			public String getPoid() {
				return StringUtil.isEmpty(poid) ? "" : poid;
			}

			public String getProvince() {
				return StringUtil.isEmpty(province) ? "" : province;
			}

			public int getType() {
				return type;
			}

			public String getTypecode() {
				return StringUtil.isEmpty(typecode) ? "" : typecode;
			}

			public boolean isFixed() {
				return isFixed;
			}

			public boolean isWish() {
				return isWish;
			}

			public void setCity(String city) {
				this.city = city;
			}

			public void setFixed(boolean fixed) {
				isFixed = fixed;
			}

			public void setLocatin(String locatin) {
				this.locatin = locatin;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setPoid(String poid) {
				this.poid = poid;
			}

			public void setProvince(String province) {
				this.province = province;
			}

			public void setType(int type) {
				this.type = type;
			}

			public void setTypecode(String typecode) {
				this.typecode = typecode;
			}

			public void setWish(boolean wish) {
				isWish = wish;
			}
		}
	}
}
