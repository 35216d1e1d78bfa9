/*
 * Holds the views of the CV bottom sheet: a LinearLayout root with add, delete and show rows.
 * inflate always inflates without attaching, adds the root to parent afterwards if asked, and
 * hands it to bind. bind looks up each child by id in order and throws NullPointerException naming
 * the first id it cannot find. The root is stored twice, as rootView for getRoot and as
 * fragmentCvMenuBottom.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentQapCvBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentCvBottomSheetAdd;

  @NonNull
  public final LinearLayout fragmentCvBottomSheetDelete;

  @NonNull
  public final LinearLayout fragmentCvBottomSheetShow;

  @NonNull
  public final LinearLayout fragmentCvMenuBottom;

  private FragmentQapCvBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentCvBottomSheetAdd,
      @NonNull LinearLayout fragmentCvBottomSheetDelete,
      @NonNull LinearLayout fragmentCvBottomSheetShow, @NonNull LinearLayout fragmentCvMenuBottom) {
    this.rootView = rootView;
    this.fragmentCvBottomSheetAdd = fragmentCvBottomSheetAdd;
    this.fragmentCvBottomSheetDelete = fragmentCvBottomSheetDelete;
    this.fragmentCvBottomSheetShow = fragmentCvBottomSheetShow;
    this.fragmentCvMenuBottom = fragmentCvMenuBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQapCvBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQapCvBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the layout's own root
    // rather than parent, and bind searches from that root.
    View root = inflater.inflate(R.layout.fragment_qap_cv_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQapCvBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, and the code after the block reports it.
    missingId: {
      id = R.id.fragment_cv_bottom_sheet_add;
      LinearLayout fragmentCvBottomSheetAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCvBottomSheetAdd == null) {
        break missingId;
      }

      id = R.id.fragment_cv_bottom_sheet_delete;
      LinearLayout fragmentCvBottomSheetDelete = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCvBottomSheetDelete == null) {
        break missingId;
      }

      id = R.id.fragment_cv_bottom_sheet_show;
      LinearLayout fragmentCvBottomSheetShow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCvBottomSheetShow == null) {
        break missingId;
      }

      // The root itself carries the menu-bottom id, so it needs no lookup; a root that is not a
      // LinearLayout fails this cast.
      LinearLayout fragmentCvMenuBottom = (LinearLayout) rootView;

      return new FragmentQapCvBottomSheetBinding((LinearLayout) rootView,
          fragmentCvBottomSheetAdd, fragmentCvBottomSheetDelete, fragmentCvBottomSheetShow,
          fragmentCvMenuBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
