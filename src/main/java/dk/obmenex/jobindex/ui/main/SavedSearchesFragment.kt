/*
 * Shows the signed-in user's saved searches (job agents) in a list, with swipe-left to delete, a
 * dialog to switch an agent on or off, an edit button and a create button that open
 * EditSearchActivity, and a row tap that opens SearchResultActivity. Data arrives only through
 * JobAgentsCache.instance.cacheOrFetch, subscribed in onCreateView, which fills adapter.searches
 * and sets the binding's isLoggedIn, isEmpty and hasError flags and the refresh spinner.
 * Pull-to-refresh, the try-again button, status changes and returns from EditSearchActivity all
 * call reload on the same cache. adapter.searches is shared state, read by the swipe handler, the
 * adapter and each bound row.
 */
package dk.obmenex.jobindex.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobAgents
import dk.obmenex.jobindex.databinding.FragmentSavedSearchesBinding
import dk.obmenex.jobindex.databinding.ListItemSavedSearchBinding
import dk.obmenex.jobindex.model.JobAgentsCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.model.UserData
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.DividerItemDecoration
import dk.obmenex.jobindex.ui.search.EditSearchActivity
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JobAgentController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.schedulers.Schedulers

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator

/**
 * Implements OnRefreshListener so that it can register itself with the refresh layout in
 * onCreateView.
 */
