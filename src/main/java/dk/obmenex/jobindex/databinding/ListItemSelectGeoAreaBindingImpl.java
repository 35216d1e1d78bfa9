/*
 * Concrete binding for list_item_select_geo_area that maps four views by position and writes three
 * variables into them. Each setter sets its own dirty bit (type 0x1, name 0x2, typeId 0x4),
 * notifies its property id and asks for a rebind. executeBindings takes and clears the bits under
 * the lock, then updates only the views whose inputs are dirty. typeId drives the ImageView's
 * visibility and the label's type id, name goes to the TextView, and type becomes the label's
 * text. The full-refresh bit 0x8 set by invalidateAll forces all three updates.
 */
package dk.obmenex.jobindex.databinding;

import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemSelectGeoAreaBindingImpl extends ListItemSelectGeoAreaBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final dk.obmenex.jobindex.ui.search.GeoAreaTypeLabel mboundView3;
  private long mDirtyFlags = -1;

  public ListItemSelectGeoAreaBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views fill indices 0 to 3: the LinearLayout, the ImageView, the TextView and the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemSelectGeoAreaBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (dk.obmenex.jobindex.ui.search.GeoAreaTypeLabel) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x8 appears in every mask used by executeBindings, so this rewrites all the views.
      mDirtyFlags = 0x8L;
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
    // 76, 46 and 77 are the binding ids of "type", "name" and "typeId"
    if (76 == variableId) {
      setType((String) variable);
    }
    else if (46 == variableId) {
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
  public void setType(@Nullable String Type) {
    this.mType = Type;
    synchronized(this) {
      // Only the type bit is set, so the next pass updates the label text alone. For example,
      // flags 0x1 give 0x1 & 0x9 non-zero, while 0x1 & 0xc and 0x1 & 0xa are both 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable Spannable Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setTypeId(int TypeId) {
    this.mTypeId = TypeId;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(77);
    // The typeId bit 0x4 leads to both the icon visibility and the label's setTypeId on the next
    // pass.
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
      // A setter on another thread after this point keeps its bit for the following pass.
      mDirtyFlags = 0;
    }
    java.lang.String type = mType;
    android.text.Spannable name = mName;
    int typeId = mTypeId;
    // Stays false when typeId is not dirty; in that case the value is never read.
    boolean typeIdIsMinusOne = false;

    // 0xc combines typeId (0x4) with the full refresh (0x8). For example, typeId -1 with flags 0x4
    // gives true, and typeId 3 gives false.
    if ((dirtyFlags & 0xcL) != 0 && typeId == -1) {
      typeIdIsMinusOne = true;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // the icon's visibility follows whether typeId is -1
      this.mboundView1.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(typeIdIsMinusOne));
      // The label gets the raw value, -1 included.
      this.mboundView3.setTypeId(typeId);
    }
    // 0xa combines name (0x2) with the full refresh (0x8).
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
    }
    // 0x9 combines type (0x1) with the full refresh (0x8), so a type change rewrites only the
    // label's text.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, type);
    }
  }
  /* flag mapping
      flag 0 (0x1L): type
      flag 1 (0x2L): name
      flag 2 (0x4L): typeId
      flag 3 (0x8L): null
    flag mapping end*/
}
