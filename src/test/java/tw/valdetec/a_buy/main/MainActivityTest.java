/*
 * Robolectric tests that drive MainActivity through its views and check the rows, the category and
 * subcategory bars, the drawer, the toasts and the request paths the test server receives.
 * Launching, clicking and waiting for requests come from helpers inherited from AppTestCase. The
 * helpers here reach what the UI hides: they fire SwipeRefreshLayout's private listener by
 * reflection and keep OkHttp calls in flight. Each holdRequests call must be followed by release,
 * which puts the plain server client back and lets the held calls run in order.
 */
package tw.valdetec.a_buy.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.valdetec.a_buy.App;
import tw.valdetec.a_buy.AppTestCase;
import tw.valdetec.a_buy.AuthorizationManager;
import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.ItemListBinding;
import tw.valdetec.a_buy.item.list.ItemListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * Scrolls to the last adapter position; in these tests, reaching the end is what makes the
     * screen ask for the next page.
     */
    void scrollToEnd() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    void refresh() throws Exception {
        // The listener is private, so it is read by reflection and called directly to refresh
        // without a swipe; if the field is renamed, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refresh_layout))).onRefresh();
    }

    @Test
    public void launchShowsFoodListAndLoggedOutDrawer() {
        launchMain();

        assertEquals("炭烤戰斧豬排雙人套餐 $599", row(0));
        assertTrue(((RadioButton) activity.findViewById(R.id.category_food)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.subcategory_all)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subcategory_snack).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.subcategory_fresh).getVisibility());
        assertEquals("未登入", drawerName());
        assertTrue(drawer().getMenu().findItem(R.id.action_login).isVisible());
        assertFalse(drawer().getMenu().findItem(R.id.action_logout).isVisible());
    }

    @Test
    public void categoryBarChangesBarColourRowsAndList() {
        launchMain();

        // Delivery is sent as type_simplified_id=10; waiting for that request keeps row(0) from
        // being read before the delivery rows arrive.
        click(R.id.category_delivery);
        waitForRequest(TOPICS + "&type_simplified_id=10&page=1", 4);

        assertEquals("全台宅配烏魚子禮盒 $880", row(0));
        // The cast assumes a plain ColorDrawable background; any other drawable throws
        // ClassCastException here.
        int colour = ((ColorDrawable) subcategoryBar().getBackground()).getColor();
        assertEquals(ContextCompat.getColor(activity, R.color.colorDelivery), colour);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subcategory_fresh).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.subcategory_snack).getVisibility());
    }

    @Test
    public void subcategoryReloadsByTypeIdAndAllGoesBackToCategory() {
        launchMain();
        click(R.id.category_delivery);
        waitForRequest(TOPICS + "&type_simplified_id=10&page=1", 4);

        // A subcategory is sent as type_id (802 for fresh) instead of the category's
        // type_simplified_id, and choosing "all" sends the category query again.
        click(R.id.subcategory_fresh);
        waitForRequest(TOPICS + "&type_id=802&page=1", 1);
        assertEquals("宅配冷凍水餃百顆 $350", row(0));

        click(R.id.subcategory_all);
        waitForRequest(TOPICS + "&type_simplified_id=10&page=1", 4);
    }

    @Test
    public void searchListsResultsAndCollapsingGoesBackToCategory() {
        launchMain();
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);

        search.expandActionView();
        idle();
        assertEquals(View.GONE, subcategoryBar().getVisibility());
        ((SearchView) search.getActionView()).setQuery("拉麵", true);
        waitForRequest("/buy/topics/search?api_version=2&key=YOUR_API_KEY&keyword=%E6%8B%89%E9%BA%B5&page=1", 2);
        assertEquals("日式豚骨拉麵 $180", row(0));

        // Collapsing brings the bar back with "all" checked and reloads the default food category,
        // type_simplified_id=1.
        search.collapseActionView();
        idle();
        assertEquals(View.VISIBLE, subcategoryBar().getVisibility());
        assertTrue(((RadioButton) activity.findViewById(R.id.subcategory_all)).isChecked());
        waitForRequest(TOPICS + "&type_simplified_id=1&page=1", 25);
    }

    View subcategoryBar() {
        // The bar is the radio group's grandparent, so an extra wrapper in the layout would make
        // this return the wrong view.
        return (View) activity.findViewById(R.id.subcategory_group).getParent().getParent();
    }

    @Test
    public void pagingEndsOnAnEmptyPageAndRefreshReloadsPageOne() throws Exception {
        launchMain();

        // The list starts at 26 items and page 2 brings it to 27. Page 3 adds nothing, and the
        // last scroll then sends no request under /buy/, so an empty page ends paging.
        assertEquals(26, list.getAdapter().getItemCount());
        scrollToEnd();
        waitForRequest(TOPICS + "&type_simplified_id=1&page=2", 27);
        assertEquals("蔥油餅加蛋 $40", row(26));
        scrollToEnd();
        waitForRequest(TOPICS + "&type_simplified_id=1&page=3", 27);
        waitUntil(() -> list.getAdapter().getItemCount() == 27);
        scrollToEnd();
        idle();
        assertFalse(requestsSinceMark().stream().anyMatch(request -> request.startsWith("/buy/")));

        refresh();
        waitForRequest(TOPICS + "&type_simplified_id=1&page=1", 25);
    }

    CountDownLatch hold;
    ExecutorService executor;
    Dispatcher dispatcher;

    /**
     * Hands the app's networking a client whose requests wait, in order, until release().
     */
    void holdRequests() {
        // The single thread first runs a task that blocks on the latch, so each call the
        // Dispatcher hands over waits behind it and runs only after countDown, one at a time and
        // in the order sent.
        hold = new CountDownLatch(1);
        executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // OkHttp counts a call as running as soon as the Dispatcher gives it to the executor, so
        // runningCallsCount includes held calls; newBuilder keeps the server client's other
        // settings.
        dispatcher = new Dispatcher(executor);
        AndroidNetworking.initialize(activity, server.client().newBuilder().dispatcher(dispatcher).build());
    }

    void release() {
        // The plain client goes back first, so requests made after release bypass the held
        // Dispatcher; countDown then frees the thread, and shutdown lets queued calls finish.
        AndroidNetworking.initialize(activity, server.client());
        hold.countDown();
        executor.shutdown();
    }

    @Test
    public void scrollingWhileAPageLoadsAsksForItOnce() {
        launchMain();
        holdRequests();

        // The end is reached again while page 2 is still held, and a running count of 1 shows that
        // no second call was made.
        scrollToEnd();
        idle();
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);

        assertEquals(1, dispatcher.runningCallsCount());
        release();
        waitForRequest(TOPICS + "&type_simplified_id=1&page=2", 27);
    }

    @Test
    public void refreshOrSearchDropsThePageStillLoading() throws Exception {
        launchMain();
        holdRequests();
        scrollToEnd();
        idle();

        // The refresh is sent while the held client is still installed, so page 1 queues behind
        // the held page 2; row 0 must still show page 1's first item after both have run.
        refresh();
        release();
        waitForRequest(TOPICS + "&type_simplified_id=1&page=1", 25);
        assertEquals("炭烤戰斧豬排雙人套餐 $599", row(0));

        holdRequests();
        scrollToEnd();
        idle();
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("拉麵", true);
        release();
        waitForRequest("/buy/topics/search?api_version=2&key=YOUR_API_KEY&keyword=%E6%8B%89%E9%BA%B5&page=1", 2);
        assertEquals("日式豚骨拉麵 $180", row(0));
    }

    @Test
    public void recreatedScreenKeepsOneList() {
        launchMain();

        // controllers.get(0) is the controller that launchMain used; after recreate there must be
        // exactly one fragment, not a restored one plus a new one.
        activity = (MainActivity) controllers.get(0).recreate().get();
        idle();

        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void failedRequestShowsCannotConnect() throws Exception {
        launchMain();
        // Every request now fails with an IOException before it reaches the server.
        AndroidNetworking.initialize(activity, new OkHttpClient.Builder()
                .addInterceptor(chain -> { throw new IOException("offline"); }).build());

        refresh();

        waitUntil(() -> "無法連線".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void collectionAsksLoggedOutUserToLogInFromThePrompt() {
        launchMain();

        click(R.id.category_like);

        assertTrue(loginPrompt().isShown());
        assertTrue(activity.findViewById(R.id.subcategory_all).getVisibility() == View.GONE);
        ((ViewGroup) loginPrompt()).getChildAt(1).performClick();
        idle();
        submitLogin("amy", "amy123");
        waitForRequest("/buy/notes/index_of_topic?key=YOUR_API_KEY&page=1", 25);
        assertFalse(loginPrompt().isShown());
        assertEquals("炭烤戰斧豬排雙人套餐 $599", row(0));
    }

    View loginPrompt() {
        // The prompt is the third child of the list's parent, so reordering that layout changes
        // which view this returns.
        return ((ViewGroup) activity.findViewById(R.id.recycler_view).getParent()).getChildAt(2);
    }

    @Test
    public void emptyCollectionShowsNoItemText() {
        launchMain();
        loginAs("bob", "bob123", "小博");

        click(R.id.category_like);

        waitUntil(() -> activity.findViewById(R.id.no_item).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loginKeepsTokenShowsProfileAndKeepsEveryCollectedId() {
        launchMain();

        loginAs("amy", "amy123", "艾咪");

        assertTrue(AuthorizationManager.getInstance().isLogin());
        assertEquals("成功登入", ShadowToast.getTextOfLatestToast());
        assertFalse(drawer().getMenu().findItem(R.id.action_login).isVisible());
        assertTrue(drawer().getMenu().findItem(R.id.action_logout).isVisible());
        // amy holds 27 items: the second page's are kept too
        waitUntil(() -> App.getInstance().getBoolean("124", false));
        // Collected ids are stored as booleans keyed by item id: 101 comes from the first page,
        // and 125 was never set.
        assertTrue(App.getInstance().getBoolean("101", false));
        assertFalse(App.getInstance().getBoolean("125", false));
    }

    @Test
    public void profileWithoutPhotoShowsTheDefaultAvatar() {
        launchMain();
        // Only /users/me.json is altered, into a profile with a nickname and no photo; the first
        // response is closed because its body is replaced.
        AndroidNetworking.initialize(activity, server.client().newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().equals("/users/me.json")) {
                return response;
            }
            response.close();
            return response.newBuilder().body(ResponseBody.create("{\"nickname\":\"艾咪\"}",
                    MediaType.get("application/json"))).build();
        }).build());

        loginAs("amy", "amy123", "艾咪");

        ImageView avatar = (ImageView) ((ViewGroup) drawer().getHeaderView(0)).getChildAt(0);
        assertEquals(R.mipmap.user_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loginRefusesWrongOrEmptyInput() {
        launchMain();

        login("amy", "wrong");
        waitUntil(() -> "帳號或密碼錯誤".equals(ShadowToast.getTextOfLatestToast()));
        // The empty input is refused without a wait: the toast is checked straight away.
        login("amy", "");
        assertEquals("請輸入帳號和密碼", ShadowToast.getTextOfLatestToast());

        assertFalse(AuthorizationManager.getInstance().isLogin());
        assertEquals("未登入", drawerName());
    }

    @Test
    public void logoutClearsTokenAndCollectionFallsBackToThePrompt() {
        launchMain();
        loginAs("amy", "amy123", "艾咪");
        click(R.id.category_like);
        waitForRequest("/buy/notes/index_of_topic?key=YOUR_API_KEY&page=1", 25);

        drawer().getMenu().performIdentifierAction(R.id.action_logout, 0);
        idle();

        assertFalse(AuthorizationManager.getInstance().isLogin());
        assertEquals("未登入", drawerName());
        assertEquals("成功登出", ShadowToast.getTextOfLatestToast());
        assertTrue(drawer().getMenu().findItem(R.id.action_login).isVisible());
        assertTrue(loginPrompt().isShown());
    }

    @Test
    public void regionsAreSentWithListsAndSearch() {
        // Regions are stored before launch, so the very first list request already carries them.
        App.getInstance().setString("region_ids", "1,3");
        mark = server.requests().size();
        activity = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        list = activity.findViewById(R.id.recycler_view);
        waitForRequest(TOPICS + "&type_simplified_id=1&region_id=1,3&page=1", 15);

        // Lists send the regions as region_id (travel is type_simplified_id=11, north is
        // type_id=111), while search sends them as regions.
        click(R.id.category_travel);
        waitForRequest(TOPICS + "&type_simplified_id=11&region_id=1,3&page=1", 2);
        click(R.id.subcategory_north);
        waitForRequest(TOPICS + "&type_id=111&region_id=1,3&page=1", 0);

        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("麵", true);
        waitForRequest("/buy/topics/search?api_version=2&key=YOUR_API_KEY&keyword=%E9%BA%B5&regions=1,3&page=1", 2);
    }
}
