/*
 * onCreate binds either the item passed in the intent or one fetched by id, and showItem is the
 * one place that inflates the item row into the container, reveals the collect button and labels
 * it. The collected state is a boolean kept in App under the item's id. It picks the button label
 * and decides whether a click sends a DELETE or a POST, and only a successful response flips it.
 * Un-collecting posts an ItemRemoveEvent only when a list position was passed in.
 */
package tw.valdetec.a_buy.item.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tw.valdetec.a_buy.App;
import tw.valdetec.a_buy.AuthorizationManager;
import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.ItemListBinding;
import tw.valdetec.a_buy.event.ItemRemoveEvent;
import tw.valdetec.a_buy.item.Item;

/**
 * Shows one item and lets a logged-in user collect or un-collect it. The item comes as the "item"
 * extra (with its list "position" when opened from a list) or is loaded by the "id" extra of a
 * push notification.
 */
public class ItemDetailActivity extends AppCompatActivity {

    /**
     * Read for its id by updateCollectButton and onCollectButtonClick, so it must be set before
     * either runs.
     */
    private Item item;
    /**
     * The item's index in the list it was opened from, -1 when it came from elsewhere.
     */
    private int position;
    /**
     * Kept as a field because the label update and the response callback both reach it after
     * onCreate.
     */
    private Button collectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        collectButton = findViewById(R.id.collect_button);
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectButtonClick();
            }
        });

        // Falls back to -1 when the extra is absent, as when the screen is opened from the map,
        // and that blocks the removal event later.
        position = getIntent().getIntExtra("position", -1);
        item = (Item) getIntent().getSerializableExtra("item");
        // A passed item is shown at once with no request; otherwise the id extra is fetched, and
        // the item is shown only when the response arrives.
        if (item != null) {
            showItem();
        } else {
            fetchItem(getIntent().getStringExtra("id"));
        }
    }

    private void fetchItem(String id) {
        String url = "https://api.shop.example/buy/topics/" + id + "?api_version=2&key=YOUR_API_KEY";
        AndroidNetworking.get(url)
                .build()
                .getAsParsed(new TypeToken<Item>() {}, new ParsedRequestListener<Item>() {
                    @Override
                    public void onResponse(Item response) {
                        // The parsed response fills the null field before showItem, which reads
                        // item.id.
                        item = response;
                        showItem();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure the item stays null and showItem is not called, so only the
                        // toast appears.
                        Toast.makeText(App.getInstance(), "無法連線", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showItem() {
        // Inflating with attach set to true adds the row to the container, where the tests read it
        // back as the first child.
        ItemListBinding binding = ItemListBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(R.id.container), true);
        binding.setItem(item);
        collectButton.setVisibility(View.VISIBLE);
        updateCollectButton();
    }

    private void updateCollectButton() {
        // The collected flag is kept locally under the item's id.
        collectButton.setText(App.getInstance().getBoolean(item.id, false) ? "取消收藏" : "收藏");
    }

    private void onCollectButtonClick() {
        // When logged out, a click only starts login and returns without sending any request.
        if (!AuthorizationManager.getInstance().isLogin()) {
            AuthorizationManager.getInstance().login(this);
            return;
        }

        // Captured as final so the callback acts on the state the request was chosen from. True
        // sends a DELETE and, on success, stores false.
        final boolean collected = App.getInstance().getBoolean(item.id, false);
        // The stored access token is sent as a bearer token on both kinds of request.
        String authorization = "Bearer " + App.getInstance().getString("access_token");
        ANRequest request;
        if (collected) {
            request = AndroidNetworking.delete("https://api.shop.example/buy/notes/" + item.id + "?key=YOUR_API_KEY")
                    .addHeaders("Authorization", authorization)
                    .build();
        } else {
            request = AndroidNetworking.post("https://api.shop.example/buy/notes?key=YOUR_API_KEY")
                    .addHeaders("Authorization", authorization)
                    .addBodyParameter("topic_id", item.id)
                    .build();
        }

        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The stored flag changes only here on success, so after an error the label and
                // the state stay as they were.
                App.getInstance().setBoolean(item.id, !collected);
                updateCollectButton();
                // The collection list drops the row this item was opened from.
                if (collected && position >= 0) {
                    // Example: opened from row 0 and un-collected, this posts position 0.
                    // Collecting again posts nothing, and neither does a screen opened with
                    // position -1.
                    EventBus.getDefault().post(new ItemRemoveEvent(position));
                }
            }

            @Override
            public void onError(ANError anError) {
                Toast.makeText(App.getInstance(), "無法連線", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
