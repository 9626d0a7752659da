package tw.valdetec.a_buy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tw.valdetec.a_buy.R;

/**
 * Binds activity_main. It has no variables of its own; the two bars are included layouts with
 * their own bindings, reached through categoryBar and subcategoryBar.
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CategoryBarBinding categoryBar;
    public final DrawerLayout drawerLayout;
    private final LinearLayout mboundView1;
    public final NavigationView navigationView;
    public final SubcategoryBarBinding subcategoryBar;
    public final Toolbar toolbar;

    static {
        // Six slots. Slot 1, the content LinearLayout, holds the included category_bar and
        // subcategory_bar layouts, whose bindings land in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"category_bar", "subcategory_bar"},
                new int[]{2, 3},
                new int[]{R.layout.category_bar, R.layout.subcategory_bar});
        // Views with an id but no expression take slots 4 and 5. Slot 0 is the root drawer layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.navigation_view, 5);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed fields: local fields 0 and 1 are the included categoryBar and subcategoryBar
        // bindings, handled in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.categoryBar = (CategoryBarBinding) bindings[2];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the lookup tag that mapBindings used to find this view, so the tag is free again.
        this.mboundView1.setTag(null);
        this.navigationView = (NavigationView) bindings[5];
        this.subcategoryBar = (SubcategoryBarBinding) bindings[3];
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 (0x4) means rebind everything. The included bindings are invalidated too, so
            // all three rebind together.
            mDirtyFlags = 0x4L;
        }
        categoryBar.invalidateAll();
        subcategoryBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding is dirty or either included bar still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (categoryBar.hasPendingBindings()) {
            return true;
        }
        if (subcategoryBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCategoryBar((CategoryBarBinding) object, fieldId);
            case 1:
                return onChangeSubcategoryBar((SubcategoryBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCategoryBar(CategoryBarBinding CategoryBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Flag 0 marks a change reported by the included categoryBar.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubcategoryBar(SubcategoryBarBinding SubcategoryBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Flag 1 marks a change reported by the included subcategoryBar.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included bindings now, so both bars are current when this returns.
        categoryBar.executePendingBindings();
        subcategoryBar.executePendingBindings();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): categoryBar
        flag 1 (0x2L): subcategoryBar
        flag 2 (0x4L): null
        flag mapping end*/

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil
                .inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater,
                                              DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

}
