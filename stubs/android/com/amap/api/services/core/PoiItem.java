/*
 * Stand-in for AMap's com.amap.api.services.core.PoiItem (the AMap search SDK is not served here and
 * its searches need AMap's servers): one POI of the stand-in's data file, Parcelable and equal by
 * POI id.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one POI as StandInData builds it, and rebuilds it from a Parcel in the same order
 * writeToParcel writes it. It has fewer getters than the SDK's PoiItem, which also offers ones
 * such as getTypeDes, getTel and getDistance. getPoiExtension also differs: it builds a new
 * PoiItemExtension from the rating on every call.
 */
public class PoiItem implements Parcelable {

    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    String typeCode = "";
    String typeDes = "";
    String provinceName = "";
    String cityName = "";
    String adName = "";
    List<Photo> photos = new ArrayList<>();
    String rating = "";
    /** Adcode of the POI's city, for the stand-in's city matching. */
    String cityAdcode = "";

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    /** One or more six-digit type codes joined by "|". */
    public String getTypeCode() {
        return typeCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district (区/县) name. */
    public String getAdName() {
        return adName;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public PoiItemExtension getPoiExtension() {
        return new PoiItemExtension(rating);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiItem)) return false;
        PoiItem other = (PoiItem) o;
        return poiId == null ? other.poiId == null : poiId.equals(other.poiId);
    }

    @Override
    public int hashCode() {
        return poiId == null ? 0 : poiId.hashCode();
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(typeCode);
        dest.writeString(typeDes);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(adName);
        dest.writeInt(photos.size());
        for (Photo photo : photos) {
            dest.writeString(photo.getTitle());
            dest.writeString(photo.getUrl());
        }
        dest.writeString(rating);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            String id = in.readString();
            LatLonPoint point = in.readParcelable(LatLonPoint.class.getClassLoader());
            String title = in.readString();
            String snippet = in.readString();
            PoiItem item = new PoiItem(id, point, title, snippet);
            item.typeCode = in.readString();
            item.typeDes = in.readString();
            item.provinceName = in.readString();
            item.cityName = in.readString();
            item.adName = in.readString();
            int photoCount = in.readInt();
            for (int i = 0; i < photoCount; i++) {
                String photoTitle = in.readString();
                item.photos.add(new Photo(photoTitle, in.readString()));
            }
            item.rating = in.readString();
            return item;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
