/*
 * Inflates or binds the badge layout, a LinearLayout holding a label TextView and a dropdown
 * ImageView, and exposes them as typed fields. inflate only creates the view tree and optionally
 * attaches it, then hands it to bind, which checks that each required child exists before
 * constructing the binding. A layout missing either child fails at bind time with a
 * NullPointerException that names the missing id.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jixBadgeContainer;

  @NonNull
  public final ImageView jixBadgeDropdown;

  @NonNull
  public final TextView jixBadgeLabel;

  private JixBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jixBadgeContainer, @NonNull ImageView jixBadgeDropdown,
      @NonNull TextView jixBadgeLabel) {
    this.rootView = rootView;
    this.jixBadgeContainer = jixBadgeContainer;
    this.jixBadgeDropdown = jixBadgeDropdown;
    this.jixBadgeLabel = jixBadgeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done separately so that
    // root is always the badge view, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.jix_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixBadgeBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child lookup.
    LinearLayout jixBadgeContainer = (LinearLayout) rootView;

    int id;
    // Each failed lookup records its id and breaks out of this block, which skips construction;
    // since the dropdown is checked first, a layout missing both children reports only the
    // dropdown id.
    missingId: {
      ImageView jixBadgeDropdown = ViewBindings.findChildViewById(rootView, R.id.jix_badge_dropdown);
      if (jixBadgeDropdown == null) {
        id = R.id.jix_badge_dropdown;
        break missingId;
      }

      TextView jixBadgeLabel = ViewBindings.findChildViewById(rootView, R.id.jix_badge_label);
      if (jixBadgeLabel == null) {
        id = R.id.jix_badge_label;
        break missingId;
      }

      return new JixBadgeBinding((LinearLayout) rootView, jixBadgeContainer, jixBadgeDropdown,
          jixBadgeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
