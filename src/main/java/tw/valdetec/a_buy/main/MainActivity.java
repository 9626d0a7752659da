/*
 * Hosts the item list and drives it from the category bar, the subcategory bar and the search
 * view; each change hands the ItemListFragment a category API id and a subcategory API id, with
 * "0" meaning all subcategories. The categoryId field keeps the current main category, so
 * subcategory picks and search collapse reuse it. Login and logout reach it as EventBus events:
 * login fetches the profile into the drawer header and pages through the collection, marking each
 * item id in App storage. Push notifications carrying an item id open the detail screen, both at
 * launch and for a running activity.
 */
package tw.valdetec.a_buy.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import tw.valdetec.a_buy.AboutActivity;
import tw.valdetec.a_buy.App;
import tw.valdetec.a_buy.AuthorizationManager;
import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.SettingsActivity;
import tw.valdetec.a_buy.databinding.ActivityMainBinding;
import tw.valdetec.a_buy.databinding.DrawerHeaderBinding;
import tw.valdetec.a_buy.event.LoginEvent;
import tw.valdetec.a_buy.event.LogoutEvent;
import tw.valdetec.a_buy.item.Item;
import tw.valdetec.a_buy.item.detail.ItemDetailActivity;
import tw.valdetec.a_buy.item.list.ItemListFragment;
import tw.valdetec.a_buy.item.map.ItemMapActivity;

