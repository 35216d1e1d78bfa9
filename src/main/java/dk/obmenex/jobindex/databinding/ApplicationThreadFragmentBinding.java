/*
 * Provides the typed handle for the application thread layout. It exposes nineteen view references
 * that callers use directly, and five bindable inputs: the Application, the missing-CV and
 * missing-cover-letter flags, and their texts. The setters are abstract, so a concrete subclass
 * decides how a new value becomes view updates, while the getters here only return the stored
 * fields. Callers get an instance through the static inflate or bind methods, which resolve
 * R.layout.application_thread_fragment and return the matching subclass. After that, calling the
 * setters is what moves values into the views.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.Application;
import dk.obmenex.jobindex.ui.components.JixBadge;

/**
 * The protected fields are written only by the subclass setters, so reading them through the
 * getters before any setter has run returns null.
 */
public abstract class ApplicationThreadFragmentBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from the array the subclass builds when
     * it maps the inflated hierarchy, so the references stay fixed for the life of the binding;
     * which slot feeds which field is decided by the argument order in the subclass constructor.
     */
    public final TextView applicationThreadAttachCoverletter;
    public final TextView applicationThreadAttachCv;
    public final Button applicationThreadAttachFile;
    public final LinearLayout applicationThreadCurrentFileList;
    public final TextView applicationThreadItemCompany;
    public final JixBadge applicationThreadItemStatus;
    public final CircleImageView applicationThreadMessageItemPortrait;
    public final RecyclerView applicationThreadMessageRecyclerview;
    public final EditText applicationThreadMessageText;
    public final LinearLayout applicationThreadPendingFileList;
    public final SwipeRefreshLayout applicationThreadRefresher;
    public final NestedScrollView applicationThreadScrollView;
    public final LinearLayout applicationThreadSendBtn;
    public final Button applicationThreadVideoInterviewFinishedButton;
    public final Button applicationThreadVideoInterviewUnfinishedButton;
    public final LinearLayout applicationThreadVideoInterviewUnfinishedContainer;
    public final TextView applicationThreadVideoInterviewUnfinishedText;
    public final LinearLayout applicationsAddCoverletter;
    public final LinearLayout applicationsAddCv;

    @Bindable
    protected Application mApplication;

    /**
     * Boxed Boolean, so null is possible; the subclass unboxes null to false, which hides the CV
     * prompt views.
     */
    @Bindable
    protected Boolean mMissingCv;

    @Bindable
    protected Boolean mMissingCoverletter;

    /**
     * Text for the attach-CV view; the subclass passes it, null included, straight to the text
     * adapter.
     */
    @Bindable
    protected String mMissingCvString;

    @Bindable
    protected String mMissingCoverletterString;

    /**
     * The subclass passes 5 as _localFieldCount, one per observable object it can watch at a time.
     * Every view argument is stored without checks, so the parameter order must match the order in
     * which the subclass casts its bindings array.
     */
    protected ApplicationThreadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView applicationThreadAttachCoverletter,
                                               TextView applicationThreadAttachCv,
                                               Button applicationThreadAttachFile,
                                               LinearLayout applicationThreadCurrentFileList,
                                               TextView applicationThreadItemCompany,
                                               JixBadge applicationThreadItemStatus,
                                               CircleImageView applicationThreadMessageItemPortrait,
                                               RecyclerView applicationThreadMessageRecyclerview,
                                               EditText applicationThreadMessageText,
                                               LinearLayout applicationThreadPendingFileList,
                                               SwipeRefreshLayout applicationThreadRefresher,
                                               NestedScrollView applicationThreadScrollView,
                                               LinearLayout applicationThreadSendBtn,
                                               Button applicationThreadVideoInterviewFinishedButton,
                                               Button applicationThreadVideoInterviewUnfinishedButton,
                                               LinearLayout applicationThreadVideoInterviewUnfinishedContainer,
                                               TextView applicationThreadVideoInterviewUnfinishedText,
                                               LinearLayout applicationsAddCoverletter,
                                               LinearLayout applicationsAddCv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applicationThreadAttachCoverletter = applicationThreadAttachCoverletter;
        this.applicationThreadAttachCv = applicationThreadAttachCv;
        this.applicationThreadAttachFile = applicationThreadAttachFile;
        this.applicationThreadCurrentFileList = applicationThreadCurrentFileList;
        this.applicationThreadItemCompany = applicationThreadItemCompany;
        this.applicationThreadItemStatus = applicationThreadItemStatus;
        this.applicationThreadMessageItemPortrait = applicationThreadMessageItemPortrait;
        this.applicationThreadMessageRecyclerview = applicationThreadMessageRecyclerview;
        this.applicationThreadMessageText = applicationThreadMessageText;
        this.applicationThreadPendingFileList = applicationThreadPendingFileList;
        this.applicationThreadRefresher = applicationThreadRefresher;
        this.applicationThreadScrollView = applicationThreadScrollView;
        this.applicationThreadSendBtn = applicationThreadSendBtn;
        this.applicationThreadVideoInterviewFinishedButton = applicationThreadVideoInterviewFinishedButton;
        this.applicationThreadVideoInterviewUnfinishedButton = applicationThreadVideoInterviewUnfinishedButton;
        this.applicationThreadVideoInterviewUnfinishedContainer = applicationThreadVideoInterviewUnfinishedContainer;
        this.applicationThreadVideoInterviewUnfinishedText = applicationThreadVideoInterviewUnfinishedText;
        this.applicationsAddCoverletter = applicationsAddCoverletter;
        this.applicationsAddCv = applicationsAddCv;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Boolean getMissingCv() {
        return mMissingCv;
    }

    public Boolean getMissingCoverletter() {
        return mMissingCoverletter;
    }

    public String getMissingCvString() {
        return mMissingCvString;
    }

    public String getMissingCoverletterString() {
        return mMissingCoverletterString;
    }

    /**
     * Setters are abstract so that assigning a value also marks the right part of the layout for
     * rebinding; writing the protected field directly would skip that and leave the views stale.
     */
    public abstract void setApplication(@Nullable Application application);

    public abstract void setMissingCv(@Nullable Boolean missingCv);

    public abstract void setMissingCoverletter(@Nullable Boolean missingCoverletter);

    public abstract void setMissingCvString(@Nullable String missingCvString);

    public abstract void setMissingCoverletterString(@Nullable String missingCoverletterString);

    /**
     * Inflates the layout using the default DataBindingComponent.
     */
    public static ApplicationThreadFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // Supplying DataBindingUtil.getDefaultComponent() means any binding adapter that needs a
        // component gets the app-wide default set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ApplicationThreadFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot,
                                                           @Nullable Object component) {
        // inflateInternal inflates by layout resource id and returns the binding built for that
        // layout; the cast relies on this layout producing this binding type. attachToRoot keeps
        // the usual LayoutInflater meaning: when true, the inflated root is added to root.
        return (ApplicationThreadFragmentBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.application_thread_fragment,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Inflates the layout without a parent using the default DataBindingComponent.
     */
    public static ApplicationThreadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ApplicationThreadFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // container itself, and the root gets no layout parameters from a parent.
        return (ApplicationThreadFragmentBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.application_thread_fragment,
                null,
                false,
                component
        );
    }

    /**
     * Binds an already inflated view using the default DataBindingComponent.
     */
    public static ApplicationThreadFragmentBinding bind(@NonNull View view) {
        // For a view already inflated elsewhere; the view must be the root of
        // application_thread_fragment for the lookup to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ApplicationThreadFragmentBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // The inherited static bind builds or finds the binding for this view and layout id; the
        // cast relies on that id producing this class.
        return (ApplicationThreadFragmentBinding) bind(
                component,
                view,
                R.layout.application_thread_fragment
        );
    }
}
