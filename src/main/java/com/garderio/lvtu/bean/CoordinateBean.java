/*
 * Pairs a coordinate name with an AMap LatLonPoint and makes the pair Parcelable so it can travel
 * in an Android Parcel. writeToParcel flattens it, and CREATOR rebuilds it through the protected
 * Parcel constructor, which must read fields in the order they were written.
 */
package com.garderio.lvtu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class CoordinateBean implements Parcelable{
    private String coordinateName;
    private LatLonPoint mLatLng;

    public CoordinateBean() {
    }

    public String getCoordinateName() {
        return coordinateName;
    }

    public LatLonPoint getmLatLng() {
        return mLatLng;
    }

    public void setCoordinateName(String coordinateName) {
        this.coordinateName = coordinateName;
    }

    public void setmLatLng(LatLonPoint mLatLng) {
        this.mLatLng = mLatLng;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the name before the point; a Parcel stores no field names, so the constructor
        // below must read them back in this same order.
        parcel.writeString(this.coordinateName);
        parcel.writeParcelable(this.mLatLng, i);
    }

    protected CoordinateBean(Parcel in) {
        this.coordinateName = in.readString();
        this.mLatLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<CoordinateBean> CREATOR = new Creator<CoordinateBean>() {
        @Override
        public CoordinateBean createFromParcel(Parcel source) {
            return new CoordinateBean(source);
        }

        @Override
        public CoordinateBean[] newArray(int size) {
            return new CoordinateBean[size];
        }
    };
}
