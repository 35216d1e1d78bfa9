/*
 * Holds the views of appetizer_buttons and the job variable that the concrete subclass renders
 * into them. setJob is left abstract for that subclass, which stores the job in mJob, marks it
 * dirty and schedules a rebind; getJob only reads mJob back. The static inflate and bind calls
 * fill in DataBindingUtil.getDefaultComponent() where no component is given. They then let
 * ViewDataBinding create the binding for the layout id.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;

/**
 * Binds appetizer_buttons, the row of actions under a job preview. buttonContainer is the root;
 * the job variable labels the save button after the job's saved state.
 */
public abstract class AppetizerButtonsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button quickApply;

  @NonNull
  public final View quickApplyDivider;

  @NonNull
  public final Button saveJob;

  @NonNull
  public final View saveJobDivider;

  @NonNull
  public final Button showCompanyprofile;

  @NonNull
  public final Button showJob;

  /**
   * Null until setJob is called. With a null job, the subclass labels the save button as if the
   * job were not saved.
   */
  @Bindable
  protected JobsearchItem mJob;

  /**
   * The parameters follow the field names alphabetically. The subclass passes buttonContainer from
   * slot 0 and saveJob from slot 1, and gives _localFieldCount 1 for the observed job.
   */
  protected AppetizerButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, Button quickApply, View quickApplyDivider, Button saveJob,
      View saveJobDivider, Button showCompanyprofile, Button showJob) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.quickApply = quickApply;
    this.quickApplyDivider = quickApplyDivider;
    this.saveJob = saveJob;
    this.saveJobDivider = saveJobDivider;
    this.showCompanyprofile = showCompanyprofile;
    this.showJob = showJob;
  }

  /**
   * Implementations must also keep mJob in step, since getJob reads that field directly.
   */
  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  @NonNull
  public static AppetizerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppetizerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppetizerButtonsBinding>inflateInternal(inflater, R.layout.appetizer_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static AppetizerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppetizerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppetizerButtonsBinding>inflateInternal(inflater, R.layout.appetizer_buttons, null, false, component);
  }

  public static AppetizerButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppetizerButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a appetizer_buttons layout.
    return (AppetizerButtonsBinding)bind(component, view, R.layout.appetizer_buttons);
  }
}
