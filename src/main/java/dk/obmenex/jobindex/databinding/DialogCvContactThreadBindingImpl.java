/*
 * Keeps the contact-thread dialog in step with its four inputs. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits
 * under the lock and recomputes only the view properties that depend on them. Button visibility
 * comes from CvContact's bottom-menu methods, and with a null contact every one of those buttons
 * is GONE. The feedback text, its visibility and the sendMessage label depend only on
 * newFeedbackStatus. The contact is also observed, so a whole-object change notification from it
 * marks it dirty again, and invalidateAll sets bit 0x10, which every mask includes, forcing a full
 * pass.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.R;

public class DialogCvContactThreadBindingImpl extends DialogCvContactThreadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only close_menu is looked up by id, into slot 7 of the bindings array; mapBindings fills
        // the other slots from the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_menu, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogCvContactThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 the feedback TextView, 2 to 6 the other buttons and 7
        // closeMenu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCvContactThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed field, id 0, which setCvContact uses.
        // Slots map to buttons as 3 applyForJob, 5 blockCompany, 7 closeMenu, 2 retractFeedback, 4
        // sendMessage and 6 unblockCompany.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // Tags are cleared on the views mapped from slots 0 to 6; closeMenu, found through
        // sViewsWithIds, is left untouched.
        this.applyForJob.setTag(null);
        this.blockCompany.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.retractFeedback.setTag(null);
        this.sendMessage.setTag(null);
        this.unblockCompany.setTag(null);
        setRootTag(root);
        // Runs after every view is assigned so the first pass has all its targets; it replaces the
        // all-ones initial value of mDirtyFlags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: pending variable bits are replaced by 0x10, which is enough
                // because every mask in executeBindings includes 0x10 and the values are read from
                // the fields anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; the bits are cleared only when executeBindings takes
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids route to setters as 24 isBlocked, 47 newFeedbackStatus, 7 cvContact and 2 anonymous.
        // A value of the wrong type throws ClassCastException, and an unknown id returns false
        // without changing anything.
        if (24 == variableId) {
            setIsBlocked((Boolean) variable);
        }
        else if (47 == variableId) {
            setNewFeedbackStatus((Boolean) variable);
        }
        else if (7 == variableId) {
            setCvContact((dk.obmenex.jobindex.data.CvContact) variable);
        }
        else if (2 == variableId) {
            setAnonymous((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsBlocked(@Nullable Boolean IsBlocked) {
        this.mIsBlocked = IsBlocked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // There is no equality check, so listeners are notified and a rebind is requested even
        // when the same value is set again.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setNewFeedbackStatus(@Nullable Boolean NewFeedbackStatus) {
        this.mNewFeedbackStatus = NewFeedbackStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setCvContact(@Nullable dk.obmenex.jobindex.data.CvContact CvContact) {
        // Moves observation of local field 0 to the new contact, so notifications from a
        // previously set contact no longer reach onFieldChange.
        updateRegistration(0, CvContact);
        this.mCvContact = CvContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setAnonymous(@Nullable Boolean Anonymous) {
        this.mAnonymous = Anonymous;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCvContact((dk.obmenex.jobindex.data.CvContact) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCvContact(dk.obmenex.jobindex.data.CvContact CvContact, int fieldId) {
        // field id 0 means any property of the contact changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind; a notification for one
            // specific property returns false, so it does not refresh the dialog.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during the pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the snapshot, so a value set in between is shown now and drawn
        // once more on the next pass.
        java.lang.Boolean isBlocked = mIsBlocked;
        java.lang.Boolean newFeedbackStatus = mNewFeedbackStatus;
        dk.obmenex.jobindex.data.CvContact cvContact = mCvContact;
        java.lang.Boolean anonymous = mAnonymous;

        java.lang.String sendMessageText = null;
        java.lang.String feedbackText = null;
        int applyForJobVISIBLEGONE = 0;
        int sendMessageVISIBLEGONE = 0;
        int blockCompanyVISIBLEGONE = 0;
        int newFeedbackStatusNullableGone = 0;
        int retractFeedbackVISIBLEGONE = 0;
        int unblockCompanyVISIBLEGONE = 0;

        // Each mask combines input bits with 0x10: 0x1f covers every input, 0x17 covers cvContact,
        // isBlocked and newFeedbackStatus, 0x13 covers cvContact and isBlocked, 0x14 covers
        // newFeedbackStatus, and 0x15 covers cvContact and newFeedbackStatus.
        if ((dirtyFlags & 0x1fL) != 0) {
            // safeUnbox turns a null Boolean into false; newFeedbackStatus is still passed boxed
            // to CvContact, so those methods can see null.
            boolean androidxDatabindingViewDataBindingSafeUnboxIsBlocked = ViewDataBinding.safeUnbox(isBlocked);
            boolean androidxDatabindingViewDataBindingSafeUnboxAnonymous = ViewDataBinding.safeUnbox(anonymous);

            // Example: setIsBlocked alone sets 0x2; 0x2 & 0x17 is nonzero, so retractFeedback is
            // recomputed, while 0x2 & 0x14 is zero, so the feedback text is left alone.
            if ((dirtyFlags & 0x17L) != 0) {
                boolean bottomMenuShowRetractFeedbackInCvContact = false;
                if (cvContact != null) {
                    // read cvContact.bottomMenuShowRetractFeedback(newFeedbackStatus, isBlocked)
                    bottomMenuShowRetractFeedbackInCvContact = cvContact.bottomMenuShowRetractFeedback(newFeedbackStatus, androidxDatabindingViewDataBindingSafeUnboxIsBlocked);
                }
                if (bottomMenuShowRetractFeedbackInCvContact) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // GONE rather than INVISIBLE, so a hidden button takes no space in the menu.
                retractFeedbackVISIBLEGONE = (bottomMenuShowRetractFeedbackInCvContact) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x13L) != 0) {
                boolean bottonMenuShowUnBlockCompanyInCvContact = false;
                if (cvContact != null) {
                    // read cvContact.bottonMenuShowUnBlockCompany(isBlocked)
                    bottonMenuShowUnBlockCompanyInCvContact = cvContact.bottonMenuShowUnBlockCompany(androidxDatabindingViewDataBindingSafeUnboxIsBlocked);
                }
                if (bottonMenuShowUnBlockCompanyInCvContact) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                unblockCompanyVISIBLEGONE = (bottonMenuShowUnBlockCompanyInCvContact) ? (View.VISIBLE) : (View.GONE);
            }

            // Not guarded by an inner mask because it reads the contact and all three Booleans.
            // Example: setAnonymous sets only 0x8, which matches none of 0x17, 0x13, 0x14 or 0x15,
            // so blockCompany is the only view updated.
            boolean bottonMenuShowBlockCompanyInCvContact = false;
            if (cvContact != null) {
                // read cvContact.bottonMenuShowBlockCompany(newFeedbackStatus, isBlocked, anonymous)
                bottonMenuShowBlockCompanyInCvContact = cvContact.bottonMenuShowBlockCompany(newFeedbackStatus, androidxDatabindingViewDataBindingSafeUnboxIsBlocked, androidxDatabindingViewDataBindingSafeUnboxAnonymous);
            }
            if (bottonMenuShowBlockCompanyInCvContact) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }

            blockCompanyVISIBLEGONE = (bottonMenuShowBlockCompanyInCvContact) ? (View.VISIBLE) : (View.GONE);

            if ((dirtyFlags & 0x14L) != 0) {
                boolean androidxDatabindingViewDataBindingSafeUnboxNewFeedbackStatus = ViewDataBinding.safeUnbox(newFeedbackStatus);
                // Null is its own state here: it hides the feedback text and gives sendMessage the
                // contact_jobindex label, while false only selects the negative feedback text.
                boolean newFeedbackStatusNullable = newFeedbackStatus == null;
                if (newFeedbackStatusNullable) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }

                // read newFeedbackStatus == null ? View.GONE : View.VISIBLE
                newFeedbackStatusNullableGone = (newFeedbackStatusNullable) ? (View.GONE) : (View.VISIBLE);
                // read newFeedbackStatus == null ? @string/contact_jobindex : @string/messages_elaborate_feedback
                sendMessageText = sendMessage.getResources().getString((newFeedbackStatusNullable) ? (R.string.contact_jobindex) : (R.string.messages_elaborate_feedback));

                // Example: TRUE shows cv_feedback_thanks_positive and FALSE shows
                // messages_feedback_popup_no; null also computes messages_feedback_popup_no, but
                // the view is GONE.
                if (androidxDatabindingViewDataBindingSafeUnboxNewFeedbackStatus) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read newFeedbackStatus ? @string/cv_feedback_thanks_positive : @string/messages_feedback_popup_no
                feedbackText = (androidxDatabindingViewDataBindingSafeUnboxNewFeedbackStatus) ? (mboundView1.getResources().getString(R.string.cv_feedback_thanks_positive)) : (mboundView1.getResources().getString(R.string.messages_feedback_popup_no));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                boolean bottonMenuShowSendMessageInCvContact = false;
                boolean bottonMenuShowApplyInCvContact = false;
                // With a null contact both flags stay false, so applyForJob and sendMessage are
                // GONE.
                if (cvContact != null) {
                    // read cvContact.bottonMenuShowSendMessage(newFeedbackStatus)
                    bottonMenuShowSendMessageInCvContact = cvContact.bottonMenuShowSendMessage(newFeedbackStatus);
                    // read cvContact.bottonMenuShowApply(newFeedbackStatus)
                    bottonMenuShowApplyInCvContact = cvContact.bottonMenuShowApply(newFeedbackStatus);
                }
                if (bottonMenuShowSendMessageInCvContact) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                if (bottonMenuShowApplyInCvContact) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                sendMessageVISIBLEGONE = (bottonMenuShowSendMessageInCvContact) ? (View.VISIBLE) : (View.GONE);
                applyForJobVISIBLEGONE = (bottonMenuShowApplyInCvContact) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Each view is written only under the same mask that computed its value, so the defaults
        // above (0, which is View.VISIBLE, and null) never reach a view, and untouched properties
        // keep what they last received.
        if ((dirtyFlags & 0x15L) != 0) {
            this.applyForJob.setVisibility(applyForJobVISIBLEGONE);
            this.sendMessage.setVisibility(sendMessageVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            this.blockCompany.setVisibility(blockCompanyVISIBLEGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The TextView's text and visibility and the sendMessage label all change together,
            // since they depend on newFeedbackStatus alone.
            TextViewBindingAdapter.setText(this.mboundView1, feedbackText);
            this.mboundView1.setVisibility(newFeedbackStatusNullableGone);
            TextViewBindingAdapter.setText(this.sendMessage, sendMessageText);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            this.retractFeedback.setVisibility(retractFeedbackVISIBLEGONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.unblockCompany.setVisibility(unblockCompanyVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cvContact
        flag 1 (0x2L): isBlocked
        flag 2 (0x4L): newFeedbackStatus
        flag 3 (0x8L): anonymous
        flag 4 (0x10L): null
    flag mapping end*/
}
