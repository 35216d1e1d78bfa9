/*
 * Hosts the quick apply flow for one job and swaps fragments in response to quick apply events. It
 * is opened with a job id, which is empty when no job is given. On a fresh start it runs the same
 * handling as an update event, and after that it reacts to QuickApplyBaseEvent items from the
 * event bus on the main thread. Depending on the event and on whether a profile exists, refreshUI
 * either replaces the fragment, opens the edit activity, or calls showJob. showJob finishes this
 * activity and opens either the job activity or the accept activity, chosen by the job's quick
 * apply client id.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyBaseEvent
import dk.obmenex.jobindex.event.QuickApplyCreateEvent
import dk.obmenex.jobindex.event.QuickApplyToApplicationEvent
import dk.obmenex.jobindex.event.QuickApplyToProfileEvent
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers

class QuickApplyContainerActivity : BaseActivity() {

    private var currentFragment: Fragment? = null
    private var jobId: String = ""
    private var initialStart = true

    companion object {
        /**
         * A null job is stored as an empty string, so the extra is always present for onCreate to
         * read.
         */
        fun start(activity: Activity, job: JobsearchItem?) {
            val intent = Intent(activity, QuickApplyContainerActivity::class.java).apply {
                job?.let {
                    putExtra("dk.obmenex.Jobindex.job", job.tid)
                } ?: run {
                    putExtra("dk.obmenex.Jobindex.job", "")
                }
                putExtra("initialStart", true)
            }

            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("dk.obmenex.Jobindex.job", jobId)
        // Saving false means a recreated activity skips the initial refresh, and the fragment
        // manager restores the fragment that was last shown.
        outState.putBoolean("initialStart", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_apply_container)
        if (savedInstanceState != null) {
            jobId = savedInstanceState.getString("dk.obmenex.Jobindex.job", "")
            initialStart = savedInstanceState.getBoolean("initialStart")
        } else {
            // The non-null assertion depends on start always putting this extra, so launching the
            // activity without it throws.
            jobId = intent.getStringExtra("dk.obmenex.Jobindex.job")!!
            initialStart = intent.getBooleanExtra("initialStart", true)
        }

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.quick_apply_button_text)

        if (initialStart) {
            // currentFragment is not saved, so after recreation it stays null until refreshUI
            // replaces the fragment again.
            refreshUI(QuickApplyUpdateEvent())
        }

        // Results are delivered on the main thread because fragment transactions and starting
        // activities happen on the UI thread, and bindToLifecycle stops delivery when the
        // activity's lifecycle ends.
        EventBus.getInstance().asObservable()
                .compose(bindToLifecycle())
                .ofType(QuickApplyBaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> refreshUI(event) }
    }

    /**
     * A create event shows the profile created screen. An update event shows the create screen
     * when there is no profile, otherwise it calls showJob. An application event always calls
     * showJob, and a profile event opens the edit activity while this activity stays open.
     */
    private fun refreshUI(quickApplyEvent: QuickApplyBaseEvent) {
        var newFragment: Fragment? = null
        if (quickApplyEvent is QuickApplyCreateEvent) {
            newFragment = QuickApplyProfileCreatedFragment()
        } else if (quickApplyEvent is QuickApplyUpdateEvent) {
            if (!QuickApplyState.existing_profile) {
                newFragment = QuickApplyCreateFragment.newInstance(
                        getString(R.string.quick_apply_create_headline),
                        getString(R.string.quick_apply_create_subheadline))
            } else if (currentFragment !is QuickApplyFragment
                    && currentFragment !is QuickApplyProfileCreatedFragment) {
                 showJob()
            }
        } else if (quickApplyEvent is QuickApplyToApplicationEvent) {
            showJob()
        } else if (quickApplyEvent is QuickApplyToProfileEvent) {
            QuickApplyEditActivity.start(this, quickApplyEvent.quickApplyType)
        }

        // Only the create and update branches produce a fragment. invalidateOptionsMenu makes the
        // menu get rebuilt for the new fragment.
        newFragment?.let {
            currentFragment = it
            invalidateOptionsMenu()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.quick_apply_container_fragment_placeholder, it)
                    .commit()
        }
    }

    private fun showJob() {
        // The job must be in Jobs under jobId, otherwise the assertion throws. A client id of 0
        // opens the job activity with the id, and any other value opens the accept activity with
        // the job looked up again.
        val job = Jobs.getJob(jobId)!!
        if (job.quickApplyClientId == 0) {
            // Does not have auto quick apply
            finish()
            QuickApplyJobActivity.start(this, jobId)
        } else {
            // Has auto quick apply
            finish()
            Jobs.getJob(jobId)?.run {
                QuickApplyAcceptActivity.start(this@QuickApplyContainerActivity, this)
            }
        }
    }
}
