/*
 * Declares the data binding for fragment_cv_contact_drawer_container. It holds references to a
 * RecyclerView, the app's SwipeRefreshLayout, a TabLayout, a LinearLayout and TextView for the
 * no-messages state, and a notification-settings TextView, plus two bindable booleans. A concrete
 * subclass must supply setIsLoggedIn and setPushEnabled, and the getters return whatever those
 * setters stored. Instances come from the inflate and bind factories, each of which passes this
 * layout's id to ViewDataBinding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

public abstract class FragmentCvContactDrawerContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cvContactRecycler;

  @NonNull
  public final SwipeRefreshLayout cvContactRefresher;

  @NonNull
  public final LinearLayout noMessages;

  @NonNull
  public final TextView noMessagesText;

  @NonNull
  public final TextView notificationSettings;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A primitive, so unlike a boxed variable it cannot be null, and it reads false until a setter
   * runs.
   */
  @Bindable
  protected boolean mIsLoggedIn;

  /**
   * Also a primitive that starts false; only setPushEnabled changes it.
   */
  @Bindable
  protected boolean mPushEnabled;

  protected FragmentCvContactDrawerContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView cvContactRecycler,
      SwipeRefreshLayout cvContactRefresher, LinearLayout noMessages,
      TextView noMessagesText, TextView notificationSettings, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContactRecycler = cvContactRecycler;
    this.cvContactRefresher = cvContactRefresher;
    this.noMessages = noMessages;
    this.noMessagesText = noMessagesText;
    this.notificationSettings = notificationSettings;
    this.tabLayout = tabLayout;
  }

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  public abstract void setPushEnabled(boolean pushEnabled);

  public boolean getPushEnabled() {
    return mPushEnabled;
  }

  @NonNull
  public static FragmentCvContactDrawerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so that callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactDrawerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into the given parent and returns the binding that was
    // built for it.
    return ViewDataBinding.<FragmentCvContactDrawerContainerBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_drawer_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCvContactDrawerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false, so
    // the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactDrawerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCvContactDrawerContainerBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_drawer_container, null, false, component);
  }

  public static FragmentCvContactDrawerContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCvContactDrawerContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have been inflated from fragment_cv_contact_drawer_container.
    return (FragmentCvContactDrawerContainerBinding)bind(component, view, R.layout.fragment_cv_contact_drawer_container);
  }
}
