/*
 * Binds the login prompt: a container whose visibility follows an ObservableBoolean held by a
 * LoginViewState, and a button whose clicks go to the handler's onLoginButtonClick. setState and
 * setHandler set dirty bits and schedule a rebind. A change to the observed boolean reaches
 * onFieldChange and does the same. executeBindings tests those bits against two masks, one for the
 * click listener and one for the visibility. It re-registers the observed boolean each time the
 * state side is dirty, so only the current state's boolean drives updates.
 */
package tw.valdetec.a_buy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.item.list.ItemListFragment;
import tw.valdetec.a_buy.item.list.LoginViewState;

public class LoginViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    // variables
    private ItemListFragment mHandler;
    private LoginViewState mState;
    // listeners
    private OnClickListenerImpl mHandlerOnLoginButtonClick;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LoginViewBinding(DataBindingComponent bindingComponent, View root) {
        // One local observed field: id 0 is state.visibility, registered in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit. It is included in both masks, 0xa and 0xd, so
            // every view is rebound.
            mDirtyFlags = 0x8L;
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
        // The ids 2 and 5 match the ids passed to notifyPropertyChanged by setHandler and
        // setState.
        switch (variableId) {
            case 2:
                setHandler((ItemListFragment) variable);
                break;

            case 5:
                setState((LoginViewState) variable);
                break;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(ItemListFragment Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public ItemListFragment getHandler() {
        return mHandler;
    }

    public void setState(LoginViewState State) {
        this.mState = State;
        synchronized (this) {
            // 0x4 falls under mask 0xd. A new state object therefore re-reads its visibility and
            // moves the observation to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public LoginViewState getState() {
        return mState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the visibility boolean that updateRegistration(0, ...) subscribed to.
            case 0:
                return onChangeStateVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateVisibility(ObservableBoolean stateVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets the visibility bit and returns true so a rebind is scheduled for the
                    // new value.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateVisibilityViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean stateVisibility = null;
        tw.valdetec.a_buy.item.list.ItemListFragment handler = mHandler;
        boolean stateVisibilityGet = false;
        android.view.View.OnClickListener handlerOnLoginButtonClick = null;
        tw.valdetec.a_buy.item.list.LoginViewState state = mState;

        // 0xa = handler changed (0x2) or full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            if (handler != null) {
                // read handler::onLoginButtonClick
                if (mHandlerOnLoginButtonClick == null) {
                    mHandlerOnLoginButtonClick = new OnClickListenerImpl();
                }
                handlerOnLoginButtonClick = mHandlerOnLoginButtonClick.setValue(handler);
            }
        }

        // 0xd = visibility changed (0x1), new state (0x4) or full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

            if (state != null) {
                // read state.visibility
                stateVisibility = state.visibility;
            }
            // Registering before the read moves the observation to the current boolean. A null
            // drops any earlier one, so the previous state's changes stop triggering rebinds.
            updateRegistration(0, stateVisibility);

            // A null state or null visibility counts as false, so the container is GONE.
            if (stateVisibility != null) {
                // read state.visibility.get()
                stateVisibilityGet = stateVisibility.get();
            }

            // 0x10 and 0x20 exist only in the local copy and are not read again in this method.
            if ((dirtyFlags & 0xdL) != 0) {
                if (stateVisibilityGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read state.visibility ? View.VISIBLE : View.GONE
            stateVisibilityViewVISIBLEViewGONE = ((stateVisibilityGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView0.setVisibility(stateVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(handlerOnLoginButtonClick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Holds one handler and forwards clicks to its onLoginButtonClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ItemListFragment value;

        public OnClickListenerImpl setValue(ItemListFragment value) {
            this.value = value;
            // Returning null for a null handler lets the caller clear the listener, rather than
            // attach one whose target is null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns this
            // only for a non-null handler.
            this.value.onLoginButtonClick(arg0);
        }
    }

    public static LoginViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           DataBindingComponent bindingComponent) {
        return (LoginViewBinding) DataBindingUtil
                .inflate(inflater, R.layout.login_view, root, attachToRoot, bindingComponent);
    }

    public static LoginViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginViewBinding inflate(LayoutInflater inflater,
                                           DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.login_view, null, false), bindingComponent);
    }

    public static LoginViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for login_view can be bound. Anything else throws a RuntimeException.
        if (!"layout/login_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginViewBinding(bindingComponent, view);
    }

}
