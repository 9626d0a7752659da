/*
 * Binds the views of the subcategory_bar layout to a SubcategoryBarState, whose observable fields
 * drive the bar's visibility, its background color and the checked state of the "all" button.
 * Observable changes and setState each set a bit in mDirtyFlags under the object's lock and ask
 * for a rebind. executeBindings later takes and clears those bits and pushes only the affected
 * values into the views. The one reverse path runs from subcategoryAll: an inverse listener writes
 * the button's check changes back into state.allChecked. Instances come from the static inflate
 * and bind helpers, which end in the constructor that maps the view tree and marks everything
 * dirty.
 */
package tw.valdetec.a_buy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import tw.valdetec.a_buy.R;

/**
 * Holds one final field per bound view. The eight observable fields of the current state use
 * listener slots 0 to 7, which match bits 0x1 to 0x80 of mDirtyFlags.
 */
public class SubcategoryBarBinding extends ViewDataBinding {
    /**
     * The layout includes no sub-layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding indexes for views found by id rather than by binding tag; the
     * static block below fills it once.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public final android.widget.TextView description;
    public final android.widget.RadioButton subcategoryAll;
    public final android.widget.RadioButton subcategoryAppliance;
    public final android.widget.RadioButton subcategoryCasual;
    /**
     * Root of the layout at index 0; its background follows state.backgroundColor and its
     * visibility follows state.barVisibility.
     */
    public final android.widget.LinearLayout subcategoryContainer;
    public final android.widget.RadioButton subcategoryEast;
    public final android.widget.RadioButton subcategoryExhibition;
    public final android.widget.RadioButton subcategoryFoodSnack;
    public final android.widget.RadioButton subcategoryForeign;
    public final android.widget.RadioButton subcategoryFresh;
    /**
     * Reached through sViewsWithIds rather than a tag, so the constructor does not clear its tag,
     * and executeBindings never writes to it.
     */
    public final android.widget.RadioGroup subcategoryGroup;
    public final android.widget.RadioButton subcategoryIsland;
    public final android.widget.RadioButton subcategoryKid;
    public final android.widget.RadioButton subcategoryLife;
    public final android.widget.RadioButton subcategoryMid;
    public final android.widget.RadioButton subcategoryNorth;
    public final android.widget.RadioButton subcategorySnack;
    public final android.widget.RadioButton subcategorySouth;
    public final android.widget.RadioButton subcategoryWoman;
    /**
     * Two-way half of the allChecked binding: it runs when subcategoryAll's checked state changes
     * and copies that state into state.allChecked. If no state is set, or its allChecked field is
     * null, the user's change is not recorded anywhere.
     */
    private android.databinding.InverseBindingListener subcategoryAllAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of state.allChecked
            //         is state.allChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = subcategoryAll.isChecked();
            // localize variables for thread safety
            // state
            tw.valdetec.a_buy.main.SubcategoryBarState state = mState;
            // state.allChecked
            android.databinding.ObservableBoolean stateAllChecked = null;

