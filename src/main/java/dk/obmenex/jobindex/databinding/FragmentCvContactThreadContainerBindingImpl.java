/*
 * Drives the views of a contact thread screen from six inputs: a contact object, the UI object it
 * returns, blocked and expired flags, a footer string and an integer feedback state. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits and recomputes only the view properties whose inputs changed. The contact
 * and its UI object are observed, so a whole-object change reported by either marks its bit
 * through onFieldChange. The expired flag shows mboundView2 and hides mboundView1, mboundView3 and
 * mboundView5, while the blocked flag hides only mboundView5.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class FragmentCvContactThreadContainerBindingImpl extends FragmentCvContactThreadContainerBinding  {

    /**
     * Null means no included layouts, so mapBindings finds every view within this layout's own
     * hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 22 of the array that mapBindings fills; slots 0 to 7 hold the
     * views this class binds itself, which is why 23 slots are requested.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.cv_contact_thread_refresher, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.thread_scrollview, 11);
        sViewsWithIds.put(R.id.cv_contact_thread_title, 12);
        sViewsWithIds.put(R.id.list_place_holder, 13);
        sViewsWithIds.put(R.id.cv_contact_message_text, 14);
        sViewsWithIds.put(R.id.cv_contact_send_message_btn, 15);
        sViewsWithIds.put(R.id.job_view_place_holder, 16);
        sViewsWithIds.put(R.id.focus_listener, 17);
        sViewsWithIds.put(R.id.footer, 18);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.cv_contact_open_dialog, 19);
        sViewsWithIds.put(R.id.cv_contact_accept, 20);
        sViewsWithIds.put(R.id.rating_menu_split, 21);
        sViewsWithIds.put(R.id.cv_contact_reject, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    /**
     * Pending-work bits: 0x1 contact, 0x2 contact UI, 0x4 blocked, 0x8 footer text, 0x10 feedback
     * state, 0x20 expired, 0x40 everything. It starts as all ones and the constructor replaces it
     * with 0x40 through invalidateAll; the higher bits appear only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentCvContactThreadContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCvContactThreadContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local slots, slot 0 for the contact and slot 1 for its UI
        // object, matching the cases in onFieldChange; each cast index must match the slot given
        // in sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (dk.obmenex.jobindex.ui.util.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker used to locate this view while mapping; each of the
        // eight bound views gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root with this binding, then marks everything dirty so the first pass sets
        // every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every input mask tested in executeBindings
                // includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter call or observed change has not yet reached the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter, which notifies with the same id; an
        // unknown id changes nothing and returns false. The value for id 14 must be a non-null
        // Integer because setFeedbackState takes a primitive int.
        if (24 == variableId) {
            setIsBlocked((Boolean) variable);
        }
        else if (15 == variableId) {
            setFooterText((String) variable);
        }
        else if (14 == variableId) {
            setFeedbackState((Integer) variable);
        }
        else if (8 == variableId) {
            setCvContact((dk.obmenex.jobindex.data.CvContact) variable);
        }
        else if (27 == variableId) {
            setIsExpired((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBlocked(@Nullable Boolean IsBlocked) {
        // The field is written before the bit is set and requestRebind is called, so the pass that
        // the request triggers reads the new value; the other four setters follow the same order
        // with their own bit and id.
        this.mIsBlocked = IsBlocked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setFooterText(@Nullable String FooterText) {
        this.mFooterText = FooterText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setFeedbackState(int FeedbackState) {
        this.mFeedbackState = FeedbackState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCvContact(@Nullable dk.obmenex.jobindex.data.CvContact CvContact) {
        // Moves observation in slot 0 from the previous contact to this one, so only the current
        // contact's changes reach onFieldChange.
        updateRegistration(0, CvContact);
        this.mCvContact = CvContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsExpired(@Nullable Boolean IsExpired) {
        this.mIsExpired = IsExpired;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; any slot other than 0 or 1 is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCvContact((dk.obmenex.jobindex.data.CvContact) object, fieldId);
            case 1 :
                return onChangeCvContactUi((dk.obmenex.jobindex.data.CvContactUi) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCvContact(dk.obmenex.jobindex.data.CvContact CvContact, int fieldId) {
        // Any property id other than 0 returns false without marking anything, so only a
        // whole-object notification causes a rebind.
        switch (fieldId) {
            // 0: the whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCvContactUi(dk.obmenex.jobindex.data.CvContactUi CvContactUi, int fieldId) {
        // Marks only 0x2, so the messaging path under mask 0x63 is recomputed while the feedback
        // path under 0x65 is not.
        switch (fieldId) {
            // 0: the whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, and every later step uses only these copies.
        java.lang.Boolean isBlocked = mIsBlocked;
        java.lang.String footerText = mFooterText;
        int feedbackState = mFeedbackState;
        dk.obmenex.jobindex.data.CvContact cvContact = mCvContact;
        java.lang.Boolean isExpired = mIsExpired;
        boolean feedbackStateEqualsZero = false;
        boolean feedbackStateEqualsOne = false;
        android.graphics.drawable.Drawable feedbackStateEqualsZeroDislikeDrawable = null;
        android.graphics.drawable.Drawable feedbackStateEqualsOneLikeDrawable = null;
        boolean cvContactIsFeedbackEnabled = false;
        dk.obmenex.jobindex.data.CvContactUi cvContactUi = null;
        boolean showMessagingInput = false;
        boolean safeUnboxIsExpired = false;
        int isExpiredViewVISIBLEViewGONE = 0;
        boolean notExpired = false;
        boolean feedbackEnabledNotExpired = false;
        int feedbackEnabledNotExpiredViewVISIBLEViewGONE = 0;
        boolean showMessagingInputNotExpired = false;
        int showMessagingInputNotExpiredViewVISIBLEViewGONE = 0;
        boolean notBlocked = false;
        boolean feedbackEnabledNotExpiredNotBlocked = false;
        int feedbackEnabledNotExpiredNotBlockedViewVISIBLEViewGONE = 0;

        // Only a feedback state change or full invalidation reloads the two icons. Example: state
        // 1 gives the filled like icon in mboundView6 and the outline dislike icon in mboundView7;
        // state 0 gives the reverse; any other value, such as 2, gives both outline icons.
        if ((dirtyFlags & 0x50L) != 0) {

                // read feedbackState == 0
                feedbackStateEqualsZero = (feedbackState) == (0);
                // read feedbackState == 1
                feedbackStateEqualsOne = (feedbackState) == (1);
            if((dirtyFlags & 0x50L) != 0) {
                // This bit and the others set in branch blocks belong to this pass only: each
                // records which side of a condition was taken, and later blocks test some of them
                // to skip reads the result cannot need.
                if(feedbackStateEqualsZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {
                if(feedbackStateEqualsOne) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read (feedbackState == 0) ? @drawable/dislike_white_filled : @drawable/dislike_white
                feedbackStateEqualsZeroDislikeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), ((feedbackStateEqualsZero) ? (dk.obmenex.jobindex.R.drawable.dislike_white_filled) : (dk.obmenex.jobindex.R.drawable.dislike_white)));
                // read (feedbackState == 1) ? @drawable/like_filled_white : @drawable/like_white
                feedbackStateEqualsOneLikeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), ((feedbackStateEqualsOne) ? (dk.obmenex.jobindex.R.drawable.like_filled_white) : (dk.obmenex.jobindex.R.drawable.like_white)));
        }
        if ((dirtyFlags & 0x67L) != 0) {

            if ((dirtyFlags & 0x65L) != 0) {

                    // A null contact leaves feedback disabled here and the UI object null below,
                    // so mboundView1, mboundView3 and mboundView5 all end up GONE.
                    if (cvContact != null) {
                        // read cvContact.is_feedback_enabled
                        cvContactIsFeedbackEnabled = cvContact.is_feedback_enabled();
                    }
                if((dirtyFlags & 0x65L) != 0) {
                    if(cvContactIsFeedbackEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x63L) != 0) {

                    if (cvContact != null) {
                        // read cvContact.ui
                        cvContactUi = cvContact.getUi();
                    }
                    // Re-registers slot 1 whenever the contact or its UI is dirty, so observation
                    // follows the UI object that the current contact returns.
                    updateRegistration(1, cvContactUi);

                if (cvContactUi != null) {
                    // read cvContact.ui.showMessagingInput
                    showMessagingInput = cvContactUi.getShow_messaging_input();
                }
                if((dirtyFlags & 0x63L) != 0) {
                    if(showMessagingInput) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        // safeUnbox turns a null isExpired into false, so an unset expired flag hides mboundView2.
        if ((dirtyFlags & 0x60L) != 0) {

                // read ViewDataBinding.safeUnbox(isExpired)
                safeUnboxIsExpired = androidx.databinding.ViewDataBinding.safeUnbox(isExpired);
            if((dirtyFlags & 0x60L) != 0) {
                if(safeUnboxIsExpired) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read ViewDataBinding.safeUnbox(isExpired) ? View.VISIBLE : View.GONE
                isExpiredViewVISIBLEViewGONE = ((safeUnboxIsExpired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // notExpired is needed only when feedback is enabled (0x1000) or the messaging input is
        // shown (0x10000); if neither holds it stays false, which changes nothing because both
        // conditions that use it already yield false.
        if ((dirtyFlags & 0x11000L) != 0) {

                // read ViewDataBinding.safeUnbox(isExpired)
                safeUnboxIsExpired = androidx.databinding.ViewDataBinding.safeUnbox(isExpired);
            if((dirtyFlags & 0x60L) != 0) {
                if(safeUnboxIsExpired) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read !ViewDataBinding.safeUnbox(isExpired)
                notExpired = !safeUnboxIsExpired;
        }
        // Feedback counts only when enabled and not expired. Example: enabled true with isExpired
        // null gives true, so mboundView3 becomes VISIBLE; isExpired true gives false and GONE.
        if ((dirtyFlags & 0x65L) != 0) {

                // read cvContact.is_feedback_enabled ? !ViewDataBinding.safeUnbox(isExpired) : false
                feedbackEnabledNotExpired = ((cvContactIsFeedbackEnabled) ? (notExpired) : (false));
            if((dirtyFlags & 0x61L) != 0) {
                if(feedbackEnabledNotExpired) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x65L) != 0) {
                if(feedbackEnabledNotExpired) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // Computed only under 0x61, which leaves out the blocked bit, because mboundView3 does
            // not depend on isBlocked.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read (cvContact.is_feedback_enabled ? !ViewDataBinding.safeUnbox(isExpired) : false) ? View.VISIBLE : View.GONE
                    feedbackEnabledNotExpiredViewVISIBLEViewGONE = ((feedbackEnabledNotExpired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The messaging row needs showMessagingInput true and not expired; a null UI object leaves
        // showMessagingInput false and the row GONE.
        if ((dirtyFlags & 0x63L) != 0) {

                // read cvContact.ui.showMessagingInput ? !ViewDataBinding.safeUnbox(isExpired) : false
                showMessagingInputNotExpired = ((showMessagingInput) ? (notExpired) : (false));
            if((dirtyFlags & 0x63L) != 0) {
                if(showMessagingInputNotExpired) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // read (cvContact.ui.showMessagingInput ? !ViewDataBinding.safeUnbox(isExpired) : false) ? View.VISIBLE : View.GONE
                showMessagingInputNotExpiredViewVISIBLEViewGONE = ((showMessagingInputNotExpired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isBlocked is read only when 0x400000 shows the feedback-and-not-expired result is true;
        // otherwise the next condition is false without it.
        if ((dirtyFlags & 0x400000L) != 0) {

                // read !ViewDataBinding.safeUnbox(isBlocked)
                notBlocked = !androidx.databinding.ViewDataBinding.safeUnbox(isBlocked);
        }
        // Example: feedback enabled, not expired and isBlocked null (unboxed to false) make
        // notBlocked true and mboundView5 VISIBLE; isBlocked true makes it GONE.
        if ((dirtyFlags & 0x65L) != 0) {

                // read (cvContact.is_feedback_enabled ? !ViewDataBinding.safeUnbox(isExpired) : false) ? !ViewDataBinding.safeUnbox(isBlocked) : false
                feedbackEnabledNotExpiredNotBlocked = ((feedbackEnabledNotExpired) ? (notBlocked) : (false));
            if((dirtyFlags & 0x65L) != 0) {
                if(feedbackEnabledNotExpiredNotBlocked) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read (...) ? View.VISIBLE : View.GONE
                feedbackEnabledNotExpiredNotBlockedViewVISIBLEViewGONE = ((feedbackEnabledNotExpiredNotBlocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each apply mask equals the mask of the block that computed its value, so a view never
        // receives the default left by a block that was skipped.
        if ((dirtyFlags & 0x63L) != 0) {

            this.mboundView1.setVisibility(showMessagingInputNotExpiredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView2.setVisibility(isExpiredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView3.setVisibility(feedbackEnabledNotExpiredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, footerText);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            this.mboundView5.setVisibility(feedbackEnabledNotExpiredNotBlockedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, feedbackStateEqualsOneLikeDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, feedbackStateEqualsZeroDislikeDrawable);
        }
    }
}
