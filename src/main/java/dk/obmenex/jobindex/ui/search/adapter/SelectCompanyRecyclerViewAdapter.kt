/*
 * Lists the companies already chosen above a list of company suggestions, in one RecyclerView with
 * three row kinds: section headers, chosen companies and suggestions. The top header collapses or
 * expands the chosen rows, and a second header labels the suggestions. Every row index comes from
 * showSelection and the size of selectedCompanies, so getItemCount, getItemViewType,
 * onBindViewHolder and the click handlers must agree on one layout. Tapping a suggestion emits it
 * through observeClicks. Deleting a chosen company moves it back into the suggestions, and every
 * change redraws the whole list.
 */
package dk.obmenex.jobindex.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CompanySuggestions
import dk.obmenex.jobindex.databinding.ListItemSelectCompanyBinding
import dk.obmenex.jobindex.databinding.ListItemSelectCompanySelectedBinding
import dk.obmenex.jobindex.databinding.ListSectionGeoBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * [RecyclerView.Adapter] that can display a [List] of [CompanySuggestions.Company].
 */
class SelectCompanyRecyclerViewAdapter(private val context: Context, private val selectedCompanies: ArrayList<CompanySuggestions.Company>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taps on suggestion rows are pushed here after a 100 ms delay and handed to callers by
     * observeClicks.
     */
    private val clicks = PublishSubject.create<CompanySuggestions.Company>()
    var completions: MutableList<CompanySuggestions.Company>? = ArrayList()
    var searchQuery: String? = null
    /**
     * Whether the chosen rows are listed under the top header. It starts expanded and is flipped
     * only by toggle.
     */
    private var showSelection = true

    /**
     * The list is stored as given, and the delete handler later adds to this same list object, so
     * a caller holding it sees those additions.
     */
    fun updateCompletions(completions: MutableList<CompanySuggestions.Company>?) {
        this.completions = completions
        notifyDataSetChanged()
    }

    fun observeClicks(): Observable<CompanySuggestions.Company> {
        return clicks
    }

    /**
     * Collapses the chosen rows when a search begins, and leaves them collapsed if they already
     * are.
     */
    fun didStartSearch() {
        if (showSelection) toggle()
    }

    override fun getItemCount(): Int {
        // header + optional selected rows, then the suggestions header and suggestions
        val headerPosition = if (showSelection && selectedCompanies != null) selectedCompanies.size+1 else 1
        // With 2 chosen companies shown and 3 suggestions: top header 0, chosen rows 1–2,
        // suggestions header 3, suggestions 4–6, so 7 rows. Collapsed, the suggestions header is 1
        // and the count is 5.
        return headerPosition+1+(completions?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        val headerPosition = if (showSelection && selectedCompanies != null) selectedCompanies.size+1 else 1
        return when (position) {
            0 -> SectionVH.type
            else -> if (showSelection && selectedCompanies != null && position-1 < selectedCompanies.size) {
                CompanySelectedVH.type
            } else {
                // Any later row that is not the suggestions header is a suggestion.
                if (headerPosition == position) {
                    SectionVH.type
                } else {
                    CompanyVH.type
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is one of the companions' type values. Anything other than chosen or
        // suggestion, meaning 0, builds a section header.
        when (viewType) {
            CompanySelectedVH.type -> {
                val binding = ListItemSelectCompanySelectedBinding.inflate(inflater, parent, false)
                return CompanySelectedVH(binding).apply {
                    RxView
                        .clicks(binding.deleteImageViewTouchArea)
                        .filter { adapterPosition != RecyclerView.NO_POSITION }
                        .map { selectedCompanies!![adapterPosition-1] }
                        .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { company ->
                            // Read at tap time; adapterPosition-1 skips the top header. The company
                            // is removed from the list passed to the constructor, so the caller's
                            // list changes too. It then goes back into the suggestions: id -1 at
                            // the front, others at the end.
                            if (!selectedCompanies!!.remove(company)) return@subscribe
                            if (company.id == -1) {
                                completions!!.add(0, company)
                            } else {
                                completions!!.add(company)
                            }
                            notifyDataSetChanged()
                        }
                }
            }
            CompanyVH.type -> {
                val binding = ListItemSelectCompanyBinding.inflate(inflater, parent, false)
                return CompanyVH(binding).apply {
                    RxView
                        .clicks(binding.root)
                        .map {
                            // Skips the top header, the suggestions header and, when expanded, the
                            // chosen rows. For example, with 2 chosen shown, position 4 gives
                            // offset 0. The position is read at tap time.
                            val total = 1+1+(if (showSelection) selectedCompanies!!.size else 0)
                            val offset = adapterPosition-total
                            completions!![offset]
                        }
                        .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(clicks)
                }
            }
            else -> {
                val binding = ListSectionGeoBinding.inflate(inflater, parent, false)
                return SectionVH(binding).apply {
                    RxView
                        .clicks(binding.root)
                        .map { adapterPosition }
                        .subscribe {
                            // Only the top header reacts, and taps on the suggestions header do
                            // nothing.
                            if (it == 0) toggle()
                        }
                }
            }
        }
    }

    private fun toggle() {
        // Every row index after the top header shifts, so the whole list is redrawn.
        showSelection = !showSelection
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CompanySelectedVH -> {
                // position-1 skips the top header. Chosen rows only exist while expanded, so this
                // index stays within selectedCompanies.
                val company = selectedCompanies!![position-1]
                holder.binding.apply {
                    name = company.name
                    executePendingBindings()
                }
            }
            is CompanyVH -> {
                // This must match the offset used in the suggestion click handler, or taps and
                // displayed names would disagree.
                val total = 1+1+(if (showSelection) selectedCompanies!!.size else 0)
                val offset = position-total
                val company = completions!![offset]
                holder.binding.apply {
                    name = company.name
                    executePendingBindings()
                }
            }
            is SectionVH -> {
                holder.binding.apply {
                    // Only the top header shows an arrow.
                    showArrow = position == 0
                }

                if (position == 0) {
                    val nSelected = selectedCompanies?.size ?: 0
                    // The header text is the plural string for the number of chosen companies,
                    // which is 0 when the list is null. The arrow shows expand-more while expanded
                    // and points up while collapsed.
                    holder.binding.name = context.resources.getQuantityString(R.plurals.search_filter_autocomplete_company_count, nSelected, nSelected)
                    holder.binding.searchwordsArrow.setImageResource(if (showSelection) R.drawable.baseline_expand_more_black_24 else R.drawable.ic_arrow_up)
                } else {
                    // The label reads suggestions if any exist. Otherwise it shows a no-results
                    // message once searchQuery has 2 or more characters, and no text for shorter
                    // or null queries.
                    holder.binding.name = if (completions?.size ?: 0 > 0) {
                        context.getString(R.string.search_filter_suggestions)
                    } else if ((searchQuery?.length ?: 0) >= 2) {
                        context.getString(R.string.no_results)
                    } else {
                        ""
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "SelectCompanyRecyclerViewAdapter"
    }

    private class SectionVH(binding: ListSectionGeoBinding) : DataBindingViewHolder<ListSectionGeoBinding>(binding) {
        companion object {
            /**
             * These values are what getItemViewType returns and must stay distinct.
             * onCreateViewHolder treats any type other than the chosen and suggestion values as a
             * section.
             */
            var type = 0
        }
    }

    private class CompanyVH(binding: ListItemSelectCompanyBinding) : DataBindingViewHolder<ListItemSelectCompanyBinding>(binding) {
        companion object {
            var type = 1
        }
    }

    private class CompanySelectedVH(binding: ListItemSelectCompanySelectedBinding) : DataBindingViewHolder<ListItemSelectCompanySelectedBinding>(binding) {
        companion object {
            var type = 2
        }
    }

    /**
     * Base holder that keeps the typed binding, so onBindViewHolder can set layout variables once
     * the when has matched the holder type.
     */
    private open class DataBindingViewHolder<DB : ViewDataBinding>(var binding: DB) : RecyclerView.ViewHolder(binding.root)
}
