/*
 * Abstract binding for the fragment_search_options layout. It holds public final references to the
 * layout's buttons, chip FlowLayouts, cards, spinners, switch, input field and nested radius
 * binding, and it declares the bindable search variables. Each variable has a protected field, an
 * abstract setter and a getter that returns the field as stored, so a concrete subclass must write
 * the field in its setter and schedule the view update. Instances come from the static inflate and
 * bind methods, which go through inflateInternal or bind with R.layout.fragment_search_options,
 * using the default component when none is passed.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobAgent;
import dk.obmenex.jobindex.ui.search.EditSearchActivity;
import dk.obmenex.jobindex.ui.search.SearchOptionsFragment;
import dk.obmenex.jobindex.ui.util.FlowLayout;

import java.util.List;

public abstract class FragmentSearchOptionsBinding extends ViewDataBinding {
    @NonNull
    public final Button addCategoryButton;
    @NonNull
    public final Button addCompanyButton;
    @NonNull
    public final Button addGeoAreaButton;
    @NonNull
    public final LinearLayout cardContainer;
    /**
     * The chip containers for categories, companies and areas are typed as the FlowLayout from
     * ui.util; this class never adds or removes their children.
     */
    @NonNull
    public final FlowLayout categorieschips;
    @NonNull
    public final CardView categoryCardView;
    @NonNull
    public final Button clearSearch;
    @NonNull
    public final CardView companyCardView;
    @NonNull
    public final FlowLayout companychips;
    @NonNull
    public final CardView geoAreaCardView;
    @NonNull
    public final FlowLayout geoareachips;
    @NonNull
    public final LinearLayout jobagentHeader;
    @NonNull
    public final TextInputEditText jobagentInputName;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final ScrollView scrollview;
    /**
     * A nested binding for an included layout rather than a View; its own views are reached
     * through this reference.
     */
    @NonNull
    public final PartialSearchOptionsRadiusBinding searchOptionsRadius;
    @NonNull
    public final ImageView searchwordsArrow;
    @NonNull
    public final LinearLayout searchwordsBody;
    @NonNull
    public final LinearLayout searchwordsHeader;
    @NonNull
    public final Spinner spinnerJobagentFrequency;
    @NonNull
    public final Spinner spinnerJobagentPreferredTransport;
    @NonNull
    public final SwitchCompat switchJobagentActive;
    @Bindable
    protected EditSearchActivity.SearchData mSearch;
    /**
     * Nullable, as its setter parameter and getter are both marked.
     */
    @Bindable
    protected List<JobAgent> mSavedSearches;
    /**
     * Primitive booleans read false until their setters run.
     */
    @Bindable
    protected boolean mIsLoading;
    @Bindable
    protected boolean mSavedSearchesCollapsed;
    /**
     * Handler of type SearchOptionsFragment.Actions; it is null until set, like the other object
     * variables.
     */
    @Bindable
    protected SearchOptionsFragment.Actions mSearchHandler;
    @Bindable
    protected boolean mEditAgentMode;

    /**
     * Views are stored in argument order, and several arguments share a type such as Button,
     * LinearLayout or CardView. A swapped argument in the subclass call would still compile, but
     * it would wire the wrong view to the field.
     */
    protected FragmentSearchOptionsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button addCategoryButton, Button addCompanyButton,
        Button addGeoAreaButton, LinearLayout cardContainer, FlowLayout categorieschips,
        CardView categoryCardView, Button clearSearch, CardView companyCardView,
        FlowLayout companychips, CardView geoAreaCardView, FlowLayout geoareachips,
        LinearLayout jobagentHeader, TextInputEditText jobagentInputName,
        ProgressBar loadingProgress, ScrollView scrollview,
        PartialSearchOptionsRadiusBinding searchOptionsRadius, ImageView searchwordsArrow,
        LinearLayout searchwordsBody, LinearLayout searchwordsHeader,
        Spinner spinnerJobagentFrequency, Spinner spinnerJobagentPreferredTransport,
        SwitchCompat switchJobagentActive) {
        // _localFieldCount tells ViewDataBinding how many observed fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.addCategoryButton = addCategoryButton;
        this.addCompanyButton = addCompanyButton;
        this.addGeoAreaButton = addGeoAreaButton;
        this.cardContainer = cardContainer;
        this.categorieschips = categorieschips;
        this.categoryCardView = categoryCardView;
        this.clearSearch = clearSearch;
        this.companyCardView = companyCardView;
        this.companychips = companychips;
        this.geoAreaCardView = geoAreaCardView;
        this.geoareachips = geoareachips;
        this.jobagentHeader = jobagentHeader;
        this.jobagentInputName = jobagentInputName;
        this.loadingProgress = loadingProgress;
        this.scrollview = scrollview;
        this.searchOptionsRadius = searchOptionsRadius;
        this.searchwordsArrow = searchwordsArrow;
        this.searchwordsBody = searchwordsBody;
        this.searchwordsHeader = searchwordsHeader;
        this.spinnerJobagentFrequency = spinnerJobagentFrequency;
        this.spinnerJobagentPreferredTransport = spinnerJobagentPreferredTransport;
        this.switchJobagentActive = switchJobagentActive;
    }

    /**
     * The setters are abstract, so this class never updates views itself; each getter returns
     * whatever the subclass last stored.
     */
    public abstract void setSearch(@Nullable EditSearchActivity.SearchData search);
    @Nullable
    public EditSearchActivity.SearchData getSearch() {
        return mSearch;
    }

    public abstract void setSavedSearches(@Nullable List<JobAgent> savedSearches);
    /**
     * Returns the field itself, not a copy, so callers get the same list instance that the binding
     * holds.
     */
    @Nullable
    public List<JobAgent> getSavedSearches() {
        return mSavedSearches;
    }

    /**
     * The boolean variables follow the same pattern, with getters that read the primitive field
     * directly.
     */
    public abstract void setIsLoading(boolean isLoading);
    public boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setSavedSearchesCollapsed(boolean savedSearchesCollapsed);
    public boolean getSavedSearchesCollapsed() {
        return mSavedSearchesCollapsed;
    }

    public abstract void setSearchHandler(@Nullable SearchOptionsFragment.Actions searchHandler);
    @Nullable
    public SearchOptionsFragment.Actions getSearchHandler() {
        return mSearchHandler;
    }

    public abstract void setEditAgentMode(boolean editAgentMode);
    public boolean getEditAgentMode() {
        return mEditAgentMode;
    }

    @NonNull
    public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and then defers to the deprecated overload for
        // R.layout.fragment_search_options.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning a FragmentSearchOptionsBinding subclass for
        // this layout.
        return (FragmentSearchOptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_options, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached and gets no layout params from
        // a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (FragmentSearchOptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_options, null, false, bindingComponent);
    }

    public static FragmentSearchOptionsBinding bind(@NonNull View view) {
        // Binds an existing view tree with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchOptionsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // view must be the root of an inflated fragment_search_options tree for this cast to hold.
        return (FragmentSearchOptionsBinding)bind(bindingComponent, view, R.layout.fragment_search_options);
    }
}
