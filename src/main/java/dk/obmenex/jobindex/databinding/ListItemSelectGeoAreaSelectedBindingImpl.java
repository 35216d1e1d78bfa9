/*
 * Concrete binding for list_item_select_geo_area_selected that writes the name into a TextView and
 * uses typeId to set an ImageView's visibility. The root, the ImageView and the TextView are
 * mapped by position, and the delete views are found by id and passed to the superclass. The
 * setters set bits 0x1 (name) and 0x2 (typeId), notify their property ids and ask for a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views those bits,
 * or the full-refresh bit 0x4, cover.
 */
package dk.obmenex.jobindex.databinding;

import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ListItemSelectGeoAreaSelectedBindingImpl extends ListItemSelectGeoAreaSelectedBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places the delete views found by id in slots 3 and 4, after slots 0 to 2, which the positional
   * views use.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.deleteImageViewTouchArea, 3);
    sViewsWithIds.put(R.id.deleteImageView, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  private long mDirtyFlags = -1;

  public ListItemSelectGeoAreaSelectedBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 5 entries, indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListItemSelectGeoAreaSelectedBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The ImageView comes from slot 4 and the FrameLayout from slot 3, in the superclass parameter
    // order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is part of both masks in executeBindings, so every bound view is rewritten.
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
      setName((Spannable) variable);
    }
    else if (77 == variableId) {
      // The unboxing cast throws NullPointerException for null and ClassCastException for a
      // non-Integer value.
      setTypeId((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable Spannable Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setTypeId(int TypeId) {
    this.mTypeId = TypeId;
    synchronized(this) {
      // Bit 0x2 touches only the icon visibility. For example, flags 0x2 give 0x2 & 0x6 non-zero
      // and 0x2 & 0x5 equal to 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(77);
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
      // Taken and cleared together so that a concurrent setter's bit carries over to the next
      // pass.
      mDirtyFlags = 0;
    }
    android.text.Spannable name = mName;
    int typeId = mTypeId;
    // Stays false unless typeId is dirty and equal to -1.
    boolean typeIdIsMinusOne = false;

    // 0x6 combines typeId (0x2) with the full refresh (0x4). For example, typeId -1 gives true,
    // and typeId 0 gives false.
    if ((dirtyFlags & 0x6L) != 0 && typeId == -1) {
      typeIdIsMinusOne = true;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // the icon's visibility follows whether typeId is -1
      this.mboundView1.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(typeIdIsMinusOne));
    }
    // 0x5 combines name (0x1) with the full refresh (0x4).
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
    }
  }
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): typeId
      flag 2 (0x4L): null
    flag mapping end*/
}
