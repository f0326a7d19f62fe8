/*
 * Holds one map point with display data and flags, and acts as a cluster item through getPosition.
 * Identity rests only on poid and position, so list lookups and the overlay's contains checks
 * treat items that differ only in name or flags as the same point. The parcel form carries every
 * field, written and read in one fixed order.
 */
package com.garderio.lvtu.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * 地图上的一个景点/标记点。
 * 两个 RegionItem 的 poid 与位置都相同时视为同一个点（列表的 contains/remove 依此去重）。
 */
public class RegionItem implements ClusterItem, Parcelable {

    /**
     * Returned by getPosition for clustering and compared in equals; the overlay skips items whose
     * position is null.
     */
    private LatLng position;
    private String scenicName;
    private String scenicCity;
    private String scenicProvince;
    private String scenicURL;       // 景点图片
    private String poid;            // 高德 poi id，"1" 表示自定义点
    private int mIcon;              // marker 图标资源，0 为默认
    private String mTypeCode;       // 高德 poi 类型编码
    private boolean isWish;         // 是否收藏/心愿
    private boolean temporarily;    // 临时标记点（搜索、长按）
    private boolean fixed;          // 首页固定景点
    private String location;

    /**
     * Leaves every field null, false or 0; until setLatLng is called the overlay skips the item.
     */
    public RegionItem() {
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public void setLatLng(LatLng latLng) {
        this.position = latLng;
    }

    public String getscenicName() {
        return scenicName;
    }

    public void setscenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getscenicCity() {
        return scenicCity;
    }

    public void setscenicCity(String scenicCity) {
        this.scenicCity = scenicCity;
    }

    public String getScenicProvince() {
        return scenicProvince;
    }

    public void setScenicProvince(String scenicProvince) {
        this.scenicProvince = scenicProvince;
    }

    public String getscenicURL() {
        return scenicURL;
    }

    public void setscenicURL(String scenicURL) {
        this.scenicURL = scenicURL;
    }

    public String getpoid() {
        return poid;
    }

    public void setpoid(String poid) {
        this.poid = poid;
    }

    public int getmIcon() {
        return mIcon;
    }

    public void setmIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    public String getmTypeCode() {
        return mTypeCode;
    }

    public void setmTypeCode(String mTypeCode) {
        this.mTypeCode = mTypeCode;
    }

    public boolean getisWish() {
        return isWish;
    }

    public void setisWish(boolean isWish) {
        this.isWish = isWish;
    }

    public boolean isTemporarily() {
        return temporarily;
    }

    public void setTemporarily(boolean temporarily) {
        this.temporarily = temporarily;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /** "经度,纬度"；未设置时取标记点的位置 */
    public String getLocation() {
        // Example: with no location and a position at latitude 30.5, longitude 120.25, the result
        // is "120.25,30.5"; with neither set, the stored value, null or empty, comes back.
        if ((location == null || location.isEmpty()) && position != null) {
            return position.longitude + "," + position.latitude;
        }
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegionItem)) return false;
        RegionItem other = (RegionItem) o;
        // Null-safe on both fields: two items with null poid and the same position are equal;
        // name, flags and icon are ignored.
        return (poid == null ? other.poid == null : poid.equals(other.poid))
                && (position == null ? other.position == null : position.equals(other.position));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal items hash alike; a null field counts
        // as 0.
        return 31 * (poid == null ? 0 : poid.hashCode()) + (position == null ? 0 : position.hashCode());
    }

    @Override
    public String toString() {
        return "RegionItem{scenicName=" + scenicName + ", poid=" + poid + ", position=" + position
                + ", scenicCity=" + scenicCity + ", mTypeCode=" + mTypeCode + ", isWish=" + isWish
                + ", temporarily=" + temporarily + ", fixed=" + fixed + "}";
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor field for field; a change on one side only
        // shifts every later value.
        dest.writeParcelable(this.position, flags);
        dest.writeString(this.scenicName);
        dest.writeString(this.scenicCity);
        dest.writeString(this.scenicProvince);
        dest.writeString(this.scenicURL);
        dest.writeString(this.poid);
        dest.writeInt(this.mIcon);
        dest.writeString(this.mTypeCode);
        // Booleans travel as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isWish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.temporarily ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fixed ? (byte) 1 : (byte) 0);
        dest.writeString(this.location);
    }

    protected RegionItem(Parcel in) {
        // LatLng is read with its own class loader so the map library's Parcelable can be
        // recreated.
        this.position = in.readParcelable(LatLng.class.getClassLoader());
        this.scenicName = in.readString();
        this.scenicCity = in.readString();
        this.scenicProvince = in.readString();
        this.scenicURL = in.readString();
        this.poid = in.readString();
        this.mIcon = in.readInt();
        this.mTypeCode = in.readString();
        this.isWish = in.readByte() != 0;
        this.temporarily = in.readByte() != 0;
        this.fixed = in.readByte() != 0;
        this.location = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild RegionItems, including arrays, from a
     * parcel.
     */
    public static final Creator<RegionItem> CREATOR = new Creator<RegionItem>() {
        @Override
        public RegionItem createFromParcel(Parcel source) {
            return new RegionItem(source);
        }

        @Override
        public RegionItem[] newArray(int size) {
            return new RegionItem[size];
        }
    };
}
