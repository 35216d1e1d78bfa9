/*
 * Declares the typed view fields for the design-system activity layout on top of the data binding
 * base class, leaving the bind logic to a subclass. The static inflate and bind methods do not
 * build the object themselves. They hand the layout id and a binding component to ViewDataBinding,
 * which picks the concrete class for that layout. Overloads without a component fill in
 * DataBindingUtil's default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixCompanyLogo;
import dk.obmenex.jobindex.ui.components.JixTextField;

/**
 * Abstract, so instances come from the library's lookup by layout id; the constructor receives
 * views the subclass has already located.
 */
public abstract class ActivityDesignSystemBinding extends ViewDataBinding {
  @NonNull
  public final Button companyLogoCustomButton;

  @NonNull
  public final JixCompanyLogo companyLogoCustomDefault;

  @NonNull
  public final JixCompanyLogo companyLogoCustomLage;

  @NonNull
  public final JixTextField companyLogoCustomText;

  @NonNull
  public final JixCompanyLogo companyLogoDefaultA;

  @NonNull
  public final JixCompanyLogo companyLogoDefaultB;

  @NonNull
  public final JixCompanyLogo companyLogoDefaultC;

  @NonNull
  public final JixCompanyLogo companyLogoLarge;

  @NonNull
  public final LinearLayout jixFileContainer;

  @NonNull
  public final LinearLayout jixIconSamples;

  @NonNull
  public final JixTextField jixTextfieldFilledFromActivity;

  @NonNull
  public final JixTextField jixTextfieldFilledFromXml;

  @NonNull
  public final JixTextField jixTextfieldNotFilled;

  @NonNull
  public final RadioGroup radioButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final Button submitTextfield;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow alphabetical field order, not layout order, so a subclass must pass each
   * view in its matching position; swapping two views of the same type would still compile but
   * wire the wrong fields. _localFieldCount is the number of observable fields the subclass
   * watches.
   */
  protected ActivityDesignSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button companyLogoCustomButton, JixCompanyLogo companyLogoCustomDefault,
      JixCompanyLogo companyLogoCustomLage, JixTextField companyLogoCustomText,
      JixCompanyLogo companyLogoDefaultA, JixCompanyLogo companyLogoDefaultB,
      JixCompanyLogo companyLogoDefaultC, JixCompanyLogo companyLogoLarge,
      LinearLayout jixFileContainer, LinearLayout jixIconSamples,
      JixTextField jixTextfieldFilledFromActivity, JixTextField jixTextfieldFilledFromXml,
      JixTextField jixTextfieldNotFilled, RadioGroup radioButton, RadioButton radioButton1,
      RadioButton radioButton2, Button submitTextfield, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyLogoCustomButton = companyLogoCustomButton;
    this.companyLogoCustomDefault = companyLogoCustomDefault;
    this.companyLogoCustomLage = companyLogoCustomLage;
    this.companyLogoCustomText = companyLogoCustomText;
    this.companyLogoDefaultA = companyLogoDefaultA;
    this.companyLogoDefaultB = companyLogoDefaultB;
    this.companyLogoDefaultC = companyLogoDefaultC;
    this.companyLogoLarge = companyLogoLarge;
    this.jixFileContainer = jixFileContainer;
    this.jixIconSamples = jixIconSamples;
    this.jixTextfieldFilledFromActivity = jixTextfieldFilledFromActivity;
    this.jixTextfieldFilledFromXml = jixTextfieldFilledFromXml;
    this.jixTextfieldNotFilled = jixTextfieldNotFilled;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.submitTextfield = submitTextfield;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDesignSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDesignSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the choice of concrete binding are both handed to the library by layout id;
    // the type argument only fixes the return type.
    return ViewDataBinding.<ActivityDesignSystemBinding>inflateInternal(inflater, R.layout.activity_design_system, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDesignSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDesignSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, with no parent and no attachment.
    return ViewDataBinding.<ActivityDesignSystemBinding>inflateInternal(inflater, R.layout.activity_design_system, null, false, component);
  }

  public static ActivityDesignSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDesignSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind returns the general binding type for this layout id, hence the cast.
    return (ActivityDesignSystemBinding)bind(component, view, R.layout.activity_design_system);
  }
}
