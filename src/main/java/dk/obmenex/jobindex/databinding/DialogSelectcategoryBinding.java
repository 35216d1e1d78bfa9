/*
 * Binds the dialog_selectcategory layout. inflate builds it, and bind pulls out the expandable
 * category list and the title text, keeping them with the LinearLayout root. Only these two child
 * views are required, and bind throws naming the first one it cannot find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class DialogSelectcategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView categoriesview;

  @NonNull
  public final TextView title;

  private DialogSelectcategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView categoriesview, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoriesview = categoriesview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the root is added to
    // parent explicitly, so a null parent then fails.
    View root = inflater.inflate(R.layout.dialog_selectcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectcategoryBinding bind(@NonNull View rootView) {
    // Tracks the id of the child view being looked up, for the error message below.
    int id;
    // The list is checked before the title, so if neither exists the error names the list's id. A
    // root that is not a LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.categoriesview;
      ExpandableListView categoriesview = ViewBindings.findChildViewById(rootView, id);
      if (categoriesview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSelectcategoryBinding((LinearLayout) rootView, categoriesview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
