/*
 * Tests the map screen: nearby item markers, the location permission and camera, and the toolbar
 * back button. Markers are found as ImageView children of the MapView tagged with their Marker,
 * and the info window as the last child after a marker click. The GoogleMap is read through
 * getMapAsync followed by an idle of the looper. The first test checks that an info window click
 * opens the item detail with no list position. The second checks the permission requests and that
 * the first fix moves the camera.
 */
package tw.valdetec.a_buy.item.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import tw.valdetec.a_buy.AppTestCase;
import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.item.Item;
import tw.valdetec.a_buy.item.detail.ItemDetailActivity;
import tw.valdetec.a_buy.main.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemMapActivityTest extends AppTestCase {

    /**
     * The first nearby page at fixed coordinates; the drawer test waits for it before counting
     * markers.
     */
    static final String NEARBY = "/buy/topics/nearby?key=YOUR_API_KEY&lat=25.041636&lng=121.551723&page=1";
    static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    ItemMapActivity mapActivity;

    MapView mapView() {
        return mapActivity.findViewById(R.id.map_view);
    }

    /**
     * Keeps only ImageView children tagged with a Marker; other children of the map view are
     * skipped.
     */
    List<View> markers() {
        List<View> markers = new ArrayList<>();
        for (int i = 0; i < mapView().getChildCount(); i++) {
            View child = mapView().getChildAt(i);
            if (child instanceof ImageView && child.getTag() instanceof Marker) {
                markers.add(child);
            }
        }
        return markers;
    }

    /**
     * Gathers every TextView under a view depth first, in child order, so an info window's texts
     * can be searched however they are nested.
     */
    static List<TextView> texts(View view) {
        List<TextView> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        // The array lets the lambda hand the map out; the idle gives a posted callback the chance
        // to run before the map is read.
        mapView().getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    @Test
    public void drawerOpensNearbyMarkersWhoseInfoWindowOpensTheItem() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.action_map, 0);
        mapActivity = (ItemMapActivity) launchNext(main);

        // Nine markers are expected from the nearby response, and the first must use the food
        // marker image.
        waitUntil(() -> server.requests().contains(NEARBY) && markers().size() == 9);
        ImageView food = (ImageView) markers().get(0);
        assertEquals(R.mipmap.marker_food, shadowOf(food.getDrawable()).getCreatedFromResId());

        food.performClick();
        idle();
        View window = mapView().getChildAt(mapView().getChildCount() - 1);
        assertTrue(texts(window).stream().anyMatch(t -> "炭烤戰斧豬排雙人套餐".contentEquals(t.getText())));
        window.performClick();
        Intent detail = shadowOf(mapActivity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", ((Item) detail.getSerializableExtra("item")).id);
        // With no position extra, un-collecting from this detail screen posts no ItemRemoveEvent.
        assertFalse(detail.hasExtra("position"));
    }

    @Test
    public void locationAsksPermissionThenFirstFixMovesCameraToUser() {
        mapActivity = launch(ItemMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), ItemMapActivity.class));
        idle();
        // Connecting asks for fine location at once, and a location button click without the grant
        // makes a new request.
        PermissionsRequest onConnect = shadowOf(mapActivity).getLastRequestedPermission();
        assertArrayEquals(FINE, onConnect.requestedPermissions);
        mapActivity.findViewById(R.id.location_button).performClick();
        assertNotSame(onConnect, shadowOf(mapActivity).getLastRequestedPermission());

        // A granted permission, an enabled network provider and a last known location are prepared
        // before the permission result is delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        LocationManager locationManager = (LocationManager) mapActivity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(25.0478);
        fix.setLongitude(121.5170);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        mapActivity.onRequestPermissionsResult(0, FINE, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        // The camera target must equal the fix's coordinates, and the my-location layer must be
        // on.
        assertEquals(new LatLng(25.0478, 121.5170), map().getCameraPosition().target);
        assertTrue(map().isMyLocationEnabled());
    }

    @Test
    public void toolbarBackFinishes() {
        mapActivity = launch(ItemMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), ItemMapActivity.class));
        Toolbar toolbar = mapActivity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child; clicking it must finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(mapActivity.isFinishing());
    }
}
