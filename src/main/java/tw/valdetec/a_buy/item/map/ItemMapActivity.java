/*
 * Shows items near the map's center as category markers, and follows the device through the fused
 * location API. onMapReady wires the listeners, places the camera at a fixed start point and
 * connects the API client. On connection, the permission dispatcher either starts location updates
 * or asks for permission. Each time the camera settles, fetchData clears and refetches markers for
 * the new center, unless the move came from a marker tap. markerMap links marker ids to items, and
 * both the info-window adapter and the info-window click read it.
 */
package tw.valdetec.a_buy.item.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.TreeMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import tw.valdetec.a_buy.App;
import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.ActivityItemMapBinding;
import tw.valdetec.a_buy.item.Address;
import tw.valdetec.a_buy.item.AddressNode;
import tw.valdetec.a_buy.item.Item;
import tw.valdetec.a_buy.item.detail.ItemDetailActivity;
import tw.valdetec.a_buy.main.Category;

@RuntimePermissions
public class ItemMapActivity extends AppCompatActivity
        implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener,
        LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private ActivityItemMapBinding binding;

    private GoogleMap map;
    /**
     * Set by onMarkerClick, then read and cleared by the next onCameraIdle. This stops the move
     * that recenters a tapped marker from refetching, which would clear the map along with that
     * marker's open info window.
     */
    private boolean isMarkerClicked = false;
    /**
     * Keys are GoogleMap marker ids. MapInfoWindowAdapter holds this same instance, so it is
     * cleared and refilled in place, never replaced.
     */
    private TreeMap<String, Item> markerMap;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * The latest fix from onLocationChanged. It is null until the first update, and
     * moveToUserLocation ignores null.
     */
    private Location userLocation;
    /**
     * Lets only the first location fix move the camera, so later updates do not pull the view away
     * from where the user has panned.
     */
    private boolean isUserLocationInitialized = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(ItemMapActivity.this, R.layout.activity_item_map);

        initialize();
        setupToolbar();
        setupMapView();
    }

    private void initialize() {
        markerMap = new TreeMap<>();
        buildGoogleApiClient();
        buildLocationRequest();
    }

    private void setupToolbar() {
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupMapView() {
        // MapView needs its host's lifecycle calls forwarded. onCreate comes first here, and the
        // later lifecycle methods forward onResume, onPause, onDestroy and onLowMemory.
        binding.mapView.onCreate(null);
        binding.mapView.getMapAsync(this);
    }

    private synchronized void buildGoogleApiClient() {
        // The first connect happens in onMapReady, after map is assigned, so the callbacks that
        // touch map find it set.
        googleApiClient = new GoogleApiClient.Builder(App.getInstance())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void buildLocationRequest() {
        locationRequest = new LocationRequest();
        // Asks for updates every 2 s, no faster than every 1 s, at balanced power accuracy.
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private boolean checkLocationService() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is checked, so having GPS alone enabled counts as location
        // service being off here.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void startLocationUpdates() {
        // With no connected client, nothing is requested. onConnected later reaches this method
        // again through the dispatcher.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, ItemMapActivity.this)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            // The my-location layer needs the fine-location permission, so it is
                            // enabled only after checking it again.
                            if (checkPermission()) {
                                map.setMyLocationEnabled(true);
                            }
                        }
                    });
        }
    }

    private void stopLocationUpdates() {
        // When the client is not connected, there are no updates to remove.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            if (checkPermission()) {
                                map.setMyLocationEnabled(false);
                            }
                        }
                    });
        }
    }

    private void moveToUserLocation(Location location) {
        if (location != null) {
            // Zoom 14 matches the starting camera set in onMapReady.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14));
        }
    }

    private void fetchData(LatLng location) {
        // Old markers and their mapping are dropped before the request, and the response rebuilds
        // both from scratch. A request still in flight for the previous area is cancelled.
        AndroidNetworking.cancel("nearby");
        map.clear();
        markerMap.clear();

        // Only page 1 of nearby results is requested for each camera position.
        String url = "https://api.shop.example/buy/topics/nearby?key=YOUR_API_KEY&lat=" + location.latitude + "&lng=" + location.longitude + "&page=1";

        AndroidNetworking.get(url)
                .setTag("nearby")
                .build()
                .getAsParsed(new TypeToken<ArrayList<Item>>() {}, new ParsedRequestListener<ArrayList<Item>>() {
                    @Override
                    public void onResponse(ArrayList<Item> response) {
                        for (Item item : response) {
                            for (AddressNode addressNode : item.addresses) {
                                Address address = addressNode.address;
                                // An item can have several addresses, and only those flagged
                                // nearby get a marker. One item can therefore own several markers,
                                // each mapped to it.
                                if (address.nearby) {
                                    LatLng location = new LatLng(address.latitude, address.longitude);
                                    // The marker icon is chosen from the item's category.
                                    int markerId = Category.findByApiId(item.categoryId).markerId();
                                    Marker marker = map.addMarker(new MarkerOptions().position(location).
                                            icon(BitmapDescriptorFactory.fromResource(markerId)));
                                    markerMap.put(marker.getId(), item);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    /* 點擊事件 */
    public void onLocationButtonClicked(View view) {
        // When the client is disconnected, a tap only starts connecting. The camera moves on a
        // later tap, once userLocation has been set.
        if (googleApiClient.isConnected()) {
            if (checkPermission() && checkLocationService()) {
                moveToUserLocation(userLocation);
            } else {
                // If the permission or the network provider is missing, this goes through the
                // dispatcher. It requests the permission, or, if the permission is already
                // granted, shows the hint from enableLocation.
                ItemMapActivityPermissionsDispatcher.enableLocationWithCheck(this);
            }
        } else {
            googleApiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates run only while the activity is resumed and stop in onPause.
        if (checkPermission() && checkLocationService()) {
            startLocationUpdates();
        }
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
        binding.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        googleApiClient.disconnect();
        binding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ItemMapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void enableLocation() {
        // Called only with the permission granted. If the network provider is off, it shows a hint
        // instead of starting updates.
        if (!checkLocationService()) {
            Toast.makeText(this, "為了取得你所在位置附近的團購，建議至少開啟網路定位模式。", Toast.LENGTH_SHORT).show();
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Turns off the map's built-in location button and map toolbar.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        // markerMap is passed by reference, so the adapter sees markers added after this point.
        map.setInfoWindowAdapter(new MapInfoWindowAdapter(this, markerMap));
        map.setOnCameraIdleListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        // The camera starts at a fixed coordinate at zoom 14. When it settles there, onCameraIdle
        // fires and runs the first nearby fetch, and the first location fix moves it later.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.041636, 121.551723), 14));

        googleApiClient.connect();
    }

    @Override
    public void onCameraIdle() {
        LatLng location = map.getCameraPosition().target;
        if (!isMarkerClicked) {
            fetchData(location);
        }
        // The flag is reset after every idle, so only the single camera move that follows a tap is
        // skipped.
        isMarkerClicked = false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        isMarkerClicked = true;

        Projection projection = map.getProjection();
        Point markerPoint = projection.toScreenLocation(marker.getPosition());
        // The camera targets a point 300 px above the marker, which leaves the marker 300 px below
        // center with room for its info window. Example: a marker at screen point (540, 900) gives
        // the target (540, 600).
        markerPoint.offset(0, -300);
        LatLng newLatLng = projection.fromScreenLocation(markerPoint);

        map.animateCamera(CameraUpdateFactory.newLatLng(newLatLng), 400, null);
        marker.showInfoWindow();
        // Returning true suppresses the default marker handling, so the info window is shown
        // explicitly on the line above.
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Intent intent = new Intent(ItemMapActivity.this, ItemDetailActivity.class);
        // The item is found by marker id; unlike the list screen, no position extra is sent.
        intent.putExtra("item", markerMap.get(marker.getId()));
        startActivity(intent);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The client is now connected, so the permission is checked and location updates can
        // start.
        ItemMapActivityPermissionsDispatcher.enableLocationWithCheck(this);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        userLocation = location;
        if (!isUserLocationInitialized) {
            moveToUserLocation(userLocation);
            isUserLocationInitialized = true;
        }
    }
}
