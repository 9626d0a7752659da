/*
 * Tests the settings screen opened from the main drawer. The notification switch both stores its
 * flag and changes the news topic subscription. Region check boxes are stored as a comma-joined id
 * list, which the next list request carries.
 */
package tw.valdetec.a_buy;

import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsActivityTest extends AppTestCase {

    SettingsActivity openSettings() {
        launchMain();
        drawer().getMenu().performIdentifierAction(R.id.action_settings, 0);
        return (SettingsActivity) launchNext(activity);
    }

    @Test
    public void notificationSwitchSubscribesAndTheLaunchFollowsIt() {
        // Before the switch is touched, the news topic is expected to be subscribed.
        SettingsActivity settings = openSettings();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));

        ((SwitchCompat) settings.findViewById(R.id.notification_switch)).setChecked(false);
        assertFalse(App.getInstance().getBoolean("notification_on", true));
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));

        // A fresh launch must not subscribe again while the stored flag is off.
        launchMain();
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));

        ((SwitchCompat) settings.findViewById(R.id.notification_switch)).setChecked(true);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));
    }

    @Test
    public void pickedRegionsAreKeptAndSentWithTheNextList() {
        SettingsActivity settings = openSettings();
        LinearLayout regions = settings.findViewById(R.id.region_container);

        ((CheckBox) regions.getChildAt(0)).setChecked(true);
        ((CheckBox) regions.getChildAt(2)).setChecked(true);
        // Boxes 0 and 2 give ids 1 and 3, so an id is its box index plus one, joined in index
        // order.
        assertEquals("1,3", App.getInstance().getString("region_ids"));
        ((CheckBox) regions.getChildAt(0)).setChecked(false);
        assertEquals("3", App.getInstance().getString("region_ids"));

        settings.finish();
        click(R.id.category_life);
        // Once the screen is gone, the life category's request must carry region_id=3; zero items
        // are waited for.
        waitForRequest(TOPICS + "&type_simplified_id=9&region_id=3&page=1", 0);
    }
}
