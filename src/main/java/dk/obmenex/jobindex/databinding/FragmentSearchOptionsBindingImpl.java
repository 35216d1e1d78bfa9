/*
 * Drives the search-options screen's views from six variables: a SearchData object, a saved-search
 * list, a click handler, and three booleans (edit-agent mode, loading, saved searches collapsed).
 * Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind. Property changes
 * on the observed SearchData or on the included radius binding arrive through onFieldChange and
 * set narrower bits. executeBindings later takes and clears the flags, recomputes only the values
 * whose bits are set, pushes them into the views and then runs the included radius binding. Edits
 * to the search text field flow back into SearchData through an inverse listener.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.ui.search.EditSearchActivity;
import dk.obmenex.jobindex.ui.util.BindingAdapters;

public class FragmentSearchOptionsBindingImpl extends FragmentSearchOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 33 binding slots, indexes 0 to 32. The container at slot 7 hosts the
        // partial_search_options_radius include, which is placed in slot 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(7, 
            new String[] {"partial_search_options_radius"},
            new int[] {18},
            new int[] {dk.obmenex.jobindex.R.layout.partial_search_options_radius});
        // Views that are looked up only by ID get the fixed slots 19 to 32, so the constructor can
        // cast bindings[19] to bindings[32] to their types. The scroll view's ID comes from
        // dk.stepstone.StepStone.R, not from the app's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.scrollview, 19);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.card_container, 20);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.jobagent_header, 21);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.jobagent_input_name, 22);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.category_card_view, 23);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.add_category_button, 24);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.geo_area_card_view, 25);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.add_geo_area_button, 26);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.searchwords_header, 27);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.searchwords_arrow, 28);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.searchwords_body, 29);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.company_card_view, 30);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.add_company_button, 31);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.spinner_jobagent_preferred_transport, 32);
    }
    // views
    @Nullable
    private final android.widget.FrameLayout mboundView0;
    /**
     * Search text field; executeBindings writes SearchData's text into it, and
     * mboundView10androidTextAttrChanged reads it back.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView10;
    /**
     * Shown when the search has no companies; it always gets the opposite boolean to companychips.
     */
    @Nullable
    private final android.widget.TextView mboundView11;
    /**
     * mboundView13, mboundView14 and mboundView4 are VISIBLE in edit-agent mode and GONE
     * otherwise.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView13;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView14;
    /**
     * Its visibility is true only when the saved-search list is non-null and has at least one
     * entry.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    /**
     * Container that SearchOptionsFragment.updateSavedSearches fills with the saved searches.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;
    /**
     * Shown when the search has no subcategories; it gets the opposite boolean to categorieschips.
     */
    @Nullable
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.widget.LinearLayout mboundView7;
    /**
     * Shown when the search has no geo areas; it gets the opposite boolean to geoareachips.
     */
    @Nullable
    private final android.widget.TextView mboundView8;
    // listeners
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text field changes and copies its current text into
        // SearchData.setSearchText. mSearch is copied to a local first, so the null check and the
        // call see the same object. When no search is set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of search.searchText
            //         is search.setSearchText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            EditSearchActivity.SearchData search = mSearch;
            boolean searchJavaLangObjectNull = false;
            searchJavaLangObjectNull = (search) != (null);
            if (searchJavaLangObjectNull) {
                search.setSearchText(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 33-slot array. It uses sViewsWithIds
     * and sIncludes to decide each view's index.
     */
    public FragmentSearchOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentSearchOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the search at id 0 and searchOptionsRadius
        // at id 1, which match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.Button) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ScrollView) bindings[19]
            , (dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBinding) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[32]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            );
        // Clears the tag on every view that this binding drives. Views that are only exposed by ID
        // (slots 19 to 32) keep their tags.
        this.categorieschips.setTag(null);
        this.clearSearch.setTag(null);
        this.companychips.setTag(null);
        this.geoareachips.setTag(null);
        this.loadingProgress.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.google.android.material.textfield.TextInputEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.cardview.widget.CardView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.cardview.widget.CardView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Registers the included radius binding as a child, so its own changes report back through
        // onFieldChange with local field id 1.
        setContainedBinding(this.searchOptionsRadius);
        this.spinnerJobagentFrequency.setTag(null);
        this.switchJobagentActive.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. invalidateAll replaces the all-ones initial flags with
        // 0x800.
        invalidateAll();
    }

    /**
     * Bit 0x800 means "rebind everything": every mask that executeBindings tests directly includes
     * 0x800, so one full pass runs every branch. It also invalidates the child and asks for a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        searchOptionsRadius.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either this binding's flags or the child binding's flags are still
     * set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchOptionsRadius.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its setter: 56 collapsed, 10 edit-agent mode, 30 loading, 60
     * handler, 59 search, 55 saved searches. An unknown id returns false and changes nothing.
     * Passing null for one of the three boolean ids throws NullPointerException when it is
     * unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setSavedSearchesCollapsed((boolean) variable);
        }
        else if (10 == variableId) {
            setEditAgentMode((boolean) variable);
        }
        else if (30 == variableId) {
            setIsLoading((boolean) variable);
        }
        else if (60 == variableId) {
            setSearchHandler((dk.obmenex.jobindex.ui.search.SearchOptionsFragment.Actions) variable);
        }
        else if (59 == variableId) {
            setSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) variable);
        }
        else if (55 == variableId) {
            setSavedSearches((java.util.List<dk.obmenex.jobindex.data.JobAgent>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This setter and the five that follow share one pattern: store the value, OR in its own bit
     * under the lock, notify the variable id and request a rebind. The bits are collapsed 0x4,
     * edit mode 0x8, loading 0x10, handler 0x20, search 0x1 and saved searches 0x40.
     */
    @Override
    public void setSavedSearchesCollapsed(boolean SavedSearchesCollapsed) {
        this.mSavedSearchesCollapsed = SavedSearchesCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setEditAgentMode(boolean editAgentMode) {
        this.mEditAgentMode = editAgentMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setSearchHandler(@Nullable dk.obmenex.jobindex.ui.search.SearchOptionsFragment.Actions searchHandler) {
        this.mSearchHandler = searchHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setSearch(@Nullable dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search) {
        // Moves observation from the previous search to the new one before storing it. This way
        // the new object's property changes reach onChangeSearch, and the old object's changes no
        // longer do.
        updateRegistration(0, Search);
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setSavedSearches(@Nullable java.util.List<dk.obmenex.jobindex.data.JobAgent> SavedSearches) {
        this.mSavedSearches = SavedSearches;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to the included binding, so both use the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchOptionsRadius.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returning true tells the base class that a rebind is needed. An unknown local field id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) object, fieldId);
            case 1 :
                return onChangeSearchOptionsRadius((dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (a whole-object change) sets 0x1, which every search-dependent mask contains. Ids
     * 21, 18, 61 and 16 set 0x80, 0x100, 0x200 and 0x400. Matched against the masks in
     * executeBindings, these refresh only the subcategory, geo-area, search-text and company
     * views. Any other id returns false, so no rebind follows.
     */
    private boolean onChangeSearch(dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-binding change (field id 0) of the child counts; it sets bit 0x2.
     */
    private boolean onChangeSearchOptionsRadius(dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBinding SearchOptionsRadius, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock. A setter that runs during this pass
        // therefore sets fresh bits and causes another pass, and its bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean savedSearchesCollapsed = mSavedSearchesCollapsed;
        boolean editAgentMode = mEditAgentMode;
        boolean isLoading = mIsLoading;
        dk.obmenex.jobindex.ui.search.SearchOptionsFragment.Actions searchHandler = mSearchHandler;
        boolean hasGeoAreas = false;
        java.lang.String searchSearchText = null;
        dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
        java.util.List<dk.obmenex.jobindex.data.JobAgent> savedSearches = mSavedSearches;
        boolean hasSubcategories = false;
        int VISIBLEEditAgentModeVISIBLEGONE = 0;
        int VISIBLEEditAgentMode1View8 = 0;
        boolean savedSearchesNotNull = false;
        boolean hasCompanies = false;
        boolean savedSearchesNotNullSavedSearchesSizeGT0 = false;
        boolean searchHasSubcategoriesNotHasSubcategories = false;
        boolean hasGeoAreasNotHasGeoAreas1View8 = false;
        boolean searchHasJobmail = false;
        boolean savedSearchesSizeGT0 = false;
        boolean searchHasCompaniesNotHasCompanies = false;

        // The mask 0x864 covers the list (0x40), the handler (0x20), the collapsed flag (0x4) and
        // the full-rebind bit. The null test runs only when the list itself changed (0x840). It
        // then sets derived bit 0x2000 for a non-null list or 0x1000 for null.
        if ((dirtyFlags & 0x864L) != 0) {
            if ((dirtyFlags & 0x840L) != 0) {
                savedSearchesNotNull = savedSearches != null;
                if ((dirtyFlags & 0x840L) != 0) {
                    if (savedSearchesNotNull) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        // Example: with editAgentMode true, the three cards are VISIBLE and clearSearch is
        // INVISIBLE. With it false, the cards are GONE and clearSearch is VISIBLE.
        long dirtyFlags4 = (dirtyFlags & 0x808L);
        if (dirtyFlags4 != 0) {
            if ((dirtyFlags & 0x808L) != 0) {
                if (editAgentMode) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }
            VISIBLEEditAgentModeVISIBLEGONE = ((editAgentMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            VISIBLEEditAgentMode1View8 = ((editAgentMode) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        long dirtyFlags8 = (dirtyFlags & 0x810L);
        // 0xf81 is the union of every search-related bit. Each inner block reads only the getter
        // its bits guard. With a null search, the booleans stay false and the text stays null, so
        // each chip row gets false and its paired label gets true.
        if ((dirtyFlags & 0xf81L) != 0) {
            if ((dirtyFlags & 0x901L) != 0) {
                if (search != null) {
                    hasGeoAreas = search.getHasGeoAreas();
                }
                hasGeoAreasNotHasGeoAreas1View8 = !hasGeoAreas;
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (search != null) {
                    hasCompanies = search.getHasCompanies();
                }
                searchHasCompaniesNotHasCompanies = !hasCompanies;
            }
            if ((dirtyFlags & 0x881L) != 0) {
                if (search != null) {
                    hasSubcategories = search.getHasSubcategories();
                }
                searchHasSubcategoriesNotHasSubcategories = !hasSubcategories;
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                if (search != null) {
                    searchSearchText = search.getSearchText();
                }
            }
            // No specific field id maps to 0x801, so hasJobmail is reread only when the search is
            // replaced, when it reports a whole-object change, or when everything is invalidated.
            if ((dirtyFlags & 0x801L) != 0) {
                if (search != null) {
                    searchHasJobmail = search.hasJobmail;
                }
            }
        }
        // 0x2000 is set only for a non-null list. Example: a list of 3 gives true; an empty list
        // gives false.
        if ((dirtyFlags & 0x2000L) != 0) {
            savedSearchesSizeGT0 = ((savedSearches != null) ? savedSearches.size() : 0) > 0;
        }

        long dirtyFlags3 = dirtyFlags & 0x840L;
        if (dirtyFlags3 != 0) {
            // Example: a null list gives false without reading its size, so mboundView2 gets
            // false.
            savedSearchesNotNullSavedSearchesSizeGT0 = ((savedSearchesNotNull) ? savedSearchesSizeGT0 : false);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.categorieschips.setVisibility(BindingAdapters.convertBooleanToVisibility(hasSubcategories));
            this.mboundView5.setVisibility(BindingAdapters.convertBooleanToVisibility(searchHasSubcategoriesNotHasSubcategories));
        }
        if (dirtyFlags4 != 0) {
            this.clearSearch.setVisibility(VISIBLEEditAgentMode1View8);
            this.mboundView13.setVisibility(VISIBLEEditAgentModeVISIBLEGONE);
            this.mboundView14.setVisibility(VISIBLEEditAgentModeVISIBLEGONE);
            this.mboundView4.setVisibility(VISIBLEEditAgentModeVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.companychips.setVisibility(BindingAdapters.convertBooleanToVisibility(hasCompanies));
            this.mboundView11.setVisibility(BindingAdapters.convertBooleanToVisibility(searchHasCompaniesNotHasCompanies));
        }
        if ((dirtyFlags & 0x901L) != 0) {
            this.geoareachips.setVisibility(BindingAdapters.convertBooleanToVisibility(hasGeoAreas));
            this.mboundView8.setVisibility(BindingAdapters.convertBooleanToVisibility(hasGeoAreasNotHasGeoAreas1View8));
        }
        if (dirtyFlags8 != 0) {
            this.loadingProgress.setVisibility(BindingAdapters.convertBooleanToVisibility(isLoading));
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, searchSearchText);
        }
        // 0x800 is set only by invalidateAll, so the inverse text listener is attached during full
        // rebinds and not on each text change.
        if ((dirtyFlags & 0x800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
        }
        if (dirtyFlags3 != 0) {
            this.mboundView2.setVisibility(BindingAdapters.convertBooleanToVisibility(savedSearchesNotNullSavedSearchesSizeGT0));
        }
        // Rebuilds the saved-search rows whenever the list, the collapsed flag or the handler
        // changes, because updateSavedSearches takes all three.
        if ((dirtyFlags & 0x864L) != 0) {
            dk.obmenex.jobindex.ui.search.SearchOptionsFragment.updateSavedSearches(this.mboundView3, savedSearches, savedSearchesCollapsed, searchHandler);
        }
        // Runs only when the search object changes or on a full rebind. It passes the search to
        // the radius child and drives both the frequency spinner's visibility and the switch's
        // checked state from hasJobmail.
        if ((dirtyFlags & 0x801L) != 0) {
            this.searchOptionsRadius.setSearch(search);
            this.spinnerJobagentFrequency.setVisibility(BindingAdapters.convertBooleanToVisibility(searchHasJobmail));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchJobagentActive, searchHasJobmail);
        }
        // Runs the child's pending bindings after this binding has passed it the current search.
        executeBindingsOn(searchOptionsRadius);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
