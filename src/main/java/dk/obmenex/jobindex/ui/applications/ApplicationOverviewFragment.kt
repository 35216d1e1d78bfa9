/*
 * Shows the user's application threads in a list split into an active tab and an ended tab, with
 * pull-to-refresh and an empty-state message. onCreate listens on the event bus until the fragment
 * is destroyed. There, login and logout flip the binding's logged-in flag, and logout also clears
 * the application cache. onCreateView builds the binding, connects tab selection to the adapter's
 * filter and connects refresh to a cache fetch. onResume fetches when the user is logged in. Every
 * fetch result goes through doUpdate, which recounts threads, updates the empty message, hands the
 * list to the adapter and stops the refresh spinner.
 */
package dk.obmenex.jobindex.ui.applications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.ApplicationThread
import dk.obmenex.jobindex.databinding.ApplicationOverviewFragmentBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers

class ApplicationOverviewFragment : RxFragment() {
    private val TAB_POSITION_ACTIVE = 0
    private val TAB_POSITION_INACTIVE = 1
    var adapter: ApplicationOverviewItemRecyclerViewAdapter? = null
    /**
     * Written only by doUpdate and read by updateEmptyText, so both stay zero until the first
     * update arrives.
     */
    var numActive = 0
    var numInactive = 0
    var layoutBinding: ApplicationOverviewFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results are observed on the main thread because the handler touches the binding.
        // layoutBinding is null until onCreateView runs, so events that arrive earlier are skipped
        // by the safe calls.
        EventBus.getInstance().asObservable()
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event: Any ->
                when (event) {
                    is LoginEvent -> {
                        layoutBinding?.setIsLoggedIn(true)
                        layoutBinding?.notifyChange()
                    }
                    is LogoutEvent -> {
                        layoutBinding?.setIsLoggedIn(false)
                        layoutBinding?.notifyChange()
                        // Clearing the cache on logout means the next getApplications call cannot
                        // return the list loaded for the logged-out session.
                        ApplicationCache.clear()
                    }
                }
            }, LogErrorToSentryAction())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = ApplicationOverviewFragmentBinding.inflate(inflater, container, false)
        binding.setIsLoggedIn(UserState.getState()!!.isLoggedIn)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateEmptyText(tab.position)
                // The filter takes the archived state to show
                if (tab.position == TAB_POSITION_ACTIVE) {
                    // The active tab passes "false" and any other tab passes "true", so the
                    // adapter keeps threads whose archived state matches that string.
                    adapter?.filter?.filter(false.toString())
                } else {
                    adapter?.filter?.filter(true.toString())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.applicationOverviewRefresher.setOnRefreshListener {
            // Passes true, whereas onResume uses the default argument. The result goes through
            // doUpdate, which is also what ends the refresh spinner.
            ApplicationCache.getApplications(true)
                .subscribe { applications: List<ApplicationThread> -> doUpdate(applications) }
        }

        adapter = ApplicationOverviewItemRecyclerViewAdapter(this)
        binding.applicationOverviewRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.applicationOverviewRecyclerview.adapter = adapter

        DisplaySizeHelper.addPaddingOnTablet(binding.applicationOverviewRefresher, requireContext())

        layoutBinding = binding
        // The spinner is shown from view creation and is cleared only at the end of doUpdate.
        binding.applicationOverviewRefresher.isRefreshing = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityUtils.setActionBarTitle(activity, getString(R.string.menu_item_applications))
    }

    override fun onResume() {
        super.onResume()
        // No fetch is made for a logged-out user, so the counts and the adapter keep whatever they
        // last held.
        if (GlobalState.getInstance().isLoggedIn) {
            ApplicationCache.getApplications()
                    .subscribe { applications: List<ApplicationThread> -> doUpdate(applications) }
        }
    }

    /**
     * Deleted threads are left out of the counts, but the whole list, deleted entries included, is
     * still given to the adapter. For example, a deleted thread, an archived thread and a thread
     * whose isArchived is null give numActive 1 and numInactive 1.
     */
    fun doUpdate(applications: List<ApplicationThread>) {
        numActive = 0
        numInactive = 0
        for (a in applications) {
            if (a.deleted) continue
            if (a.isArchived == true) {
                numInactive++
            } else {
                numActive++
            }
        }
        layoutBinding?.tabLayout?.getTabAt(TAB_POSITION_ACTIVE)?.text = getString(R.string.applications_active)
        layoutBinding?.tabLayout?.getTabAt(TAB_POSITION_INACTIVE)?.text = getString(R.string.applications_ended)
        // Requires the view to exist, because the non-null assertion throws if doUpdate runs
        // before onCreateView.
        updateEmptyText(layoutBinding!!.tabLayout.selectedTabPosition)
        adapter?.setData(applications)
        adapter?.notifyDataSetChanged()

        layoutBinding?.applicationOverviewRefresher?.isRefreshing = false
    }

    /**
     * Any tab position other than the active one is treated as the ended tab. The message for that
     * tab is set first, and the empty block is shown only when its count is zero.
     */
    private fun updateEmptyText(tabPosition: Int) {
        val isEmpty = if (tabPosition == TAB_POSITION_ACTIVE) {
            layoutBinding!!.noMessagesText.text = getText(R.string.applications_active_empty_title)
            numActive == 0
        } else {
            layoutBinding!!.noMessagesText.text = getText(R.string.applications_ended_empty_title)
            numInactive == 0
        }
        if (isEmpty) layoutBinding!!.noMessages.visibility = View.VISIBLE
        else layoutBinding!!.noMessages.visibility = View.GONE
    }

    companion object {
        val TAG: String = "ApplicationOverviewFragment"
    }
}
