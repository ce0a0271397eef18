/* Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps): a plain holder
 * of a marker's values. */
package com.google.android.gms.maps.model;

/**
 * Chained setters store each value and return this; unset values read null, z-index 0.
 */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private float zIndex;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Null means the default marker image. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
