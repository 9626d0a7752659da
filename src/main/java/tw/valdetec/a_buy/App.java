package tw.valdetec.a_buy;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.androidnetworking.AndroidNetworking;

/**
 * Keeps the app's settings and login data in the default shared preferences, the same store the
 * settings screen writes.
 */
public class App extends Application {

	private static App instance;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AndroidNetworking.initialize(this);
	}

	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	/**
	 * Returns "" for a key that was never set.
	 */
	public String getString(String key) {
		return getPreferences().getString(key, "");
	}

	public void setString(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	public void setBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}
}
