/*
 * Shows the quick-apply consent screen for one job and hosts its fragment. The job tid comes from
 * saved state or the launching intent and is loaded through Jobs.getOrLoadJob before the fragment
 * is added. A CLOSE_ACTIVITY result with RESULT_OK closes the screen.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.google.android.material.snackbar.Snackbar

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.ActivityUtils

/**
 * Hosts QuickApplyAcceptFragment for the job whose tid arrives under "dk.obmenex.Jobindex.job".
 * The fragment is added only after that job has loaded.
 */
class QuickApplyAcceptActivity : BaseActivity() {

    /**
     * Holds an empty JobsearchItem until the load succeeds, so saving state and the back-press
     * alert use that empty item until then.
     */
    private var job: JobsearchItem = JobsearchItem()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_apply_accept)
        // Saved state wins over the intent; if the saved tid was null, the intent extra is used
        // instead.
        val jobId = if (savedInstanceState != null) {
            savedInstanceState.getString("dk.obmenex.Jobindex.job") ?: intent.getStringExtra("dk.obmenex.Jobindex.job")
        } else {
            intent.getStringExtra("dk.obmenex.Jobindex.job")
        }
        // Without a tid nothing loads and the placeholder stays empty, but the toolbar is still
        // set up.
        if (jobId != null) {
            Jobs.getOrLoadJob(jobId).compose(bindToLifecycle())
                    .subscribe({ jobsearchItem ->
                        job = jobsearchItem
                        supportFragmentManager.beginTransaction().replace(dk.stepstone.StepStone.R.id.quick_apply_accept_fragment_placeholder, QuickApplyAcceptFragment.newInstance(job.tid!!)).commit()
                    }, {
                        Snackbar.make(findViewById<FrameLayout>(R.id.quick_apply_accept_fragment_placeholder), getString(R.string.error_title), Snackbar.LENGTH_LONG).show()
                        LogErrorToSentryAction().accept(it)
                    })
        }
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.quick_apply_button_text)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // job.tid is null here if the load has not finished yet.
        outState.putString("dk.obmenex.Jobindex.job", job.tid)
    }

    override fun onBackPressed() {
        QuickApplyJobActivity.showJobExitAlert(this, job)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or result is ignored.
        if (requestCode == QuickApplyJobActivity.CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    companion object {
        /**
         * Only the tid travels in the intent; the job itself is loaded again in onCreate.
         */
        fun start(activity: Activity, job: JobsearchItem) {
            val intent = Intent(activity, QuickApplyAcceptActivity::class.java)
            intent.putExtra("dk.obmenex.Jobindex.job", job.tid)
            activity.startActivity(intent)
        }
    }
}
