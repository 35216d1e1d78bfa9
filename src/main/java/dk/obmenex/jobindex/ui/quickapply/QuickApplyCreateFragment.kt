/*
 * Shows a screen that invites the user to create a QuickApply profile, with an optional headline
 * and a description taken from saved state or from the arguments set by newInstance. Tapping the
 * profile button fetches the profile through IQuickApply and loads it into QuickApplyState. If no
 * profile exists yet, it sends an update built from the known profile fields. When that update
 * succeeds, it marks the profile as existing and sends a QuickApplyCreateEvent on the EventBus,
 * which the drawer container uses to swap in the profile tabs. Both requests log their errors, and
 * update errors are also shown through ErrorHelper when an activity has been captured.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyCreateEvent
import dk.obmenex.jobindex.helper.addChildFragment
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuickApplyCreateFragment : RxFragment() {
    /**
     * Set in onActivityCreated and read only by the update error handler; while it is still null,
     * an update error is logged but not shown to the user.
     */
    private var attachedActivity: Activity? = null
    private var headline = ""
    private var description = ""

    /**
     * Uses the same keys that newInstance writes and onCreateView reads, so text restored here
     * takes the place of the original arguments after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("headline", headline)
        outState.putString("description", description)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Saved state takes priority over arguments, and missing keys become empty strings; for
        // example, newInstance("", desc) leaves headline empty, which hides the headline view
        // below.
        if (savedInstanceState != null) {
            headline = savedInstanceState.getString("headline", "")
            description = savedInstanceState.getString("description", "")
        } else {
            val arguments = this.arguments
            if (arguments != null) {
                headline = arguments.getString("headline", "")
                description = arguments.getString("description", "")
            }
        }
        return inflater.inflate(R.layout.fragment_quick_apply_create, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adjust layout padding on tablet
        val linearLayout = requireView().findViewById<LinearLayout>(R.id.quick_apply_create_view)
        QuickApplyHelper.adjustPaddingOnTablet(linearLayout)

        // Display headline if it's available
        if (headline.isEmpty()) {
            // An empty headline removes the TextView from the layout instead of showing a blank
            // line.
            requireView().findViewById<TextView>(R.id.quick_apply_create_headline).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_create_headline).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.quick_apply_create_headline).text = headline
        }

        // Set description
        requireView().findViewById<TextView>(R.id.quick_apply_create_description).text = description

        // Re-style profile button
        requireView().findViewById<PrimaryButton>(R.id.quick_apply_create_profile_button).isActivated =
            true
        // Each tap calls createProfile again, so repeated taps send repeated requests; the click
        // subscription is tied to the fragment lifecycle through bindToLifecycle.
        RxView.clicks(requireView().findViewById<PrimaryButton>(R.id.quick_apply_create_profile_button))
            .compose(this.bindToLifecycle())
            .subscribe { createProfile() }

        // Add 'what is QuickApply?' child fragment
        val fragment: QuickApplyWhatIsFragment =
            QuickApplyWhatIsFragment.newInstance(false)
        // Adds the explanation fragment into its own container inside this screen's layout.
        addChildFragment(
            fragment,
            dk.stepstone.StepStone.R.id.quick_apply_what_is_fragment_container
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps the activity for the asynchronous update error handler, which runs after the outer
        // request has finished.
        attachedActivity = activity
        ActivityUtils.setActionBarTitle(activity, R.string.quick_apply_your_profile)
    }

    /**
     * Works in two steps: it reads the server profile first and writes only when QuickApplyState
     * says none exists.
     */
    private fun createProfile() {
        HTTPClient.service(IQuickApply::class.java)
            .getQuickApplyProfile()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                // Fetching profile succeeded; create it on the server if it doesn't exist yet
                QuickApplyState.fromServer(result)
                // fromServer has just refreshed existing_profile; if a profile already exists,
                // nothing else happens and no event is sent.
                if (!QuickApplyState.existing_profile) {
                    // Only non-null fields are put in the map, so missing values are left out of
                    // the request instead of being sent as null; for example, with only
                    // latestJobtitle set, the map holds the single entry latest_jobtitle.
                    val parameters = HashMap<String, Any?>()
                    QuickApplyState.latestJobtitle?.let { parameters["latest_jobtitle"] = it }
                    QuickApplyState.latestCompany?.let { parameters["latest_company"] = it }
                    QuickApplyState.educationLevel?.let { parameters["education_level"] = it }
                    QuickApplyState.educationTitle?.let { parameters["education_title"] = it }
                    // Unlike the fetch above, this update is not composed with bindToLifecycle, so
                    // the fragment lifecycle does not cancel it.
                    HTTPClient.service(IQuickApply::class.java)
                        .updateQuickApplyProfile(parameters)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The flag is set before the event goes out, so later refreshes that
                            // check existing_profile go to the profile tabs instead of back to
                            // this screen.
                            QuickApplyState.existing_profile = true
                            EventBus.getInstance().send(QuickApplyCreateEvent())
                        }, { error: Throwable ->
                            attachedActivity?.let {
                                ErrorHelper.handleError(
                                    error,
                                    it,
                                    null
                                )
                            }
                            // The error is logged whether or not an activity was available to show
                            // it.
                            LogErrorToSentryAction().accept(error)
                        })
                }
            }, { error: Throwable ->
                // Fetching profile failed
                LogErrorToSentryAction().accept(error)
            })
    }

    companion object {
        val TAG = "QuickApplyCreateFragment"
        /**
         * Puts both strings in the arguments Bundle, which onCreateView reads only when there is
         * no saved state.
         */
        fun newInstance(headline: String, description: String): QuickApplyCreateFragment {
            val fragment = QuickApplyCreateFragment()
            val bundle = Bundle()
            bundle.putString("headline", headline)
            bundle.putString("description", description)
            fragment.arguments = bundle
            return fragment
        }
    }
}
