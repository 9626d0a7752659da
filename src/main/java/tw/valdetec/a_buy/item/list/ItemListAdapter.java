/*
 * Feeds the fragment's item list into a RecyclerView as one data-bound row per item. An optional
 * footer view can be added as the last position. insertFooterView and removeFooterView swap the
 * footer and refresh the whole list. getItemCount and getItemViewType both depend on whether a
 * footer is set, so the footer row exists only while footerView is non-null. Each row calls back
 * into the fragment through the binding's handler.
 */
package tw.valdetec.a_buy.item.list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.ItemListBinding;
import tw.valdetec.a_buy.item.Item;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ViewHolder>{

    public static final int TYPE_FOOTER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * The constructor stores the fragment's list by reference, not a copy. The fragment changes
     * that list in place and then calls notifyDataSetChanged.
     */
    private ArrayList<Item> items;
    private View footerView;
    private ItemListFragment fragment;

    public ItemListAdapter(ArrayList<Item> items, ItemListFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    public void insertFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        this.footerView = null;
        notifyDataSetChanged();
    }

    @Override
    public ItemListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // A footer holder is created without a binding, so onBindViewHolder must skip it. With no
        // footer set, every position is TYPE_NORMAL and gets an inflated item row.
        if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new ViewHolder(footerView);
        } else {
            ItemListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_list, parent, false);
            binding.setHandler(fragment);
            holder = new ViewHolder(binding.getRoot());
            holder.setBinding(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemListAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            // 3 is the binding variable id of the item
            holder.getBinding().setVariable(3, items.get(position));
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with a footer give 11 positions, with the footer at index 10.
        return footerView != null ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, so normal positions match indexes in items one
        // to one.
        return footerView != null && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemListBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ItemListBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemListBinding binding) {
            this.binding = binding;
        }
    }
}
