/*
 * Inflates or binds the empty-state layout: a RelativeLayout root holding a plain View named
 * gradient and three TextViews named image, instructions1 and title. bind checks the children in
 * the order gradient, image, instructions1, title, and returns a binding only if all four exist.
 * Any missing child ends the lookup with a NullPointerException naming that child's id. The root
 * itself is stored twice, as getRoot and as the jsonfragmentempty field.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JsonfragmentemptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View gradient;

  @NonNull
  public final TextView image;

  @NonNull
  public final TextView instructions1;

  @NonNull
  public final RelativeLayout jsonfragmentempty;

  @NonNull
  public final TextView title;

  private JsonfragmentemptyBinding(@NonNull RelativeLayout rootView, @NonNull View gradient,
      @NonNull TextView image, @NonNull TextView instructions1,
      @NonNull RelativeLayout jsonfragmentempty, @NonNull TextView title) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.image = image;
    this.instructions1 = instructions1;
    this.jsonfragmentempty = jsonfragmentempty;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JsonfragmentemptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsonfragmentemptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached separately so that bind
    // always receives the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.jsonfragmentempty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsonfragmentemptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Gradient is kept as a plain View, so any view type carrying this id satisfies the lookup.
      View gradient = ViewBindings.findChildViewById(rootView, R.id.gradient);
      if (gradient == null) {
        id = R.id.gradient;
        break missingId;
      }

      // Although named image, this child must be a TextView, or the assignment throws
      // ClassCastException.
      TextView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      TextView instructions1 = ViewBindings.findChildViewById(rootView, R.id.instructions1);
      if (instructions1 == null) {
        id = R.id.instructions1;
        break missingId;
      }

      // The root is cast only after the first three lookups pass, so a missing child among them is
      // reported before a wrong root type is noticed.
      RelativeLayout jsonfragmentempty = (RelativeLayout) rootView;

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new JsonfragmentemptyBinding((RelativeLayout) rootView, gradient, image, instructions1,
          jsonfragmentempty, title);
    }
    // id always holds the id of the lookup that broke out of the block when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
