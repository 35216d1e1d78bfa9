/*
 * Inflates or binds the company logo layout and exposes the single ImageView inside its
 * LinearLayout root. bind requires that image child and throws, naming its id, when it is absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixCompanyLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jixCompanyLogoImage;

  private JixCompanyLogoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jixCompanyLogoImage) {
    this.rootView = rootView;
    this.jixCompanyLogoImage = jixCompanyLogoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixCompanyLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixCompanyLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, so the returned binding
    // always wraps the logo view itself.
    View root = inflater.inflate(R.layout.jix_company_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixCompanyLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches the root's descendants for the image id and yields null when the
      // layout has no such view.
      ImageView jixCompanyLogoImage = ViewBindings.findChildViewById(rootView, R.id.jix_company_logo_image);
      if (jixCompanyLogoImage == null) {
        id = R.id.jix_company_logo_image;
        break missingId;
      }

      // The root is cast only after the image is found, so a missing image is reported by id even
      // when the root has the wrong type.
      return new JixCompanyLogoBinding((LinearLayout) rootView, jixCompanyLogoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
