// Stand-in for the Google Play services maps BitmapDescriptor: a marker icon, here just a drawable resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource the map shows for a marker with this icon. */
    public int getResourceId() {
        return resourceId;
    }
}
