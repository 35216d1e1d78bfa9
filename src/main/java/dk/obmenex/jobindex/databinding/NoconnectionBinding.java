/*
 * Binds the noconnection layout: a RelativeLayout root holding an explanation text, a logo image
 * and a try-again button, each exposed as a final field. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and delegate to bind. bind looks up each child by
 * ID and throws as soon as one is absent, so a constructed binding never holds a null view.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class NoconnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView jobindexlogo;

  @NonNull
  public final RelativeLayout noconnection;

  @NonNull
  public final Button tryagain;

  private NoconnectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView explanation,
      @NonNull ImageView jobindexlogo, @NonNull RelativeLayout noconnection,
      @NonNull Button tryagain) {
    this.rootView = rootView;
    this.explanation = explanation;
    this.jobindexlogo = jobindexlogo;
    this.noconnection = noconnection;
    this.tryagain = tryagain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noconnection, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoconnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. For example, if only the button is missing, id is R.id.tryagain when control reaches
    // the error message below.
    missingId: {
      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.jobindexlogo;
      ImageView jobindexlogo = ViewBindings.findChildViewById(rootView, id);
      if (jobindexlogo == null) {
        break missingId;
      }

      // The root itself is the noconnection view, so it needs no lookup and cannot trigger the
      // missing-ID path. It throws ClassCastException instead if the root is not a RelativeLayout.
      RelativeLayout noconnection = (RelativeLayout) rootView;

      id = R.id.tryagain;
      Button tryagain = ViewBindings.findChildViewById(rootView, id);
      if (tryagain == null) {
        break missingId;
      }

      return new NoconnectionBinding((RelativeLayout) rootView, explanation, jobindexlogo,
          noconnection, tryagain);
    }
    // Converts the failing numeric ID into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
