package dk.obmenex.jobindex.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a StaticListAdapter. The adapter creates the row's view once with instantiateView and
 * fills it with reuseView every time the row is shown.
 */
public abstract class StaticListItem {

    /**
     * Inflates the row's view. It need not be filled; reuseView follows.
     */
    public abstract View instantiateView(StaticListAdapter adapter, int index,
                                         LayoutInflater inflater, ViewGroup parent);

    /**
     * Fills a view made by this item's instantiateView and returns the view to show.
     */
    public abstract View reuseView(View rootView);

    /**
     * Called when the row is tapped. Does nothing unless overridden.
     */
    public void itemClicked(StaticListAdapter adapter, int index) {
    }

    /**
     * A disabled row can't be tapped or selected.
     */
    public boolean isEnabled() {
        return true;
    }
}
