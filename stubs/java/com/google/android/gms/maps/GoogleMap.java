// Stand-in for the Google Play services GoogleMap: camera state, markers and one info window as views in its MapView.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every camera change ends with onCameraIdle: moveCamera at once, animateCamera when its posted
 * step runs on the main Looper (the duration is not waited for).
 */
public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /** Returning false also shows the marker's info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, View> markerViews = new LinkedHashMap<>();
    private final Marker.InfoWindowHost infoWindowHost = new Marker.InfoWindowHost() {
        @Override
        public void showInfoWindow(Marker marker) {
            show(marker);
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == infoWindowMarker;
        }
    };

    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int nextMarkerId;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private Marker buildingInfoWindowFor;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;
    private boolean myLocationEnabled;

    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Adds an ImageView showing the icon, tagged with the returned Marker; a click goes to onMarkerClick. */
    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("MarkerOptions has no position");
        }
        final Marker marker = new Marker("m" + nextMarkerId++, options.getPosition(), infoWindowHost);
        ImageView view = new ImageView(mapView.getContext());
        if (options.getIcon() != null) {
            view.setImageResource(options.getIcon().getResourceId());
        }
        view.setTag(marker);
        view.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                show(marker);
            }
        });
        // Markers stay below the info window, which is always the last child.
        mapView.addView(view, markerViews.size(), wrapContent());
        markerViews.put(marker, view);
        placeViews();
        return marker;
    }

    /** Removes all markers and the shown info window. */
    public void clear() {
        removeInfoWindow();
        for (View view : markerViews.values()) {
            mapView.removeView(view);
        }
        markerViews.clear();
    }

    public void moveCamera(CameraUpdate update) {
        cancelPendingAnimation();
        apply(update);
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** Moves when the main Looper runs the posted step; a newer camera change cancels it first. */
    public void animateCamera(final CameraUpdate update, int durationMs, final CancelableCallback callback) {
        cancelPendingAnimation();
        pendingCallback = callback;
        pendingAnimation = () -> {
            pendingAnimation = null;
            pendingCallback = null;
            apply(update);
            if (callback != null) {
                callback.onFinish();
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        };
        handler.post(pendingAnimation);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(target, zoom, mapView.getWidth(), mapView.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Only kept; no location dot is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Puts markers (bottom centre on their point) and the info window (above its marker) by the projection. */
    void placeViews() {
        Projection projection = getProjection();
        for (Map.Entry<Marker, View> entry : markerViews.entrySet()) {
            View view = entry.getValue();
            Point point = projection.toScreenLocation(entry.getKey().getPosition());
            view.setTranslationX(point.x - view.getWidth() / 2f);
            view.setTranslationY(point.y - view.getHeight());
        }
        if (infoWindowView != null) {
            Point point = projection.toScreenLocation(infoWindowMarker.getPosition());
            int markerHeight = markerViews.get(infoWindowMarker).getHeight();
            infoWindowView.setTranslationX(point.x - infoWindowView.getWidth() / 2f);
            infoWindowView.setTranslationY(point.y - markerHeight - infoWindowView.getHeight());
        }
    }

    /** Called by MapView.onDestroy: the pending animation is dropped without callbacks. */
    void dropPendingAnimation() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
        }
        pendingAnimation = null;
        pendingCallback = null;
    }

    private void cancelPendingAnimation() {
        CancelableCallback callback = pendingCallback;
        boolean pending = pendingAnimation != null;
        dropPendingAnimation();
        if (pending && callback != null) {
            callback.onCancel();
        }
    }

    private void apply(CameraUpdate update) {
        target = update.target;
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        placeViews();
    }

    private void show(final Marker marker) {
        // A cleared marker has no window; a call made while its window is being built (say, by an
        // image loaded at once) is dropped, as the view being built is already fresh.
        if (!markerViews.containsKey(marker) || marker == buildingInfoWindowFor) {
            return;
        }
        View view = null;
        buildingInfoWindowFor = marker;
        try {
            if (infoWindowAdapter != null) {
                view = infoWindowAdapter.getInfoWindow(marker);
                if (view == null) {
                    view = infoWindowAdapter.getInfoContents(marker);
                }
            }
        } finally {
            buildingInfoWindowFor = null;
        }
        if (!markerViews.containsKey(marker)) {
            return;
        }
        if (view == null) {
            view = new FrameLayout(mapView.getContext());
        }
        removeInfoWindow();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        mapView.addView(view, wrapContent());
        infoWindowMarker = marker;
        infoWindowView = view;
        placeViews();
    }

    private void removeInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        infoWindowView = null;
        infoWindowMarker = null;
    }

    private static FrameLayout.LayoutParams wrapContent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
