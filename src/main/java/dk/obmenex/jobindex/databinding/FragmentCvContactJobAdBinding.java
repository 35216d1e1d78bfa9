/*
 * Abstract base for a data-bound job ad layout. It exposes a logo ImageView and a container
 * LinearLayout, and holds one bindable variable, the JobsearchItem in mJob. The concrete subclass
 * supplies setJob and the binding logic. The static inflate and bind overloads all end in
 * ViewDataBinding's inflateInternal or bind for R.layout.fragment_cv_contact_job_ad, and the
 * overloads without a component argument pass the default component from DataBindingUtil.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;

@SuppressWarnings("unused")
public abstract class FragmentCvContactJobAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView companyLogo;

    @NonNull
    public final LinearLayout cvContactJobViewLayout;

    /**
     * Read by getJob; this class never writes it, so it stays null until the subclass's setJob
     * stores a value.
     */
    @Bindable
    protected JobsearchItem mJob;

    protected FragmentCvContactJobAdBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView companyLogo, LinearLayout cvContactJobViewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyLogo = companyLogo;
        this.cvContactJobViewLayout = cvContactJobViewLayout;
    }

    
    /**
     * The subclass is expected to store the item in mJob and schedule a rebind, mirroring how the
     * other bindings' setters work.
     */
    public abstract void setJob(@Nullable JobsearchItem job);

    @Nullable
    public JobsearchItem getJob() {
        return mJob;
    }

    @NonNull
    public static FragmentCvContactJobAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCvContactJobAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so this overload always inflates the job ad layout whatever
        // component is passed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cv_contact_job_ad, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCvContactJobAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCvContactJobAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, and the caller adds the root view where
        // needed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cv_contact_job_ad, null, false, component);
    }

    public static FragmentCvContactJobAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCvContactJobAdBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic binding returned for this layout id to this abstract type.
        return (FragmentCvContactJobAdBinding)bind(component, view, R.layout.fragment_cv_contact_job_ad);
    }
}
