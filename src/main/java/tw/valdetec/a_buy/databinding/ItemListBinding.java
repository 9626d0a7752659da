/*
 * Binds one row of the item list to an Item and a click handler. executeBindings reads the item's
 * fields and derives several display values: the price text with a dollar prefix, the hot badge
 * visibility, and the new badge visibility, which is shown only when the item is not hot and is
 * new. It also derives the original-price text, left empty when the discount is "?". These values
 * are then pushed into the views. setItem and setHandler record dirty bits and schedule that pass.
 * A click on the row root goes through mCallback1 to _internalCallbackOnClick, which hands the
 * current item to the handler.
 */
package tw.valdetec.a_buy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.item.Item;
import tw.valdetec.a_buy.item.list.ItemListFragment;
import tw.valdetec.a_buy.ui.ScalingImageView;

/**
 * Implementing the listener interface lets mCallback1 route row clicks back into
 * _internalCallbackOnClick.
 */
public class ItemListBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView hotBadge;
    public final ScalingImageView image;
    public final ImageView newBadge;
    public final TextView price;
    public final TextView storeName;
    public final TextView title;
    public final TextView value;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private ItemListFragment mHandler;
    private Item mItem;

    public ItemListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots with no includes and no ID-only views. Every view from slot 0 to 7 carries a
        // binding expression.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.hotBadge = (ImageView) bindings[2];
        this.hotBadge.setTag(null);
        this.image = (ScalingImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newBadge = (ImageView) bindings[3];
        this.newBadge.setTag(null);
        this.price = (TextView) bindings[7];
        this.price.setTag(null);
        this.storeName = (TextView) bindings[4];
        this.storeName.setTag(null);
        this.title = (TextView) bindings[5];
        this.title.setTag(null);
        this.value = (TextView) bindings[6];
        this.value.setTag(null);
        setRootTag(root);
        // The 1 is handed back as sourceId on each click. This binding has only one callback, so
        // the id is not checked.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit. It is part of the 0x5 mask that refreshes every
            // view, and it alone attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids 2 and 3 match the ids that setHandler and setItem pass to notifyPropertyChanged.
        // Any other id returns false.
        switch (variableId) {
            case 2:
                setHandler((ItemListFragment) variable);
                break;

            case 3:
                setItem((Item) variable);
                break;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(Item Item) {
        this.mItem = Item;
        synchronized (this) {
            // 0x1 together with 0x4 makes up mask 0x5, so a new item rebinds all text, image and
            // badges.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public Item getItem() {
        return mItem;
    }

    public void setHandler(ItemListFragment Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // No branch in executeBindings tests 0x2. The handler is read only when a click
            // happens, so a new handler takes effect on the next click without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public ItemListFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceText = null;
        int itemIsNewVisibility = 0;
        java.lang.String itemDiscount = null;
        boolean itemDiscountEqualsQuestionMark = false;
        boolean itemIsNew = false;
        tw.valdetec.a_buy.item.Item item = mItem;
        java.lang.String itemValue = null;
        java.lang.String itemStoreName = null;
        int hotBadgeVisibility = 0;
        boolean itemIsHot = false;
        java.lang.String originalPriceText = null;
        java.lang.String itemImageURL = null;
        java.lang.String itemTitle = null;
        java.lang.String originalPriceContent = null;
        int newBadgeVisibility = 0;

        // 0x5 means the item changed or everything was invalidated. Only in that case is any item
        // field read.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.price
                priceText = item.price;
                // read item.discount
                itemDiscount = item.discount;
                // read item.imageURL
                itemImageURL = item.imageURL;
                // read item.isHot
                itemIsHot = item.isHot;
                // read item.storeName
                itemStoreName = item.storeName;
                // read item.title
                itemTitle = item.title;
            }

            // The bits from 0x8 to 0x400 exist only in the local copy. They mark which later
            // branches run: 0x200 (not hot) enables reading isNew, and 0x20 (discount not "?")
            // enables building the original-price text.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemIsHot) {
                    dirtyFlags |= 0x10L | 0x400L;
                } else {
                    dirtyFlags |= 0x8L | 0x200L;
                }
            }
            // read ("$") + (item.price)
            priceText = ("$") + (priceText);
            // read item.isHot ? View.VISIBLE : View.GONE
            hotBadgeVisibility = ((itemIsHot) ? (View.VISIBLE) : (View.GONE));
            // read item.discount.equals("?"), false when there is no discount
            itemDiscountEqualsQuestionMark = (itemDiscount != null) && itemDiscount.equals("?");
            // A null discount counts as not "?", so 0x20 is set and the original price is shown.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemDiscountEqualsQuestionMark) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {

            if (item != null) {
                // read item.value
                itemValue = item.value;
            }
            // read ("原價$") + (item.value)
            originalPriceContent = ("原價$") + (itemValue);
        }

        if ((dirtyFlags & 0x200L) != 0) {

            if (item != null) {
                // read item.isNew
                itemIsNew = item.isNew;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (itemIsNew) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read item.isNew ? View.VISIBLE : View.GONE
            itemIsNewVisibility = ((itemIsNew) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: isHot=false, isNew=true gives hot badge GONE and new badge VISIBLE. isHot=true
        // gives hot badge VISIBLE and new badge GONE whatever isNew is.
        if ((dirtyFlags & 0x5L) != 0) {

            // read item.discount.equals("?") ? "" : ("原價$") + (item.value)
            originalPriceText = ((itemDiscountEqualsQuestionMark) ? ("") : (originalPriceContent));
            // read item.isHot ? View.GONE : (item.isNew ? View.VISIBLE : View.GONE)
            newBadgeVisibility = (itemIsHot) ? (View.GONE) : (itemIsNewVisibility);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.hotBadge.setVisibility((hotBadgeVisibility));
            Item.loadImage(this.image, (itemImageURL));
            this.newBadge.setVisibility((newBadgeVisibility));
            TextViewBindingAdapter.setText(this.price, priceText);
            TextViewBindingAdapter.setText(this.storeName, itemStoreName);
            TextViewBindingAdapter.setText(this.title, itemTitle);
            TextViewBindingAdapter.setText(this.value, originalPriceText);
        }
        // mCallback1 is final, so the listener only needs attaching on a full invalidation, not on
        // item or handler changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // item
        tw.valdetec.a_buy.item.Item item = mItem;
        // handler
        tw.valdetec.a_buy.item.list.ItemListFragment handler = mHandler;

        if (handler != null) {

            handler.onItemClick(item);
        }
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                          DataBindingComponent bindingComponent) {
        return (ItemListBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_list, root, attachToRoot, bindingComponent);
    }

    public static ItemListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListBinding inflate(LayoutInflater inflater,
                                          DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_list, null, false), bindingComponent);
    }

    public static ItemListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout can be bound. Anything else throws.
        if (!"layout/item_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListBinding(bindingComponent, view);
    }
}
