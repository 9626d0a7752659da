/*
 * Binds an Item and a map Marker onto an eight-view info-window layout: a root LinearLayout, a
 * scaling image, hot and new icons, and store-name, title, original-price and price texts. Each
 * setter stores its value, ORs a dirty bit into mDirtyFlags under the object lock, and requests a
 * rebind. executeBindings later takes the flags, resets them to zero, and recomputes only what
 * those bits touch. An item change refreshes the texts, the icons and the image, while a
 * marker-only change reloads just the image. The static inflate and bind methods build the binding
 * either by inflating R.layout.map_info_window or from an existing view whose tag matches that
 * layout.
 */
package tw.valdetec.a_buy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.item.Item;
import tw.valdetec.a_buy.ui.ScalingImageView;

public class MapInfoWindowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ScalingImageView image;
    private final ImageView hotIcon;
    private final ImageView newIcon;
    private final TextView storeName;
    private final TextView title;
    private final TextView originalPrice;
    private final TextView price;
    private Item mItem;
    private Marker mMarker;
    private final LinearLayout mboundView0;
    // Flags 1 and 2 mark item and marker changes; 4 forces a full rebind.
    private long mDirtyFlags = -1L;

    public MapInfoWindowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings gathers the layout's eight views into an array indexed 0 to 7, and the casts
        // below depend on that order and on those view types.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.image = (ScalingImageView)bindings[1];
        this.image.setTag(null);
        this.hotIcon = (ImageView)bindings[2];
        this.hotIcon.setTag(null);
        this.newIcon = (ImageView)bindings[3];
        this.newIcon.setTag(null);
        this.storeName = (TextView)bindings[4];
        this.storeName.setTag(null);
        this.title = (TextView)bindings[5];
        this.title.setTag(null);
        this.originalPrice = (TextView)bindings[6];
        this.originalPrice.setTag(null);
        this.price = (TextView)bindings[7];
        this.price.setTag(null);
        this.setRootTag(root);
        // The full-rebind bit makes the first pass fill every view even if setItem and setMarker
        // are never called, so the texts are bound from null item fields.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment rather than an OR, because bit 4 alone covers both
            // variables: executeBindings tests masks 5 and 7, which include it.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3 and 4 go to setItem and setMarker; any other id returns false and changes nothing.
        switch(variableId) {
            case 3:
                this.setItem((Item)variable);
                break;
            case 4:
                this.setMarker((Marker)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setItem(Item item) {
        this.mItem = item;
        synchronized(this) {
            // The OR keeps any marker or full-rebind bit already pending, and the lock matches the
            // one executeBindings uses to read and clear the flags.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public Item getItem() {
        return this.mItem;
    }

    public void setMarker(Marker marker) {
        this.mMarker = marker;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public Marker getMarker() {
        return this.mMarker;
    }

    /**
     * No observable fields are registered (the constructor passes 0), so there is no field change
     * to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        int newIconVisibility = 0;
        int hotIconVisibility = 0;
        String originalPriceContent = null;
        String originalPriceText = null;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String itemImageURL = null;
        String priceText = null;
        Item item = this.mItem;
        Marker marker = this.mMarker;
        boolean itemIsHot = false;
        String itemTitle = null;
        String itemPrice = null;
        String itemDiscount = null;
        boolean itemDiscountEqualsQuestionMark = false;
        int itemIsNewVisibility = 0;
        String itemStoreName = null;
        // With only bit 2 set (a marker change), the block below is skipped, but the image URL is
        // still read so the image can be reloaded for the new marker.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 5L) != 0L) {
                if (item != null) {
                    itemPrice = item.price;
                    itemDiscount = item.discount;
                    itemIsHot = item.isHot;
                    itemStoreName = item.storeName;
                    itemTitle = item.title;
                }

                if ((dirtyFlags & 5L) != 0L) {
                    if (itemIsHot) {
                        // Bits above 4 are local to this pass: 16 and 1024 mean hot, 8 and 512
                        // mean not hot. Bit 512 later gates the read of isNew, so a hot item never
                        // consults it.
                        dirtyFlags |= 16L | 1024L;
                    } else {
                        dirtyFlags |= 8L | 512L;
                    }
                }

                // A null item leaves itemPrice null, and Java concatenation then yields "$null".
                priceText = "$" + itemPrice;
                hotIconVisibility = itemIsHot ? View.VISIBLE : View.GONE;
                if (itemDiscount != null) {
                    // Only the exact string "?" hides the original price. A null discount leaves
                    // itemDiscountEqualsQuestionMark false, so the original price is shown.
                    itemDiscountEqualsQuestionMark = itemDiscount.equals("?");
                }

                if ((dirtyFlags & 5L) != 0L) {
                    // Bit 32 is set only when the discount is not "?", and it alone triggers
                    // building the original-price text below.
                    if (itemDiscountEqualsQuestionMark) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
            }

            if (item != null) {
                itemImageURL = item.imageURL;
            }
        }

        if ((dirtyFlags & 32L) != 0L) {
            String itemValue = null;
            if (item != null) {
                itemValue = item.value;
            }

            // The text is a fixed prefix followed by "$" and item.value. For example, a value of
            // "120" ends in "$120", and a null item ends in "$null".
            originalPriceContent = "\u539f\u50f9$" + itemValue;
        }

        if ((dirtyFlags & 512L) != 0L) {
            boolean itemIsNew = false;
            if (item != null) {
                itemIsNew = item.isNew;
            }

            if ((dirtyFlags & 512L) != 0L) {
                if (itemIsNew) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            itemIsNewVisibility = itemIsNew ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 5L) != 0L) {
            // Example: a discount of "?" gives an empty original price; any other discount, or a
            // null one, shows the prefixed item.value.
            originalPriceText = itemDiscountEqualsQuestionMark ? "" : originalPriceContent;
            // Hot takes precedence: a hot item hides the new icon even when isNew is true, and a
            // non-hot item shows it only when isNew is true.
            newIconVisibility = itemIsHot ? View.GONE : itemIsNewVisibility;
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Runs on any of bits 1, 2 or 4 and passes the current marker along with the image
            // URL, which is null when there is no item.
            Item.loadInfoWindowImage(this.image, itemImageURL, marker);
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.hotIcon.setVisibility(hotIconVisibility);
            this.newIcon.setVisibility(newIconVisibility);
            TextViewBindingAdapter.setText(this.storeName, itemStoreName);
            TextViewBindingAdapter.setText(this.title, itemTitle);
            TextViewBindingAdapter.setText(this.originalPrice, originalPriceText);
            TextViewBindingAdapter.setText(this.price, priceText);
        }

    }

    public static MapInfoWindowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true, the layout is added to root
        // as it is inflated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MapInfoWindowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MapInfoWindowBinding)DataBindingUtil.inflate(inflater, R.layout.map_info_window, root, attachToRoot, bindingComponent);
    }

    public static MapInfoWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MapInfoWindowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so layout params from a container are not applied,
        // and it is then bound through the tag check in bind.
        return bind(inflater.inflate(R.layout.map_info_window, null, false), bindingComponent);
    }

    public static MapInfoWindowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MapInfoWindowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from map_info_window carries this tag, so binding any other view
        // throws instead of failing later in the constructor's casts.
        if (!"layout/map_info_window_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MapInfoWindowBinding(bindingComponent, view);
        }
    }
}
