/*
 * Concrete binding for list_item_select_company_selected that writes name into the TextView and
 * keeps typeId as a stored value only. The two delete views are looked up by id through
 * sViewsWithIds and passed to the superclass. The root LinearLayout and the TextView are mapped by
 * position. setName sets bit 0x1 and schedules a rebind. executeBindings takes and clears the
 * flags under the lock and sets the text when name or the full-refresh bit 0x4 is set.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ListItemSelectCompanySelectedBindingImpl extends ListItemSelectCompanySelectedBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places the delete views found by id in slots 2 and 3 of the bindings array, after slots 0 and
   * 1, which hold the root and the TextView.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.deleteImageViewTouchArea, 2);
    sViewsWithIds.put(R.id.deleteImageView, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  private long mDirtyFlags = -1;

  public ListItemSelectCompanySelectedBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 4 entries, indices 0 to 3, one for each view listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemSelectCompanySelectedBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The ImageView comes from slot 3 and the FrameLayout from slot 2, in the superclass parameter
    // order: image first, touch area second.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-refresh bit, so the next pass rewrites the text whatever changed.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 46 and 77 are the binding ids of "name" and "typeId"
    if (46 == variableId) {
      setName((String) variable);
    }
    else if (77 == variableId) {
      // Casting an Object to int unboxes an Integer. A null value throws NullPointerException, and
      // any other type throws ClassCastException.
      setTypeId((int) variable);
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
  public void setTypeId(int TypeId) {
    // Only stores the value. No flag is set, no notification is sent and no rebind is requested,
    // and executeBindings never reads typeId, so the value is seen only through getTypeId.
    this.mTypeId = TypeId;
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
      // Taken and cleared under the lock so that a concurrent setName's bit survives for the next
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    // 0x5 combines name (0x1) with the full refresh (0x4). The typeId bit 0x2 is never set by any
    // code shown here.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
    }
  }
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): typeId
      flag 2 (0x4L): null
    flag mapping end*/
}