public class MainActivity extends AppCompatActivity
		implements SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {

	private ActivityMainBinding binding;

	private ItemListFragment fragment;

	private SearchView searchView;
	/**
	 * Starts as "1", the FOOD api id, which matches the FOOD color set in initialize and the food
	 * subcategories that SubcategoryBarState shows by default.
	 */
	private String categoryId = "1";
	private SubcategoryBarState subcategoryBarState;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set up activity
		binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
		// Must run before the other setup calls: setupNavigationView writes into user, and the bar
		// listeners use subcategoryBarState and fragment, all of which initialize creates.
		initialize();
		setupToolbar();
		setupCategoryBar();
		setupSubcategoryBar();
		setupNavigationView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Covers notifications delivered to an activity that already exists; the launch intent is
		// handled in initialize.
		handleNotification(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);

		MenuItem searchItem = menu.findItem(R.id.action_search);
		// searchView stays null until the options menu is created, and onQueryTextSubmit relies on
		// it being set here.
		searchView = (SearchView) searchItem.getActionView();
		// Lets the expanded search view take the full toolbar width.
		searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.setOnQueryTextListener(this);
		MenuItemCompat.setOnActionExpandListener(searchItem, this);
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		subcategoryBarState.setBarVisibility(false);
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		subcategoryBarState.setBarVisibility(true);
		// Subcategory "0" is the all option, the same value Subcategory maps for subcategory_all,
		// so leaving search shows every subcategory of the current category.
		fragment.onCategoryOrSubcategoryChanged(categoryId, "0"); // Back to the previous category
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		searchView.clearFocus();
		fragment.onSearchSubmit(query);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves typing to the SearchView default; the list is only searched on
		// submit.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in initialize, so the bus stops delivering login and logout
		// events to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onLogin(LoginEvent event) {
		// The list is reloaded only while the LIKE category, api id "0", is selected.
		if (categoryId.equals("0")) {
			fragment.onCategoryOrSubcategoryChanged(categoryId, "0");
		}
		getUserInfo();
		// Starts the collection paging at page 1; further pages are requested from inside the
		// response handler.
		addCollectionItemToLocal(1);
	}

	@Subscribe
	public void onLogout(LogoutEvent event) {
		if (categoryId.equals("0")) {
			fragment.onCategoryOrSubcategoryChanged(categoryId, "0");
		}
		setDrawerMenuAsLogin();
		Toast.makeText(this, "成功登出", Toast.LENGTH_SHORT).show();
	}

	private void initialize() {
		// Register this activity to receive events
		EventBus.getDefault().register(this);

		// Set up subcategory bar state
		subcategoryBarState = new SubcategoryBarState();
		subcategoryBarState.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFood));
		// The binding receives the state object so its observable fields drive the bar layout.
		binding.subcategoryBar.setState(subcategoryBarState);

		// Set up drawer header
		user = new User();
		// Inflated with attachToRoot false because addHeaderView attaches the root itself.
		DrawerHeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.drawer_header, binding.navigationView, false);
		headerBinding.setUser(user);
		binding.navigationView.addHeaderView(headerBinding.getRoot());

		// Create list fragment
		FragmentManager fragmentManager = getSupportFragmentManager();
		// A recreated activity gets its list fragment back from the fragment manager.
		fragment = (ItemListFragment) fragmentManager.findFragmentById(R.id.container);
		// A new fragment is added only when none exists; adding one on every creation would stack
		// a second list in the container.
		if (fragment == null) {
			fragment = ItemListFragment.newInstance();
			fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
		}

		// Subscribe push notification service
		if (App.getInstance().getBoolean("notification_on", true)) {
			// Subscribes only when the "notification_on" preference is true, and an unset
			// preference counts as true.
			FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.firebase_subscribe_topic));
		}

		// Set up notification
		handleNotification(getIntent());
	}

	private void setupToolbar() {
		// Set up toolbar
		binding.toolbar.setTitle("");
		setSupportActionBar(binding.toolbar);

		final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
				binding.toolbar, R.string.drawer_open, R.string.drawer_close);
		// Makes the toggle icon match the drawer's current open or closed state.
		toggle.syncState();
		binding.drawerLayout.addDrawerListener(toggle);
	}

	private void setupCategoryBar() {
		// Set up category bar
		binding.categoryBar.categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Update UI
				Category category = Category.findByViewId(checkedId);
				// Recolors the subcategory bar from the category's color resource;
				// setItemVisibility then shows that category's subcategory group and checks ALL
				// again.
				subcategoryBarState.setBackgroundColor(ContextCompat.getColor(MainActivity.this, category.colorId()));
				subcategoryBarState.setItemVisibility(category.apiId());

				// Fetch data from API
				categoryId = category.apiId();
				fragment.onCategoryOrSubcategoryChanged(categoryId, "0");
			}
		});
	}

	private void setupSubcategoryBar() {
		// Set up subcategory bar
		binding.subcategoryBar.subcategoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Fetch data from api
				String subcategoryId = Subcategory.getApiId(checkedId);
				fragment.onCategoryOrSubcategoryChanged(categoryId, subcategoryId);
			}
		});
	}

	private void setupNavigationView() {
		// The drawer menu starts from the stored login state; later changes are applied in onLogin
		// and onLogout.
		if (AuthorizationManager.getInstance().isLogin()) {
			setDrawerMenuAsLogout();
		} else {
			setDrawerMenuAsLogin();
		}

		// Set navigation listener
		binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(@NonNull MenuItem item) {
				int selectedId = item.getItemId();
				if (selectedId == R.id.action_login) {
					// The drawer is not switched here; onLogin and onLogout do that.
					AuthorizationManager.getInstance().login(MainActivity.this);
				} else if (selectedId == R.id.action_logout) {
					AuthorizationManager.getInstance().logout();
				} else if (selectedId == R.id.action_map) {
					startActivity(new Intent(MainActivity.this, ItemMapActivity.class));
				} else if (selectedId == R.id.action_settings) {
					startActivity(new Intent(MainActivity.this, SettingsActivity.class));
				} else if (selectedId == R.id.action_about) {
					startActivity(new Intent(MainActivity.this, AboutActivity.class));
				}
				// Returns true for every item, including ids none of the branches match.
				return true;
			}
		});
	}

	private void setDrawerMenuAsLogin() {
		binding.navigationView.getMenu().findItem(R.id.action_login).setVisible(true);
		binding.navigationView.getMenu().findItem(R.id.action_logout).setVisible(false);
		user.nickname.set("未登入");
		// A null photo URL makes User.loadImage show the bundled placeholder.
		user.photoURL.set(null);
	}

	private void setDrawerMenuAsLogout() {
		binding.navigationView.getMenu().findItem(R.id.action_login).setVisible(false);
		binding.navigationView.getMenu().findItem(R.id.action_logout).setVisible(true);
		// Reads the nickname and photo that getUserInfo stored.
		user.nickname.set(App.getInstance().getString("nickname"));
		user.photoURL.set(App.getInstance().getString("photo"));
	}

	private void getUserInfo() {
		AndroidNetworking.get("https://api.shop.example/users/me.json?key=YOUR_API_KEY")
				.addHeaders("Authorization", "Bearer " + App.getInstance().getString("access_token"))
				.build()
				.getAsJSONObject(new JSONObjectRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						// optString stores an empty string for a missing field, which loadImage
						// also treats as the placeholder case.
						App.getInstance().setString("photo", response.optString("photo"));
						App.getInstance().setString("nickname", response.optString("nickname"));
						// The drawer switches to its logged-in menu only after the profile loads;
						// on error it keeps its current state.
						setDrawerMenuAsLogout();
						Toast.makeText(MainActivity.this, "成功登入", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(ANError anError) {
						Toast.makeText(MainActivity.this, "無法連線", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void addCollectionItemToLocal(final int page) {
		String url = "https://api.shop.example/buy/notes/index_of_topic?key=YOUR_API_KEY&page=" + page;
		AndroidNetworking.get(url)
				.addHeaders("Authorization", "Bearer " + App.getInstance().getString("access_token"))
				.build()
				.getAsParsed(new TypeToken<ArrayList<Item>>() {
				}, new ParsedRequestListener<ArrayList<Item>>() {
					@Override
					public void onResponse(ArrayList<Item> response) {
						for (Item item : response) {
							// Each collected item id is stored as a boolean true under the id
							// itself as key.
							App.getInstance().setBoolean(item.id, true);
						}
						// A full page means there may be more items to fetch
						if (response.size() >= 25) {
							// With 25 items on page 1, page 2 is requested; a page of 24 stops the
							// recursion.
							addCollectionItemToLocal(page + 1);
						}
					}

					@Override
					public void onError(ANError anError) {
						// A failure on any page ends the paging there, so later pages are not
						// recorded.
						Toast.makeText(MainActivity.this, "無法連線", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void handleNotification(Intent pushIntent) {
		// Only an intent with an "id" extra opens the detail screen; any other intent is ignored.
		String id = pushIntent.getStringExtra("id");
		if (id != null) {
			Intent intent = new Intent(this, ItemDetailActivity.class);
			intent.putExtra("id", id);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}
	}
}
