/*
 * Declares the data-binding contract for the drawer header layout: two view references, three
 * bindable values (name, photo URL and logged-in flag) and static factories. The setters are
 * abstract so that a subclass decides how a value change marks views for refresh, while the
 * getters just return the stored fields. Every factory ends in the library's inflateInternal or
 * bind with the menu_drawer_header layout id. The forms without a component argument pass the
 * library's default binding component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.obmenex.jobindex.R;

public abstract class MenuDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuDrawerHeaderName;

  @NonNull
  public final CircleImageView profilePhoto;

  /**
   * Set through the subclass setters and read back by getName.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected String mProfilePhotoUrl;

  @Bindable
  protected boolean mIsLoggedIn;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the two view
   * arguments become the public view fields.
   */
  protected MenuDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuDrawerHeaderName, CircleImageView profilePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuDrawerHeaderName = menuDrawerHeaderName;
    this.profilePhoto = profilePhoto;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setProfilePhotoUrl(@Nullable String profilePhotoUrl);

  @Nullable
  public String getProfilePhotoUrl() {
    return mProfilePhotoUrl;
  }

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  @NonNull
  public static MenuDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit binding component instead of the default one.
    return ViewDataBinding.<MenuDrawerHeaderBinding>inflateInternal(inflater, R.layout.menu_drawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static MenuDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuDrawerHeaderBinding>inflateInternal(inflater, R.layout.menu_drawer_header, null, false, component);
  }

  @NonNull
  public static MenuDrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuDrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the concrete binding class from the layout id; the cast relies on that
    // class extending this one.
    return (MenuDrawerHeaderBinding)bind(component, view, R.layout.menu_drawer_header);
  }
}
