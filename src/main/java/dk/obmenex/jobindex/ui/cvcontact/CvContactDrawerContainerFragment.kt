/*
 * Shows the user's CV contact messages split into an active tab and an archived tab, loading them
 * through HTTPClient's ICvContact service into MyItemRecyclerViewAdapter. A fetch runs after the
 * view is created, on pull-to-refresh, on a LoginEvent from the EventBus, and when an activity
 * started through the shared activityResultLauncher returns; a LogoutEvent instead empties the
 * list. Each fetch that returns a contacts list recounts active and archived contacts, and
 * updateVisibilityStatus uses those counts to choose between the list and the empty-state text for
 * the shown tab. The selected tab survives recreation through the saved state, and the binding's
 * notifications-enabled flag is refreshed on resume and after each fetch.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.Badge
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.databinding.FragmentCvContactDrawerContainerBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.settings.PushNotificationPreference
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CvContactDrawerContainerFragment : RxFragment() {
    /**
     * This counter and numArchived hold the results of the last fetch that returned a contacts
     * list; updateVisibilityStatus reads them to decide whether the shown tab is empty.
     */
    var numActive: Int = 0
    var numArchived: Int = 0
    /**
     * Created in onCreateView; getCvContacts returns early while it is still null.
     */
    var adapter: MyItemRecyclerViewAdapter? = null
    /**
     * Null until onCreateView has inflated the layout, so event handlers that run earlier skip
     * their UI updates through the safe calls.
     */
    var layoutBinding: FragmentCvContactDrawerContainerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This subscription lasts from onCreate until DESTROY, so login or logout events can
        // arrive before layoutBinding is set.
        EventBus.getInstance().asObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({event ->
                    when (event) {
                        is LoginEvent -> {
                            // notifyChange makes the data binding re-evaluate its expressions, so
                            // views bound to isLoggedIn update at once.
                            this.layoutBinding?.isLoggedIn = true
                            this.layoutBinding?.notifyChange()
                            getCvContacts()
                        }
                        is LogoutEvent -> {
                            this.layoutBinding?.isLoggedIn = false
                            this.layoutBinding?.notifyChange()
                            adapter?.setData(emptyList())
                        }
                    }
                }, LogErrorToSentryAction())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launcher lives in the companion object and is shared across instances; it stays null
        // until another instance registers one while logged in.
        activityResultLauncher = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ActivityUtils.setActionBarTitle(activity, getString(R.string.tabbar_messages))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding: FragmentCvContactDrawerContainerBinding = FragmentCvContactDrawerContainerBinding.inflate(inflater, container, false)

        // Login state is read only once here; later changes arrive through the LoginEvent and
        // LogoutEvent handlers in onCreate.
        binding.isLoggedIn = UserState.getState()!!.isLoggedIn();
        binding.notifyChange();

        adapter = MyItemRecyclerViewAdapter()
        binding.cvContactRecycler.layoutManager = LinearLayoutManager(context)
        binding.cvContactRecycler.adapter = adapter

        // The spinner is hidden at once rather than when the request finishes; the fetch carries
        // on in the background.
        binding.cvContactRefresher.setOnRefreshListener {
            getCvContacts()
            binding.cvContactRefresher.setRefreshing(false)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 passes "false" to the adapter's filter and any other tab passes "true";
                // getCvContacts maps the adapter's showArchived state back to these same tab
                // indexes.
                if (tab.position == 0) {
                    binding.noMessagesText.text = getText(R.string.messages_active_empty_title);
                    adapter?.filter?.filter("false");
                } else {
                    binding.noMessagesText.text = getText(R.string.messages_archive_empty_title);
                    adapter?.filter?.filter("true");
                }
                updateVisibilityStatus(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // getInt yields 0 if the key is missing; selecting a restored tab other than the current
        // one fires the listener attached above, so the filter and the empty-state text follow it.
        if (savedInstanceState != null) {
            val tabIndex = savedInstanceState.getInt("tab")
            binding.tabLayout.getTabAt(tabIndex)?.select()
        }

        // Registration happens in onCreateView, before the fragment starts, as the Activity Result
        // API requires; whatever the result, a return from the launched activity reloads the list.
        if (binding.isLoggedIn == true) {
            activityResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    getCvContacts()
                }
        }

        binding.setPushEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        binding.notificationSettings.setOnClickListener {
            PushNotificationPreference.openNotificationSettings(requireContext());
        }

        DisplaySizeHelper.addPaddingOnTablet(binding.cvContactRefresher, requireContext());

        this.layoutBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has created the adapter, so the adapter guard in getCvContacts
        // passes and the first load is made.
        getCvContacts()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume because the system notification setting can change while the
        // fragment is in the background.
        layoutBinding?.setPushEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        layoutBinding?.notifyChange();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (layoutBinding != null) {
            // Saved only once a view exists; otherwise getInt's default makes restoration select
            // tab 0.
            outState.putInt("tab", layoutBinding!!.tabLayout.getSelectedTabPosition())
        }
    }

    /**
     * Example: on tab 0 with numActive 0, noMessages is shown and the recycler and
     * notificationSettings are hidden; with numActive 3, noMessages is hidden and the other two
     * are shown.
     */
    private fun updateVisibilityStatus(tab: Int) {
        if (tab == 0) {
            layoutBinding?.noMessages?.visibility = if (numActive == 0) View.VISIBLE else View.GONE
            layoutBinding?.cvContactRecycler?.visibility =
                if (layoutBinding?.noMessages?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // notificationSettings mirrors the recycler's visibility; the !! after the safe call
            // requires layoutBinding to be set.
            layoutBinding?.notificationSettings?.visibility = layoutBinding?.cvContactRecycler!!.visibility;
        } else {
            layoutBinding?.noMessages?.visibility = if (numArchived == 0) View.VISIBLE else View.GONE
            layoutBinding?.cvContactRecycler?.visibility =
                if (layoutBinding?.noMessages?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            layoutBinding?.notificationSettings?.visibility = layoutBinding?.cvContactRecycler!!.visibility;
        }
        layoutBinding?.setPushEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
    }

    /**
     * Returns a non-null reference to the adapter. The function throws a NullPointerException if
     * the adapter is not available.
     */
    private val nullableAdapter get() = adapter!!

    fun getCvContacts() {
        // Calls that arrive before onCreateView return here; the call in onViewCreated makes the
        // first load.
        if (adapter == null) return
        if (!UserState.getState()!!.isLoggedIn()) return

        HTTPClient.service(ICvContact::class.java)
                .getCvContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ response ->
                    val contacts = response.contacts

                    // A response without a contacts list leaves the counts, the adapter and every
                    // view unchanged.
                    if (contacts != null) {
                        // Counts are reset before the recount, so two active contacts and one
                        // archived contact give numActive 2 and numArchived 1 whatever earlier
                        // fetches found.
                        this.numActive = 0
                        this.numArchived = 0
                        contacts.forEach { contact ->
                            if (contact.is_archived) {
                                this.numArchived++
                            } else {
                                this.numActive++
                            }
                        }

                        nullableAdapter.setData(contacts)
                        // Maps the adapter's showArchived state to a tab index, so the empty-state
                        // check uses the tab now shown.
                        updateVisibilityStatus(if (nullableAdapter.showArchived) 1 else 0)
                        // Sent on the same EventBus, so subscribers to BadgeUpdatedEvent can react
                        // to the new data.
                        EventBus.getInstance().send(Badge.BadgeUpdatedEvent())

                        layoutBinding?.apply {
                            tabLayout.getTabAt(0)?.text = getString(R.string.messages_active)
                            tabLayout.getTabAt(1)?.text = getString(R.string.messages_archive)
                            setPushEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
                        }
                        adapter?.notifyDataSetChanged();
                    }
                }, LogErrorToSentryAction())
    }

    companion object {
        /**
         * Shared across fragment instances, and only this class can assign it; it is null if the
         * user was logged out when the view was created, and after onDestroy.
         */
        var activityResultLauncher: ActivityResultLauncher<Intent>? = null
            private set
    }
}
