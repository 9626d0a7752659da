// Stand-in for the Google Play services fused location API: forwards Android's network provider fixes.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class FusedLocationProviderApi {
    // Weak both ways: the LocationManager holds a forwarder while it is registered, and a
    // registration never removed does not keep its listener alive through this shared object.
    private final Map<LocationListener, WeakReference<Forwarder>> registrations = new WeakHashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * Registers with the client context's LocationManager on NETWORK_PROVIDER (min time = the
     * request's interval, min distance 0, main Looper). The last known network fix, if any, is
     * posted first. Registering the same listener again replaces its registration.
     */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        removeLocationUpdates(client, listener);
        LocationManager locationManager =
                (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        final Forwarder forwarder = new Forwarder(client, listener, locationManager);
        registrations.put(listener, new WeakReference<>(forwarder));
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0,
                forwarder, Looper.getMainLooper());
        final Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (last != null) {
            new Handler(Looper.getMainLooper()).post(() -> forwarder.onLocationChanged(last));
        }
        return new PendingResult<>(new Status());
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        WeakReference<Forwarder> reference = registrations.remove(listener);
        Forwarder forwarder = reference == null ? null : reference.get();
        if (forwarder != null) {
            forwarder.stop();
        }
        return new PendingResult<>(new Status());
    }

    private static final class Forwarder implements android.location.LocationListener {
        private final GoogleApiClient client;
        private final LocationListener listener;
        private final LocationManager locationManager;
        private boolean active = true;

        Forwarder(GoogleApiClient client, LocationListener listener, LocationManager locationManager) {
            this.client = client;
            this.listener = listener;
            this.locationManager = locationManager;
        }

        void stop() {
            active = false;
            locationManager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!active) {
                return;
            }
            // A disconnected client gets no more fixes.
            if (!client.isConnected()) {
                stop();
                return;
            }
            listener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
