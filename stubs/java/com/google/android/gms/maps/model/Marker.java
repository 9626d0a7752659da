// Stand-in for the Google Play services maps Marker: an id, a position and access to its map's info window.
package com.google.android.gms.maps.model;

public final class Marker {
    /** What a marker needs from the map that made it. */
    public interface InfoWindowHost {
        void showInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final String id;
    private final LatLng position;
    private final InfoWindowHost host;

    public Marker(String id, LatLng position, InfoWindowHost host) {
        this.id = id;
        this.position = position;
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Shows (or rebuilds, if already shown) this marker's info window; ignored once the marker is cleared. */
    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }
}
