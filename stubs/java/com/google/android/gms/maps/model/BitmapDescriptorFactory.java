/* Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps):
 * fromResource decodes the resource into a Bitmap. As in the library it works once a map has been
 * created, which hands it the app's resources (SupportMapFragment calls initialize). */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {
    private static volatile Resources resources;

    private BitmapDescriptorFactory() {}

    /** Stand-in wiring: called by SupportMapFragment when it attaches. */
    public static void initialize(Context context) {
        resources = context.getApplicationContext().getResources();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        if (resources == null) {
            throw new NullPointerException("IBitmapDescriptorFactory is not initialized");
        }
        return new BitmapDescriptor(resourceId, BitmapFactory.decodeResource(resources, resourceId));
    }
}
