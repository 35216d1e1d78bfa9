/*
 * Connects a FrameLayout-rooted layout to two boolean inputs, push-enabled and logged-in, and from
 * them shows or hides an included login-required view and a notification-settings view. Each
 * setter stores its value, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits, works out both visibilities and applies only
 * the outputs whose inputs changed, then runs the included binding's own pending work. The view
 * array from mapBindings is indexed by the slot numbers in sIncludes and sViewsWithIds, and the
 * constructor casts those slots into the typed fields.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.R;

public class FragmentCvContactDrawerContainerBindingImpl extends FragmentCvContactDrawerContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size of 8 covers slots 0 to 7; the single include sits inside the root (slot
        // 0), and its binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_login_required"},
            new int[] {2},
            new int[] {R.layout.view_login_required});
        // Views found by id go to slots 3 to 7; slot 0 is the root and slot 2 the include, so
        // neither is listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.cv_contact_refresher, 4);
        sViewsWithIds.put(R.id.cv_contact_recycler, 5);
        sViewsWithIds.put(R.id.no_messages, 6);
        sViewsWithIds.put(R.id.no_messages_text, 7);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final dk.obmenex.jobindex.databinding.ViewLoginRequiredBinding loginRequiredBinding;

    public FragmentCvContactDrawerContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCvContactDrawerContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (dk.obmenex.jobindex.ui.util.SwipeRefreshLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.loginRequiredBinding = (dk.obmenex.jobindex.databinding.ViewLoginRequiredBinding) bindings[2];
        setContainedBinding(this.loginRequiredBinding);
        this.notificationSettings.setTag(null);
        setRootTag(root);
        // Sets the initial-bind bit so the first executeBindings pass applies every output,
        // including the login text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: 0x4 falls inside both the 0x7 and 0x6
                // masks, so executeBindings recomputes everything anyway.
                mDirtyFlags = 0x4L;
        }
        // The included binding has its own dirty state, so it must be invalidated separately.
        loginRequiredBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this binding too.
        if (loginRequiredBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 51 selects pushEnabled and id 35 isLoggedIn; any other id is left unset and returns
        // false. A null value throws NullPointerException when it is unboxed for either setter.
        boolean variableSet = true;
        if (51 == variableId) {
            setPushEnabled((boolean) variable);
        }
        else if (35 == variableId) {
            setIsLoggedIn((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushEnabled(boolean PushEnabled) {
        this.mPushEnabled = PushEnabled;
        synchronized(this) {
            // Bit 0x1 marks pushEnabled as changed, so it affects only the notification-settings
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            // Bit 0x2 marks isLoggedIn as changed, and it affects both visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginRequiredBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pushEnabled = mPushEnabled;
        boolean isLoggedIn = mIsLoggedIn;
        // These defaults hide notification settings and show the login-required view.
        int notificationSettingsVisibility = android.view.View.GONE;
        int loginRequiredVisibility = android.view.View.VISIBLE;
        boolean showNotificationSettings = false;

        // Dirty bits: 0x1 pushEnabled, 0x2 isLoggedIn, 0x4 initial bind
        if ((dirtyFlags & 0x7L) != 0) {
            // Bits 0x8 and above are only scratch markers for this pass. 0x40 records that the
            // user is logged in and decides whether pushEnabled is read below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (isLoggedIn) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (isLoggedIn) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            // The login-required view is hidden only when isLoggedIn changed or this is the
            // initial bind, and the user is logged in.
            if ((dirtyFlags & 0x6L) != 0 && isLoggedIn) {
                loginRequiredVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            showNotificationSettings = !pushEnabled;
        }
        // Example: logged in with push off shows the settings (VISIBLE). Logged in with push on
        // gives GONE, and logged out always gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // Notification settings are only offered to logged-in users without push enabled
            if (!isLoggedIn) {
                showNotificationSettings = false;
            }
            if (showNotificationSettings) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            if (showNotificationSettings) {
                notificationSettingsVisibility = android.view.View.VISIBLE;
            }
        }
        else {
            notificationSettingsVisibility = android.view.View.VISIBLE;
        }
        // The login message does not depend on either input, so it is set only on the initial
        // bind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loginRequiredBinding.setText(getRoot().getResources().getString(R.string.messages_login));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.loginRequiredBinding.getRoot().setVisibility(loginRequiredVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.notificationSettings.setVisibility(notificationSettingsVisibility);
        }
        // Runs after this binding's own outputs so the included view's pending changes are applied
        // in the same pass.
        executeBindingsOn(loginRequiredBinding);
    }
    /**
     * Starts as all ones until the constructor's invalidateAll call replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
