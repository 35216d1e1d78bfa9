/*
 * Concrete binding for the drawer header that keeps a bitmask of changed values and applies only
 * the affected view updates when the library runs executeBindings. Each setter stores its value,
 * sets its own dirty bit, notifies observers and schedules a rebind. invalidateAll sets a separate
 * bit that forces every update. The logged-in flag shows one inner container and hides the other,
 * the name goes to the text view, and the photo URL goes to an image-loading adapter together with
 * a placeholder drawable.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class MenuDrawerHeaderBindingImpl extends MenuDrawerHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final LinearLayout mboundView2;

  /**
   * Bits: 0x1 name, 0x2 photo URL, 0x4 logged-in flag, 0x8 full refresh from invalidateAll. It
   * starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public MenuDrawerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and fills a 5-slot array of bound views; neither included layouts
    // nor id-only views are mapped, since both tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MenuDrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 4 and 3 go to the superclass as the name text and the photo; 0 means no observable
    // fields are watched, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
    , (android.widget.TextView) bindings[4]
    , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that marked this view for binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.menuDrawerHeaderName.setTag(null);
    this.profilePhoto.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings push all three values to the views even if no setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone already selects every update in
        // executeBindings.
        mDirtyFlags = 0x8L;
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
    if (46 == variableId) {
      setName((String) variable);
    }
    else if (50 == variableId) {
      setProfilePhotoUrl((String) variable);
    }
    else if (31 == variableId) {
      setIsLoggedIn((Boolean) variable);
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
      // Taken under the same lock that executeBindings uses to read and clear the mask, so a bit
      // set between the read and the clear cannot be lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setProfilePhotoUrl(@Nullable String ProfilePhotoUrl) {
    this.mProfilePhotoUrl = ProfilePhotoUrl;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void setIsLoggedIn(boolean IsLoggedIn) {
    this.mIsLoggedIn = IsLoggedIn;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then zeroing the mask under the lock means that changes arriving during the
    // updates below set fresh bits and lead to another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    java.lang.String profilePhotoUrl = mProfilePhotoUrl;
    boolean isLoggedIn = mIsLoggedIn;
    int androidVisibilityVisibleAndroidVisibilityGone = 0;
    int androidVisibilityGoneAndroidVisibilityVisible = 0;

    // 0xc is 0x4|0x8, so visibility is recomputed when the flag changed or on a full refresh; with
    // isLoggedIn true, mboundView2 becomes VISIBLE and mboundView1 GONE.
    if ((dirtyFlags & 0xcL) != 0) {
      if ((dirtyFlags & 0xcL) != 0) {
        if(isLoggedIn) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
      }

        androidVisibilityVisibleAndroidVisibilityGone = ((isLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        androidVisibilityGoneAndroidVisibilityVisible = ((isLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {
      // api target 1

      this.mboundView1.setVisibility(androidVisibilityGoneAndroidVisibilityVisible);
      this.mboundView2.setVisibility(androidVisibilityVisibleAndroidVisibilityGone);
    }
    // 0x9 is 0x1|0x8, so the name is reapplied on its own change or on a full refresh.
    if ((dirtyFlags & 0x9L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuDrawerHeaderName, name);
    }
    // 0xa is 0x2|0x8; on each such pass the placeholder drawable is fetched again and passed with
    // the URL, which may be null, to the loadImage adapter.
    if ((dirtyFlags & 0xaL) != 0) {
      // api target 1

      dk.obmenex.jobindex.ui.util.BindingAdapters.loadImage(this.profilePhoto, profilePhotoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.profilePhoto.getContext(), R.drawable.ic_user_silhuette));
    }
  }
}
