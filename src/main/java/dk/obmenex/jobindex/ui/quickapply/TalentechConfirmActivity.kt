/*
 * Shows the outcome of a quick application. start() puts a parcelable response into the launch
 * intent. onCreate takes it from saved state or that intent and finishes at once if it has no
 * applicationUrl. Otherwise it hosts an already-applied or a success fragment, passing the same
 * response in that fragment's arguments. The same string key is used in every one of these places.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.QuickApplyTalentechResponse
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.ActivityUtils

class TalentechConfirmActivity : BaseActivity() {

    private var response: QuickApplyTalentechResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state comes first, so a recreated activity uses the response written in
        // onSaveInstanceState.
        response = if(savedInstanceState != null) {
            savedInstanceState.getParcelable("dk.obmenex.Jobindex.talentech_response")
        } else {
            intent.getParcelableExtra("dk.obmenex.Jobindex.talentech_response")
        }

        // Catches both a missing response and one without an applicationUrl.
        if(response?.applicationUrl == null) {
            //maybe want another error sheet here?
            LogErrorToSentryAction()
            finish()
            return
        }

        setContentView(R.layout.activity_quick_apply_accept)
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.quick_apply_button_text)

        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()

        val args = Bundle()
        args.putParcelable("dk.obmenex.Jobindex.talentech_response", response)

        // A null alreadyApplied counts as false and shows the success fragment.
        val fragment = if(response?.alreadyApplied == true) {
            QuickapplyTalentechAlreadyApplied()
        } else {
            QuickapplyTalentechSuccessFragment()
        }

        fragment.arguments = args

        // Runs on recreation too, replacing any restored fragment with a fresh one built from the
        // same response.
        transaction.replace(R.id.quick_apply_accept_fragment_placeholder, fragment)
        transaction.commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("dk.obmenex.Jobindex.talentech_response", response!!)
    }

    companion object {
        fun start(activity: Activity, applicationResponse: QuickApplyTalentechResponse) {
            val intent = Intent(activity, TalentechConfirmActivity::class.java)

            val args = Bundle()
            args.apply {
                putParcelable("dk.obmenex.Jobindex.talentech_response", applicationResponse)
            }
            intent.putExtras(args)

            activity.startActivity(intent)
        }
    }
}
