package tw.valdetec.a_buy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.main.User;

/**
 * Binds drawer_header to a User. The nickname text follows user.nickname and the photo follows
 * user.photoURL; both are ObservableFields, so setting them updates the header.
 */
public class DrawerHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final CircleImageView mboundView1;
    private final TextView mboundView2;
    // variables
    private User mUser;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DrawerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed fields: local field 0 is user.nickname and local field 1 is user.photoURL.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 means rebind all, 0x4 user changed, 0x1 the nickname value changed, 0x2 the
            // photo URL value changed.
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
        switch (variableId) {
            case 6:
                setUser((User) variable);
                break;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(User User) {
        this.mUser = User;
        synchronized (this) {
            // Flag 0x4 falls inside both masks, so both views are re-read and both observed
            // fields move to the new user.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public User getUser() {
        return mUser;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserNickname((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeUserPhotoURL((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserNickname(ObservableField<String> userNickname, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Flag 0x1 falls inside mask 0xd, so the next pass re-reads the nickname.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUserPhotoURL(ObservableField<String> userPhotoURL, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Flag 0x2 falls inside mask 0xe, so the next pass re-reads the photo URL.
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
        android.databinding.ObservableField<java.lang.String> userNickname = null;
        java.lang.String userNicknameGet = null;
        android.databinding.ObservableField<java.lang.String> userPhotoURL = null;
        java.lang.String userPhotoURLGet = null;
        tw.valdetec.a_buy.main.User user = mUser;

        // 0xf is any change at all.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is nickname-value, user or all.
            if ((dirtyFlags & 0xdL) != 0) {

                if (user != null) {
                    // read user.nickname
                    userNickname = user.nickname;
                }
                // Points observation of field 0 at the current user's nickname, or at none when
                // null. A replaced user's changes no longer mark this binding dirty.
                updateRegistration(0, userNickname);

                if (userNickname != null) {
                    // read user.nickname.get()
                    userNicknameGet = userNickname.get();
                }
            }
            // 0xe is photo-value, user or all.
            if ((dirtyFlags & 0xeL) != 0) {

                if (user != null) {
                    // read user.photoURL
                    userPhotoURL = user.photoURL;
                }
                updateRegistration(1, userPhotoURL);

                if (userPhotoURL != null) {
                    // read user.photoURL.get()
                    userPhotoURLGet = userPhotoURL.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null URL, from a null user or an unset photo, shows the bundled default avatar.
            User.loadImage(this.mboundView1, userPhotoURLGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, userNicknameGet);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): user.nickname
        flag 1 (0x2L): user.photoURL
        flag 2 (0x4L): user
        flag 3 (0x8L): null
        flag mapping end*/

    public static DrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              DataBindingComponent bindingComponent) {
        return (DrawerHeaderBinding) DataBindingUtil
                .inflate(inflater, R.layout.drawer_header, root, attachToRoot, bindingComponent);
    }

    public static DrawerHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DrawerHeaderBinding inflate(LayoutInflater inflater,
                                              DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.drawer_header, null, false), bindingComponent);
    }

    public static DrawerHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DrawerHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws.
        if (!"layout/drawer_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerHeaderBinding(bindingComponent, view);
    }

}
