// Stand-in for the Google Play services maps MapView: a FrameLayout holding marker and info window views.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws no map tiles. Its children are the markers (ImageViews tagged with their Marker) and at
 * most one info window, the last child.
 */
public class MapView extends FrameLayout {
    private final GoogleMap map;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new GoogleMap(this);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops a pending camera animation and any onMapReady not yet delivered. */
    public void onDestroy() {
        destroyed = true;
        map.dropPendingAnimation();
    }

    public void onLowMemory() {
    }

    /** Calls back on the main thread, posted to the main Looper, with this view's single map. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.placeViews();
    }
}
