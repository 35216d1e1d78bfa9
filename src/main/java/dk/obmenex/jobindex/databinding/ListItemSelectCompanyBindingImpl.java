/*
 * Concrete binding for list_item_select_company that copies name into the layout's TextView.
 * setName sets a dirty bit and asks for a rebind. executeBindings later takes and clears the bits
 * under this object's lock and calls TextViewBindingAdapter.setText only when name or the
 * full-refresh bit is set. The constructor maps the views and calls invalidateAll, so the first
 * pass writes the current name even if it is still null.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemSelectCompanyBindingImpl extends ListItemSelectCompanyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Bit 0x1 means name changed and bit 0x2 means refresh everything. The starting value of -1 is
   * replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ListItemSelectCompanyBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views are mapped: the root LinearLayout at index 0 and the TextView at index 1. Both
    // lookup tables are null, so no view is fetched by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ListItemSelectCompanyBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag is cleared once the view has been picked up into the bindings array.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns the value rather than ORing it in, because 0x2 on its own already makes
      // executeBindings rewrite every bound view.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from any setter or invalidateAll until executeBindings resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 46 is the binding id of "name"
    if (46 == variableId) {
      setName((String) variable);
    }
    else {
      // An id this layout does not declare leaves the binding unchanged, and the method reports it
      // by returning false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      // The bit is set before the rebind request, so the pass it schedules sees name as dirty. For
      // example, flags go from 0 to 0x1, and 0x1 & 0x3 is non-zero, so the text is written.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and resetting under one lock means a setName on another thread after this point
      // keeps its bit for the next pass instead of losing it.
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    // 0x3 combines name (0x1) with the full-refresh bit (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
    }
  }
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): null
    flag mapping end*/
}
