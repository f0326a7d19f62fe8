/*
 * Stand-in for AMap's com.amap.api.maps.model.Marker (the AMap SDK is not served here and needs a
 * device and its renderer): a marker kept in the map's memory. remove() takes it off the map's
 * list; nothing is drawn.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private static int sNextId = 1;

    private final String id;
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    /**
     * Never read: drawing order here is only the order of the owner list, while AMap draws markers
     * with a higher zIndex above lower ones.
     */
    private float zIndex;
    private boolean visible = true;
    private boolean clickable = true;
    private boolean infoWindowShown;
    private Object object;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.id = "Marker" + (sNextId++);
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.zIndex = options.zIndex;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Draws this marker above all others: it moves to the end of the map's drawing order. */
    public void setToTop() {
        if (owner.remove(this)) {
            owner.add(this);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void showInfoWindow() {
        // Only sets the flag that isInfoWindowShown reports, whereas AMap also asks any
        // info-window adapter for the window it shows.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public String toString() {
        return id + " at " + position;
    }
}
