/*
 * Declares the binding for the my-jobs list layout. It holds a refresher, a RecyclerView, and an
 * empty-state LinearLayout with its TextView, plus a bindable logged-in flag whose setter the
 * subclass supplies. Every inflate overload inflates R.layout.fragment_myjobs_list through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The forms without a component argument use DataBindingUtil's default component.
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

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

public abstract class FragmentMyjobsListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout myJobsRefresher;

  @NonNull
  public final RecyclerView myjobsRecycler;

  @NonNull
  public final LinearLayout noMessages;

  @NonNull
  public final TextView noMessagesText;

  @Bindable
  protected boolean mIsLoggedIn;

  /**
   * The Impl passes 0 for _localFieldCount, and the four views come from its bindings array.
   */
  protected FragmentMyjobsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout myJobsRefresher, RecyclerView myjobsRecycler, LinearLayout noMessages,
      TextView noMessagesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myJobsRefresher = myJobsRefresher;
    this.myjobsRecycler = myjobsRecycler;
    this.noMessages = noMessages;
    this.noMessagesText = noMessagesText;
  }

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  @NonNull
  public static FragmentMyjobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument form, so the view is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyjobsListBinding>inflateInternal(inflater, R.layout.fragment_myjobs_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyjobsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so no parent supplies layout params for the
    // root.
    return ViewDataBinding.<FragmentMyjobsListBinding>inflateInternal(inflater, R.layout.fragment_myjobs_list, null, false, component);
  }

  public static FragmentMyjobsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyjobsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id; the view must come from
    // fragment_myjobs_list.
    return (FragmentMyjobsListBinding)bind(component, view, R.layout.fragment_myjobs_list);
  }
}
