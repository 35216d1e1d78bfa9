/*
 * Locates the views of application_overview_fragment, embeds an included login-required binding,
 * and keeps that binding's text and visibility in step with isLoggedIn. Each change sets bits in
 * mDirtyFlags under a lock and calls requestRebind. executeBindings later takes and clears those
 * bits and applies only the updates they select. Bit 0x1 means isLoggedIn changed and bit 0x2
 * means a full invalidation, so the login string is read only on a full invalidation.
 * Invalidation, pending checks, lifecycle and execution are all passed on to the included binding
 * so the two stay in sync.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ApplicationOverviewFragmentBindingImpl extends ApplicationOverviewFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 7 slots. Slot 1 receives a binding of view_login_required,
        // included directly under the root view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_login_required"},
            new int[] {1},
            new int[] {R.layout.view_login_required});
        // Assigns view ids to the fixed slots 2 to 6, which the private constructor casts to each
        // field's view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.application_overview_refresher, 3);
        sViewsWithIds.put(R.id.application_overview_recyclerview, 4);
        sViewsWithIds.put(R.id.no_messages, 5);
        sViewsWithIds.put(R.id.no_messages_text, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final dk.obmenex.jobindex.databinding.ViewLoginRequiredBinding mboundView1;

    public ApplicationOverviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 7-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ApplicationOverviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not numeric order: slot 4
        // feeds the RecyclerView and slot 2 feeds the TabLayout.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (dk.obmenex.jobindex.ui.util.SwipeRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView1 = (dk.obmenex.jobindex.databinding.ViewLoginRequiredBinding) bindings[1];
        // Registering the included binding makes the base class treat it as a child of this
        // binding.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the FrameLayout's tag and records this binding as the tag of the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first executeBindings load the login text
        // and set the prompt's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 already selects every update here:
                // executeBindings tests the masks 0x3 and 0x2.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so both bindings must be settled
        // before this returns false.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only accepts the id that setIsLoggedIn also passes to notifyPropertyChanged; any other
        // id changes nothing and returns false. The cast unboxes, so a null or non-Boolean value
        // throws.
        if (35 == variableId) {
            setIsLoggedIn((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            // ORing keeps any pending full invalidation (0x2) instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change made during this pass
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoggedIn = mIsLoggedIn;
        int isLoggedInViewGone = 0;
        java.lang.String applicationsLogin = null;
        android.content.res.Resources root0Resources = null;

        // Example: after setIsLoggedIn(true) the flags are 0x1, this mask matches, and the prompt
        // becomes GONE; with false it becomes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(isLoggedIn) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x4L;
                    }
                }


                // read isLoggedIn ? View.GONE : View.VISIBLE
                isLoggedInViewGone = ((isLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((0x2L & dirtyFlags) != 0) {



                // Only a full invalidation (0x2) reads the string resource; an isLoggedIn change
                // alone keeps the text already set.
                root0Resources = getRoot().getResources();

                // read @{root.getResources().getString(R.string.applications_login)}
                applicationsLogin = root0Resources.getString(R.string.applications_login);
        }
        if ((0x2L & dirtyFlags) != 0) {

            this.mboundView1.setText(applicationsLogin);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.getRoot().setVisibility(isLoggedInViewGone);
        }
        // Flushes the included binding's own pending updates after its text and visibility have
        // been set above.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
