/*
 * Binds the layout shown when an application was already sent, giving typed access to its root
 * FrameLayout and three TextViews. Both inflate overloads funnel into bind. bind checks every
 * child in a fixed order and throws on the first one that is absent, so a constructed binding
 * always holds three non-null text views.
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

public final class FragmentQuickapplyTalentechAlreadyAppliedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView talentechAlreadyAppliedText1;

  @NonNull
  public final TextView talentechAlreadyAppliedText2;

  @NonNull
  public final TextView talentechAlreadyAppliedText3;

  private FragmentQuickapplyTalentechAlreadyAppliedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView talentechAlreadyAppliedText1,
      @NonNull TextView talentechAlreadyAppliedText2,
      @NonNull TextView talentechAlreadyAppliedText3) {
    this.rootView = rootView;
    this.talentechAlreadyAppliedText1 = talentechAlreadyAppliedText1;
    this.talentechAlreadyAppliedText2 = talentechAlreadyAppliedText2;
    this.talentechAlreadyAppliedText3 = talentechAlreadyAppliedText3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickapplyTalentechAlreadyAppliedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickapplyTalentechAlreadyAppliedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate returns the inflated root itself, and attaching afterwards with
    // addView keeps that root as the bound view. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_quickapply_talentech_already_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickapplyTalentechAlreadyAppliedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out reports text1, text2 or text3, whichever is
    // the first not found.
    missingId: {
      id = R.id.talentech_already_applied_text1;
      TextView talentechAlreadyAppliedText1 = ViewBindings.findChildViewById(rootView, id);
      if (talentechAlreadyAppliedText1 == null) {
        break missingId;
      }

      id = R.id.talentech_already_applied_text2;
      TextView talentechAlreadyAppliedText2 = ViewBindings.findChildViewById(rootView, id);
      if (talentechAlreadyAppliedText2 == null) {
        break missingId;
      }

      id = R.id.talentech_already_applied_text3;
      TextView talentechAlreadyAppliedText3 = ViewBindings.findChildViewById(rootView, id);
      if (talentechAlreadyAppliedText3 == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentQuickapplyTalentechAlreadyAppliedBinding((FrameLayout) rootView,
          talentechAlreadyAppliedText1, talentechAlreadyAppliedText2, talentechAlreadyAppliedText3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
