package tw.valdetec.a_buy;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import example.shop.ApiServer;

import tw.valdetec.a_buy.databinding.ItemListBinding;
import tw.valdetec.a_buy.item.list.ItemListAdapter;
import tw.valdetec.a_buy.main.MainActivity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the API stand-in: its networking is handed a client that sends the
 * api.shop.example requests to the stand-in. Activities started here are destroyed after each test,
 * so none stays registered on the EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ApiServer server;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void useServer() {
        AndroidNetworking.initialize(App.getInstance(), server.client());
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Starts the activity that the given one asked for, as Android would.
     */
    protected Activity launchNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what the main looper has due within the next few (simulated) milliseconds, such as
     * bindings and layout.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Runs the main looper, where the networking answers arrive, until the condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static final String TOPICS = "/buy/topics/?api_version=2&key=YOUR_API_KEY";

    protected MainActivity activity;
    protected RecyclerView list;
    protected int mark;

    /**
     * Starts the app's main screen and waits for its FOOD list.
     */
    protected void launchMain() {
        mark = server.requests().size();
        activity = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        list = activity.findViewById(R.id.recycler_view);
        waitForRequest(TOPICS + "&type_simplified_id=1&page=1", 25);
    }

    /**
     * Waits until the stand-in has had the given request since the last one waited for, and the
     * list holds the given number of items.
     */
    protected void waitForRequest(String request, int items) {
        waitUntil(() -> requestsSinceMark().contains(request) && items() == items);
        mark += requestsSinceMark().indexOf(request) + 1;
    }

    /**
     * The list's rows less the loading footer.
     */
    protected int items() {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int rows = adapter.getItemCount();
        return rows > 0 && adapter.getItemViewType(rows - 1) == ItemListAdapter.TYPE_FOOTER ? rows - 1 : rows;
    }

    protected List<String> requestsSinceMark() {
        // A copy: the stand-in records requests from other threads meanwhile.
        List<String> requests = new ArrayList<>(server.requests());
        return requests.subList(mark, requests.size());
    }

    protected String row(int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        ItemListBinding binding = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
        return binding.title.getText() + " " + binding.price.getText();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected NavigationView drawer() {
        return activity.findViewById(R.id.navigation_view);
    }

    protected String drawerName() {
        return ((TextView) ((ViewGroup) drawer().getHeaderView(0)).getChildAt(1)).getText().toString();
    }

    protected void login(String account, String password) {
        drawer().getMenu().performIdentifierAction(R.id.action_login, 0);
        submitLogin(account, password);
    }

    protected static void submitLogin(String account, String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.account)).setText(account);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected void loginAs(String account, String password, String nickname) {
        login(account, password);
        waitUntil(() -> drawerName().equals(nickname));
    }
}
