/*
 * Shows the screen that follows quick-apply profile creation. It has two activated buttons: one
 * posts a QuickApplyToApplicationEvent and the other a QuickApplyToProfileEvent with notSelected,
 * both on the shared EventBus. It also embeds QuickApplyOverviewFragment as a child. The
 * initialStart flag decides whether QuickApplyProfileCreatedActivityPopup is launched once the
 * view exists.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyToApplicationEvent
import dk.obmenex.jobindex.event.QuickApplyToProfileEvent
import dk.obmenex.jobindex.helper.addChildFragment
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton

class QuickApplyProfileCreatedFragment: RxFragment() {
    /**
     * Defaults to true, which is kept when the fragment has neither saved state nor arguments.
     */
    private var initialStart = true
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always stores false, so a recreated fragment, for example after rotation, does not
        // launch the popup again.
        outState.putBoolean("initialStart", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Saved state takes precedence over the arguments. An argument bundle without the key
        // still yields true.
        if (savedInstanceState!=null) {
            initialStart = savedInstanceState.getBoolean("initialStart")
        } else {
            arguments?.let {
                initialStart =  it.getBoolean("initialStart", true)
            }
        }

        return inflater.inflate(R.layout.fragment_quick_apply_profile_created, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView = requireView().findViewById<ScrollView>(R.id.scrollview)
        QuickApplyHelper.adjustPaddingOnTablet(scrollView)

        requireView().findViewById<PrimaryButton>(R.id.quick_apply_to_application).isActivated = true
        RxView.clicks(requireView().findViewById(R.id.quick_apply_to_application))
            .compose(bindToLifecycle())
            .subscribe {
                EventBus.getInstance().send(QuickApplyToApplicationEvent())
            }

        requireView().findViewById<PrimaryButton>(R.id.quick_apply_to_profile).isActivated = true
        RxView.clicks(requireView().findViewById(R.id.quick_apply_to_profile))
            .compose(bindToLifecycle())
            .subscribe {
                EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.notSelected))
            }

        addChildFragment(QuickApplyOverviewFragment(), R.id.quick_apply_overview_container)

        // With initialStart true, the popup activity opens over the host activity right after the
        // buttons and child fragment are set up.
        if (initialStart) {
            QuickApplyProfileCreatedActivityPopup.start(requireActivity())
        }
    }
}
