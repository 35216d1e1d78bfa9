/*
 * Exposes the views of the list_item_myjob layout as final fields and holds six bindable variables
 * for a concrete subclass to push into those views: the job, the saved job, the quick-apply and
 * expired flags, the expanded state and a map symbol manager. Callers get an instance through
 * inflate, which creates the layout, or through bind, which wraps a view tree already inflated
 * from that layout; both paths go through ViewDataBinding with the same layout resource. After
 * that a caller sets the variables through the abstract setters and reads them back through the
 * getters, which just return the protected fields.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.MyJob;

/**
 * Abstract because the setters that turn a variable change into view updates live in a subclass;
 * this class only stores view references and variable values.
 */
public abstract class ListItemMyjobBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null and is assigned once in the constructor; myJobDeadline
   * and myJobsDeadline are two separate TextViews whose names differ by one letter, so take care
   * not to mix them up.
   */
  @NonNull
  public final MapView mapBoxMapView;

  @NonNull
  public final TextView myJobAddressHeadline;

  @NonNull
  public final RecyclerView myJobAddressRecycler;

  @NonNull
  public final TextView myJobArea;

  @NonNull
  public final ImageView myJobCompanyLogo;

  @NonNull
  public final LinearLayout myJobCompanyLogoBorder;

  @NonNull
  public final ImageView myJobCompanyLogoPlaceholder;

  @NonNull
  public final TextView myJobCompanyName;

  @NonNull
  public final TextView myJobDeadline;

  @NonNull
  public final LinearLayout myJobExpand;

  @NonNull
  public final ImageView myJobHeart;

  @NonNull
  public final LinearLayout myJobItem;

  @NonNull
  public final LinearLayout myJobItemTop;

  @NonNull
  public final TextView myJobQuickapply;

  @NonNull
  public final LinearLayout myJobRatingsContainer;

  @NonNull
  public final Button myJobSeeJobadd;

  @NonNull
  public final View myJobSpacerView;

  @NonNull
  public final ImageView myJobStatusArrow;

  @NonNull
  public final Spinner myJobStatusSpinner;

  @NonNull
  public final TextView myJobsDeadline;

  @NonNull
  public final RelativeLayout myJobsDeadlineAdd;

  @NonNull
  public final RelativeLayout myJobsDeadlineDelete;

  @NonNull
  public final RelativeLayout myJobsDeadlineEdit;

  @NonNull
  public final LinearLayout myJobsExpandedView;

  @NonNull
  public final TextView myJobsNotes;

  @NonNull
  public final RelativeLayout myJobsNotesAdd;

  @NonNull
  public final RelativeLayout myJobsNotesDelete;

  @NonNull
  public final RelativeLayout myJobsNotesEdit;

  @NonNull
  public final FlexboxLayout qapFlexbox;

  /**
   * Bindable variables are protected so a subclass setter can assign them; until assigned they
   * hold Java defaults, null for objects and false for booleans.
   */
  @Bindable
  protected JobsearchItem mJob;

  @Bindable
  protected MyJob mMyJob;

  @Bindable
  protected boolean mShowQuickApply;

  @Bindable
  protected boolean mShowExpired;

  @Bindable
  protected boolean mExpanded;

  /**
   * Mapbox annotation-plugin symbol manager; it is nullable like the other object variables.
   */
  @Bindable
  protected SymbolManager mSymbolManager;

  /**
   * Receives every view already located by the subclass and stores it in its field; after the
   * first three arguments the views are positional, so the subclass must pass them in exactly this
   * order.
   */
  protected ListItemMyjobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapBoxMapView, TextView myJobAddressHeadline, RecyclerView myJobAddressRecycler,
      TextView myJobArea, ImageView myJobCompanyLogo, LinearLayout myJobCompanyLogoBorder,
      ImageView myJobCompanyLogoPlaceholder, TextView myJobCompanyName, TextView myJobDeadline,
      LinearLayout myJobExpand, ImageView myJobHeart, LinearLayout myJobItem,
      LinearLayout myJobItemTop, TextView myJobQuickapply, LinearLayout myJobRatingsContainer,
      Button myJobSeeJobadd, View myJobSpacerView, ImageView myJobStatusArrow,
      Spinner myJobStatusSpinner, TextView myJobsDeadline, RelativeLayout myJobsDeadlineAdd,
      RelativeLayout myJobsDeadlineDelete, RelativeLayout myJobsDeadlineEdit,
      LinearLayout myJobsExpandedView, TextView myJobsNotes, RelativeLayout myJobsNotesAdd,
      RelativeLayout myJobsNotesDelete, RelativeLayout myJobsNotesEdit,
      FlexboxLayout qapFlexbox) {
    // The super call has to come first; it records the binding component, the root view and the
    // number of observed local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapBoxMapView = mapBoxMapView;
    this.myJobAddressHeadline = myJobAddressHeadline;
    this.myJobAddressRecycler = myJobAddressRecycler;
    this.myJobArea = myJobArea;
    this.myJobCompanyLogo = myJobCompanyLogo;
    this.myJobCompanyLogoBorder = myJobCompanyLogoBorder;
    this.myJobCompanyLogoPlaceholder = myJobCompanyLogoPlaceholder;
    this.myJobCompanyName = myJobCompanyName;
    this.myJobDeadline = myJobDeadline;
    this.myJobExpand = myJobExpand;
    this.myJobHeart = myJobHeart;
    this.myJobItem = myJobItem;
    this.myJobItemTop = myJobItemTop;
    this.myJobQuickapply = myJobQuickapply;
    this.myJobRatingsContainer = myJobRatingsContainer;
    this.myJobSeeJobadd = myJobSeeJobadd;
    this.myJobSpacerView = myJobSpacerView;
    this.myJobStatusArrow = myJobStatusArrow;
    this.myJobStatusSpinner = myJobStatusSpinner;
    this.myJobsDeadline = myJobsDeadline;
    this.myJobsDeadlineAdd = myJobsDeadlineAdd;
    this.myJobsDeadlineDelete = myJobsDeadlineDelete;
    this.myJobsDeadlineEdit = myJobsDeadlineEdit;
    this.myJobsExpandedView = myJobsExpandedView;
    this.myJobsNotes = myJobsNotes;
    this.myJobsNotesAdd = myJobsNotesAdd;
    this.myJobsNotesDelete = myJobsNotesDelete;
    this.myJobsNotesEdit = myJobsNotesEdit;
    this.qapFlexbox = qapFlexbox;
  }

  /**
   * Abstract, so how storing the job leads to view updates is decided by the subclass.
   */
  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  public abstract void setMyJob(@Nullable MyJob myJob);

  @Nullable
  public MyJob getMyJob() {
    return mMyJob;
  }

  public abstract void setShowQuickApply(boolean showQuickApply);

  public boolean getShowQuickApply() {
    return mShowQuickApply;
  }

  public abstract void setShowExpired(boolean showExpired);

  public boolean getShowExpired() {
    return mShowExpired;
  }

  public abstract void setExpanded(boolean expanded);

  public boolean getExpanded() {
    return mExpanded;
  }

  public abstract void setSymbolManager(@Nullable SymbolManager symbolManager);

  @Nullable
  public SymbolManager getSymbolManager() {
    return mSymbolManager;
  }

  /**
   * Inflates list_item_myjob under an optional parent using the default binding component; when
   * attachToRoot is true, the new view is also added to root.
   */
  @NonNull
  public static ListItemMyjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with the fixed layout resource; the result is
    // typed as this class.
    return ViewDataBinding.<ListItemMyjobBinding>inflateInternal(inflater, R.layout.list_item_myjob, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout parameters of the root view are not resolved against
   * any container until the view is added somewhere.
   */
  @NonNull
  public static ListItemMyjobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false explicitly, matching the one-argument inflate.
    return ViewDataBinding.<ListItemMyjobBinding>inflateInternal(inflater, R.layout.list_item_myjob, null, false, component);
  }

  /**
   * Builds a binding for a view that was already inflated from list_item_myjob instead of
   * inflating a new tree.
   */
  public static ListItemMyjobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMyjobBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from list_item_myjob; the layout id tells
    // ViewDataBinding which binding to build.
    return (ListItemMyjobBinding)bind(component, view, R.layout.list_item_myjob);
  }
}
