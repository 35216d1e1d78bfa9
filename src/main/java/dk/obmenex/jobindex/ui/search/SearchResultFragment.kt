/*
 * Shows a job search query's results in a list and manages the saved job agent for that query.
 * Every load goes through loadJobsearch(force), which asks JobsearchCache for a result. The reply
 * then goes to resultUpdated or resultFailure, and these update the adapter, the error views, the
 * toolbar scroll flags, the fab and the title. Loads are triggered by the loadResults subject
 * (first view creation, pull to refresh, later site-state changes), by login or logout events, and
 * by activity results. In two-pane layouts, items selected in the adapter flow through the
 * selection subject into a child AppetizerFragment; otherwise they open AppetizerActivity.
 * onCreate must find a query in the saved state or the arguments, and later callbacks dereference
 * it freely.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.TravelTimeMode
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.model.JobAgentsCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.Jobsearch
import dk.obmenex.jobindex.model.JobsearchCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.components.BottomSheet
import dk.obmenex.jobindex.ui.components.BottomSheetButton
import dk.obmenex.jobindex.ui.job.AppetizerActivity
import dk.obmenex.jobindex.ui.job.AppetizerFragment
import dk.obmenex.jobindex.ui.quickapply.QuickApplyController
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JobAgentController

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

/**
 *
 * Activities that have this Fragment can implement the
 * [SearchResultFragment.Actions] interface
 * to handle interaction events.
 * Use the [SearchResultFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchResultFragment : RxFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Found in the host activity in onActivityCreated; the fab is added to it in onStart and
     * removed in onStop, and onDestroy clears it.
     */
    private var coordinator: CoordinatorLayout? = null
    private var introStub: ViewStub? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var connectionError: View? = null
    private var noResultsError: View? = null
    private var adapter: SearchResultRecyclerViewAdapter? = null
    /**
     * Child fragment showing the selected job in two-pane mode; it stays null until the first
     * selection arrives.
     */
    private var appetizer: AppetizerFragment? = null
    /**
     * Non-null only when the inflated layout has appetizer_container, and that one check chooses
     * two-pane behaviour throughout the class.
     */
    private var appetizerContainer: View? = null
    private var fab: FloatingActionButton? = null

    private var query: Query? = null
    /**
     * True when showing a job agent's results; it turns on the options menu and switches
     * updateTitle to the agent's name.
     */
    private var agentResult = false
    private var jobsearch: Jobsearch? = null
    /**
     * A BehaviorSubject, so the latest selected job is replayed to the subscription that onStart
     * makes again after each restart.
     */
    private val selection = BehaviorSubject.create<JobsearchItem>()
    /**
     * Each value asks for a load, and true means force a reload rather than a possibly cached
     * result.
     */
    private val loadResults = BehaviorSubject.create<Boolean>()
    /**
     * The host activity when it implements Actions, otherwise null; this also decides whether the
     * adapter offers search editing.
     */
    private var searchHandler: Actions? = null
    /**
     * Set at the start of each load and cleared on result or failure; the delayed spinner timer
     * reads it.
     */
    private var isLoading = false
    /**
     * Last computed toolbar scroll setting, reapplied in onStart after onStop reset it.
     */
    private var scrollToolbar = false
    private var showFab = false
    private var titleResId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras: Bundle? = arguments
        if (extras != null) {
            showFab = extras.getBoolean(ARG_SHOW_FAB)
            titleResId = extras.getInt(ARG_TITLE)
        }
        // Saved state takes priority over the arguments, so a query replaced later (for example by
        // onActivityResult) survives recreation.
        if (savedInstanceState != null) {
            query = savedInstanceState.getParcelable(ARG_QUERY)
            agentResult = savedInstanceState.getBoolean(ARG_AGENT_MODE, false)
        } else if (extras != null) {
            query = extras.getParcelable(ARG_QUERY)
            agentResult = extras.getBoolean(ARG_AGENT_MODE, false)
        } else {
            query = null
        }
        adapter = SearchResultRecyclerViewAdapter()
        // Restores the adapter's own saved state before any data is set.
        adapter!!.dispatchRestoreInstanceState(savedInstanceState)
        adapter!!.setHasJobagent(query!!.hasJobmail())
        // The travel time display mode comes from the "Category" preferences.
        val sharedPreferences = context!!.getSharedPreferences("Category", Context.MODE_PRIVATE)
        adapter!!.setTravelTimeMode(TravelTimeMode.getFromPreferences(sharedPreferences))

        // Only emissions whose progress is SUCCESSFUL pass, so both chains below react to
        // completed site-state loads only.
        val userStateChanges = GlobalState.getInstance()
            .observeSiteStateProgress()
            .filter { progress -> progress.state === RequestProgress.State.SUCCESSFUL }
        // switchMap drops the user-state stream of the previous site state whenever a new one
        // succeeds, so only the latest is observed.
        userStateChanges
            .switchMap { progress -> progress.data.observeUserState() }
            .compose(bindToLifecycle())
            .subscribe { userState -> onUserStateChanged(userState) }
        // The first successful emission is skipped because onCreateView already starts the initial
        // load; each later one pushes true, forcing a reload.
        userStateChanges
            .skip(1)
            .map { state -> true }
            .compose(bindToLifecycle())
            .subscribe(loadResults)
        // The options menu, which holds the agent edit action, exists only in agent mode.
        setHasOptionsMenu(agentResult)

        // Note, bind to lifecycle's destroy
        EventBus.getInstance().asObservable()
            .compose(bindToLifecycle())
            .ofType(LogoutEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The cache is cleared first, so results tied to the previous user are not served
                // again; loadJobsearch(query) then forces a reload.
                JobsearchCache.clear()
                loadJobsearch(query)
            }
        EventBus.getInstance().asObservable()
            .compose(bindToLifecycle())
            .ofType(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                JobsearchCache.clear()
                loadJobsearch(query)
            }
    }

    /**
     * On logout the query is detached from its saved library entry and the job agent toggle is
     * cleared.
     */
    private fun onUserStateChanged(userState: UserState) {
        if (!userState.isLoggedIn) {
            query!!.clearLibraryId()
            adapter!!.setHasJobagent(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = if (DisplaySizeHelper.useTabletLayout()) {
            inflater.inflate(R.layout.fragment_search_result_tablet, container, false)
        } else {
            inflater.inflate(R.layout.fragment_search_result, container, false)!!
        }
        // Only the tablet layout is expected to carry this container.
        appetizerContainer = v.findViewById(R.id.appetizer_container) // may be null
        refreshLayout = v.findViewById(R.id.searchresult_refreshlayout)
        if (refreshLayout != null) {
            refreshLayout!!.setOnRefreshListener(this)
        }
        recyclerView = v.findViewById(R.id.jobsearch_result_list)
        if (recyclerView != null) {
            recyclerView!!.adapter = adapter
        }
        connectionError = v.findViewById(R.id.connectionerror)
        // The try-again button takes the same forced path as pull to refresh.
        v.findViewById<Button>(R.id.try_again).setOnClickListener { onRefresh() }
        noResultsError = v.findViewById(R.id.noresultserror)
        // This subscription ends at view destruction and is made again on each view creation.
        // startWith(false) gives an unforced load each time, and a previously pushed true replayed
        // by the BehaviorSubject then follows it.
        loadResults
            .compose(bindToLifecycle())
            .startWith(false) // always load the first time
            .subscribe { loadForce -> loadJobsearch(loadForce) }
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateTitle()

        // Note, for the purpose of showing the RateApp dialog we treat last-clicked
        // separately from last-shown. Once the rate-app has been clicked,
        // we don't show it again. When the rate-app has been seen within the last 60 days,
        // and not clicked, we don't show it again
        val prefs = activity!!.getSharedPreferences(PREFS_RATE_APP, Context.MODE_PRIVATE)
        // A stored value of 0 means the event has never happened.
        val lastClicked = prefs.getLong(PREF_LAST_CLICKED, 0)
        val lastShown = prefs.getLong(PREF_LAST_SHOWN, 0)
        val now = Date().time
        // Once the item has been clicked, nothing here enables the rate-app item again.
        if (lastClicked <= 0) {
            if (lastShown > 0) {
                // last shown at least once, never clicked
                adapter!!.setShowRateApp(now - lastShown > SHOW_RATE_APP_INTERVAL)
            } else {
                // never shown or clicked (app just installed), show after 1 week instead
                // -> set last-shown to be 60 days ago plus 1 week
                val newLastShown =
                    now - SHOW_RATE_APP_INTERVAL + SHOW_RATE_APP_NEW_DELAY
                // now − 60 days + 7 days = now − 53 days, so the 60-day check above passes seven
                // days later. On this first run setShowRateApp is not called.
                prefs.edit().putLong(PREF_LAST_SHOWN, newLastShown).apply()
            }
        }
        // The cast throws ClassCastException when the host does not implement Actions, and search
        // editing is then disabled in the adapter.
        try {
            searchHandler = activity as Actions
            adapter!!.setCanEditSearch(true)
        } catch (e: ClassCastException) {
            searchHandler = null
            adapter!!.setCanEditSearch(false)
        }
        coordinator = activity!!.findViewById(dk.stepstone.StepStone.R.id.coordinator)
        // The fab is created only when requested and when the host has a coordinator. It is
        // anchored to the result list and starts hidden; onStart attaches it.
        if (showFab && coordinator != null) {
            fab = activity!!
                .layoutInflater
                .inflate(R.layout.fab_search, coordinator, false) as FloatingActionButton
            val fabParams = fab!!.layoutParams as CoordinatorLayout.LayoutParams
            fabParams.anchorId = R.id.jobsearch_result_list
            fab!!.layoutParams = fabParams
            fab!!.hide()
        }
        if (fab != null) {
            fab!!.setOnClickListener { startSearchOptionsActivity() }
            // mScrolled keeps the net vertical scroll. A downward scroll hides the fab once the
            // net total exceeds one list height, and any upward step faster than 5 pixels shows
            // it. Example: height 1000, net 1200 and dy 30 hides it; dy −6 shows it.
            recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var mScrolled = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    mScrolled += dy
                    if (dy > 0 && mScrolled > recyclerView.height) {
                        fab!!.hide()
                    } else if (dy < -5) {
                        fab!!.show()
                        fab!!.requestLayout()
                    }
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the last scroll setting without expanding, since onStop set the flags to 0.
        setToolbarScrollFlags(scrollToolbar, false)
        if (fab != null) {
            // The fab is attached only while the fragment is started; showing it is posted so it
            // runs after the view hierarchy has been laid out.
            coordinator!!.addView(fab)

            // Show once the view hierarchy is in place
            Handler()
                .post { fab!!.show() }
        }
        // Subscriptions made here end at onStop through bindToLifecycle, so each start subscribes
        // again.
        adapter!!
            .getSelectionObservable()
            .compose(bindToLifecycle())
            .throttleFirst(
                500,
                TimeUnit.MILLISECONDS
            ) // Prevent double clicking from sending double intents
            .subscribe({ link ->
                if (appetizerContainer != null) {
                    // In two-pane mode the click becomes the current selection, and the selection
                    // subscriber below shows it and registers it as seen.
                    selection.onNext(link)
                } else {
                    // No support for appetizer fragment, go to the appetizer activity
                    AppetizerActivity.open(activity, link)
                    Jobs.registerJobSeen(link)
                }
            }, LogErrorToSentryAction())
        // Long clicks are ignored while logged out, because the toggle action needs a user.
        adapter!!
            .getLongClickObservable()
            .compose(bindToLifecycle())
            .filter { link -> GlobalState.getInstance().isLoggedIn }
            .subscribe(
                { link -> link.handleToggleClick(activity!!) },
                LogErrorToSentryAction()
            )
        // Header clicks reach the host only when it implements Actions.
        adapter!!
            .getHeaderClickObservable()
            .compose(bindToLifecycle())
            .subscribe(
                {
                    if (searchHandler != null) {
                        searchHandler!!.editSearch(query)
                    }
                },
                LogErrorToSentryAction()
            )
        adapter!!
            .getToggleJobagentObservable()
            .compose(bindToLifecycle())
            .subscribe({ b -> onToggleJobagent(b) })
        // Saving last-clicked stops the rate-app item for good, through the check in
        // onActivityCreated.
        val prefsRateApp = activity!!.getSharedPreferences(PREFS_RATE_APP, Context.MODE_PRIVATE)
        adapter!!
            .getRatingClickObservable()
            .compose(bindToLifecycle())
            .subscribe {
                val tracker = JobindexApplication.getJixApplication()!!.tracker!!
                tracker.trackRateAppClicked()
                // Note, we don't save last-shown here
                prefsRateApp.edit().putLong(PREF_LAST_CLICKED, Date().time).apply()
                val appPackageName = "dk.stepstone.StepStone"
                // Opens the app's store page through a market: URI.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            }
        // take(1) records at most one shown event per start; saving last-shown restarts the 60-day
        // wait.
        adapter!!.getRateAppShownObservable()
            .compose(bindToLifecycle())
            .take(1)
            .subscribe(
                {
                    val tracker = JobindexApplication.getJixApplication()!!.tracker!!
                    tracker.trackRateAppShown()
                    prefsRateApp.edit().putLong(PREF_LAST_SHOWN, Date().time).apply()
                }
            )
        // The first selected job creates the appetizer fragment. A later job with a different tid
        // replaces its content, and a job with the same tid is not reloaded.
        if (appetizerContainer != null) {
            selection
                .compose(bindToLifecycle())
                .subscribe({ link ->
                    if (link != null) {
                        if (appetizer == null) {
                            // startup
                            appetizer = AppetizerFragment.replace(
                                context,
                                childFragmentManager,
                                R.id.appetizer_container,
                                link
                            )
                        } else if (!TextUtils.equals(link.tid, appetizer!!.jobId)) {
                            appetizer!!.setContent(context, link)
                        }
                        Jobs.registerJobSeen(link)
                    } else if (appetizer != null) {
                        childFragmentManager.beginTransaction().remove(appetizer!!).commit()
                        appetizer = null
                    }
                }, LogErrorToSentryAction())
        }
        // The quick-apply link is passed on to QuickApplyController.
        adapter!!
            .getQuickApplyObservable()
            .compose(bindToLifecycle())
            .subscribe { link ->
                QuickApplyController.pressedQuickApply(
                    link!!,
                    requireActivity(),
                    true
                )
            }
    }

    /**
     * There are three outcomes. Logged-out users get a snackbar and the toggle is reset. A query
     * that already has a library entry has its agent status changed. Any other query gets a new
     * agent created from it.
     */
    private fun onToggleJobagent(saveAgent: Boolean) {
        if (!GlobalState.getInstance().isLoggedIn) {
            Snackbar.make(recyclerView!!, R.string.login_description_savesearch, Snackbar.LENGTH_LONG).show()
            adapter!!.setHasJobagent(false)
        } else if (query!!.isLibraryQuery) {
            // The status change runs on the io scheduler, and its result updates the query, the
            // adapter and the agents cache on the main thread.
            val libraryId = query!!.libraryId
            JobAgentController.changeJobagentStatus(libraryId!!, saveAgent)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ jobagent ->
                    JobAgentsCache.getInstance().reload()
                    query!!.setHasJobmail(saveAgent)
                    adapter!!.setHasJobagent(saveAgent)
                    adapter!!.setSavingJobagent(false)
                    adapter!!.notifyDataSetChanged()
                }, LogErrorToSentryAction())
        } else {
            // The flag is set on the query before the create request and reverted if the response
            // is unsuccessful, has no body or fails.
            query!!.setHasJobmail(true)
            JobAgentController.createJobAgent(this, query!!)
                .compose(bindToLifecycle())
                .subscribe({ res ->
                    if (res.body() != null && res.isSuccessful) {
                        JobAgentsCache.getInstance().reload()
                        // Storing the returned id turns the query into a library query, so later
                        // toggles take the status-change branch.
                        query!!.setLibraryid(res.body()!!.jobagent!!.id)
                        adapter!!.setHasJobagent(saveAgent)
                        adapter!!.setSavingJobagent(false)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        // Remove the action, it didnt work
                        query!!.setHasJobmail(false)
                        adapter!!.setHasJobagent(false)
                        adapter!!.notifyDataSetChanged()
                    }
                }) { throwable ->
                    query!!.setHasJobmail(false)
                    adapter!!.setHasJobagent(false)
                    adapter!!.notifyDataSetChanged()
                    LogErrorToSentryAction().accept(throwable)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        val tracker =
            JobindexApplication.getJixApplication()!!.tracker!!
        // The tracked screen name depends on whether the query has a library id.
        tracker.trackScreen(if (query!!.libraryId != null) "search-results-jobagent" else "search-results")
    }

    override fun onStop() {
        super.onStop()
        // Pins the toolbar while the fragment is not started, so the host's toolbar no longer
        // scrolls away for this list.
        setToolbarScrollFlags(false, false)
        if (fab != null) {
            coordinator!!.removeView(fab)
            fab!!.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        jobsearch = null
        // Clears the adapter so it holds no result after the fragment is destroyed.
        adapter!!.setData(null)
        coordinator = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this saved query before the arguments.
        outState.putParcelable(ARG_QUERY, query)
        outState.putBoolean(ARG_AGENT_MODE, agentResult)
        adapter!!.dispatchOnSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any cancelled or failed result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // The user logged in from the job agent or favourite button, so that action is replayed.
        if (requestCode == AuthActivity.RESULT_CODE && adapter != null) {
            // The user logged in from clicking the jobagent/favourite button
            adapter!!.triggerJobAgent(true)
            return
        }
        // EditSearchActivity.REQUEST_CODE is the request code used by startSearchOptionsActivity.
        // Its result edits the current job agent.
        if (requestCode == EditSearchActivity.REQUEST_CODE) {
            // The returned query holds the edited criteria. It is combined with the current
            // library id to form the edited agent, keeping the hasJobmail value that the edit
            // screen returned.
            val old = data!!.getParcelableExtra<Query>("dk.obmenex.Jobindex.query")

            // trust the hasJobAgent from the Activity
            val libraryQuery = Query.getLibraryQuery(
                query!!.libraryId!!,
                old!!,
                old.hasJobmail()
            )
            JobAgentController.editJobagent(this, libraryQuery)
                .compose(bindToLifecycle())
                .subscribe({ progress ->
                    if (progress.jobagent != null) {
                        // The query is replaced only when the edit returns an agent; the reload
                        // then uses the agent's library query.
                        query = progress.jobagent!!.libraryQuery
                        loadJobsearch(query)
                        JobAgentsCache.getInstance().reload()
                    }
                }, LogErrorToSentryAction())
            return
        }
        // Any other OK result that carries a query starts a new search. The query is stored in the
        // "LastSearch" preferences and the menu and title are refreshed.
        val query = data!!.getParcelableExtra<Query>("dk.obmenex.Jobindex.query")
        if (query != null) {
            this.query = query
            val pref = context!!.getSharedPreferences("LastSearch", Context.MODE_PRIVATE)
            val edit = pref.edit()
            this.query!!.fillPreferences(edit)
            edit.apply()
            activity!!.invalidateOptionsMenu()
            updateTitle()
            introStub?.visibility = View.GONE

            // load the search result
            loadJobsearch(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.searchmenu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The edit item shows only for a logged-in user's library query, and it is disabled while
        // the query is indeterminate.
        if (query != null &&
            query!!.isLibraryQuery &&
            GlobalState.getInstance().isLoggedIn
        ) {
            menu.findItem(R.id.edit).isEnabled = !query!!.isIndeterminate
        } else {
            menu.findItem(R.id.edit).isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.edit) {
            // While the query is indeterminate the click is consumed and nothing opens.
            if (query!!.isIndeterminate) {
                true
            } else {
                // The bottom sheet offers editing the criteria, deleting the agent or cancelling,
                // and every choice dismisses it.
                val sheetDialog = BottomSheet(activity!!)
                sheetDialog.customView.findViewById<BottomSheetButton>(R.id.edit_criteria)
                    .setText(R.string.job_agent_edit_search_criteria)
                    .setClickListener { onEditCriteriaClicked(sheetDialog) }
                sheetDialog.customView.findViewById<BottomSheetButton>(R.id.delete_agent)
                    .setText(R.string.job_action_delete)
                    .setTextColor(Color.RED)
                    .setClickListener { onDeleteAgentClicked(sheetDialog) }
                sheetDialog.customView.findViewById<BottomSheetButton>(dk.stepstone.StepStone.R.id.cancel)
                    .setText(R.string.action_cancel)
                    .setClickListener { sheetDialog.dismiss() }
                sheetDialog.show()
                true
            }
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun onEditCriteriaClicked(sheetDialog: BottomSheet) {
        sheetDialog.dismiss()
        startSearchOptionsActivity()
    }

    private fun onDeleteAgentClicked(sheetDialog: BottomSheet) {
        sheetDialog.dismiss()
        // The callback runs after deletion and turns the query back into a plain search, clearing
        // the toggle and the menu.
        JobAgentController.deleteJobagent(this, query!!, Runnable {
            query!!.clearLibraryId()
            adapter!!.setHasJobagent(false)
            activity!!.invalidateOptionsMenu()
            adapter!!.notifyDataSetChanged()
        })
    }

    /**
     * This interface can be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface Actions {
        fun editSearch(query: Query?)
    }

    /**
     * On refresh search the query again, even if it was previously cached
     */
    override fun onRefresh() {
        // Goes through loadResults, so refreshes share the single load subscription made in
        // onCreateView.
        loadResults.onNext(true)
    }

    /**
     * Public entry point that replaces the query and always forces a reload.
     */
    fun loadJobsearch(query: Query?) {
        this.query = query
        loadJobsearch(true)
        if (adapter != null) { // may be null before onCreate
            adapter!!.setHasJobagent(query!!.hasJobmail())
        }
    }

    private fun loadJobsearch(force: Boolean) {
        isLoading = true
        // The spinner appears only if loading is still going on after 500 ms, so a quick answer
        // never makes it flash.
        Observable
            .timer(500, TimeUnit.MILLISECONDS,  // leave this slack to prevent showing progress indicator in immediate answer
                AndroidSchedulers.mainThread())
            .subscribe {
                if (refreshLayout != null && isLoading) {
                    refreshLayout!!.setRefreshing(true)
                }
            }

        // Without force the cache may answer; the subscription lasts until the fragment is
        // destroyed, not just its view.
        JobsearchCache
            .getResult(query, force)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ js ->
                jobsearch = js
                resultUpdated()
            }) { resultFailure() }
    }

    private fun resultUpdated() {
        isLoading = false
        // Stops the spinner, whether or not the delayed timer had already started it.
        refreshLayout!!.isRefreshing = false
        adapter!!.setData(jobsearch)

        // Animate the hiding/showing of the toolbar if we have any items
        // Don't animate, if moving to the appetizer view
        scrollToolbar = (appetizerContainer == null &&
                jobsearch!!.isSuccess &&
                jobsearch!!.itemCount > 0)
        setToolbarScrollFlags(scrollToolbar, true)
        if (fab != null) {
            fab!!.show()
        }
        connectionError!!.visibility = View.GONE
        // The no-results view depends on totalItemCount alone, separate from the success check
        // above.
        noResultsError!!.visibility =
            if (jobsearch!!.totalItemCount == 0) View.VISIBLE else View.GONE
        if (appetizerContainer != null) { // two-pane mode
            // on first load (no selection), select the first item in the list
            if (adapter!!.currentSelection == null) {
                adapter!!.selectFirstJob()
            }
            if (adapter!!.currentSelection != null) {
                // show the selected job in the appetizer
                selection.onNext(adapter!!.currentSelection)
            }
        }
        updateTitle()
    }

    /**
     * The previous adapter data is kept; only the connection error view appears, and the toolbar
     * is pinned and expanded.
     */
    private fun resultFailure() {
        isLoading = false
        refreshLayout!!.isRefreshing = false
        connectionError!!.visibility = View.VISIBLE
        scrollToolbar = false
        setToolbarScrollFlags(scrollToolbar, true)
        if (fab != null) {
            fab!!.show()
        }
    }

    private fun startSearchOptionsActivity() {
        // The edited query comes back through onActivityResult under
        // EditSearchActivity.REQUEST_CODE.
        val i = Intent(context, EditSearchActivity::class.java)
        i.putExtra("dk.obmenex.Jobindex.query", query)
        startActivityForResult(i, EditSearchActivity.REQUEST_CODE)
    }

    private fun updateTitle() {
        // Agent mode always sets a title, using the agent's name or the generic job agent string
        // when the name is empty. The count subtitle appears only once data has arrived.
        if (agentResult) {
            val title = query!!.jobagent_name
            val subtitle = if (jobsearch != null && jobsearch!!.hasData()) {
                val count = jobsearch!!.totalItemCount
                // The count picks the plural form and is also the format argument; for example 1
                // gives the singular text.
                resources.getQuantityString(R.plurals.numjobs, count, count)
            } else {
                null
            }
            ActivityUtils.setActionBarTitle(
                activity,
                if (TextUtils.isEmpty(title)) getString(R.string.jobagent) else title,
                subtitle
            )
        } else if (jobsearch != null && jobsearch!!.hasData()) {
            val count = jobsearch!!.totalItemCount
            val subtitle = resources.getQuantityString(R.plurals.numjobs, count, count)
            ActivityUtils.setActionBarTitle(activity, titleResId, subtitle)
        }
    }

    private fun setToolbarScrollFlags(scroll: Boolean, expand: Boolean) {
        // Calls can arrive after the fragment has left its activity, so the method does nothing
        // then.
        if (activity == null) return
        val toolbar = activity!!.findViewById<Toolbar>(R.id.toolbar)
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        // SCROLL with ENTER_ALWAYS lets the toolbar leave on a downward scroll and return on any
        // upward scroll; 0 pins it.
        params.scrollFlags = if (scroll) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            0
        }
        // Setting the params again lays the bar out anew, so that it takes up the new flags.
        toolbar.layoutParams = params
        if (expand) {
            (toolbar.parent as AppBarLayout).setExpanded(true)
        }
    }

    companion object {
        private val TAG =
            SearchResultFragment::class.java.simpleName
        /**
         * Argument and saved-state keys; ARG_QUERY and ARG_AGENT_MODE serve both the arguments
         * bundle and the saved state.
         */
        private const val ARG_QUERY = "query"
        private const val ARG_AGENT_MODE = "agent_mode"
        private const val ARG_SHOW_FAB = "show_fab"
        private const val ARG_TITLE = "title"
        /**
         * Rate-app preference file and keys, public so other classes can use the same names.
         */
        const val PREFS_RATE_APP = "rate-app"
        const val PREF_LAST_CLICKED = "last-clicked"
        const val PREF_LAST_SHOWN = "last-shown"
        /**
         * Both products start from a Long (1000L), which keeps them from overflowing Int; 60 days
         * is 5,184,000,000 ms.
         */
        private const val SHOW_RATE_APP_INTERVAL = 1000L * 60 * 60 * 24 * 60 // 60 days
        /**
         * 7 days is 604,800,000 ms.
         */
        private const val SHOW_RATE_APP_NEW_DELAY = 1000L * 60 * 60 * 24 * 7 // 1 week

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SearchResultFragment.
         */
        @JvmStatic
        fun newInstance(query: Query?, showFab: Boolean, titleResId: Int): SearchResultFragment {
            // Creates a search fragment that is not in agent mode.
            return newInstance(query, showFab, titleResId, false)
        }

        @JvmStatic
        fun newInstance(query: Query?, showFab: Boolean, titleResId: Int, agentMode: Boolean): SearchResultFragment {
            // Everything goes into the arguments bundle, which onCreate reads when there is no
            // saved state.
            val fragment = SearchResultFragment()
            val args = Bundle()
            args.putParcelable(ARG_QUERY, query)
            args.putBoolean(ARG_AGENT_MODE, agentMode)
            args.putBoolean(ARG_SHOW_FAB, showFab)
            args.putInt(ARG_TITLE, titleResId)
            fragment.arguments = args
            return fragment
        }
    }
}
