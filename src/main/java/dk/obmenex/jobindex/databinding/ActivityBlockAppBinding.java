/*
 * Binds activity_block_app through view binding, not data binding: nothing is observed or rebound,
 * and three child views are looked up once by id. inflate creates the tree. bind checks that each
 * required view is present and fails with the name of the first id it cannot find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

/**
 * Views of activity_block_app: a LinearLayout root holding the update header, the description and
 * the update button.
 */
public final class ActivityBlockAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateDescription;

  @NonNull
  public final TextView updateHeader;

  private ActivityBlockAppBinding(@NonNull LinearLayout rootView, @NonNull Button updateButton,
      @NonNull TextView updateDescription, @NonNull TextView updateHeader) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.updateDescription = updateDescription;
    this.updateHeader = updateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build layout params for
    // that parent. The tree is then added by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_block_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockAppBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in order, and the first missing one leaves the block with id still
    // holding it. For example, if update_description is absent, the exception names that resource
    // and update_header is never looked up.
    missingId: {
      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_description;
      TextView updateDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateDescription == null) {
        break missingId;
      }

      id = R.id.update_header;
      TextView updateHeader = ViewBindings.findChildViewById(rootView, id);
      if (updateHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityBlockAppBinding((LinearLayout) rootView, updateButton, updateDescription,
          updateHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
