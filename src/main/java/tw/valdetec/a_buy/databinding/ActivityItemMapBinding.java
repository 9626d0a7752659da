/*
 * Wraps an inflated activity_item_map root, checks its layout tag, and hands out the toolbar and
 * map view found by id. Every static inflate and bind entry point ends in the constructor. The
 * constructor maps the views, clears the root's layout tag, stores itself on the root and marks
 * itself dirty. With no expressions to evaluate, a rebind pass only clears the dirty flags.
 */
package tw.valdetec.a_buy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.maps.MapView;

import tw.valdetec.a_buy.R;

/**
 * Binds activity_item_map. It has no variables: the views are only looked up by id. The location
 * button reaches ItemMapActivity through the layout's android:onClick, not through this binding.
 */
public class ActivityItemMapBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final MapView mapView;
    private final LinearLayout mboundView0;
    public final Toolbar toolbar;

    static {
        // Null because this layout includes no other layouts, so mapBindings fills no include
        // slots.
        sIncludes = null;
        // Slot 0 is the root. The other views are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings returns: slot 1 is the toolbar and
        // slot 2 the map view, matching the casts in the constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.map_view, 2);
    }

    public ActivityItemMapBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields.
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a 3-slot array, one more than the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mapView = (MapView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same root fails that
        // check.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        // Runs after the plain tag is cleared; with TARGET_MIN_SDK at 16 the binding is kept under
        // R.id.dataBinding.
        setRootTag(root);
        // Sets flag 0x1 and schedules a pass, so hasPendingBindings reports true until
        // executeBindings has run.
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
        // Takes and clears the flags in one locked step; a flag set after this step stays for the
        // next pass.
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

    public static ActivityItemMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityItemMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                 DataBindingComponent bindingComponent) {
        // DataBindingUtil finds this class from the layout id through
        // DataBinderMapper.getDataBinder, which calls bind below.
        return (ActivityItemMapBinding) DataBindingUtil
                .inflate(inflater, R.layout.activity_item_map, root, attachToRoot, bindingComponent);
    }

    public static ActivityItemMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityItemMapBinding inflate(LayoutInflater inflater,
                                                 DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the layout params on the XML root are not
        // applied.
        return bind(inflater.inflate(R.layout.activity_item_map, null, false), bindingComponent);
    }

    public static ActivityItemMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityItemMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, a tag from another layout, or a root that is already bound fails here before
        // any view is cast.
        if (!"layout/activity_item_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityItemMapBinding(bindingComponent, view);
    }

}
