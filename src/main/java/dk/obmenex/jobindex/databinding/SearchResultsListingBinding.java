/*
 * Holds direct references to the views of the search results listing layout, whose root is a
 * custom SwipeRefreshLayout. bind finds the three required children of the root in a fixed order,
 * wraps the connection error child in its own binding, and reuses the root as
 * searchresultRefreshlayout. The first child not found ends the lookup with a NullPointerException
 * naming that id's resource. The inflate methods always inflate first and then bind.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class SearchResultsListingBinding implements ViewBinding {
  @NonNull
  private final dk.obmenex.jobindex.ui.util.SwipeRefreshLayout rootView;

  @NonNull
  public final ViewConnectionErrorBinding connectionerror;

  @NonNull
  public final RecyclerView jobsearchResultList;

  @NonNull
  public final LinearLayout noresultserror;

  /**
   * Same object as rootView: bind assigns the root to both.
   */
  @NonNull
  public final dk.obmenex.jobindex.ui.util.SwipeRefreshLayout searchresultRefreshlayout;

  private SearchResultsListingBinding(
      @NonNull dk.obmenex.jobindex.ui.util.SwipeRefreshLayout rootView,
      @NonNull ViewConnectionErrorBinding connectionerror,
      @NonNull RecyclerView jobsearchResultList, @NonNull LinearLayout noresultserror,
      @NonNull dk.obmenex.jobindex.ui.util.SwipeRefreshLayout searchresultRefreshlayout) {
    this.rootView = rootView;
    this.connectionerror = connectionerror;
    this.jobsearchResultList = jobsearchResultList;
    this.noresultserror = noresultserror;
    this.searchresultRefreshlayout = searchresultRefreshlayout;
  }

  @Override
  @NonNull
  public dk.obmenex.jobindex.ui.util.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent can supply layout
    // parameters while the view is added by the explicit addView call.
    View root = inflater.inflate(R.layout.search_results_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsListingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The id variable is set before each lookup, so after a break it holds the id that failed; for
    // example, if only noresultserror is missing, the message names R.id.noresultserror's
    // resource.
    missingId: {
      id = R.id.connectionerror;
      View connectionerror = ViewBindings.findChildViewById(rootView, id);
      if (connectionerror == null) {
        break missingId;
      }
      // The connection error child is bound as soon as it is found, before the remaining children
      // are checked.
      ViewConnectionErrorBinding binding_connectionerror = ViewConnectionErrorBinding.bind(connectionerror);

      id = R.id.jobsearch_result_list;
      RecyclerView jobsearchResultList = ViewBindings.findChildViewById(rootView, id);
      if (jobsearchResultList == null) {
        break missingId;
      }

      id = R.id.noresultserror;
      LinearLayout noresultserror = ViewBindings.findChildViewById(rootView, id);
      if (noresultserror == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the inflated root is not this
      // SwipeRefreshLayout type.
      dk.obmenex.jobindex.ui.util.SwipeRefreshLayout searchresultRefreshlayout = (dk.obmenex.jobindex.ui.util.SwipeRefreshLayout) rootView;

      return new SearchResultsListingBinding((dk.obmenex.jobindex.ui.util.SwipeRefreshLayout) rootView,
          binding_connectionerror, jobsearchResultList, noresultserror, searchresultRefreshlayout);
    }
    // Reached only through a break; getResourceName gives the full package:type/name form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
