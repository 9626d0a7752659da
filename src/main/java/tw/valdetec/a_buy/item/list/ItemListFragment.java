/*
 * Shows a paged list of items fetched from a remote API. The list is either a category or
 * subcategory listing, a keyword search, or category "0", which needs a login and sends a bearer
 * token. getURL builds each request from the current category, subcategory, keyword and page. Each
 * non-empty response is appended to the shared items list, and an empty page marks the end and
 * drops the footer. Refresh, category change and search cancel the request tagged "items", reset
 * paging through setAsRefresh and fetch page 1, while scrolling to the bottom fetches the next
 * page.
 */
package tw.valdetec.a_buy.item.list;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tw.valdetec.a_buy.App;
import tw.valdetec.a_buy.AuthorizationManager;
import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.FragmentItemListBinding;
import tw.valdetec.a_buy.event.ItemRemoveEvent;
import tw.valdetec.a_buy.item.Item;
import tw.valdetec.a_buy.item.detail.ItemDetailActivity;

public class ItemListFragment extends Fragment {

    private FragmentItemListBinding binding;
    private ArrayList<Item> items;
    private ItemListAdapter adapter;

    private LoginViewState loginViewState;
    /**
     * Category "1" with subcategory "0" drives the first fetch from onCreateView. A null category
     * means search mode.
     */
    private String currentCategoryId = "1";
    private String currentSubcategoryId = "0";

    /**
     * Non-null only after onSearchSubmit. While it is set, getURL uses the search endpoint and
     * ignores the category fields.
     */
    private String keyword;

    /**
     * Pages count from 1, and setAsRefresh resets the count to 1.
     */
    private int currentPage = 1;
    /**
     * Set once a page comes back empty, after which the scroll listener stops requesting more
     * pages. Only setAsRefresh clears it.
     */
    private boolean isDataEnd = false;
    /**
     * The page request still in flight, or null. The scroll listener asks for no next page
     * while it is set.
     */
    private ANRequest pendingRequest;

