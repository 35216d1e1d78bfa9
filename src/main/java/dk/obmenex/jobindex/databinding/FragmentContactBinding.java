/*
 * Holds typed references to the nine views of the fragment_contact layout under a ConstraintLayout
 * root. They include an ImageBanner, two LinearLayouts, a plain View for the phone separator and
 * several TextViews. inflate builds the layout and hands its root to bind. bind looks up the ids
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. The
 * binding keeps no other state, so reusing it only means reading these final fields.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.ImageBanner;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView homepage;

  @NonNull
  public final ImageBanner image;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final View phoneSeparator;

  @NonNull
  public final TextView versionCode;

  private FragmentContactBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout about,
      @NonNull TextView address, @NonNull TextView email, @NonNull TextView homepage,
      @NonNull ImageBanner image, @NonNull TextView phone, @NonNull LinearLayout phoneContainer,
      @NonNull View phoneSeparator, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.about = about;
    this.address = address;
    this.email = email;
    this.homepage = homepage;
    this.image = image;
    this.phone = phone;
    this.phoneContainer = phoneContainer;
    this.phoneSeparator = phoneSeparator;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent afterwards. With attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so once the block is left early it identifies the missing view
    // for the message below.
    int id;
    // Any null lookup jumps past the constructor call to the exception. For example, if about is
    // found but address is not, no later ids are searched and the message names address.
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.homepage;
      TextView homepage = ViewBindings.findChildViewById(rootView, id);
      if (homepage == null) {
        break missingId;
      }

      id = R.id.image;
      // ImageBanner is an app view type. A view with this id but of another class throws
      // ClassCastException at this assignment rather than the missing-id error.
      ImageBanner image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_container;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_separator;
      // Typed as a plain View, so any widget with this id satisfies the lookup.
      View phoneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (phoneSeparator == null) {
        break missingId;
      }

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ConstraintLayout.
      return new FragmentContactBinding((ConstraintLayout) rootView, about, address, email,
          homepage, image, phone, phoneContainer, phoneSeparator, versionCode);
    }
    // Converts the failing numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
