/*
 * Hosts the QuickApply part of the drawer and switches between a child fragment container, a
 * login-required panel and a progress bar. It listens for QuickApply events on the EventBus and
 * for the user's login state once the site state has loaded successfully. On a fresh start, a
 * logged-in user triggers a profile fetch, and its result fills QuickApplyState and then calls
 * refreshUI. refreshUI picks the child screen from the login status, the event type,
 * existing_profile and currentFragmentTag, which records the screen last chosen and survives
 * recreation. After recreation, the restored child fragment is reused and only the visibility of
 * the views is set.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.SiteState
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyBaseEvent
import dk.obmenex.jobindex.event.QuickApplyCreateEvent
import dk.obmenex.jobindex.event.QuickApplyToProfileEvent
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent
import dk.obmenex.jobindex.helper.addChildFragment
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuickApplyDrawerContainerFragment : RxFragment() {

    /**
     * Stays empty until refreshUI chooses a screen; it is compared with the create and tabbar TAG
     * values to avoid rebuilding the tabs and to decide when the profile-created popup is shown.
     */
    var currentFragmentTag: String = ""
    /**
     * Set when refreshUI adds a new child, or looked up from the container after recreation.
     */
    var currentFragment: Fragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentView = inflater.inflate(R.layout.fragment_quick_apply_container, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child fragment manager has already restored the child, so it is
        // looked up instead of created, and the tag is restored so that refreshUI's comparisons
        // still hold.
        if (savedInstanceState != null) {
            currentFragment = childFragmentManager.findFragmentById(dk.stepstone.StepStone.R.id.quick_apply_fragment_container)
            currentFragmentTag = savedInstanceState.getString("currentFragmentTag", "")
        }
        // Both panels start hidden, and the progress bar keeps its layout visibility until a state
        // has been chosen.
        requireView().findViewById<LinearLayout>(R.id.quick_apply_fragment_container).visibility = View.GONE
        requireView().findViewById<View>(R.id.login_required_fragment_container).visibility = View.GONE

        // Every QuickApplyBaseEvent subtype goes to refreshUI on the main thread while the
        // fragment's lifecycle binding lasts.
        EventBus.getInstance()
            .asObservable()
            .compose(this.bindToLifecycle<Any>())
            .ofType(QuickApplyBaseEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { quickApplyEvent: QuickApplyBaseEvent ->
                refreshUI(
                    quickApplyEvent
                )
            }

        // Only SUCCESSFUL site-state emissions pass, and switchMap follows only the user-state
        // stream of the latest site state; errors anywhere in the chain go to
        // LogErrorToSentryAction.
        GlobalState.getInstance()
            .observeSiteStateProgress()
            .filter { state: RequestProgress<SiteState> -> state.state == RequestProgress.State.SUCCESSFUL }
            .switchMap { state: RequestProgress<SiteState> -> state.data.observeUserState() }
            .compose(this.bindToLifecycle())
            .subscribe({ state: UserState? ->
                if (savedInstanceState == null)
                {
                    // This branch runs again on each user-state emission, so logging in later also
                    // triggers a fetch; a logged-out user gets refreshUI, which shows the login
                    // panel.
                    if (state?.isLoggedIn()!!) {
                        fetchQuickApply()
                    } else {
                        refreshUI(QuickApplyUpdateEvent())
                    }
                } else {
                    // After recreation nothing is fetched and no child is added, because the
                    // restored child is already in the container; only the visibility of the
                    // panels is set.
                    if (state?.isLoggedIn()!!) {
                        requireView().findViewById<LinearLayout>(R.id.quick_apply_fragment_container).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.login_required_fragment_container).visibility = View.GONE
                        requireView().findViewById<ProgressBar>(R.id.waiting_progressbar).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.quick_apply_fragment_container).visibility = View.GONE
                        requireView().findViewById<View>(R.id.login_required_fragment_container).visibility = View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.waiting_progressbar).visibility = View.GONE
                    }
                }
            }, LogErrorToSentryAction())
    }

    /**
     * On failure this only logs the error, so the panels keep whatever visibility they had before
     * the fetch.
     */
    private fun fetchQuickApply() {
        HTTPClient.service(IQuickApply::class.java)
            .getQuickApplyProfile()
            .compose(this.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: QuickApplyResult ->
                // Fetch quickapply profile succeeded
                QuickApplyState.fromServer(result)
                refreshUI(QuickApplyUpdateEvent())
            }, { error: Throwable ->
                // Fetch quickapply profile failed
                LogErrorToSentryAction().accept(error)
            })
    }

    /**
     * Hides all three views first and then shows exactly one panel; login is read from GlobalState
     * here, not from the event.
     */
    private fun refreshUI(quickApplyEvent: QuickApplyBaseEvent) {
        requireView().findViewById<LinearLayout>(R.id.quick_apply_fragment_container).visibility = View.GONE
        requireView().findViewById<View>(R.id.login_required_fragment_container).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.waiting_progressbar).visibility = View.GONE

        var fragment: Fragment? = null
        if (GlobalState.getInstance().isLoggedIn()) {
            // A create event always adds fresh tabs; the popup starts only when the previous
            // screen was the create screen. For example, tag QuickApplyCreateFragment.TAG starts
            // the popup, then the tag becomes QuickApplyTabbarFragment.TAG.
            if (quickApplyEvent is QuickApplyCreateEvent) {
                // New profile created - Show QuickApply fragment
                fragment = QuickApplyTabbarFragment.newInstance(QuickApplyViewMode.quickApply, null)
                if (currentFragmentTag == QuickApplyCreateFragment.TAG) {
                    QuickApplyProfileCreatedActivityPopup.start(requireActivity())
                }
                currentFragmentTag = QuickApplyTabbarFragment.TAG
            } else if (quickApplyEvent is QuickApplyUpdateEvent) {
                // With an existing profile, the tabs are added only if they are not already the
                // current screen; for example, when the tag is already the tabbar TAG, fragment
                // stays null and only the container is shown.
                if (QuickApplyState.existing_profile) {
                    // Show QuickApply fragment
                    if (currentFragmentTag != QuickApplyTabbarFragment.TAG) {
                        fragment = QuickApplyTabbarFragment.newInstance(
                            QuickApplyViewMode.quickApply,
                            null
                        )
                        if (currentFragmentTag == QuickApplyCreateFragment.TAG) {
                            QuickApplyProfileCreatedActivityPopup.start(requireActivity())
                        }
                        currentFragmentTag = QuickApplyTabbarFragment.TAG
                    }
                } else {
                    // Show create profile fragment
                    val description = getString(R.string.quick_apply_create_from_menu)
                    // The empty headline makes the create screen hide its headline view.
                    fragment = QuickApplyCreateFragment.newInstance("", description)
                    currentFragmentTag = QuickApplyCreateFragment.TAG
                }
            } else if (quickApplyEvent is QuickApplyToProfileEvent) {
                // Show QuickApply fragment with specific selected apply type
                fragment = QuickApplyTabbarFragment.newInstance(
                    QuickApplyViewMode.quickApply,
                    quickApplyEvent.quickApplyType
                )
                currentFragmentTag = QuickApplyTabbarFragment.TAG
            }
            // The container is shown to logged-in users even when no new fragment was chosen, so
            // the current child stays visible.
            requireView().findViewById<LinearLayout>(R.id.quick_apply_fragment_container).visibility = View.VISIBLE
        } else {
            // Show login required fragment
            requireView().findViewById<View>(R.id.login_required_fragment_container).visibility = View.VISIBLE
        }

        // A child is added only when a branch above chose a new fragment.
        if (fragment != null) {
            currentFragment = fragment
            addChildFragment(fragment, dk.stepstone.StepStone.R.id.quick_apply_fragment_container)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tag is saved; the child fragment itself is restored by the child fragment
        // manager and looked up in onViewCreated.
        outState.putString("currentFragmentTag", currentFragmentTag)
    }

    companion object {
        val TAG = "QuickApplyDrawerContainerFragment"
    }
}
