/*
 * Wraps an inflated category_bar root and exposes its RadioGroup, found by id; there are no
 * variables or expressions to bind. Every inflate and bind path ends in the constructor. It relies
 * on bind's tag check, maps two slots, takes over the root's tag and marks itself dirty.
 * ActivityMainBinding holds one as its included categoryBar and invalidates and executes it along
 * with itself.
 */
package tw.valdetec.a_buy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import tw.valdetec.a_buy.R;

/**
 * Binds category_bar. It has no variables and no expressions: the group is only looked up by id, and MainActivity listens to categoryGroup itself.
 */
public class CategoryBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RadioGroup categoryGroup;
    private final LinearLayout mboundView0;

    static {
        // No included layouts, so mapBindings fills no include slots.
        sIncludes = null;
        // Slot 0 is the root; the group is found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the RadioGroup cast in the constructor.
        sViewsWithIds.put(R.id.category_group, 1);
    }

    public CategoryBarBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields.
        super(bindingComponent, root, 0);
        // The array length of 2 is one more than the highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.categoryGroup = (RadioGroup) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with flag 0x1 set, so hasPendingBindings reports true until the first pass has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 means rebind all; there is nothing else to rebind.
            mDirtyFlags = 0x1L;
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
        // This layout declares no variables.
        return false;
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
        // Swaps the flags out under the lock; any flag set after this step stays for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/

    public static CategoryBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CategoryBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                             DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the class through DataBinderMapper, whose switch sends
        // R.layout.category_bar to bind.
        return (CategoryBarBinding) DataBindingUtil
                .inflate(inflater, R.layout.category_bar, root, attachToRoot, bindingComponent);
    }

    public static CategoryBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CategoryBarBinding inflate(LayoutInflater inflater,
                                             DataBindingComponent bindingComponent) {
        // A null parent means the XML root's layout params are dropped, and the view is left
        // unattached.
        return bind(inflater.inflate(R.layout.category_bar, null, false), bindingComponent);
    }

    public static CategoryBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CategoryBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal the layout marker exactly; a null tag, another layout's tag, or an
        // already bound root throws.
        if (!"layout/category_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryBarBinding(bindingComponent, view);
    }

}
