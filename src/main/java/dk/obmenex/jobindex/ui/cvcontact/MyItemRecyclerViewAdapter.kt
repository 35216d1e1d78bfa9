/*
 * Lists CV contacts, showing either the archived or the non-archived ones, with a subject,
 * company, last-update date and a status button or text in each row. setData stores the full list
 * and reruns the filter with the current showArchived as "true" or "false". performFiltering sets
 * showArchived from that string and selects the matching contacts, and publishResults swaps them
 * into filteredCvContacts and redraws every row. Tapping a row opens CvContactActivity for that
 * contact through the shared launcher in CvContactDrawerContainerFragment.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.databinding.FragmentCvContactItemBinding
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.JIXDate

class MyItemRecyclerViewAdapter :
    RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder>(),
    Filterable {

    private var cvContacts = listOf<CvContact>()
    private var filteredCvContacts = listOf<CvContact>()
    /**
     * Only the filter changes this, so callers switch views by calling filter.filter("true") or
     * filter.filter("false").
     */
    var showArchived : Boolean = false
        private set

    fun setData(data: List<CvContact>) {
        cvContacts = data;
        filter.filter(showArchived.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FragmentCvContactItemBinding.inflate(inflater, parent, false)

        val viewHolder = ViewHolder(binding)

        binding.cvContactItem.setOnClickListener {
            // NO_POSITION means the holder has no current data position, so the tap is ignored
            // rather than used to index filteredCvContacts.
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                val intent = CvContactActivity.create_intent(
                    parent.context,
                    filteredCvContacts[viewHolder.adapterPosition].id,
                    true
                )
                // Nothing is launched while the launcher is null.
                CvContactDrawerContainerFragment.activityResultLauncher?.launch(intent)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = filteredCvContacts[position];
        holder.subject.text = item.subject
        holder.company.text = item.company?.name

        val date_pattern = "dd. MMM"
        val date_pattern_year = "dd. MMM yyyy"

        // Archived rows include the year in the date, while the others show only the day and
        // month.
        val date = JIXDate.formatDate(
            item.last_updated,
            if (item.is_archived) date_pattern_year else date_pattern
        )
        holder.updated.text = date

        val hasStatus = item.ui?.status?.button ?: false
        val isPrimary = item.ui?.status?.primary ?: false

        holder.primaryBtn.text = item.ui?.status?.text
        holder.secondaryBtn.text = item.ui?.status?.text

        // When status.button is true, exactly one of the two buttons shows, chosen by
        // status.primary; when it is false or missing, neither shows and the text below is used
        // instead.
        holder.primaryBtn.visibility =
            if (hasStatus && isPrimary) View.VISIBLE else View.GONE
        holder.secondaryBtn.visibility =
            if (hasStatus && !isPrimary) View.VISIBLE else View.GONE

        holder.newMessagesText.visibility = if (hasStatus) View.GONE else View.VISIBLE
        holder.newMessagesText.text = item.ui?.status?.text
        // An empty status text falls back to the generic see-message string.
        if(holder.newMessagesText.text == "")
            holder.newMessagesText.text =
                holder.itemView.context.getString(R.string.messages_see_message)
    }

    override fun getItemCount(): Int = filteredCvContacts.size

    inner class ViewHolder(binding: FragmentCvContactItemBinding): RecyclerView.ViewHolder(binding.root) {
        val subject: TextView = binding.contactSubject
        val company: TextView = binding.contactCompany
        val updated: TextView = binding.contactUpdated
        val primaryBtn: PrimaryButton = binding.primaryBtn
        val secondaryBtn: PrimaryButton = binding.secondaryBtn
        val newMessagesText: TextView = binding.newMessagesText

        override fun toString(): String {
            return super.toString() + " 'test'"
        }
    }

    override fun getFilter(): Filter {
        return object: Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // Any constraint other than exactly "true", including null, selects non-archived
                // contacts; for example, setData with showArchived false passes "false" and keeps
                // only contacts whose is_archived is false.
                showArchived = constraint != null && constraint == "true"
                results.values = cvContacts.filter {it.is_archived == showArchived}
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredCvContacts = results?.values as List<CvContact>
                notifyDataSetChanged()
            }
        }
    }
}
