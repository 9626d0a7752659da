/*
 * Builds a notification switch and one checkbox per region, and writes each change straight back
 * through App. The region checkboxes come from two parallel string arrays, one of names and one of
 * ids. Every toggle rebuilds the stored id list from all the boxes, so the saved value always
 * matches what is on screen.
 */
package tw.valdetec.a_buy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Notifications on or off (notification_on) and the regions that the lists and search send
 * (region_ids: ids joined by commas, "" for all).
 */
public class SettingsActivity extends AppCompatActivity {

	/**
	 * Box i in regionBoxes stands for regionIds[i]; saveRegions depends on these indexes matching.
	 */
	private String[] regionIds;
	private final List<CheckBox> regionBoxes = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("設定");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setupNotificationSwitch();
		setupRegions();
	}

	private void setupNotificationSwitch() {
		SwitchCompat notificationSwitch = findViewById(R.id.notification_switch);
		// Notifications count as on when the key was never stored.
		notificationSwitch.setChecked(App.getInstance().getBoolean("notification_on", true));
		notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				App.getInstance().setBoolean("notification_on", isChecked);
				// The topic is subscribed or unsubscribed to match the saved switch state.
				String topic = getString(R.string.firebase_subscribe_topic);
				if (isChecked) {
					FirebaseMessaging.getInstance().subscribeToTopic(topic);
				} else {
					FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
				}
			}
		});
	}

	private void setupRegions() {
		String[] regionNames = getResources().getStringArray(R.array.region_names);
		regionIds = getResources().getStringArray(R.array.region_ids);
		// A stored "" splits into a single "" entry, so no box starts checked; "2,5" would check
		// the boxes whose ids are "2" and "5".
		List<String> selectedIds = Arrays.asList(App.getInstance().getString("region_ids").split(","));
		LinearLayout container = findViewById(R.id.region_container);
		// region_names must have at least as many entries as region_ids, or the name lookup
		// throws.
		for (int i = 0; i < regionIds.length; i++) {
			CheckBox box = new CheckBox(this);
			box.setText(regionNames[i]);
			box.setChecked(selectedIds.contains(regionIds[i]));
			// The listener is added after setChecked, so restoring the saved state does not
			// trigger a save.
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					saveRegions();
				}
			});
			container.addView(box);
			regionBoxes.add(box);
		}
	}

	private void saveRegions() {
		// Ids are collected in resource order, not click order; with nothing checked the stored
		// value becomes "", meaning all regions.
		List<String> checkedIds = new ArrayList<>();
		for (int i = 0; i < regionBoxes.size(); i++) {
			if (regionBoxes.get(i).isChecked()) {
				checkedIds.add(regionIds[i]);
			}
		}
		App.getInstance().setString("region_ids", String.join(",", checkedIds));
	}
}
