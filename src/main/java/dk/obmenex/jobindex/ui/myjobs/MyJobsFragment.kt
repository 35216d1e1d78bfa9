/*
 * Shows the signed-in user's saved jobs as a paged list, split into four status tabs and ordered
 * by a sort option the server supplies. Every reload goes through getMyJobsForTab, which fetches
 * one page, stores the jobs in MyJobs and the ads in Jobs, refilters the adapter and then shows
 * either the list or the empty-state text. Tab changes, sort choices, pull-to-refresh and login
 * events all reset currentPage to 1 before reloading, while loadMore moves forward one page at a
 * time. The isLoading flag keeps requests from overlapping. Tab, filter, sort, page, expanded rows
 * and job count survive recreation through the saved-state bundle.
 */
package dk.obmenex.jobindex.ui.myjobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.Mapbox
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.MyJobSortOptionsResponse
import dk.obmenex.jobindex.data.MyJobsResponseV2
import dk.obmenex.jobindex.databinding.FragmentMyjobsBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.event.MyJobEvent
import dk.obmenex.jobindex.extensions.dismissKeyboard
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IMyJob
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobFilterType
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyJobsFragment : RxFragment() {
    /**
     * Created in onCreateView, so the nullable calls below do nothing if they run before the view
     * exists.
     */
    private var adapter: MyJobsRecyclerViewAdapter? = null
    /**
     * Set just before a request and cleared in both its success and error callbacks. While it is
     * true, getMyJobsForTab and loadMore return at once, so only one page request runs at a time.
     */
    private var isLoading = false
    /**
     * Only ever flips from false to true, on the first spinner selection callback, so that first
     * callback does not start a reload.
     */
    internal var spinnerInitialized: Boolean = false
    var layoutBinding: FragmentMyjobsBinding? = null

    private var currentFilter = MyJobFilterType.NOTAPPLIED
    /**
     * Holds a sort option key, not its label. It is matched against the option keys to pick and
     * highlight the spinner row and is sent as the sort parameter.
     */
    internal var currentSorting = "created"
    /**
     * Page numbers start at 1. numPages comes from the most recent response and caps how far
     * loadMore can go.
     */
    internal var currentPage: Int = 1
    private var numPages: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setActionBarTitle(activity, getString(R.string.tabbar_saved_jobs))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Mapbox.getInstance(requireContext(), null)

        val binding = FragmentMyjobsBinding.inflate(inflater, container, false)
        // The flag is read once here. After this, only the Login and Logout events below change
        // it.
        binding.isLoggedIn = UserState.state!!.isLoggedIn
        binding.notifyChange()

        // The subscription lives until the view is destroyed and handles events on the main
        // thread. Login reloads page 1 of the current tab. Logout empties MyJobs and refilters the
        // adapter without any request.
        EventBus.getInstance().asObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event is LoginEvent) {
                        currentPage = 1
                        getMyJobsForTab(append = false, clearExpanded = true)
                        binding.isLoggedIn = true
                        binding.notifyChange()
                    } else if (event is LogoutEvent) {
                        MyJobs.clear()
                        // The second argument is the same clearExpanded flag that getMyJobsForTab
                        // passes, so logout also collapses expanded rows.
                        adapter?.filterData(currentFilter, true)
                        binding.isLoggedIn = false
                        binding.notifyChange()
                    }
                }, LogErrorToSentryAction())

        adapter = MyJobsRecyclerViewAdapter(this)
        binding.myjobsListPart.myjobsRecycler.layoutManager = LinearLayoutManager(context)
        binding.myjobsListPart.myjobsRecycler.adapter = adapter

        binding.myjobsListPart.myjobsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The shadow shows once the offset passes 20. For example, an offset of 21 sets
                // the gradient, and 20 or less removes it.
                if (binding.myjobsListPart.myjobsRecycler.computeVerticalScrollOffset() > 20) {
                    binding.myjobsShadow.background = resources.getDrawable(R.drawable.divider_gradient_light)
                } else {
                    binding.myjobsShadow.background = null
                }
            }
        })
        binding.myjobsListPart.myJobsRefresher.setOnRefreshListener {
            currentPage = 1
            getMyJobsForTab(append = false, clearExpanded = true)
            // The refresh indicator is cleared at once instead of when the response arrives.
            binding.myjobsListPart.myJobsRefresher.isRefreshing = false
        }

        // On recreation nothing is fetched here, and onViewCreated skips its load too. Filter,
        // sort, page and numPages come back from the bundle, so loadMore carries on from the saved
        // page, and the adapter is refiltered from what MyJobs holds.
        if (savedInstanceState !== null) {
            // If no array was saved, nothing starts expanded.
            adapter!!.expanded = savedInstanceState.getStringArray("expanded")?.toMutableSet() ?: arrayOf<String>().toMutableSet()
            currentFilter = MyJobFilterType.valueOf(savedInstanceState.getString("filter")!!)
            currentSorting = "${savedInstanceState.getString("sorting")}"
            currentPage = savedInstanceState.getInt("page")
            numPages = savedInstanceState.getInt("numPages")
            // The tab is restored before the tab listener is added below, so this selection does
            // not trigger a reload or reset the page.
            binding.tabLayout.getTabAt(savedInstanceState.getInt("tab"))?.select()
            binding.jobCount = savedInstanceState.getString("jobCount")
            adapter?.filterData(currentFilter, false)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions 0 to 3 follow the same order as updateEmptyStateTitle. Any other
                // position keeps the current filter.
                currentFilter = when (tab.position) {
                    0 -> MyJobFilterType.NOTAPPLIED
                    1 -> MyJobFilterType.APPLIED
                    2 -> MyJobFilterType.EXPIRED
                    3 -> MyJobFilterType.FINISHED
                    else -> currentFilter
                }
                updateEmptyStateTitle(tab.position)
                // Both the list and the empty state stay hidden until the response decides which
                // one to show.
                hideAll()
                currentPage = 1
                getMyJobsForTab(append = false, clearExpanded = true)
                activity?.dismissKeyboard()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Sort options are fetched each time the view is created and kept in
        // MyJobs.allMyJobSortOptions. The spinner shows the labels, and a selected position is
        // mapped back to a key through the same list, so labels and keys share indexes.
        HTTPClient.service(IMyJob::class.java)
                .getMyJobsSortOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: MyJobSortOptionsResponse ->
                    MyJobs.allMyJobSortOptions = response.getOptions()!!
                    val sortOptions = MyJobs.allMyJobSortOptions?.map { it.label }
                    val spinnerArrayAdapter: ArrayAdapter<*> = object : ArrayAdapter<Any?>(requireContext(), R.layout.myjob_sort_spinner_item, sortOptions!!) {
                        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
                            val v = super.getDropDownView(position, convertView, parent)
                            // This highlights the row whose key equals currentSorting. For
                            // example, with keys created and title and currentSorting title, row 1
                            // gets the black5 background.
                            val currentlySortedBy = MyJobs.allMyJobSortOptions?.map { it.key }?.indexOf(currentSorting)
                            if (currentlySortedBy != null && position == currentlySortedBy) {
                                v.setBackgroundColor(ContextCompat.getColor(context, R.color.black5))
                            }
                            return v
                        }
                    }
                    spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_myjob_sort_item)

                    binding.myjobsFilter?.myJobSortingSpinner?.setAdapter(spinnerArrayAdapter)
                    binding.myjobsFilter?.myJobSortingSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                            // The first callback, which the spinner sends after its adapter is
                            // set, only marks it initialized. Later choices store the chosen key,
                            // reset to page 1 and reload.
                            if (spinnerInitialized) {
                                currentSorting = MyJobs.allMyJobSortOptions?.get(position)?.key!!
                                currentPage = 1
                                getMyJobsForTab(append = false, clearExpanded = true)
                            } else {
                                spinnerInitialized = true
                            }
                        }
                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    })

                    // The spinner is moved to the current sort key. If that key is not among the
                    // options (index -1), the spinner keeps its default row.
                    val indexOfCurrentSorting = MyJobs.allMyJobSortOptions!!.map { it.key }.indexOf(currentSorting)
                    if (indexOfCurrentSorting > -1) {
                        binding.myjobsFilter.myJobSortingSpinner.setSelection(indexOfCurrentSorting)
                    }

                }, LogErrorToSentryAction())

        // For each MyJobEvent, the job with that id is looked up in MyJobs and handed to the
        // adapter to update its row, until the view is destroyed.
        EventBus.getInstance().asObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .ofType(MyJobEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val job = MyJobs.myJobForTid(event.id)
                    adapter?.updateMyJob(job)
                }, LogErrorToSentryAction())

        MyJobs.updateStatuses()

        layoutBinding = binding
        return binding.root
    }

    /**
     * Uses the same tab order as the filter mapping in onTabSelected. Positions outside 0 to 3
     * leave the text unchanged.
     */
    private fun updateEmptyStateTitle(tab: Int) {
        when (tab) {
            0 -> layoutBinding?.myjobsListPart?.noMessagesText?.text = getText(R.string.myjobs_description_not_applied)
            1 -> layoutBinding?.myjobsListPart?.noMessagesText?.text = getText(R.string.myjobs_description_applied)
            2 -> layoutBinding?.myjobsListPart?.noMessagesText?.text = getText(R.string.myjobs_description_expired)
            3 -> layoutBinding?.myjobsListPart?.noMessagesText?.text = getText(R.string.myjobs_description_ended)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation only, this loads page 1 of the default NOTAPPLIED filter and sets the
        // matching tab 0 text.
        if (savedInstanceState == null) {
            getMyJobsForTab(append = false, clearExpanded = true)
            updateEmptyStateTitle(0)
        }
    }

    /**
     * Moves forward only while no request is running and pages remain. For example, page 2 of 3
     * requests page 3 and appends it, while page 3 of 3 does nothing.
     */
    fun loadMore() {
        if (isLoading) return
        if (currentPage < numPages) {
            currentPage += 1
            getMyJobsForTab(append = true, clearExpanded = false)
        }
    }

    /**
     * Returns silently when the user is logged out or a request is running. append is passed on to
     * MyJobs.addMyJobsFromServer and also decides whether the list scrolls back to the top.
     * clearExpanded goes to the adapter's filterData.
     */
    internal fun getMyJobsForTab(append: Boolean, clearExpanded: Boolean) {
        if (!UserState.state!!.isLoggedIn) return
        if (isLoading) {
            return
        }
        isLoading = true

        // The request runs on the io scheduler, and its result is handled on the main thread.
        HTTPClient.service(IMyJob::class.java)
                .getMyJobsV2(1, currentPage, currentSorting, MyJobs.serverNameForFilterType(currentFilter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v: MyJobsResponseV2 ->
                    isLoading = false
                    // Each response replaces the page count and the displayed hit count, including
                    // appended pages.
                    numPages = v.num_pages
                    layoutBinding?.jobCount = v.hit_count.toString()
                    MyJobs.addMyJobsFromServer(v.getMyjobs()!!, currentFilter, append)

                    // Each ad gets the travel time stored under its own key in the traveltime map
                    // before it goes to Jobs. A key missing from that map gives a null travelTime.
                    for (entry in v.getJobads()!!) {
                        entry.value.travelTime = v.getTraveltime()!![entry.key]
                        Jobs.getOrInsertJob(entry.value)
                    }

                    // Refiltering happens only after both MyJobs and Jobs hold the new data.
                    adapter?.filterData(currentFilter, clearExpanded)
                    if (!append) {
                        getView()?.findViewById<RecyclerView>(R.id.myjobs_recycler)?.scrollToPosition(0)
                    }

                    // If the current filter has no jobs, the empty-state text shows and the list
                    // and sort spinner hide. Otherwise it is the other way round.
                    if (MyJobs.myJobsForFilter(currentFilter).count() == 0) {
                        this.showRecyclerList(false)
                    } else {
                        this.showRecyclerList(true)
                    }

                }) { error ->
                    isLoading = false
                    // A failed append steps the page back, so the next loadMore asks for the same
                    // page again. For example, if page 3 fails, currentPage returns to 2.
                    if (append) currentPage -= 1
                    LogErrorToSentryAction().accept(error)
                }
    }

    fun showJobAd(jobsearchItem: JobsearchItem?) {
        if (jobsearchItem != null) {
            // A null item is ignored. The ad is opened by its tid.
            AdDisplayActivity.open(requireActivity(), jobsearchItem.tid!!)
        }
    }

    fun hideAll() {
        showRecycler(false)
        showEmptyState(false)
    }

    private fun showRecycler(show: Boolean) {
        if (show) {
            layoutBinding?.myjobsListPart?.myjobsRecycler?.visibility = View.VISIBLE
            layoutBinding?.myjobsFilter?.myJobSortingSpinnerContainer?.visibility = View.VISIBLE
        } else {
            // The sort spinner is hidden together with the list, since it only appears when there
            // are jobs to sort.
            layoutBinding?.myjobsListPart?.myjobsRecycler?.visibility = View.GONE
            layoutBinding?.myjobsFilter?.myJobSortingSpinnerContainer?.visibility = View.GONE
        }
    }

    private fun showEmptyState(show: Boolean) {
        if (show) {
            layoutBinding?.myjobsListPart?.noMessages?.visibility = View.VISIBLE
            layoutBinding?.myjobsListPart?.noMessagesText?.visibility = View.VISIBLE
        } else {
            layoutBinding?.myjobsListPart?.noMessages?.visibility = View.GONE
            layoutBinding?.myjobsListPart?.noMessagesText?.visibility = View.GONE
        }
    }

    /**
     * true shows the list and sort spinner and hides the empty state. false does the reverse.
     */
    fun showRecyclerList(show: Boolean) {
        if (show) {
            showRecycler(show)
            showEmptyState(!show)
        } else {
            showRecycler(show)
            showEmptyState(!show)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreateView. The binding and adapter must
        // both exist when this runs.
        outState.putInt("tab", layoutBinding!!.tabLayout.selectedTabPosition)
        outState.putString("filter", currentFilter.value)
        outState.putString("sorting", currentSorting)
        outState.putInt("page", currentPage)
        outState.putInt("numPages", numPages)

        // Expanded row ids are saved as a string array and turned back into a mutable set on
        // restore.
        outState.putStringArray("expanded", adapter!!.expanded.toTypedArray())
        outState.putString("jobCount", layoutBinding!!.jobCount)
    }
}
