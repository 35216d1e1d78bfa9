/*
 * Pushes the five bound inputs into the application thread layout, rewriting only the views whose
 * inputs changed. Each setter stores its value, ORs one bit into mDirtyFlags and requests a
 * rebind. Observable objects reached from the Application (the Application itself, its contact,
 * its thread, and the thread's company and job) are watched through five registration slots, and a
 * change notification on any of them ORs in that object's bit. executeBindings later takes the
 * accumulated bits under the lock, clears them, walks the Application graph with null checks,
 * computes texts and visibilities, and applies each one to the views guarded by the matching bit
 * mask.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.Application;
import dk.obmenex.jobindex.data.ApplicationThread;
import dk.obmenex.jobindex.data.Contact;
import dk.obmenex.jobindex.data.ThreadCompany;
import dk.obmenex.jobindex.data.ThreadJob;
import dk.obmenex.jobindex.ui.components.JixBadge;
import dk.obmenex.jobindex.ui.util.BindingAdapters;

public class ApplicationThreadFragmentBindingImpl extends ApplicationThreadFragmentBinding {

    /**
     * There are no included layouts, so sIncludes is null; sViewsWithIds lists views that have an
     * id but no binding expression, mapping each resource id to its slot in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 13 to 26 come from this id table, while slots 0 to 12 hold the views that carry
        // binding expressions and are found by their layout tags, which is why mapBindings is
        // asked for 27 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.application_thread_refresher, 13);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.application_thread_scroll_view, 14);
        sViewsWithIds.put(R.id.application_thread_current_file_list, 15);
        sViewsWithIds.put(R.id.application_thread_item_status, 16);
        sViewsWithIds.put(R.id.application_thread_video_interview_unfinished_container, 17);
        sViewsWithIds.put(R.id.application_thread_video_interview_unfinished_text, 18);
        sViewsWithIds.put(R.id.application_thread_video_interview_unfinished_button, 19);
        sViewsWithIds.put(R.id.application_thread_video_interview_finished_button, 20);
        sViewsWithIds.put(R.id.application_thread_message_recyclerview, 21);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.application_thread_message_item_portrait, 22);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.application_thread_message_text, 23);
        sViewsWithIds.put(R.id.application_thread_pending_file_list, 24);
        sViewsWithIds.put(R.id.application_thread_attach_file, 25);
        sViewsWithIds.put(R.id.application_thread_send_btn, 26);
    }

    // views
    @NonNull
    private final CardView mboundView1;
    /**
     * These views take bound values but are kept private: mboundView1 is the card shown when
     * either document is missing, mboundView8 the contact card, mboundView9 to mboundView12 the
     * contact photo, name, title and phone, and mboundView5 the job title.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final CardView mboundView8;
    @NonNull
    private final CircleImageView mboundView9;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView5;

    /* flag mapping
        flag 0 (0x1L): application
        flag 1 (0x2L): application.applicationThread.company
        flag 2 (0x4L): application.applicationThread.job
        flag 3 (0x8L): application.contact
        flag 4 (0x10L): application.applicationThread
        flag 5 (0x20L): missingCv
        flag 6 (0x40L): missingCoverletterString
        flag 7 (0x80L): missingCvString
        flag 8 (0x100L): missingCoverletter
        flag 9 (0x200L): rebind everything
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated hierarchy once and fills the 27-slot array, which the private
     * constructor then unpacks into fields.
     */
    public ApplicationThreadFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ApplicationThreadFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the registration slots used by updateRegistration: 0 application, 1
        // company, 2 job, 3 contact, 4 thread. Each cast assumes the view type at its slot; if the
        // layout moves or retypes a view, the cast throws ClassCastException here.
        super(bindingComponent, root, 5
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (Button) bindings[25]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[4]
                , (JixBadge) bindings[16]
                , (CircleImageView) bindings[22]
                , (RecyclerView) bindings[21]
                , (EditText) bindings[23]
                , (LinearLayout) bindings[24]
                , (SwipeRefreshLayout) bindings[13]
                , (NestedScrollView) bindings[14]
                , (LinearLayout) bindings[26]
                , (Button) bindings[20]
                , (Button) bindings[19]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
        );
        // Clears the tags that located these views during mapping, leaving each view's tag empty
        // afterwards.
        this.applicationThreadAttachCoverletter.setTag(null);
        this.applicationThreadAttachCv.setTag(null);
        this.applicationThreadItemCompany.setTag(null);
        this.applicationsAddCoverletter.setTag(null);
        this.applicationsAddCv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CircleImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view, so a later lookup of the binding for that view
        // finds this instance instead of building another.
        setRootTag(root);
        // Replaces the all-ones start value with 0x200 and schedules the first full pass, so every
        // view is filled once before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x200 already selects every view and any other pending
        // bit would add nothing.
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits, including the 0x200 set at construction until the first
        // executeBindings clears it; this binding has no child bindings to consult.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sets a variable by id instead of through the typed setter; each id here is the one the
        // matching setter passes to notifyPropertyChanged. A value of the wrong type throws
        // ClassCastException at the cast, null is passed on to the setter, and an unknown id
        // returns false without changing anything.
        boolean variableSet = true;
        if (41 == variableId) {
            setMissingCv((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setApplication((Application) variable);
        }
        else if (40 == variableId) {
            setMissingCoverletterString((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setMissingCvString((java.lang.String) variable);
        }
        else if (39 == variableId) {
            setMissingCoverletter((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMissingCv(@Nullable Boolean MissingCv) {
        // Plain fields are not observed, so the setter marks its own bit and requests the rebind
        // itself; storing the value before setting the flag means the next executeBindings already
        // sees it.
        this.mMissingCv = MissingCv;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setApplication(@Nullable Application Application) {
        // Moves the slot-0 listener from the previous Application to this one, so notifications
        // from the old object no longer set 0x1; passing null just removes the listener.
        updateRegistration(0, Application);
        this.mApplication = Application;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMissingCoverletterString(@Nullable String MissingCoverletterString) {
        this.mMissingCoverletterString = MissingCoverletterString;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setMissingCvString(@Nullable String MissingCvString) {
        this.mMissingCvString = MissingCvString;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setMissingCoverletter(@Nullable Boolean MissingCoverletter) {
        this.mMissingCoverletter = MissingCoverletter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when an object in one of the five slots reports a change; the slot number picks the
        // handler, and the return value tells the base class whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeApplication((Application) object, fieldId);
            case 1 :
                return onChangeApplicationApplicationThreadCompany((ThreadCompany) object, fieldId);
            case 2 :
                return onChangeApplicationApplicationThreadJob((ThreadJob) object, fieldId);
            case 3 :
                return onChangeApplicationContact((Contact) object, fieldId);
            case 4 :
                return onChangeApplicationApplicationThread((ApplicationThread) object, fieldId);
        }
        return false;
    }
    private boolean onChangeApplication(Application Application, int fieldId) {
        // Only fieldId 0 marks the object dirty; a notification carrying any other property id
        // returns false and leaves the views as they are. The four handlers below follow the same
        // rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationApplicationThreadCompany(ThreadCompany ApplicationApplicationThreadCompany, int fieldId) {
        // The company bit 0x2 reaches only the company-name text, through mask 0x213.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationApplicationThreadJob(ThreadJob ApplicationApplicationThreadJob, int fieldId) {
        // The job bit 0x4 reaches only the job title, through mask 0x215.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationContact(Contact ApplicationContact, int fieldId) {
        // The contact bit 0x8 reaches the contact card, photo, name, title and phone, through mask
        // 0x209.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationApplicationThread(ApplicationThread ApplicationApplicationThread, int fieldId) {
        // The thread bit 0x10 refreshes both company name and job title, since masks 0x213 and
        // 0x215 include it and the company and job are then fetched again from the thread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the shared bits in one locked step means a setter running
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works on one snapshot even if a
        // setter writes a field midway.
        java.lang.Boolean missingCv = mMissingCv;
        Application application = mApplication;
        java.lang.String missingCoverletterString = mMissingCoverletterString;
        java.lang.String missingCvString = mMissingCvString;
        java.lang.Boolean missingCoverletter = mMissingCoverletter;

        // Defaults for skipped branches; a view only receives one of these values when the same
        // mask that would have computed it is set.
        boolean androidxDatabindingViewDataBindingSafeUnboxMissingCv = false;
        int missingCvViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMissingCoverletter = false;
        int missingCoverletterViewVISIBLEViewGONE = 0;
        int missingCvMissingCoverletterViewVISIBLEViewGONE = 0;
        int applicationContactNullViewGONEViewVISIBLE = 0;
        Contact applicationContact = null;
        ApplicationThread applicationApplicationThread = null;
        ThreadCompany applicationApplicationThreadCompany = null;
        ThreadJob applicationApplicationThreadJob = null;
        java.lang.String applicationContactPhone = null;
        java.lang.String applicationContactTitle = null;
        java.lang.String applicationContactName = null;
        java.lang.String applicationContactPhotoUrl = null;
        java.lang.String applicationThreadCompanyName = null;
        java.lang.String applicationThreadJobTitle = null;

        // Mask 0x320 (missingCv, missingCoverletter or everything) covers the combined card, which
        // needs missingCv even when only missingCoverletter changed. safeUnbox turns a null
        // Boolean into false.
        if ((dirtyFlags & 0x320L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(missingCv)
                androidxDatabindingViewDataBindingSafeUnboxMissingCv = ViewDataBinding.safeUnbox(missingCv);
            // Bits from 0x400 upward are set only in this local copy to record which branch was
            // taken and never reach mDirtyFlags; 0x4000 records missingCv as false.
            if ((dirtyFlags & 0x320L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMissingCv) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x220L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMissingCv) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // The CV prompt visibility depends on missingCv alone, hence the narrower mask 0x220.
            if ((dirtyFlags & 0x220L) != 0) {

                    // read missingCv ? View.VISIBLE : View.GONE
                    missingCvViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxMissingCv) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Mask 0x21f means the Application or an object reached from it changed; nested objects
        // are fetched again from their parents so each registration slot follows whatever object
        // is current.
        if ((dirtyFlags & 0x21fL) != 0) {


            // Mask 0x209 means the Application or its contact changed. A null application leaves
            // applicationContact and all four contact strings null.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (application != null) {
                            // read application.contact
                            applicationContact = application.getContact();
                    }
                    // Registering on every pass swaps the slot-3 listener to the current contact,
                    // or drops it when there is none, so a contact replaced on the Application
                    // stops driving this layout.
                    updateRegistration(3, applicationContact);

                    if (applicationContact != null) {
                            // read application.contact.phone
                            applicationContactPhone = applicationContact.getPhone();
                            // read application.contact.title
                            applicationContactTitle = applicationContact.getTitle();
                            // read application.contact.name
                            applicationContactName = applicationContact.getName();
                            // read application.contact.photoUrl
                            applicationContactPhotoUrl = applicationContact.getPhotoUrl();
                    }

                    // Example: getContact() returns null, so the contact card gets View.GONE; any
                    // non-null contact makes it View.VISIBLE even when its name, title and phone
                    // are all null.
                    boolean applicationContactNull = (applicationContact) == (null);
                if ((dirtyFlags & 0x209L) != 0) {
                    if(applicationContactNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read (application.contact) == (null) ? View.GONE : View.VISIBLE
                    applicationContactNullViewGONEViewVISIBLE = (applicationContactNull) ? (View.GONE) : (View.VISIBLE);
            }
            // Mask 0x217 means the Application, thread, company or job changed; the thread is
            // fetched once here and shared by the company and job reads below.
            if ((dirtyFlags & 0x217L) != 0) {

                    if (application != null) {
                            // read application.applicationThread
                            applicationApplicationThread = application.getApplicationThread();
                    }
                    updateRegistration(4, applicationApplicationThread);
                // A null thread or company leaves applicationThreadCompanyName null, and slot 1 is
                // cleared by registering null.
                if ((dirtyFlags & 0x213L) != 0) {

                        if (applicationApplicationThread != null) {
                                // read application.applicationThread.company
                                applicationApplicationThreadCompany = applicationApplicationThread.getCompany();
                        }
                        updateRegistration(1, applicationApplicationThreadCompany);

                        if (applicationApplicationThreadCompany != null) {
                                // read application.applicationThread.company.name
                                applicationThreadCompanyName = applicationApplicationThreadCompany.getName();
                        }
                }
                // A change to the company alone (0x2) misses mask 0x215, so the job is not fetched
                // again and its registration stays as it was.
                if ((dirtyFlags & 0x215L) != 0) {

                        if (applicationApplicationThread != null) {
                                // read application.applicationThread.job
                                applicationApplicationThreadJob = applicationApplicationThread.getJob();
                        }
                        updateRegistration(2, applicationApplicationThreadJob);

                        if (applicationApplicationThreadJob != null) {
                                // read application.applicationThread.job.title
                                applicationThreadJobTitle = applicationApplicationThreadJob.getTitle();
                        }
                }
            }
        }
        // Mask 0x300 means missingCoverletter or everything changed; a null value unboxes to
        // false, so both cover-letter views become View.GONE.
        if ((dirtyFlags & 0x300L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(missingCoverletter)
                androidxDatabindingViewDataBindingSafeUnboxMissingCoverletter = ViewDataBinding.safeUnbox(missingCoverletter);
            if ((dirtyFlags & 0x300L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMissingCoverletter) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read missingCoverletter ? View.VISIBLE : View.GONE
                missingCoverletterViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxMissingCoverletter) ? (View.VISIBLE) : (View.GONE);
        }
        // missingCoverletter is needed below when missingCv is false
        if ((dirtyFlags & 0x4000L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(missingCoverletter)
                androidxDatabindingViewDataBindingSafeUnboxMissingCoverletter = ViewDataBinding.safeUnbox(missingCoverletter);
            if ((dirtyFlags & 0x300L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMissingCoverletter) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Example: only setMissingCv(false) ran, so the local bits are 0x20 plus 0x4000; the 0x300
        // block is skipped, the 0x4000 block reads missingCoverletter, and if that is true the
        // card is VISIBLE. When missingCv is true, the card is VISIBLE whatever missingCoverletter
        // holds.
        if ((dirtyFlags & 0x320L) != 0) {

                // read missingCv ? true : missingCoverletter
                boolean missingCvMissingCoverletter = (androidxDatabindingViewDataBindingSafeUnboxMissingCv) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxMissingCoverletter);
            if ((dirtyFlags & 0x320L) != 0) {
                if(missingCvMissingCoverletter) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read (missingCv ? true : missingCoverletter) ? View.VISIBLE : View.GONE
                missingCvMissingCoverletterViewVISIBLEViewGONE = (missingCvMissingCoverletter) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished

        if ((dirtyFlags & 0x240L) != 0) {

            // Text and visibility are guarded separately, so changing only the cover-letter string
            // (0x40) leaves the prompt visibility untouched.
            TextViewBindingAdapter.setText(this.applicationThreadAttachCoverletter, missingCoverletterString);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The same value drives the attach text and the add container, so the two show or hide
            // together.
            this.applicationThreadAttachCoverletter.setVisibility(missingCoverletterViewVISIBLEViewGONE);
            this.applicationsAddCoverletter.setVisibility(missingCoverletterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            TextViewBindingAdapter.setText(this.applicationThreadAttachCv, missingCvString);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // Both CV views follow missingCv only; the combined card is handled by its own 0x320
            // branch.
            this.applicationThreadAttachCv.setVisibility(missingCvViewVISIBLEViewGONE);
            this.applicationsAddCv.setVisibility(missingCvViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x213L) != 0) {

            // When there is no application, thread or company, the name is null and is passed to
            // the adapter as is.
            TextViewBindingAdapter.setText(this.applicationThreadItemCompany, applicationThreadCompanyName);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The card takes the OR of both flags, so it hides only when neither the CV nor the
            // cover letter is missing.
            this.mboundView1.setVisibility(missingCvMissingCoverletterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // All contact views update together under 0x209, so any change notification from the
            // contact rewrites name, title, phone, card visibility and photo.
            TextViewBindingAdapter.setText(this.mboundView10, applicationContactName);
            TextViewBindingAdapter.setText(this.mboundView11, applicationContactTitle);
            TextViewBindingAdapter.setText(this.mboundView12, applicationContactPhone);
            this.mboundView8.setVisibility(applicationContactNullViewGONEViewVISIBLE);
            // loadImage gets the photo URL (null when there is no contact) and the
            // ic_user_silhuette drawable, resolved again from this view's context on each such
            // pass.
            BindingAdapters.loadImage(this.mboundView9, applicationContactPhotoUrl, AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_user_silhuette));
        }
        if ((dirtyFlags & 0x215L) != 0) {

            // The job title is rewritten only under 0x215, so a change to only the company or
            // contact leaves it alone.
            TextViewBindingAdapter.setText(this.mboundView5, applicationThreadJobTitle);
        }
    }
}
