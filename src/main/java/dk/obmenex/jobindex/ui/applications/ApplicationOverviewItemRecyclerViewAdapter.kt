/*
 * Shows a list of job application threads split by archive state, with a tap action and a removal
 * button for deleted threads. setData stores the full list and runs the Filter with showArchived
 * as the text "true" or "false". The filter rebuilds filteredApplications from the stored list,
 * and only threads whose isArchived matches are shown. Binding and both click handlers index
 * filteredApplications by adapter position, so positions always refer to the filtered list.
 */
package dk.obmenex.jobindex.ui.applications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.ApplicationThread
import dk.obmenex.jobindex.data.StatusColor
import dk.obmenex.jobindex.databinding.ApplicationOverviewItemBinding
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.ui.components.JixBadge
import dk.obmenex.jobindex.ui.quickapply.QuickApplyJobActivity

/**
 * [RecyclerView.Adapter] that displays the application threads of an [ApplicationOverviewFragment],
 * filtered by whether they are archived.
 */
class ApplicationOverviewItemRecyclerViewAdapter(val applicationOverviewFragment: ApplicationOverviewFragment) :
        RecyclerView.Adapter<ApplicationOverviewItemRecyclerViewAdapter.ViewHolder>(), Filterable {

    /**
     * Full unfiltered list from the last setData call; the filter reads it on every run.
     */
    private var applications: List<ApplicationThread> = emptyList()
    /**
     * What the RecyclerView actually shows, replaced only in publishResults.
     */
    private var filteredApplications: List<ApplicationThread> = emptyList()

    /**
     * Changed only inside performFiltering, so it always reflects the constraint of the last
     * filter run rather than a direct assignment.
     */
    var showArchived = false
        private set

    fun setData(applications: List<ApplicationThread>) {
        this.applications = applications
        filter.filter(showArchived.toString())
    }

    /**
     * Re-runs the filter with the current archive mode; the immediate notifyDataSetChanged redraws
     * the current list before the filter publishes its result.
     */
    fun update() {
        filter.filter(showArchived.toString())
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ApplicationOverviewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val company: TextView = binding.applicationOverviewItemCompany
        val title: TextView = binding.applicationOverviewItemTitle
        val status: JixBadge = binding.applicationOverviewItemStatus
        val threadItemLayout: LinearLayout = binding.applicationThreadItem
        val deletedText: TextView = binding.deletedApplicationText
        val deletedThreadItemLayout: LinearLayout = binding.deletedApplicationThreadItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ApplicationOverviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val viewHolder = ViewHolder(binding)

        // whole thread overview
        binding.applicationOverviewItem.setOnClickListener {
            // The position is NO_POSITION while the holder is not bound to a current item, and
            // indexing the list with it would throw.
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val thread: ApplicationThread = filteredApplications[position]
            if (!thread.deleted) {
                // isPartial is compared to true, so a null value is handled like a completed
                // application.
                if (thread.isPartial == true) {
                    QuickApplyJobActivity.start(
                        applicationOverviewFragment.requireActivity(),
                        thread.job!!.tid!!
                    )
                } else {
                    ApplicationActivity.start(parent.context, thread.id!!)
                }
            }

        }

        // remove deleted application button
        binding.deletedApplicationThreadItem.findViewById<LinearLayout>(R.id.removeApplication)
            .setOnClickListener {
                val position = viewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val thread: ApplicationThread = filteredApplications[position]
                // The thread is dropped from the cache first, then the list is fetched again and
                // handed to the fragment, which refreshes the adapter.
                ApplicationCache.removeApplication(thread.id!!)
                ApplicationCache.getApplications(false)
                    .subscribe {
                        applicationOverviewFragment.doUpdate(it)
                    }
            }

        return viewHolder
    }

    override fun getItemCount(): Int = filteredApplications.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filteredApplications[position]
        // Every shown thread must carry a company, a job and, unless partial, a status with a
        // colour, or the non-null assertions here throw.
        holder.company.text = item.company!!.name
        holder.title.text = item.job!!.title
        // set application status if application has been completed
        if (item.isPartial == true) {
            holder.status.setBadgeText(applicationOverviewFragment.getString(R.string.application_not_done))
            holder.status.setBadgeType(StatusColor.DANGER.ordinal)
        } else {
            holder.status.setBadgeText(item.status!!.text)
            holder.status.setBadgeType(item.status!!.color!!.ordinal)
        }

        // The {jobtitle} placeholder in the resource string gets the job title, or "?" when the
        // title is null.
        val deleteText: String = applicationOverviewFragment.requireActivity().getString(R.string.applications_deleted_application)
            .replace("{jobtitle}", item.job!!.title ?: "?" )

        holder.deletedText.text = deleteText

        // show or hide correct view layout according to whether the thread has been deleted
        if (item.deleted) {
            holder.threadItemLayout.visibility = View.GONE
            holder.deletedThreadItemLayout.visibility = View.VISIBLE
        } else {
            holder.threadItemLayout.visibility = View.VISIBLE
            holder.deletedThreadItemLayout.visibility = View.GONE
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // Only the exact text "true" turns archive mode on, while null or any other text
                // such as "false" turns it off.
                showArchived = (constraint != null && constraint == "true")
                filterResults.values = applications.filter { it.isArchived == showArchived }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The values are always the List built in performFiltering, so this unchecked cast
                // matches what that method stores.
                filteredApplications = results?.values as List<ApplicationThread>
                notifyDataSetChanged()
            }

        }
    }
}
