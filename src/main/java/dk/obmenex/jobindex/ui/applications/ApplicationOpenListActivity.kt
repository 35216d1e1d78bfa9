/*
 * Routes an incoming link once the site state has loaded successfully. When the applications
 * feature flag is on, a path carrying an application id opens that application, and any other link
 * opens the main screen's applications list. When the flag is off, the link is handed to the
 * browser.
 */
package dk.obmenex.jobindex.ui.applications

import android.content.Intent

import androidx.core.app.TaskStackBuilder

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import kotlin.text.Regex

class ApplicationOpenListActivity : BaseActivity() {
    companion object {
        const val TAG = "ApplicationOpenListActivity"
    }

    override fun onResume() {
        super.onResume()

        // Waits for a successful site state before routing. bindToLifecycle ties the subscription
        // to the lifecycle, and because this runs in onResume, it subscribes again on each resume.
        GlobalState.getInstance().observeSiteStateProgress()
                .filter { it.state == RequestProgress.State.SUCCESSFUL }
                .compose(bindToLifecycle())
                .subscribe({ _ ->
                    val data = intent?.data

                    if (FeatureFlags.enabled(FeatureFlagType.applications)) {
                        // Replaces the whole match with the captured digits, so /ansoegninger/42/x
                        // becomes 42. A non-matching path stays unchanged and toIntOrNull gives
                        // null, and /a/ansoegninger/5 becomes /a5, which also gives null.
                        val applicationId = data?.path?.let { Regex("/ansoegninger/(\\d+).*").replace(it) {  m -> m.groupValues[1] }  }?.toIntOrNull()


                        if (data == null || applicationId == null) {
                            /* Open the applications list */
                            val intent = Intent(this, MainActivity::class.java)
                            intent.action = "dk.obmenex.Jobindex.APPLICATIONS"

                            // Places MainActivity's declared parent activities beneath it before
                            // starting it.
                            TaskStackBuilder.create(this)
                                    .addNextIntentWithParentStack(intent)
                                    .startActivities()

                            finish()
                        } else {
                            ApplicationActivity.start(this, applicationId)
                            // Finished too, or it would open the thread again when it resumes.
                            finish()
                        }
                    } else {
                        // With the feature off, a link is opened in the browser only when one is
                        // present.
                        if (data != null)
                            URLHelper.forceOpenInBrowser(this,data)
                    }
                }, LogErrorToSentryAction())
    }
}
