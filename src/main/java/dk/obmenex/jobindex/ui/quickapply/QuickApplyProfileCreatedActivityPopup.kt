/*
 * Shows a popup sheet after a quick-apply profile is created. It lists which profile fields
 * already hold data and offers a tappable row for each field that is still empty. onCreate reads
 * name and contact data from UserState and education and work data from QuickApplyState. For each
 * group, a non-empty value shows the dash-prefixed "imported" line and hides the row; an empty
 * value does the reverse. Every tap first finishes the popup and then posts a
 * QuickApplyToProfileEvent on the shared EventBus carrying a QuickApplyType. All click and layout
 * subscriptions are bound to the activity lifecycle.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.ViewLayoutChangeEvent

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyToProfileEvent
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils

class QuickApplyProfileCreatedActivityPopup:BaseActivity() {
    companion object {
        /**
         * Opens the popup from any activity with the fade-in animation on the entering screen; the
         * 0 exit resource means the calling screen gets no exit animation.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, QuickApplyProfileCreatedActivityPopup::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_apply_created_popup)

        /**
         * Handle tablet sizing
         */
        val layout: LinearLayout = findViewById(R.id.bottom_sheet)
        // The tablet padding goes on the bottom_sheet view itself, which is also the view the
        // layout-change stream below watches.
        QuickApplyHelper.adjustPaddingOnTablet(layout)

        /**
         * Make Activity Swipeable
         */
        RxView.layoutChangeEvents(findViewById(R.id.bottom_sheet)).compose(bindToLifecycle())
            .subscribe({ event: ViewLayoutChangeEvent ->
                if (event.oldBottom() - event.oldTop() == 0) {
                    // An old height of 0 marks the sheet's first layout pass. The container is
                    // then pushed down by its own height so the animation below can slide it up
                    // from there.
                    findViewById<FrameLayout>(R.id.quick_apply_edit_container).translationY =
                        findViewById<FrameLayout>(
                            R.id.quick_apply_edit_container
                        ).getHeight()
                            .toFloat()
                }
                event.bottom()
                event.top()
                // View.top is the laid-out position and ignores translationY, so it is the resting
                // spot to return to.
                val finalTop = findViewById<FrameLayout>(R.id.quick_apply_edit_container).top
                // Animating y to top drives translationY back to 0 over 300 ms. For example, a
                // container with top 200 and height 400 starts at y 600 and eases to y 200. This
                // runs on every layout change, but once the container rests at its top there is
                // nothing left to move. Stream errors go to LogErrorToSentryAction.
                ViewCompat.animate(findViewById(R.id.quick_apply_edit_container))
                    .setInterpolator(DecelerateInterpolator())
                    .y(finalTop.toFloat())
                    .setDuration(300)
                    .withEndAction(Runnable { })
            }, { LogErrorToSentryAction().accept(it) })

        // The !! makes onCreate throw if ActivityUtils.setActionBar returns null.
        val actionBar = ActivityUtils.setActionBar(this, R.id.toolbar, true)!!
        // The close icon stands in for the up arrow, so the home button reads as dismissing the
        // popup.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_close_white_24dp)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        ActivityUtils.setActionBarTitle(this, R.string.quick_apply_create_profile)


        // Setting the activated state lets state-based drawables render the button in its
        // activated look.
        findViewById<PrimaryButton>(R.id.quick_apply_review_and_edit).isActivated = true
        // The review button sends QuickApplyType.notSelected, while each field row below sends its
        // own specific type.
        RxView.clicks(findViewById<PrimaryButton>(R.id.quick_apply_review_and_edit))
            .compose(bindToLifecycle()).subscribe {
                // finish() only schedules the close, so the event is still sent from this handler.
                // Every handler in this method keeps the same finish-then-send order.
                finish()
                EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.notSelected))
            }

        /**
         * Name
         */
        findViewById<TextView>(R.id.qap_imported_field_name).text =
            "- " + getString(R.string.quick_apply_name)
        /**
         *  Contact Details
         */
        findViewById<TextView>(R.id.qap_imported_field_contact).text =
            "- " + getString(R.string.quick_apply_section_header_contact)
        /**
         * Education Level
         */
        findViewById<TextView>(R.id.qap_imported_field_education_level).text =
            "- " + getString(R.string.quick_apply_education_level)
        /**
         * Education Title
         */
        findViewById<TextView>(R.id.qap_imported_field_education_title).text =
            "- " + getString(R.string.quick_apply_education_title)
        /**
         * Latest Company
         */
        findViewById<TextView>(R.id.qap_imported_field_latest_company).text =
            "- " + getString(R.string.quick_apply_latest_company) + ""

        // Each imported line is a dash followed by the field's label; the appended empty strings
        // do not change the text.
        findViewById<TextView>(R.id.qap_imported_field_latest_job_title).text =
            "- " + getString(R.string.quick_apply_latest_jobtitle) + ""

        /**
         * Imported text for fields already set
         */
        val userstate = UserState.getState()
        // If userstate is null, each safe call yields null and isNullOrEmpty is true, so
        // importedName is false and the name row shows. One non-empty part is enough: only
        // lastName set gives true.
        val importedName = (!userstate?.firstName.isNullOrEmpty()
                || !userstate?.middleName.isNullOrEmpty()
                || !userstate?.lastName.isNullOrEmpty())
        // The imported line and its row always get opposite visibility, so exactly one of them is
        // shown per field group.
        findViewById<TextView>(
            R.id.qap_imported_field_name
        ).visibility = if (importedName) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(
            R.id.qap_field_name
        ).visibility = if (importedName) View.GONE else View.VISIBLE
        // The row can only be tapped while it is visible, that is, while no name is stored; it
        // asks for the fullName field.
        RxView.clicks(findViewById(R.id.qap_field_name)).compose(bindToLifecycle())
            .subscribe {
                finish()
                EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.fullName))
            }


        // Any one of city, address line, zip code or cellphone being non-empty counts as imported
        // contact data and hides the contact row.
        val importedContactInformation = !userstate?.addressCity.isNullOrEmpty()
                || !userstate?.addressLine.isNullOrEmpty()
                || !userstate?.addressZipCode.isNullOrEmpty()
                || !userstate?.cellphone.isNullOrEmpty()
        findViewById<TextView>(
            R.id.qap_imported_field_contact
        ).visibility =
            if (importedContactInformation) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(
            R.id.qap_field_contact
        ).visibility =
            if (importedContactInformation) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_contact))
            .compose(bindToLifecycle()).subscribe {
                finish()
                EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.contactInformation))
            }

        // The education and work groups each depend on a single value read from QuickApplyState
        // instead of several UserState fields.
        val importedEducationLevel =
            !QuickApplyState.educationLevel.isNullOrEmpty()
        findViewById<TextView>(
            R.id.qap_imported_field_education_level
        ).visibility =
            if (importedEducationLevel) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(
            R.id.qap_field_education_level
        ).visibility =
            if (importedEducationLevel) View.GONE else View.VISIBLE
        // Education level taps send QuickApplyType.educationLevel after closing the popup.
        RxView.clicks(findViewById(R.id.qap_field_education_level))
            .compose(bindToLifecycle()).subscribe {
                finish()
                EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.educationLevel))
            }

        val importedEducationTitle = !QuickApplyState.educationTitle.isNullOrEmpty()
        findViewById<TextView>(
            R.id.qap_imported_field_education_title
        ).visibility =
            if (importedEducationTitle) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(
            R.id.qap_field_education_title
        ).visibility =
            if (importedEducationTitle) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_education_title))
            .compose(bindToLifecycle()).subscribe {
                finish()
                EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.educationTitle))
            }


        val importedLatestCompany = !QuickApplyState.latestCompany.isNullOrEmpty()
        findViewById<TextView>(
            R.id.qap_imported_field_latest_company
        ).visibility =
            if (importedLatestCompany) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(
            R.id.qap_field_latest_company
        ).visibility =
            if (importedLatestCompany) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_latest_company))
            .compose(bindToLifecycle()).subscribe {
                finish()
                EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.latestCompany))
            }


        // The imported line and the row use differently spelled ids (latest_job_title versus
        // latest_jobtitle), which must match the layout as written.
        val importedLatestJobtitle = !QuickApplyState.latestJobtitle.isNullOrEmpty()
        findViewById<TextView>(
            R.id.qap_imported_field_latest_job_title
        ).visibility =
            if (importedLatestJobtitle) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(
            R.id.qap_field_latest_jobtitle
        ).visibility =
            if (importedLatestJobtitle) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_latest_jobtitle))
            .compose(bindToLifecycle()).subscribe {
                finish()
                EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.latestJobtitle))
            }


    }
}
