/*
 * Gives typed access to one row of the application_overview_item layout: the root LinearLayout and
 * seven child views found by id. inflate creates the row, optionally adds it to a parent, and
 * passes it to bind. bind looks up every child and throws with the missing view's resource name if
 * any lookup fails. Because the constructor is private, instances come only from bind, so every
 * public field is non-null. No binding variables or rebind cycle exist here; callers set the views
 * directly through the fields.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixBadge;

public final class ApplicationOverviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root view for both.
   */
  @NonNull
  public final LinearLayout applicationOverviewItem;

  @NonNull
  public final TextView applicationOverviewItemCompany;

  @NonNull
  public final JixBadge applicationOverviewItemStatus;

  @NonNull
  public final TextView applicationOverviewItemTitle;

  @NonNull
  public final LinearLayout applicationThreadItem;

  @NonNull
  public final TextView deletedApplicationText;

  @NonNull
  public final LinearLayout deletedApplicationThreadItem;

  @NonNull
  public final LinearLayout removeApplication;

  private ApplicationOverviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applicationOverviewItem,
      @NonNull TextView applicationOverviewItemCompany,
      @NonNull JixBadge applicationOverviewItemStatus,
      @NonNull TextView applicationOverviewItemTitle,
      @NonNull LinearLayout applicationThreadItem, @NonNull TextView deletedApplicationText,
      @NonNull LinearLayout deletedApplicationThreadItem,
      @NonNull LinearLayout removeApplication) {
    this.rootView = rootView;
    this.applicationOverviewItem = applicationOverviewItem;
    this.applicationOverviewItemCompany = applicationOverviewItemCompany;
    this.applicationOverviewItemStatus = applicationOverviewItemStatus;
    this.applicationOverviewItemTitle = applicationOverviewItemTitle;
    this.applicationThreadItem = applicationThreadItem;
    this.deletedApplicationText = deletedApplicationText;
    this.deletedApplicationThreadItem = deletedApplicationThreadItem;
    this.removeApplication = removeApplication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a row that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the row's own root is returned, then adds it to the
    // parent by hand. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.application_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the lookup that
    // failed.
    missingId: {
      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, before any lookup.
      LinearLayout applicationOverviewItem = (LinearLayout) rootView;

      id = R.id.application_overview_item_company;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the id.
      TextView applicationOverviewItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (applicationOverviewItemCompany == null) {
        break missingId;
      }

      id = R.id.application_overview_item_status;
      JixBadge applicationOverviewItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (applicationOverviewItemStatus == null) {
        break missingId;
      }

      id = R.id.application_overview_item_title;
      TextView applicationOverviewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (applicationOverviewItemTitle == null) {
        break missingId;
      }

      id = R.id.applicationThreadItem;
      LinearLayout applicationThreadItem = ViewBindings.findChildViewById(rootView, id);
      if (applicationThreadItem == null) {
        break missingId;
      }

      id = R.id.deletedApplicationText;
      TextView deletedApplicationText = ViewBindings.findChildViewById(rootView, id);
      if (deletedApplicationText == null) {
        break missingId;
      }

      id = R.id.deletedApplicationThreadItem;
      LinearLayout deletedApplicationThreadItem = ViewBindings.findChildViewById(rootView, id);
      if (deletedApplicationThreadItem == null) {
        break missingId;
      }

      // Unlike the others, this id comes from a different R class, so the layout must use that
      // exact id for the lookup to succeed.
      id = dk.stepstone.StepStone.R.id.removeApplication;
      LinearLayout removeApplication = ViewBindings.findChildViewById(rootView, id);
      if (removeApplication == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned views.
      return new ApplicationOverviewItemBinding((LinearLayout) rootView, applicationOverviewItem,
          applicationOverviewItemCompany, applicationOverviewItemStatus,
          applicationOverviewItemTitle, applicationThreadItem, deletedApplicationText,
          deletedApplicationThreadItem, removeApplication);
    }
    // Turns the failing id into its full resource name for the message; for example, a missing
    // title view reports the application_overview_item_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
