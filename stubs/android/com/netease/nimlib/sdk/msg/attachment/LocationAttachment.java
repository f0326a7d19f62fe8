// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the attachment of a location message.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAttachment implements MsgAttachment {
    private double latitude;
    private double longitude;
    private String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public static LocationAttachment fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new LocationAttachment(o.optDouble("lat"), o.optDouble("lng"), o.optString("title", null));
        } catch (JSONException e) {
            return null;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject o = new JSONObject();
            o.put("lat", latitude);
            o.put("lng", longitude);
            o.put("title", address);
            return o.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
