/*
 * Declares the binding for the CV contact thread screen. It holds references to the screen's fixed
 * views and five bindable values: footer text, expired and blocked flags, a feedback state and the
 * CvContact. A concrete subclass implements the setters, and the getters return the stored fields.
 * The static inflate and bind methods create or attach an instance for the
 * fragment_cv_contact_thread_container layout; the overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CvContact;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

/**
 * This class only stores views and values; the binding logic comes from a subclass through the
 * abstract setters.
 */
public abstract class FragmentCvContactThreadContainerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final LinearLayout cvContactAccept;
    @NonNull
    public final EditText cvContactMessageText;
    @NonNull
    public final ImageView cvContactOpenDialog;
    @NonNull
    public final LinearLayout cvContactReject;
    @NonNull
    public final ImageView cvContactSendMessageBtn;
    @NonNull
    public final SwipeRefreshLayout cvContactThreadRefresher;
    @NonNull
    public final TextView cvContactThreadTitle;
    @NonNull
    public final View focusListener;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ConstraintLayout jobViewPlaceHolder;
    @NonNull
    public final ConstraintLayout listPlaceHolder;
    @NonNull
    public final View ratingMenuSplit;
    @NonNull
    public final NestedScrollView threadScrollview;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The subclass's setters write these values and the getters below read them back. The Boolean
     * ones may be null, which is distinct from false.
     */
    @Bindable
    protected String mFooterText;
    @Bindable
    protected Boolean mIsExpired;
    @Bindable
    protected Boolean mIsBlocked;
    /**
     * A primitive int, so it reads 0 until a setter stores another value.
     */
    @Bindable
    protected int mFeedbackState;
    @Bindable
    protected CvContact mCvContact;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
     * registers; every view argument is stored exactly as given.
     */
    protected FragmentCvContactThreadContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout content,
        LinearLayout cvContactAccept, EditText cvContactMessageText, ImageView cvContactOpenDialog,
        LinearLayout cvContactReject, ImageView cvContactSendMessageBtn,
        SwipeRefreshLayout cvContactThreadRefresher, TextView cvContactThreadTitle, View focusListener,
        LinearLayout footer, ConstraintLayout jobViewPlaceHolder, ConstraintLayout listPlaceHolder,
        View ratingMenuSplit, NestedScrollView threadScrollview, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.cvContactAccept = cvContactAccept;
        this.cvContactMessageText = cvContactMessageText;
        this.cvContactOpenDialog = cvContactOpenDialog;
        this.cvContactReject = cvContactReject;
        this.cvContactSendMessageBtn = cvContactSendMessageBtn;
        this.cvContactThreadRefresher = cvContactThreadRefresher;
        this.cvContactThreadTitle = cvContactThreadTitle;
        this.focusListener = focusListener;
        this.footer = footer;
        this.jobViewPlaceHolder = jobViewPlaceHolder;
        this.listPlaceHolder = listPlaceHolder;
        this.ratingMenuSplit = ratingMenuSplit;
        this.threadScrollview = threadScrollview;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the concrete binding. The getters only read the protected fields, so they
     * return whatever that binding stored.
     */
    public abstract void setFooterText(@Nullable String FooterText);

    public abstract void setIsExpired(@Nullable Boolean IsExpired);

    public abstract void setIsBlocked(@Nullable Boolean IsBlocked);

    public abstract void setFeedbackState(int FeedbackState);

    public abstract void setCvContact(@Nullable CvContact cvContact);

    public int getFeedbackState() {
        return mFeedbackState;
    }

    @Nullable
    public String getFooterText() {
        return mFooterText;
    }

    @Nullable
    public CvContact getCvContact() {
        return mCvContact;
    }

    @Nullable
    public Boolean getIsBlocked() {
        return mIsBlocked;
    }

    @Nullable
    public Boolean getIsExpired() {
        return mIsExpired;
    }

    @NonNull
    public static FragmentCvContactThreadContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; otherwise root, if given,
        // supplies only the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static FragmentCvContactThreadContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCvContactThreadContainerBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_thread_container, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCvContactThreadContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCvContactThreadContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and does not attach, so the root view gets no layout parameters from a
        // parent until it is added somewhere.
        return ViewDataBinding.<FragmentCvContactThreadContainerBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_thread_container, null, false, component);
    }

    @NonNull
    public static FragmentCvContactThreadContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCvContactThreadContainerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds to an already inflated view, and the cast expects that view to come from
        // fragment_cv_contact_thread_container.
        return (FragmentCvContactThreadContainerBinding)bind(component, view, R.layout.fragment_cv_contact_thread_container);
    }
}
