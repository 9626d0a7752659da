// Stand-in for the Google Play services maps Projection: a flat linear mapping around the camera target.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * The camera target sits at the view's centre and both axes use 256 * 2^zoom pixels per 360
 * degrees; north is up. A snapshot: later camera moves do not change it.
 */
public final class Projection {
    private final LatLng target;
    private final double pixelsPerDegree;
    private final int centerX;
    private final int centerY;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.pixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
        this.centerX = width / 2;
        this.centerY = height / 2;
    }

    public Point toScreenLocation(LatLng location) {
        long x = Math.round(centerX + (location.longitude - target.longitude) * pixelsPerDegree);
        long y = Math.round(centerY - (location.latitude - target.latitude) * pixelsPerDegree);
        return new Point((int) x, (int) y);
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - centerY) / pixelsPerDegree,
                target.longitude + (point.x - centerX) / pixelsPerDegree);
    }
}
