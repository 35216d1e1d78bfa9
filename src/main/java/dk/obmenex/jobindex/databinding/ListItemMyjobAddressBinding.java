/*
 * Declares the data-binding type for the address list item, holding its one address TextView, and
 * routes inflate and bind through ViewDataBinding. The two-argument inflate, the single-argument
 * inflate and the one-argument bind pass the default component from DataBindingUtil to their
 * deprecated counterparts, which take an explicit component. A concrete subclass supplies the
 * binding logic that these factories obtain for this layout id.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class ListItemMyjobAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView myJobAddress;

  protected ListItemMyjobAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView myJobAddress) {
    // The local field count is passed on to ViewDataBinding, which uses it to size
    // observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.myJobAddress = myJobAddress;
  }

  @NonNull
  public static ListItemMyjobAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, which may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyjobAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding that ViewDataBinding creates
    // for the layout id; the parent and attach flag behave as in LayoutInflater.
    return ViewDataBinding.<ListItemMyjobAddressBinding>inflateInternal(inflater, R.layout.list_item_myjob_address, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMyjobAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyjobAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the returned view has no parent and no
    // parent-derived layout params.
    return ViewDataBinding.<ListItemMyjobAddressBinding>inflateInternal(inflater, R.layout.list_item_myjob_address, null, false, component);
  }

  public static ListItemMyjobAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMyjobAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class registered for this layout id, so the cast
    // holds only when the view was inflated from this layout.
    return (ListItemMyjobAddressBinding)bind(component, view, R.layout.list_item_myjob_address);
  }
}
