/*
 * Binds the item-list screen layout: it locates the swipe-refresh root, a relative layout, the
 * recycler view, the empty-item text and an included login view, and exposes them as fields. The
 * layout has no binding expressions of its own. Its only job at bind time is to keep the included
 * LoginViewBinding in step. The parent's dirty flag is raised by invalidation or by a change
 * reported from the login view, and each pass flushes the child's pending bindings.
 */
package tw.valdetec.a_buy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.valdetec.a_buy.R;

public class FragmentItemListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LoginViewBinding loginView;
    private final RelativeLayout mboundView1;
    public final TextView noItem;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    static {
        // Five view slots in total. The view in slot 1 (the RelativeLayout) hosts the login_view
        // include, and that include's binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"login_view"},
                new int[]{2},
                new int[]{R.layout.login_view});
        // Views that have IDs but no binding expressions get fixed slots 3 and 4 here. Slot 0 is
        // the root SwipeRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.no_item, 4);
    }

    public FragmentItemListBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of local observed fields. Field 0 is the included login view, which
        // is the only case onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loginView = (LoginViewBinding) bindings[2];
        this.mboundView1 = (RelativeLayout) bindings[1];
        // mapBindings found this view by its binding tag. The tag is reset to null once the
        // reference is held.
        this.mboundView1.setTag(null);
        this.noItem = (TextView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame binds the included view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the catch-all flag from the flag mapping. The included binding is invalidated
            // too, because this binding has no other way to reach its views.
            mDirtyFlags = 0x2L;
        }
        loginView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included login view counts as pending here, so callers checking
        // this binding also see the child's state.
        if (loginView.hasPendingBindings()) {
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
        // Local field 0 is the included login view. Its field 0 change sets 0x1 and returns true,
        // which schedules a pass that then flushes the child.
        switch (localFieldId) {
            case 0:
                return onChangeLoginView((LoginViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoginView(LoginViewBinding LoginView, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh flags for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is the whole bind step: the child evaluates its own expressions.
        loginView.executePendingBindings();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): loginView
        flag 1 (0x2L): null
        flag mapping end*/

    public static FragmentItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                  DataBindingComponent bindingComponent) {
        return (FragmentItemListBinding) DataBindingUtil
                .inflate(inflater, R.layout.fragment_item_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentItemListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentItemListBinding inflate(LayoutInflater inflater,
                                                  DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_item_list, null, false), bindingComponent);
    }

    public static FragmentItemListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentItemListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's binding tag. Any other view, including one from a
        // different layout, throws a RuntimeException.
        if (!"layout/fragment_item_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentItemListBinding(bindingComponent, view);
    }

}
