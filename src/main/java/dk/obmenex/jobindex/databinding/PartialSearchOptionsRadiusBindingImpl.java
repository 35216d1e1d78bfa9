/*
 * Default implementation of the radius search-options binding. It pushes SearchData into the
 * address button text, the radius seek bar, the distance label and the container's visibility, and
 * writes seek-bar changes back into SearchData. Setters and observed-field callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits and
 * recomputes only the expressions whose bits are set. Bit 0x20 stands for the one-time setup of
 * the seek bar's maximum and listener, and invalidateAll sets it.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.BindingAdapters;
import dk.obmenex.jobindex.ui.util.Converters;

public class PartialSearchOptionsRadiusBindingImpl extends PartialSearchOptionsRadiusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radius_seek_label, 4);
        sViewsWithIds.put(R.id.radius_barrier, 5);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener radiusSeekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the seek bar's progress changes. It converts the progress back to a radius
        // and stores it in the bound SearchData.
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
            // With no search bound, the user's change is dropped and nothing is stored.
            if (searchJavaLangObjectNull) {
                // search.setRadius(Converters.progressToRadius(progress))
                search.setRadius(Converters.progressToRadius(progress));
            }
        }
    };

    public PartialSearchOptionsRadiusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the total number of slots, 0 to 5, that mapBindings fills with views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartialSearchOptionsRadiusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the search object. This layout variant supplies no
        // address EditText, so addressEditText is passed as null.
        super(bindingComponent, root, 1
            , null
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.chooseAddress.setTag(null);
        this.constraintLayout.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.radiusTextView.setTag(null);
        // Associates this binding with the root view so that later bind calls on the root find it.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every expression mask below (0x25, 0x29, 0x31)
                // includes 0x20. That single bit therefore forces hasRadius, radius and address to
                // be recomputed as well as the one-time seek bar setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings. This binding has no child
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59 and 49 are the variable IDs this binding dispatches to setSearch and
        // setPlayServicesIsAvailable; 59 is also the ID passed to notifyPropertyChanged in
        // setSearch.
        if (59 == variableId) {
            setSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) variable);
        }
        else if (49 == variableId) {
            // The unboxing cast throws NullPointerException if variable is null.
            setPlayServicesIsAvailable((boolean) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that ID.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearch(@Nullable dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search) {
        // Registers the new object as observed field 0, replacing any previous registration, so
        // its property changes arrive in onFieldChange.
        updateRegistration(0, Search);
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings here
     * never reads the flag.
     */
    public void setPlayServicesIsAvailable(boolean PlayServicesIsAvailable) {
        this.mPlayServicesIsAvailable = PlayServicesIsAvailable;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, because the constructor passed a field count of 1.
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes ViewDataBinding request a rebind. fieldId 0 is a change to the whole
     * object and marks it dirty (0x1). IDs 20, 52 and 1 mark hasRadius (0x4), radius (0x8) and
     * address (0x10), following the flag mapping at the end of the class. Any other ID is ignored.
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // updating then sets fresh bits and a later pass, instead of being wiped out by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // search
        dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
        // search.radius
        int searchRadius = 0;
        // search.address
        java.lang.String searchAddress1 = null;
        // Converters.radiusToProgress(search.radius)
        int converterRadiusToProgress1 = 0;
        // search.address.empty
        boolean searchAddressEmpty = false;
        // search.hasRadius
        boolean searchHasRadius = false;
        // search.address.empty ? @string/choose_address : search.address
        java.lang.String searchAddressEmptyChooseAddressSearchAddress = null;
        // context.getString(R.string.distance_from, search.radius)
        java.lang.String contextGetStringRDistanceFromSearchRadius = null;

        // 0x3d is the union of the three expression masks, so any relevant change enters this
        // block.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                // read search.hasRadius
                searchHasRadius = (search != null) ? search.getHasRadius() : false;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // read search.address
                searchAddress1 = (search != null) ? search.getAddress() : null;
                // read search.address.empty
                searchAddressEmpty = (searchAddress1 == null) || (searchAddress1.length() == 0);
                // These bits are set only on the local copy and record which branch of the ternary
                // applies. Nothing later in this method reads them.
                if (searchAddressEmpty) {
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
            searchAddressEmptyChooseAddressSearchAddress = ((searchAddressEmpty) ? (chooseAddress.getResources().getString(R.string.choose_address)) : (searchAddress1));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // TextViewBindingAdapter skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseAddress, searchAddressEmptyChooseAddressSearchAddress);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.constraintLayout.setVisibility(BindingAdapters.convertBooleanToVisibility(searchHasRadius));
        }
        // Runs only after invalidateAll, which is the only place that sets bit 0x20.
        if ((dirtyFlags & 0x20L) != 0) {
            // This runs before the progress is set further down in the same pass, so the converted
            // progress is applied within the range 0 to 28.
            this.radiusSeekBar.setMax(28);
            // Only the progress-change callback is attached, which feeds the inverse listener; the
            // other three callbacks are null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.radiusSeekBar, null, null, null, radiusSeekBarandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // SeekBarBindingAdapter leaves the progress alone when it already matches. A value
            // that came from the user's own drag is therefore not set a second time.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.radiusSeekBar, converterRadiusToProgress1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radiusTextView, contextGetStringRDistanceFromSearchRadius);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): search
        flag 2 (0x4L): search.hasRadius
        flag 3 (0x8L): search.radius
        flag 4 (0x10L): search.address
        flag 5 (0x20L): null
        flag 6 (0x40L): search.address.empty ? @string/choose_address : search.address
        flag 7 (0x80L): search.address.empty ? @string/choose_address : search.address
    flag mapping end*/
}