class SavedSearchesFragment : RxFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView and read with !! everywhere, so any use before the view is created
     * throws.
     */
    var binding: FragmentSavedSearchesBinding? = null
    /**
     * Created once per fragment instance; searches stays null until the first successful load, so
     * the list starts empty.
     */
    var adapter: SavedSearchAdapter = SavedSearchAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentSavedSearchesBinding.inflate(inflater, container, false)

        binding!!.savedSearches
                .addItemDecoration(DividerItemDecoration(requireActivity(), R.drawable.divider))
        binding!!.savedSearches.setHasFixedSize(true)
        binding!!.savedSearches.layoutManager = LinearLayoutManager(context)
        binding!!.savedSearches.adapter = adapter
        // Zero drag flags and LEFT as the only swipe flag, so rows cannot be dragged and only a
        // left swipe triggers onSwiped.
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false declines every move, since reordering is not supported.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (direction == ItemTouchHelper.LEFT) {
                    // The swiped row's current adapter position, used to index the same searches
                    // list that the adapter renders.
                    val position = viewHolder.adapterPosition
                    val jobagent = adapter.searches!![position]
                    // Only asks the controller to delete by the agent's libraryQuery; nothing in
                    // this class removes the row, so the list changes only when the cache
                    // subscription below assigns new data.
                    JobAgentController.deleteJobagent(this@SavedSearchesFragment, jobagent.libraryQuery, null)
                }
            }

            override fun onChildDraw(
                c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
            ) {
                // Paints a red background, a delete icon and a white label behind the row while it
                // is swiped left; it runs before super so the moved item view is drawn over it.
                RecyclerViewSwipeDecorator.Builder(
                    context, c, recyclerView, viewHolder, dX, dY,
                    actionState, isCurrentlyActive
                )
                    .addSwipeLeftBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.holo_red_dark
                        )
                    )
                    .addSwipeLeftActionIcon(R.drawable.ic_delete_white_24dp)
                    .addSwipeLeftLabel(getString(R.string.job_action_delete))
                    .setSwipeLeftLabelColor(Color.WHITE)
                    .create()
                    .decorate()
                // The default implementation translates the item view by dX, which produces the
                // visible slide.
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        })
        touchHelper.attachToRecyclerView(binding!!.savedSearches)
        // The fragment itself is the listener, so pulling down calls onRefresh.
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.connectionError.tryAgain.setOnClickListener { onRefresh() }
        setHasOptionsMenu(true)
        // Starts true so the logged-out state is not chosen before the first emission decides it.
        binding!!.isLoggedIn = true
        // The subscription ends at DESTROY_VIEW, which keeps the binding!! calls inside it limited
        // to the time a view exists. Each emission is UserData: logged out clears the list,
        // otherwise its payload is a RequestProgress whose state drives the spinner, the rows and
        // the error flag.
        JobAgentsCache.instance.cacheOrFetch
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe({ data: UserData<*> ->
                    if (data.isLoggedOut()) {
                        adapter.searches = null
                        adapter.notifyDataSetChanged()
                        binding!!.isLoggedIn = false
                        binding!!.hasError = false
                    } else {
                        binding!!.isLoggedIn = true
                        // Assumes a logged-in emission always carries a RequestProgress; a null
                        // payload throws here.
                        val progress = data.data!! as RequestProgress<*>
                        when (progress.state) {
                            RequestProgress.State.STARTED -> binding!!.refreshLayout.isRefreshing = true
                            RequestProgress.State.SUCCESSFUL -> {
                                adapter.searches =
                                    (progress.data as JobAgents?)!!.jobagents
                                adapter.notifyDataSetChanged()
                                // Computed after the new list is assigned, e.g. an account with 0
                                // agents gives itemCount 0 and isEmpty true.
                                binding!!.isEmpty = adapter.itemCount == 0
                                binding!!.isLoggedIn = true
                                binding!!.hasError = false
                                binding!!.refreshLayout.isRefreshing = false
                                val hostActivity: Activity? = this@SavedSearchesFragment.activity
                                if (hostActivity != null) {
                                    // Rebuilds the options menu after a successful load; activity
                                    // is null when the fragment is detached, so the call is
                                    // skipped then.
                                    hostActivity.invalidateOptionsMenu()
                                }
                            }
                            RequestProgress.State.FAILURE -> {
                                // Clearing the list keeps old rows from showing next to the error
                                // state.
                                adapter.searches = null
                                adapter.notifyDataSetChanged()
                                binding!!.hasError = true
                                binding!!.refreshLayout.isRefreshing = false
                            }
                            else -> {
                            }
                        }
                    }
                }) { throwable ->
                    throw OnErrorNotImplementedException(
                        throwable
                    )
                }
        binding!!.fabAddJobagent.setOnClickListener {
            val query = Query(true)
            val intent = Intent(activity, EditSearchActivity::class.java)
            // The extra key must match the one onActivityResult reads the edited query back from.
            intent.putExtra("dk.obmenex.Jobindex.query", query)
            // The request code is shared with the row's edit button. onActivityResult tells create
            // from edit by the returned query's isLibraryQuery.
            startActivityForResult(intent, EditSearchActivity.REQUEST_CODE)
        }
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the host activity exists, so the action bar title can be set.
        ActivityUtils.setActionBarTitle(activity, R.string.savedsearches)
    }

    override fun onResume() {
        super.onResume()
        // Both the application and its tracker are read with !!, so a null either one throws on
        // every resume.
        JobindexApplication.jixApplication!!.tracker!!.trackScreen("jobagents")
    }

    override fun onRefresh() {
        // The result is delivered through the subscription in onCreateView, which also stops the
        // spinner.
        JobAgentsCache.instance.reload()
    }

    /**
     * Dialog text and button label follow the current enabled flag, and the positive button sends
     * the negated value, e.g. enabled true shows jobagent_active and jobagent_deactivate and sends
     * false. On success it flips the local flag, reloads the cache and redraws the rows; errors go
     * to LogErrorToSentryAction.
     */
    private fun toggleJobmailStatus(jobsearch: JobAgent) {
        AlertDialog.Builder(requireContext(), R.style.JobindexDialog)
                .setTitle(R.string.jobagent)
                .setIcon(R.drawable.ic_jobagent_black_32dp)
                .setMessage(
                    if (jobsearch.enabled) R.string.jobagent_active else R.string.jobagent_not_active
                )
                .setNeutralButton(R.string.cancel, null)
                .setPositiveButton(
                    if (jobsearch.enabled) R.string.jobagent_deactivate else R.string.jobagent_activate
                ) { _: DialogInterface?, _: Int ->
                    JobAgentController.changeJobagentStatus(jobsearch.id, !jobsearch.enabled)
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Flipping the shared JobAgent object lets the row show the new
                                // state at once, before reloaded data arrives.
                                jobsearch.enabled = !jobsearch.enabled
                                JobAgentsCache.instance.reload()
                                adapter.notifyDataSetChanged()
                            }, LogErrorToSentryAction())
                }
                .create()
                .show()
    }

    /**
     * Handles only EditSearchActivity.REQUEST_CODE with RESULT_OK and data. isLibraryQuery on the
     * returned query picks edit over create, and either success reloads the cache so the list
     * shows the change. super is always called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == EditSearchActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val query = data.getParcelableExtra<Query>("dk.obmenex.Jobindex.query")
                val action = if (query!!.isLibraryQuery) JobAgentController.editJobagent(
                    this,
                    query
                ) else JobAgentController.createJobAgent(this, query)
                // Errors are passed to LogErrorToSentryAction instead of reaching the default
                // handler.
                action.subscribe({ JobAgentsCache.instance.reload() }) { throwable -> LogErrorToSentryAction().accept(throwable) }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Inner so that rows can call back into the fragment's dialog and activity-start methods.
     */
    inner class SavedSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var searches: List<JobAgent>? = null
        
        override fun getItemId(position: Int): Long {
            // Uses the agent's id as the row id; this requires searches to be non-null.
            return searches!![position].id.toLong()
        }

        override fun getItemCount(): Int {
            // A null list counts as 0 rows, which covers the time before loading and the
            // logged-out and failure states.
            return if (searches != null) searches!!.size else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder.create(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only ItemViewHolder rows are bound; onCreateViewHolder creates no other type.
            if (holder is ItemViewHolder) {
                val search = searches!![position]
                holder.bindTo(this@SavedSearchesFragment, search)
            }
        }
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    private class ItemViewHolder private constructor(private val binding: ListItemSavedSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTo(frag: SavedSearchesFragment, search: JobAgent) {
            val all_job_ads = frag.getString(R.string.overview_all_job_ads)
            var description = search.description
            val name = search.name
            // Null or empty descriptions become a single line with the all-job-ads text.
            if (description == null || description.isEmpty()) {
                description = listOf(all_job_ads)
            }
            // Without a name, the first description line is shown as the title
            if (name != "" && name != null) {
                binding.name = search.name
                binding.description = description
            } else {
                // e.g. no name and description ["Developer", "Copenhagen"] gives title "Developer"
                // and description ["Copenhagen"]; with the fallback list the title is the
                // all-job-ads text and subList(1, 1) is empty.
                binding.name = description[0]
                binding.description = description.subList(1, description.size)
            }
            binding.hasJobagent = search.enabled
            binding.actionJobagent.setImageResource(R.drawable.ic_jobagent_black_32dp)
            // Listeners are set again on every bind because holders are recycled, so each click
            // captures the row's current search.
            binding.actionJobagent.setOnClickListener { frag.toggleJobmailStatus(search) }
            binding.actionEditJobagent.setOnClickListener {
                val query = search.libraryQuery
                val intent = Intent(frag.activity, EditSearchActivity::class.java)
                intent.putExtra("dk.obmenex.Jobindex.query", query)
                // Shares the request code with the create button; onActivityResult tells edit from
                // create by the returned query.
                frag.startActivityForResult(intent, EditSearchActivity.REQUEST_CODE)
            }
            itemView.setOnClickListener {
                val query = search.libraryQuery
                val intent = Intent(frag.activity, SearchResultActivity::class.java)
                intent.putExtra("dk.obmenex.Jobindex.query", query)
                // Started without a result, so closing the results screen triggers no reload.
                frag.startActivity(intent)
            }
        }

        companion object {
            /**
             * parent supplies layout params without attaching; a null inflater throws at the !!.
             */
            fun create(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
                val binding = ListItemSavedSearchBinding
                        .inflate(inflater!!, parent, false)
                return ItemViewHolder(binding)
            }
        }
    }

    companion object {
        private const val TAG = "SavedSearchesFragment"
    }
}
