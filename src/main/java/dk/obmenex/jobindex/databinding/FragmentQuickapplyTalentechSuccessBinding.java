/*
 * Holds typed references to a quick application success layout: a FrameLayout root, two TextViews
 * for CV and portrait errors, and a view link TextView. inflate creates the view tree from the
 * layout and hands it to bind. bind looks up the three children in order and throws with the
 * resource name of the first one missing.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentQuickapplyTalentechSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView talentechCvError;

  @NonNull
  public final TextView talentechPortraitError;

  @NonNull
  public final TextView talentechViewLink;

  private FragmentQuickapplyTalentechSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView talentechCvError, @NonNull TextView talentechPortraitError,
      @NonNull TextView talentechViewLink) {
    this.rootView = rootView;
    this.talentechCvError = talentechCvError;
    this.talentechPortraitError = talentechPortraitError;
    this.talentechViewLink = talentechViewLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickapplyTalentechSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickapplyTalentechSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_quickapply_talentech_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickapplyTalentechSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still holding that view's id, skipping the constructor
    // entirely.
    missingId: {
      id = dk.stepstone.StepStone.R.id.talentech_cv_error;
      TextView talentechCvError = ViewBindings.findChildViewById(rootView, id);
      if (talentechCvError == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.talentech_portrait_error;
      TextView talentechPortraitError = ViewBindings.findChildViewById(rootView, id);
      if (talentechPortraitError == null) {
        break missingId;
      }

      id = R.id.talentech_view_link;
      TextView talentechViewLink = ViewBindings.findChildViewById(rootView, id);
      if (talentechViewLink == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws.
      return new FragmentQuickapplyTalentechSuccessBinding((FrameLayout) rootView,
          talentechCvError, talentechPortraitError, talentechViewLink);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
