/*
 * Abstract binding for the fragment_search layout that exposes its FrameLayout slot and its
 * ScrollView as fields and offers static inflate and bind entry points. Every overload ends in
 * inflateInternal or bind with R.layout.fragment_search and casts the result, using
 * DataBindingUtil's default component when none is given.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentSlot;
    @NonNull
    public final ScrollView scrollview;

    /**
     * The local field count goes straight to ViewDataBinding; the subclass supplies the views it
     * found during mapping.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout fragmentSlot, ScrollView scrollview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentSlot = fragmentSlot;
        this.scrollview = scrollview;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the layout is inflated detached, with attachToRoot false.
        return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }

    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an already inflated view; the cast assumes the view's root is the fragment_search
        // layout.
        return (FragmentSearchBinding)bind(bindingComponent, view, R.layout.fragment_search);
    }
}
