/*
 * Fills in the list_section_geo binding: name is written to the header TextView and showArrow sets
 * the arrow's visibility. Each setter stores its value, sets its own dirty bit (0x1 for name, 0x2
 * for showArrow) and requests a rebind. executeBindings swaps the bits out under the lock and
 * updates only the views whose inputs changed. Bit 0x4 means a full refresh; the constructor sets
 * it through invalidateAll, so the first pass writes both views from the defaults, null text and a
 * hidden arrow.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListSectionGeoBindingImpl extends ListSectionGeoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  /**
   * Starts with all bits set, and the constructor's invalidateAll replaces that with 0x4 before
   * any pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListSectionGeoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root, the header text (binding_1) and the arrow (binding_2). The arrow has
    // an id but is bound, so it is found by its tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListSectionGeoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is the arrow, which is handed to the superclass to be kept as searchwordsArrow.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.searchwordsArrow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 46 and 64 are the ids that setName and setShowArrow pass to notifyPropertyChanged. Any other
    // id returns false and changes nothing.
    if (46 == variableId) {
      setName((String) variable);
    }
    else if (64 == variableId) {
      // Unboxes the argument, so a null or non-Boolean value throws here.
      setShowArrow((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setShowArrow(boolean ShowArrow) {
    this.mShowArrow = ShowArrow;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and zeroed in one locked step, so a setter that runs during the pass
    // leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    boolean showArrow = mShowArrow;
    int showArrowViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x6L) != 0) {
      if((dirtyFlags & 0x6L) != 0) {
        if(showArrow) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      // Only the header that toggles the list shows the arrow.
      showArrowViewVISIBLEViewGONE = ((showArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
    }
    // Example: setShowArrow(true) alone leaves 0x2, which matches 0x6 here but not 0x5 above, so
    // only the visibility changes, to VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {
      this.searchwordsArrow.setVisibility(showArrowViewVISIBLEViewGONE);
    }
  }
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): showArrow
      flag 2 (0x4L): null
      flag 3 (0x8L): showArrow ? android.view.View.VISIBLE : android.view.View.GONE
      flag 4 (0x10L): showArrow ? android.view.View.VISIBLE : android.view.View.GONE
  flag mapping end*/
}
