/*
 * Wide-layout implementation of the radius search-options binding. Besides the radius seek bar and
 * distance label, it binds the address both ways through an EditText. It gives that EditText and
 * the choose-address button opposite values of the Play-services flag for their visibility, and
 * the root container's visibility follows search.hasRadius. Setters and observed-field callbacks
 * set bits in mDirtyFlags and request a rebind, and executeBindings snapshots and clears the bits
 * and updates only the affected views. Here, unlike the default variant,
 * setPlayServicesIsAvailable marks bit 0x2 and triggers a rebind.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.BindingAdapters;
import dk.obmenex.jobindex.ui.util.Converters;

public class PartialSearchOptionsRadiusBindingW700dpImpl extends PartialSearchOptionsRadiusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the seek label has an ID without a binding expression, so it gets slot 5. Slots 0
        // to 4 hold the bound views.
        sViewsWithIds.put(R.id.radius_seek_label, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener addressEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in addressEditText, registered by the text watcher in
        // executeBindings. It reads the current text as a String and stores it in the bound
        // SearchData.
        @Override
        public void onChange() {
            // Inverse of search.address
            //         is search.setAddress(TextViewBindingAdapter.getTextString(addressEditText))
            // search != null
            boolean searchJavaLangObjectNull = false;
            // search
            dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
            // TextViewBindingAdapter.getTextString(addressEditText)
            java.lang.String addressAddressEditTextAndroidTextAttrChanged = null;
            // search != null
            searchJavaLangObjectNull = (search) != (null);
            // read TextViewBindingAdapter.getTextString(addressEditText)
            addressAddressEditTextAndroidTextAttrChanged = TextViewBindingAdapter.getTextString(addressEditText);
            // With no search bound, the typed address is dropped.
            if (searchJavaLangObjectNull) {
                // search.setAddress(TextViewBindingAdapter.getTextString(addressEditText))
                search.setAddress(addressAddressEditTextAndroidTextAttrChanged);
            }
        }
    };
    private androidx.databinding.InverseBindingListener radiusSeekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Converts the seek bar's new progress back to a radius and stores it in the bound
        // SearchData.
        @Override
        public void onChange() {
            // Inverse of search.radius
            //         is search.setRadius(Converters.progressToRadius(progress))
            int progress = radiusSeekBar.getProgress();
            // search
            dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
            // search != null
            boolean searchJavaLangObjectNull = false;
            // search != null
            searchJavaLangObjectNull = (search) != (null);
            // With no search bound, the change is dropped.
            if (searchJavaLangObjectNull) {
                // search.setRadius(Converters.progressToRadius(progress))
                search.setRadius(Converters.progressToRadius(progress));
            }
        }
    };

    public PartialSearchOptionsRadiusBindingW700dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots, 0 to 5, with the layout's views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartialSearchOptionsRadiusBindingW700dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout variant supplies no separate constraintLayout or radiusBarrier, so both are
        // passed as null. The root container is kept in mboundView0 instead.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[3]
            , null
            , null
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.addressEditText.setTag(null);
        this.chooseAddress.setTag(null);
        // The root is kept so that its visibility can follow search.hasRadius.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.radiusTextView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask used below, including 0x22 for the Play-services visibility, contains
                // 0x20. This one bit therefore forces a complete first pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            // The unboxing cast throws NullPointerException if variable is null.
            setPlayServicesIsAvailable((boolean) variable);
        }
        else if (59 == variableId) {
            setSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) variable);
        }
        else {
            // An unknown ID returns false so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The flag is a plain boolean and is not observable, so it needs no registration. It only
     * marks bit 0x2 and requests a rebind.
     */
    public void setPlayServicesIsAvailable(boolean PlayServicesIsAvailable) {
        this.mPlayServicesIsAvailable = PlayServicesIsAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setSearch(@Nullable dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search) {
        // Registers the new object as observed field 0, which routes its property changes to
        // onFieldChange.
        updateRegistration(0, Search);
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the search object, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole object dirty. IDs 20, 52 and 1 mark hasRadius, radius and address,
     * following the flag mapping at the end of the class. Returning true makes ViewDataBinding
     * schedule a rebind.
     */
    private boolean onChangeSearch(dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes during this pass set new
        // bits and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag is read once, so both visibility updates below use the same value.
        boolean playServicesIsAvailable = mPlayServicesIsAvailable;
        // search
        dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
        // !playServicesIsAvailable
        boolean playServicesIsAvailable1 = false;
        // search.radius
        int searchRadius = 0;
        // search.address
        java.lang.String searchAddress = null;
        // Converters.radiusToProgress(search.radius)
        int converterRadiusToProgress1 = 0;
        // search.address.empty
        boolean searchAddressEmpty1 = false;
        // search.hasRadius
        boolean searchHasRadius = false;
        // search.address.empty ? @string/choose_address : search.address
        java.lang.String searchAddressEmptyChooseAddressSearchAddress = null;
        // context.getString(R.string.distance_from, search.radius)
        java.lang.String contextGetStringRDistanceFromSearchRadius = null;

        // 0x22 covers a flag change (0x2) as well as the initial pass (0x20).
        if ((dirtyFlags & 0x22L) != 0) {
            // read !playServicesIsAvailable
            playServicesIsAvailable1 = !playServicesIsAvailable;
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                // read search.hasRadius
                searchHasRadius = (search != null) ? search.getHasRadius() : false;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // read search.address
                searchAddress = (search != null) ? search.getAddress() : null;
                // read search.address.empty
                searchAddressEmpty1 = (searchAddress == null) || (searchAddress.length() == 0);
                // These bits change only the local copy and are not read later.
                if (searchAddressEmpty1) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // read search.radius
                searchRadius = (search != null) ? search.getRadius() : 0;
                // read context.getString(R.string.distance_from, search.radius)
                contextGetStringRDistanceFromSearchRadius = this.radiusTextView.getResources().getString(R.string.distance_from, searchRadius);
                // read Converters.radiusToProgress(search.radius)
                converterRadiusToProgress1 = Converters.radiusToProgress(searchRadius);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // read search.address.empty ? @string/choose_address : search.address
            searchAddressEmptyChooseAddressSearchAddress = ((searchAddressEmpty1) ? (chooseAddress.getResources().getString(R.string.choose_address)) : (searchAddress));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The EditText gets the negated flag and the button gets the flag itself, so the two
            // views always receive opposite values.
            this.addressEditText.setVisibility(BindingAdapters.convertBooleanToVisibility(playServicesIsAvailable1));
            this.chooseAddress.setVisibility(BindingAdapters.convertBooleanToVisibility(playServicesIsAvailable));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Setting the text fires the text watcher and so the inverse listener.
            // TextViewBindingAdapter skips text that is unchanged, which keeps an address the user
            // just typed from being set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEditText, searchAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseAddress, searchAddressEmptyChooseAddressSearchAddress);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Registered once, on the initial pass. Only the after-change hook is used, and it
            // feeds the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressEditTextandroidTextAttrChanged);
            // Set in the same pass before the progress update below, so the progress is applied
            // within the range 0 to 28.
            this.radiusSeekBar.setMax(28);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.radiusSeekBar, null, null, null, radiusSeekBarandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The whole root container follows search.hasRadius.
            this.mboundView0.setVisibility(BindingAdapters.convertBooleanToVisibility(searchHasRadius));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The adapter ignores a progress equal to the current one, so a user's drag written
            // back through the inverse listener is not applied twice.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.radiusSeekBar, converterRadiusToProgress1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radiusTextView, contextGetStringRDistanceFromSearchRadius);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): search
        flag 1 (0x2L): playServicesIsAvailable
        flag 2 (0x4L): search.hasRadius
        flag 3 (0x8L): search.radius
        flag 4 (0x10L): search.address
        flag 5 (0x20L): null
        flag 6 (0x40L): search.address.empty ? @string/choose_address : search.address
        flag 7 (0x80L): search.address.empty ? @string/choose_address : search.address
    flag mapping end*/
}
