/*
 * Holds the reference for a layout whose root view is itself a RecyclerView, so getRoot() and list
 * return the same object. The inflate overloads inflate without attaching, optionally add the view
 * to the parent, and then hand it to bind, which only checks for null and casts.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.obmenex.jobindex.R;

@SuppressWarnings("unused")
public final class FragmentCvContactDrawerContainerListBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    private FragmentCvContactDrawerContainerListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCvContactDrawerContainerListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCvContactDrawerContainerListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and added by hand. With attachToParent true, a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_cv_contact_drawer_container_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCvContactDrawerContainerListBinding bind(@NonNull View rootView) {
        // This check runs at run time despite the @NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the list; a root that is not a
        // RecyclerView throws ClassCastException.
        RecyclerView list = (RecyclerView) rootView;

        return new FragmentCvContactDrawerContainerListBinding((RecyclerView) rootView, list);
    }
}
