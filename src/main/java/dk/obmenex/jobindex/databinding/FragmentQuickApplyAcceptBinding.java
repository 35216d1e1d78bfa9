/*
 * Holds the views of the quick-apply accept screen: a ConstraintLayout root with accept and deny
 * buttons, a check box, several TextViews, and three LinearLayouts. inflate never lets the
 * inflater attach, adds the root to parent only when asked, and passes it to bind. bind looks up
 * eleven children by id in a fixed order and builds the binding only if every one is present.
 * Otherwise it throws NullPointerException with the resource name of the first missing id.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

public final class FragmentQuickApplyAcceptBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton acceptButton;

  @NonNull
  public final TextView acceptHeadline;

  @NonNull
  public final TextView acceptInformation;

  @NonNull
  public final CheckBox checkedView;

  @NonNull
  public final PrimaryButton denyButton;

  @NonNull
  public final TextView dummyView;

  @NonNull
  public final TextView qapMissingFieldsHeader;

  @NonNull
  public final LinearLayout quickApplyAcceptLinear;

  @NonNull
  public final LinearLayout quickApplyAcceptOverviewFragmentContainer;

  @NonNull
  public final TextView quickApplyAcceptTerms;

  @NonNull
  public final LinearLayout quickApplyAcceptWhatIsFragmentContainer;

  /**
   * Private, so instances come only from bind after every view was found; all fields are final and
   * non-null.
   */
  private FragmentQuickApplyAcceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton acceptButton, @NonNull TextView acceptHeadline,
      @NonNull TextView acceptInformation, @NonNull CheckBox checkedView,
      @NonNull PrimaryButton denyButton, @NonNull TextView dummyView,
      @NonNull TextView qapMissingFieldsHeader, @NonNull LinearLayout quickApplyAcceptLinear,
      @NonNull LinearLayout quickApplyAcceptOverviewFragmentContainer,
      @NonNull TextView quickApplyAcceptTerms,
      @NonNull LinearLayout quickApplyAcceptWhatIsFragmentContainer) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptHeadline = acceptHeadline;
    this.acceptInformation = acceptInformation;
    this.checkedView = checkedView;
    this.denyButton = denyButton;
    this.dummyView = dummyView;
    this.qapMissingFieldsHeader = qapMissingFieldsHeader;
    this.quickApplyAcceptLinear = quickApplyAcceptLinear;
    this.quickApplyAcceptOverviewFragmentContainer = quickApplyAcceptOverviewFragmentContainer;
    this.quickApplyAcceptTerms = quickApplyAcceptTerms;
    this.quickApplyAcceptWhatIsFragmentContainer = quickApplyAcceptWhatIsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickApplyAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickApplyAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root, not parent, and
    // bind needs that root as its search start.
    View root = inflater.inflate(R.layout.fragment_quick_apply_accept, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickApplyAcceptBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after the block can name it; it is reassigned
    // before each lookup.
    int id;
    missingId: {
      id = R.id.acceptButton;
      // findChildViewById searches beneath rootView for the id; a null result means the inflated
      // layout lacks that view.
      PrimaryButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        // Leaving the labelled block skips the constructor, so a partly found set of views is
        // never wrapped.
        break missingId;
      }

      id = R.id.accept_headline;
      TextView acceptHeadline = ViewBindings.findChildViewById(rootView, id);
      if (acceptHeadline == null) {
        break missingId;
      }

      id = R.id.accept_information;
      TextView acceptInformation = ViewBindings.findChildViewById(rootView, id);
      if (acceptInformation == null) {
        break missingId;
      }

      id = R.id.checked_view;
      CheckBox checkedView = ViewBindings.findChildViewById(rootView, id);
      if (checkedView == null) {
        break missingId;
      }

      id = R.id.denyButton;
      PrimaryButton denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.dummyView;
      TextView dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.qap_missing_fields_header;
      TextView qapMissingFieldsHeader = ViewBindings.findChildViewById(rootView, id);
      if (qapMissingFieldsHeader == null) {
        break missingId;
      }

      id = R.id.quick_apply_accept_linear;
      LinearLayout quickApplyAcceptLinear = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAcceptLinear == null) {
        break missingId;
      }

      id = R.id.quick_apply_accept_overview_fragment_container;
      LinearLayout quickApplyAcceptOverviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAcceptOverviewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.quick_apply_accept_terms;
      TextView quickApplyAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAcceptTerms == null) {
        break missingId;
      }

      id = R.id.quick_apply_accept_what_is_fragment_container;
      LinearLayout quickApplyAcceptWhatIsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAcceptWhatIsFragmentContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentQuickApplyAcceptBinding((ConstraintLayout) rootView, acceptButton,
          acceptHeadline, acceptInformation, checkedView, denyButton, dummyView,
          qapMissingFieldsHeader, quickApplyAcceptLinear, quickApplyAcceptOverviewFragmentContainer,
          quickApplyAcceptTerms, quickApplyAcceptWhatIsFragmentContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, for
    // example ending in id/checked_view when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
