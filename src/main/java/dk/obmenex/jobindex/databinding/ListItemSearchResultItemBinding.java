/*
 * Declares the typed binding for a job search result row: public references to the row's views
 * that have ids, the bindable values that drive the row, and static factories that inflate or bind
 * the row layout. The values live in the protected fields here and are read back through the
 * getters. The abstract setters are implemented by the concrete subclass, which records what
 * changed and rebinds. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * same layout resource, and the bind overloads cast what ViewDataBinding.bind returns for that
 * layout.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.TravelTimeMode;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

/**
 * Abstract because the setters and the binding pass come from the subclass; this class only holds
 * the shared view references and variable storage.
 */
public abstract class ListItemSearchResultItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor from views the subclass has already
   * looked up, so they can be used directly after inflation.
   */
  @NonNull
  public final PrimaryButton quickApplyButton;

  @NonNull
  public final LinearLayout rateApp;

  @NonNull
  public final ImageView searchresultItemLogo;

  @NonNull
  public final LinearLayout searchresultItemLogoContainer;

  @NonNull
  public final LinearLayout searchresultItemRow;

  @NonNull
  public final ImageView searchresultItemSaved;

  @NonNull
  public final TextView searchresultItemSubtext;

  @NonNull
  public final TextView searchresultItemTitle;

  /**
   * The bindable fields are written only by the subclass setters and read by the getters below and
   * by the subclass binding pass; until a setter runs they hold Java defaults, false or null.
   */
  @Bindable
  protected boolean mShowMyjob;

  @Bindable
  protected boolean mShowViewed;

  @Bindable
  protected boolean mShowAppRating;

  @Bindable
  protected boolean mIsSelected;

  @Bindable
  protected boolean mIsLastItem;

  @Bindable
  protected String mHeader;

  @Bindable
  protected boolean mIsFirstItem;

  @Bindable
  protected TravelTimeMode mTravelTimeMode;

  @Bindable
  protected boolean mShowQuickApply;

  @Bindable
  protected JobsearchItem mJob;

  /**
   * _localFieldCount tells the base class how many observable objects this binding tracks; the
   * subclass passes 1, for the job.
   */
  protected ListItemSearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PrimaryButton quickApplyButton, LinearLayout rateApp, ImageView searchresultItemLogo,
      LinearLayout searchresultItemLogoContainer, LinearLayout searchresultItemRow,
      ImageView searchresultItemSaved, TextView searchresultItemSubtext,
      TextView searchresultItemTitle) {
    // The base constructor must run first, before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.quickApplyButton = quickApplyButton;
    this.rateApp = rateApp;
    this.searchresultItemLogo = searchresultItemLogo;
    this.searchresultItemLogoContainer = searchresultItemLogoContainer;
    this.searchresultItemRow = searchresultItemRow;
    this.searchresultItemSaved = searchresultItemSaved;
    this.searchresultItemSubtext = searchresultItemSubtext;
    this.searchresultItemTitle = searchresultItemTitle;
  }

  /**
   * Each abstract setter is expected to store the value and schedule a rebind; the matching getter
   * returns the stored value without any conversion.
   */
  public abstract void setShowMyjob(boolean showMyjob);

  public boolean getShowMyjob() {
    return mShowMyjob;
  }

  public abstract void setShowViewed(boolean showViewed);

  public boolean getShowViewed() {
    return mShowViewed;
  }

  public abstract void setShowAppRating(boolean showAppRating);

  public boolean getShowAppRating() {
    return mShowAppRating;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setIsLastItem(boolean isLastItem);

  public boolean getIsLastItem() {
    return mIsLastItem;
  }

  public abstract void setHeader(String header);

  public String getHeader() {
    return mHeader;
  }

  public abstract void setIsFirstItem(boolean isFirstItem);

  public boolean getIsFirstItem() {
    return mIsFirstItem;
  }

  public abstract void setTravelTimeMode(TravelTimeMode travelTimeMode);

  public TravelTimeMode getTravelTimeMode() {
    return mTravelTimeMode;
  }

  public abstract void setShowQuickApply(boolean showQuickApply);

  public boolean getShowQuickApply() {
    return mShowQuickApply;
  }

  /**
   * A null job is allowed; the subclass then clears title, subtext and rating instead of failing.
   */
  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  @NonNull
  public static ListItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_search_result_item under the given root and returns the
    // binding created for that layout.
    return ViewDataBinding.<ListItemSearchResultItemBinding>inflateInternal(inflater, R.layout.list_item_search_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root-less overload delegates with the default component, the same as the three-argument
    // form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the row is inflated detached and the caller must add it to
    // a parent itself.
    return ViewDataBinding.<ListItemSearchResultItemBinding>inflateInternal(inflater, R.layout.list_item_search_result_item, null, false, component);
  }

  /**
   * Wraps an already inflated row view, using the default component.
   */
  public static ListItemSearchResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ListItemSearchResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_search_result_item; the layout id is
    // passed so the base class builds the matching binding.
    return (ListItemSearchResultItemBinding)bind(component, view, R.layout.list_item_search_result_item);
  }
}
