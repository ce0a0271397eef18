/* Stand-in for com.google.android.gms.maps.GoogleMapOptions (play-services-maps): the options a
 * SupportMapFragment is created with (kept in its arguments, hence Serializable). */
package com.google.android.gms.maps;

import java.io.Serializable;

public final class GoogleMapOptions implements Serializable {
    private Boolean mapToolbarEnabled;

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    /** Null when not set, which leaves the toolbar on. */
    public Boolean getMapToolbarEnabled() {
        return mapToolbarEnabled;
    }
}