    public static ItemListFragment newInstance() {
        return new ItemListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initialize and the setup steps, because they all reach
        // views through it. fetchData then requests the first page.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_list, container, false);
        initialize();
        setupRefreshLayout();
        setupRecyclerView();
        fetchData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onItemRemoved(ItemRemoveEvent event) {
        // Removals are applied only while the list shows category "0"; in any other mode the event
        // is ignored. The removal is by index, so event.position must match the current order of
        // items.
        if (currentCategoryId != null && currentCategoryId.equals("0")) {
            // "0" 代表我的收藏清單
            items.remove(event.position);
            adapter.notifyDataSetChanged();
            // When the last item is gone, the empty placeholder is shown and the footer is
            // removed.
            if (items.size() == 0){
                binding.noItem.setVisibility(View.VISIBLE);
                adapter.removeFooterView();
            }
        }
    }

    private void initialize() {
        // Subscribing lets onItemRemoved receive ItemRemoveEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        loginViewState = new LoginViewState();
        binding.loginView.setState(loginViewState);
        binding.loginView.setHandler(this);
    }

    private void setupRefreshLayout() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorFood, R.color.colorDelivery, R.color.colorTravel, R.color.colorLife);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A page still loading is cancelled first, so its response cannot be appended to
                // the list that setAsRefresh is about to clear.
                AndroidNetworking.cancel("items");
                setAsRefresh();
                fetchData();
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        items = new ArrayList<>();
        adapter = new ItemListAdapter(items, ItemListFragment.this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑到底部時載入下一頁
                if (!recyclerView.canScrollVertically(1)) {
                    // items.size() != 0 keeps paging from starting before the first page has
                    // arrived, and pendingRequest from asking again while a page is loading.
                    if (isDataEnd == false && items.size() != 0 && pendingRequest == null) {
                        // currentPage is incremented before fetchData because getURL reads it. For
                        // example, once page 1 is shown, the next scroll to the bottom requests
                        // page=2.
                        currentPage++;
                        fetchData();
                    }
                }
            }
        });
    }

    private String getURL() {
        String url;
        // Example: category "5", subcategory "0", no keyword and an empty region_ids give the
        // topics URL followed by &type_simplified_id=5&page=1.
        if (currentCategoryId != null && currentCategoryId.equals("0")) {
            // "0" 代表我的收藏清單
            url = "https://api.shop.example/buy/notes/index_of_topic?key=YOUR_API_KEY";
        } else {
            // When region_ids is empty, the region parameter is left off. The listing endpoint
            // names it region_id and the search endpoint names it regions.
            String locationNumbers = App.getInstance().getString("region_ids");
            if (keyword == null) {
                url = "https://api.shop.example/buy/topics/?api_version=2&key=YOUR_API_KEY";
                // Subcategory "0" filters by the category through type_simplified_id. Any other
                // subcategory filters by type_id alone, without the category.
                if (currentSubcategoryId.equals("0")) {
                    url += "&type_simplified_id=" + currentCategoryId;
                } else {
                    url += "&type_id=" + currentSubcategoryId;
                }

                if (!locationNumbers.equals("")) {
                    url += "&region_id=" + locationNumbers;
                }
            } else {
                url = "https://api.shop.example/buy/topics/search?api_version=2&key=YOUR_API_KEY";
                // encodeToUTF8 returns "" if encoding throws, which would leave the keyword
                // parameter empty.
                url += "&keyword=" + encodeToUTF8(keyword);

                if (!locationNumbers.equals("")) {
                    url += "&regions=" + locationNumbers;
                }
            }
        }
        // Every URL shape ends with the page number, so successive pages differ only in this
        // parameter.
        url += "&page=" + currentPage;
        return url;
    }

    private void fetchData() {
        String url = getURL();

        ANRequest request;
        // Only category "0" sends the bearer token. Every request is tagged "items" so
        // a refresh, a search or onCategoryOrSubcategoryChanged can cancel the one in flight.
        if (currentCategoryId != null && currentCategoryId.equals("0")) {
            // "0" 代表我的收藏清單
            request = AndroidNetworking.get(url)
                    .addHeaders("Authorization", "Bearer " + App.getInstance().getString("access_token"))
                    .setTag("items")
                    .build();

        } else {
            request = AndroidNetworking.get(url).setTag("items").build();
        }

        // Stored before the asynchronous call, so the scroll listener sees a load in progress
        // straight away.
        pendingRequest = request;
        request.getAsParsed(new TypeToken<ArrayList<Item>>() {}, new ParsedRequestListener<ArrayList<Item>>() {
            @Override
            public void onResponse(ArrayList<Item> response) {
                pendingRequest = null;
                // Stops the spinner that setAsRefresh turned on, whether or not the page had data.
                binding.refreshLayout.setRefreshing(false);
                setData(response);
            }

            @Override
            public void onError(ANError anError) {
                // A cancelled older request can report its error after a newer fetchData has
                // stored its own request. pendingRequest is cleared only when it is still this
                // request; otherwise paging would reopen while the new page is loading.
                if (pendingRequest == request) {
                    pendingRequest = null;
                }
                binding.refreshLayout.setRefreshing(false);
                if (!anError.getErrorDetail().equals("requestCancelledError")) {
                    // requestCancelledError 代表被切換取消了，那就不需要再一次跳錯誤了
                    Toast.makeText(App.getInstance(), "無法連線", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setData(ArrayList<Item> response) {
        // An empty page ends paging for the current mode. The placeholder is shown only for
        // category "0" with nothing loaded at all; other cases leave its visibility unchanged.
        if (response.size() == 0) {
            isDataEnd = true;
            adapter.removeFooterView();
            if (currentCategoryId != null && currentCategoryId.equals("0") && items.size() == 0) {
                // "0" 代表我的收藏清單
                binding.noItem.setVisibility(View.VISIBLE);
            }
        } else {
            binding.noItem.setVisibility(View.GONE);
            items.addAll(response);
            adapter.notifyDataSetChanged();
            // A new footer view is inflated after each non-empty page and replaces the previous
            // one. It stays below the data until a page comes back empty.
            setFooterView();
        }
    }

    private void setFooterView() {
        View footer = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_list_footer, binding.recyclerView, false);
        adapter.insertFooterView(footer);
    }

    private void setAsRefresh() {
        // The shared list is cleared in place, so the adapter, which holds the same reference,
        // sees it empty. The footer is removed so the count drops to 0.
        items.clear();
        adapter.removeFooterView();
        currentPage = 1;
        isDataEnd = false;
        // Shows the spinner for reloads started in code as well, not only for the pull gesture.
        binding.refreshLayout.setRefreshing(true);
    }

    // 將字串回傳成utf-8的格式，因為url放中文要進行編碼，不然會轉碼成其它的語言，爆炸
    private String encodeToUTF8(String string) {
        String encodedStr = "";
        try {
            encodedStr = URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {}
        return encodedStr;
    }

    /* 以下皆為點擊事件 */
    public void onCategoryOrSubcategoryChanged(String categoryId, String subcategoryId) {
        AndroidNetworking.cancel("items");

        // Picking category "0" while logged out only shows the login view. The current list,
        // category and paging stay as they were, apart from the cancelled request.
        if (categoryId.equals("0") && !AuthorizationManager.getInstance().isLogin()) {
            // 點擊我的收藏時，檢查有沒有登入
            loginViewState.visibility.set(true);
        } else {
            // 登入了或點擊其它分類項目時，就拿資料
            loginViewState.visibility.set(false);
            currentCategoryId = categoryId;
            currentSubcategoryId = subcategoryId;
            keyword = null;
            setAsRefresh();
            fetchData();
        }
    }

    public void onSearchSubmit(String keyword) {
        AndroidNetworking.cancel("items");
        // With both ids null, every category "0" branch is skipped and getURL takes the search
        // path for as long as keyword stays non-null.
        currentCategoryId = null;
        currentSubcategoryId = null;
        this.keyword = keyword;
        setAsRefresh();
        fetchData();
    }
    // 以上皆為點擊事件

    public void onLoginButtonClick(View view) {
        AuthorizationManager.getInstance().login(getActivity());
    }

    public void onItemClick(Item item) {
        Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
        intent.putExtra("item", item);
        // The extra holds the item's index in items at the time of the click; indexOf returns -1
        // if the item is not present.
        intent.putExtra("position", items.indexOf(item));
        getActivity().startActivity(intent);
    }
}