            // The null check runs on the local copy of mState, so a concurrent setState cannot
            // turn it null between the test and the use.
            if (state != null) {

                stateAllChecked = state.allChecked;

                if (stateAllChecked != null) {

                    // Setting the observable fires onChangeStateAllChecked, which marks 0x40; the
                    // rebind that follows writes the same value back to the button.
                    stateAllChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending work as bits: 0x1 to 0x80 are one per observable field, 0x100 means the state object
     * was replaced and 0x200 means a full invalidation. It starts at -1 (all bits) until the
     * constructor's invalidateAll sets it to 0x200.
     */
    private long mDirtyFlags = -1L;
    /**
     * Current state. It may be null, in which case every binding falls back to false or 0.
     */
    private tw.valdetec.a_buy.main.SubcategoryBarState mState;

    static {
        // subcategory_group has an id but no bound expression, so index 18 is located through its
        // id.
        sViewsWithIds.put(R.id.subcategory_group, 18);
    }

    public SubcategoryBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable listener slots, one per state field handled in
        // onFieldChange.
        super(bindingComponent, root, 8);
        // Walks the view tree once and returns 19 views, indexed 0 to 18. The casts below rely on
        // each index holding the listed view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.description = ((android.widget.TextView) bindings[17]);
        // The tag only served to locate the view during mapBindings, so it is cleared afterwards.
        this.description.setTag(null);
        this.subcategoryAll = ((android.widget.RadioButton) bindings[1]);
        this.subcategoryAll.setTag(null);
        this.subcategoryAppliance = ((android.widget.RadioButton) bindings[5]);
        this.subcategoryAppliance.setTag(null);
        this.subcategoryCasual = ((android.widget.RadioButton) bindings[6]);
        this.subcategoryCasual.setTag(null);
        this.subcategoryContainer = ((android.widget.LinearLayout) bindings[0]);
        this.subcategoryContainer.setTag(null);
        this.subcategoryEast = ((android.widget.RadioButton) bindings[12]);
        this.subcategoryEast.setTag(null);
        this.subcategoryExhibition = ((android.widget.RadioButton) bindings[15]);
        this.subcategoryExhibition.setTag(null);
        this.subcategoryFoodSnack = ((android.widget.RadioButton) bindings[3]);
        this.subcategoryFoodSnack.setTag(null);
        this.subcategoryForeign = ((android.widget.RadioButton) bindings[13]);
        this.subcategoryForeign.setTag(null);
        this.subcategoryFresh = ((android.widget.RadioButton) bindings[4]);
        this.subcategoryFresh.setTag(null);
        this.subcategoryGroup = ((android.widget.RadioGroup) bindings[18]);
        this.subcategoryIsland = ((android.widget.RadioButton) bindings[14]);
        this.subcategoryIsland.setTag(null);
        this.subcategoryKid = ((android.widget.RadioButton) bindings[8]);
        this.subcategoryKid.setTag(null);
        this.subcategoryLife = ((android.widget.RadioButton) bindings[16]);
        this.subcategoryLife.setTag(null);
        this.subcategoryMid = ((android.widget.RadioButton) bindings[10]);
        this.subcategoryMid.setTag(null);
        this.subcategoryNorth = ((android.widget.RadioButton) bindings[9]);
        this.subcategoryNorth.setTag(null);
        this.subcategorySnack = ((android.widget.RadioButton) bindings[2]);
        this.subcategorySnack.setTag(null);
        this.subcategorySouth = ((android.widget.RadioButton) bindings[11]);
        this.subcategorySouth.setTag(null);
        this.subcategoryWoman = ((android.widget.RadioButton) bindings[7]);
        this.subcategoryWoman.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks a full first pass; the views stay unchanged until executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 instead of OR-ing it in. Every section mask in executeBindings
     * includes 0x200, so one pass refreshes all views and also installs the inverse listener, the
     * only step gated on 0x200 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set. executeBindings clears the flags only when it starts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry keyed by variable id; only id 5 (state) is handled. Example: setVariable(5, s)
     * acts as setState(s) and returns true, while setVariable(3, s) changes nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // state
            case 5:
                // A value of another type makes this cast throw ClassCastException. A null passes
                // the cast and clears the state.
                setState((tw.valdetec.a_buy.main.SubcategoryBarState) variable);
                return variableSet;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the whole state object. Because bit 0x100 is in every section mask, the next pass
     * re-reads all eight fields and moves each listener slot onto the new observables. Passing the
     * same state again still forces a full rebind.
     */
    public void setState(tw.valdetec.a_buy.main.SubcategoryBarState state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding's own "state" property that it changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public tw.valdetec.a_buy.main.SubcategoryBarState getState() {
        return mState;
    }

    /**
     * Called for the observable in listener slot localFieldId, and dispatches to the handler for
     * that state field. An unknown slot returns false and leaves the flags untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateLikeVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeStateBackgroundColor((android.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeStateBarVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeStateDeliveryVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeStateFoodVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeStateTravelVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeStateAllChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeStateLifeVisibility((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the observable's whole value, counts: it sets bit 0x1 and
     * returns true, marking the change as relevant. Any other id returns false.
     */
    private boolean onChangeStateLikeVisibility(android.databinding.ObservableBoolean stateLikeVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as the other handlers; it marks 0x2 for backgroundColor.
     */
    private boolean onChangeStateBackgroundColor(android.databinding.ObservableInt stateBackgroundColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x4 for barVisibility, which controls the whole container.
     */
    private boolean onChangeStateBarVisibility(android.databinding.ObservableBoolean stateBarVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x8 for deliveryVisibility.
     */
    private boolean onChangeStateDeliveryVisibility(android.databinding.ObservableBoolean stateDeliveryVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x10 for foodVisibility.
     */
    private boolean onChangeStateFoodVisibility(android.databinding.ObservableBoolean stateFoodVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x20 for travelVisibility.
     */
    private boolean onChangeStateTravelVisibility(android.databinding.ObservableBoolean stateTravelVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x40 for allChecked. This is also reached after the inverse listener stores a tap on
     * subcategoryAll.
     */
    private boolean onChangeStateAllChecked(android.databinding.ObservableBoolean stateAllChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x80 for lifeVisibility.
     */
    private boolean onChangeStateLifeVisibility(android.databinding.ObservableBoolean stateLifeVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each state field has a read section guarded by its own
     * bit OR-ed with 0x300, so the section runs when that field changed, when the state was
     * replaced, or when everything was invalidated. The view writes at the end test the same
     * masks, so views whose inputs did not change are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this
        // method sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null state every read section still runs and computes from false or 0, so the
        // bound views become View.GONE and the color stays 0.
        int stateBackgroundColorGet = 0;
        int stateLikeVisibilityViewVISIBLEViewGONE = 0;
        int notStateLikeVisibilityViewVISIBLEViewGONE = 0;
        int stateFoodVisibilityViewVISIBLEViewGONE = 0;
        int stateTravelVisibilityViewVISIBLEViewGONE = 0;
        int stateDeliveryVisibilityViewVISIBLEViewGONE = 0;
        int stateBarVisibilityViewVISIBLEViewGONE = 0;
        int stateLifeVisibilityViewVISIBLEViewGONE = 0;
        // localize variables for thread safety
        // state
        tw.valdetec.a_buy.main.SubcategoryBarState state = mState;
        // state.likeVisibility
        android.databinding.ObservableBoolean stateLikeVisibility = null;
        // state.likeVisibility.get()
        boolean stateLikeVisibilityGet = false;
        // !state.likeVisibility.get()
        boolean notStateLikeVisibility = false;
        // state.backgroundColor
        android.databinding.ObservableInt stateBackgroundColor = null;
        // state.barVisibility
        android.databinding.ObservableBoolean stateBarVisibility = null;
        // state.barVisibility.get()
        boolean stateBarVisibilityGet = false;
        // state.deliveryVisibility
        android.databinding.ObservableBoolean stateDeliveryVisibility = null;
        // state.deliveryVisibility.get()
        boolean stateDeliveryVisibilityGet = false;
        // state.foodVisibility.get()
        boolean stateFoodVisibilityGet = false;
        // state.foodVisibility
        android.databinding.ObservableBoolean stateFoodVisibility = null;
        // state.travelVisibility.get()
        boolean stateTravelVisibilityGet = false;
        // state.travelVisibility
        android.databinding.ObservableBoolean stateTravelVisibility = null;
        // state.allChecked
        android.databinding.ObservableBoolean stateAllChecked = null;
        // state.allChecked.get()
        boolean stateAllCheckedGet = false;
        // state.lifeVisibility.get()
        boolean stateLifeVisibilityGet = false;
        // state.lifeVisibility
        android.databinding.ObservableBoolean stateLifeVisibility = null;

        // 0x3ff covers all ten meaningful bits; if none is set, there is nothing to read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Example: with only 0x1 dirty, 0x1 & 0x301 is nonzero so this section runs, while 0x1
            // & 0x302 is zero so the color section is skipped.
            if ((dirtyFlags & 0x301L) != 0) {
                if (state != null) {
                    // read state.likeVisibility
                    stateLikeVisibility = state.likeVisibility;
                }
                // Moves listener slot 0 onto the current likeVisibility observable, or clears it
                // when that is null, so a replaced state's field no longer marks this binding
                // dirty.
                updateRegistration(0, stateLikeVisibility);

                if (stateLikeVisibility != null) {
                    // read state.likeVisibility.get()
                    stateLikeVisibilityGet = stateLikeVisibility.get();
                }


                if((dirtyFlags & 0x301L) != 0) {
                    if(stateLikeVisibilityGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read state.likeVisibility.get() ? View.VISIBLE : View.GONE
                stateLikeVisibilityViewVISIBLEViewGONE = ((stateLikeVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !state.likeVisibility.get()
                notStateLikeVisibility = !stateLikeVisibilityGet;

                if((dirtyFlags & 0x301L) != 0) {
                    if(notStateLikeVisibility) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read !state.likeVisibility.get() ? View.VISIBLE : View.GONE
                notStateLikeVisibilityViewVISIBLEViewGONE = ((notStateLikeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (state != null) {
                    // read state.backgroundColor
                    stateBackgroundColor = state.backgroundColor;
                }
                // Slot 1 tracks backgroundColor. A null field leaves the color at 0.
                updateRegistration(1, stateBackgroundColor);

                // read state.backgroundColor != null ? state.backgroundColor.get() : 0
                if (stateBackgroundColor != null) {

                        // read state.backgroundColor.get()
                        stateBackgroundColorGet = stateBackgroundColor.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (state != null) {
                    // read state.barVisibility
                    stateBarVisibility = state.barVisibility;
                }
                // Slot 2 tracks barVisibility; its result hides or shows the entire container.
                updateRegistration(2, stateBarVisibility);

                if (stateBarVisibility != null) {
                    // read state.barVisibility.get()
                    stateBarVisibilityGet = stateBarVisibility.get();
                }


                if((dirtyFlags & 0x304L) != 0) {
                    if(stateBarVisibilityGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read state.barVisibility.get() ? View.VISIBLE : View.GONE
                stateBarVisibilityViewVISIBLEViewGONE = ((stateBarVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (state != null) {
                    // read state.deliveryVisibility
                    stateDeliveryVisibility = state.deliveryVisibility;
                }
                // Slot 3 tracks deliveryVisibility; a single value drives six buttons below.
                updateRegistration(3, stateDeliveryVisibility);

                // read state.deliveryVisibility != null ? state.deliveryVisibility.get() : false
                if (stateDeliveryVisibility != null) {

                        // read state.deliveryVisibility.get()
                        stateDeliveryVisibilityGet = stateDeliveryVisibility.get();
                }


                if((dirtyFlags & 0x308L) != 0) {
                    if(stateDeliveryVisibilityGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read state.deliveryVisibility.get() ? View.VISIBLE : View.GONE
                stateDeliveryVisibilityViewVISIBLEViewGONE = ((stateDeliveryVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (state != null) {
                    // read state.foodVisibility
                    stateFoodVisibility = state.foodVisibility;
                }
                // Slot 4 tracks foodVisibility, which drives only subcategorySnack.
                updateRegistration(4, stateFoodVisibility);

                // read state.foodVisibility != null ? state.foodVisibility.get() : false
                if (stateFoodVisibility != null) {

                        // read state.foodVisibility.get()
                        stateFoodVisibilityGet = stateFoodVisibility.get();
                }


                if((dirtyFlags & 0x310L) != 0) {
                    if(stateFoodVisibilityGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read state.foodVisibility.get() ? View.VISIBLE : View.GONE
                stateFoodVisibilityViewVISIBLEViewGONE = ((stateFoodVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (state != null) {
                    // read state.travelVisibility
                    stateTravelVisibility = state.travelVisibility;
                }
                // Slot 5 tracks travelVisibility, which drives seven buttons below.
                updateRegistration(5, stateTravelVisibility);

                // read state.travelVisibility != null ? state.travelVisibility.get() : false
                if (stateTravelVisibility != null) {

                        // read state.travelVisibility.get()
                        stateTravelVisibilityGet = stateTravelVisibility.get();
                }


                if((dirtyFlags & 0x320L) != 0) {
                    if(stateTravelVisibilityGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read state.travelVisibility.get() ? View.VISIBLE : View.GONE
                stateTravelVisibilityViewVISIBLEViewGONE = ((stateTravelVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (state != null) {
                    // read state.allChecked
                    stateAllChecked = state.allChecked;
                }
                // Slot 6 tracks allChecked. It has no visibility mapping and only feeds
                // setChecked.
                updateRegistration(6, stateAllChecked);

                // read state.allChecked != null ? state.allChecked.get() : false
                if (stateAllChecked != null) {

                        // read state.allChecked.get()
                        stateAllCheckedGet = stateAllChecked.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (state != null) {
                    // read state.lifeVisibility
                    stateLifeVisibility = state.lifeVisibility;
                }
                // Slot 7 tracks lifeVisibility, which drives only subcategoryLife.
                updateRegistration(7, stateLifeVisibility);

                if (stateLifeVisibility != null) {
                    // read state.lifeVisibility.get()
                    stateLifeVisibilityGet = stateLifeVisibility.get();
                }


                if((dirtyFlags & 0x380L) != 0) {
                    if(stateLifeVisibilityGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read state.lifeVisibility.get() ? View.VISIBLE : View.GONE
                stateLifeVisibilityViewVISIBLEViewGONE = ((stateLifeVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // likeVisibility true shows description and hides subcategoryAll; false does the reverse,
        // so exactly one of the two is visible.
        if ((dirtyFlags & 0x301L) != 0) {

            this.description.setVisibility(stateLikeVisibilityViewVISIBLEViewGONE);
            this.subcategoryAll.setVisibility(notStateLikeVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Pushes state.allChecked into the button; a null state or field leaves it unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.subcategoryAll, stateAllCheckedGet);
        }
        // Only a full invalidation installs the listener, so it is attached on the first pass and
        // on later invalidateAll calls, not on each field change. The null argument sets no plain
        // checked-change listener alongside it.
        if ((dirtyFlags & 0x200L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.subcategoryAll, null, subcategoryAllAttrChanged);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The six buttons share one value, so they always appear or disappear together.
            this.subcategoryAppliance.setVisibility(stateDeliveryVisibilityViewVISIBLEViewGONE);
            this.subcategoryCasual.setVisibility(stateDeliveryVisibilityViewVISIBLEViewGONE);
            this.subcategoryFoodSnack.setVisibility(stateDeliveryVisibilityViewVISIBLEViewGONE);
            this.subcategoryFresh.setVisibility(stateDeliveryVisibilityViewVISIBLEViewGONE);
            this.subcategoryKid.setVisibility(stateDeliveryVisibilityViewVISIBLEViewGONE);
            this.subcategoryWoman.setVisibility(stateDeliveryVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The int color becomes a drawable. Example: 0 gives a fully transparent background,
            // and 0xFFFF0000 paints the bar opaque red.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.subcategoryContainer, android.databinding.adapters.Converters.convertColorToDrawable(stateBackgroundColorGet));
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // GONE on the container removes the whole bar from layout, whatever its children's
            // visibility.
            this.subcategoryContainer.setVisibility(stateBarVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The seven travel buttons share one value and toggle together.
            this.subcategoryEast.setVisibility(stateTravelVisibilityViewVISIBLEViewGONE);
            this.subcategoryExhibition.setVisibility(stateTravelVisibilityViewVISIBLEViewGONE);
            this.subcategoryForeign.setVisibility(stateTravelVisibilityViewVISIBLEViewGONE);
            this.subcategoryIsland.setVisibility(stateTravelVisibilityViewVISIBLEViewGONE);
            this.subcategoryMid.setVisibility(stateTravelVisibilityViewVISIBLEViewGONE);
            this.subcategoryNorth.setVisibility(stateTravelVisibilityViewVISIBLEViewGONE);
            this.subcategorySouth.setVisibility(stateTravelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Follows lifeVisibility alone, independent of the other groups.
            this.subcategoryLife.setVisibility(stateLifeVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Follows foodVisibility alone.
            this.subcategorySnack.setVisibility(stateFoodVisibilityViewVISIBLEViewGONE);
        }
    }

    /**
     * Uses the app's default binding component; otherwise the same as the overload below.
     */
    public static SubcategoryBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SubcategoryBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates subcategory_bar under the given parent and lets DataBindingUtil create and bind
        // the instance.
        return android.databinding.DataBindingUtil.<SubcategoryBarBinding>inflate(inflater, tw.valdetec.a_buy.R.layout.subcategory_bar, root, attachToRoot, bindingComponent);
    }
    public static SubcategoryBarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SubcategoryBarBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the layout's root is not attached anywhere, then binds the
        // result.
        return bind(inflater.inflate(tw.valdetec.a_buy.R.layout.subcategory_bar, null, false), bindingComponent);
    }
    public static SubcategoryBarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SubcategoryBarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout's root carries, including a null
        // tag. Binding the wrong view therefore fails here with a RuntimeException rather than
        // with a cast failure in the constructor.
        if (!"layout/subcategory_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SubcategoryBarBinding(bindingComponent, view);
    }
}
