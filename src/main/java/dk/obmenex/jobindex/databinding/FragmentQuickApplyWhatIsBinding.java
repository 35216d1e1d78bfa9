/*
 * Binds the views of the quick apply explanation layout to typed fields, so callers reach its root
 * LinearLayout, three nested LinearLayouts, a description TextView and an expand ImageView without
 * repeated lookups. The inflate overloads create the view tree from the layout resource and always
 * finish in bind. bind resolves each required child by id and then either builds the holder or
 * throws. Fields are assigned once in the private constructor, so a binding only exists when all
 * five children were found.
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

public final class FragmentQuickApplyWhatIsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout quickApplyExpandWhatIs;

  @NonNull
  public final LinearLayout quickApplyWhatIsCollapse;

  @NonNull
  public final LinearLayout quickApplyWhatIsContainer;

  @NonNull
  public final TextView quickApplyWhatIsDescription;

  @NonNull
  public final ImageView quickApplyWhatIsExpand;

  private FragmentQuickApplyWhatIsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout quickApplyExpandWhatIs, @NonNull LinearLayout quickApplyWhatIsCollapse,
      @NonNull LinearLayout quickApplyWhatIsContainer,
      @NonNull TextView quickApplyWhatIsDescription, @NonNull ImageView quickApplyWhatIsExpand) {
    this.rootView = rootView;
    this.quickApplyExpandWhatIs = quickApplyExpandWhatIs;
    this.quickApplyWhatIsCollapse = quickApplyWhatIsCollapse;
    this.quickApplyWhatIsContainer = quickApplyWhatIsContainer;
    this.quickApplyWhatIsDescription = quickApplyWhatIsDescription;
    this.quickApplyWhatIsExpand = quickApplyWhatIsExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickApplyWhatIsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickApplyWhatIsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new layout root rather than the parent;
    // attaching is then done by hand. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_quick_apply_what_is, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickApplyWhatIsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves the id of the first missing view for the error message below; later lookups are
    // skipped.
    missingId: {
      id = dk.stepstone.StepStone.R.id.quick_apply_expand_what_is;
      LinearLayout quickApplyExpandWhatIs = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyExpandWhatIs == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_what_is_collapse;
      LinearLayout quickApplyWhatIsCollapse = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyWhatIsCollapse == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_what_is_container;
      LinearLayout quickApplyWhatIsContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyWhatIsContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_what_is_description;
      TextView quickApplyWhatIsDescription = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyWhatIsDescription == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_what_is_expand;
      ImageView quickApplyWhatIsExpand = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyWhatIsExpand == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentQuickApplyWhatIsBinding((LinearLayout) rootView, quickApplyExpandWhatIs,
          quickApplyWhatIsCollapse, quickApplyWhatIsContainer, quickApplyWhatIsDescription,
          quickApplyWhatIsExpand);
    }
    // Turns the numeric id into its full resource name, so the exception names the missing view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
