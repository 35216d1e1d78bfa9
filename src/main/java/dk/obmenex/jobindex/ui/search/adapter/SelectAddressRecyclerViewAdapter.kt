/*
 * Shows address suggestions in a list and tells the owning dialog which row was tapped. The caller
 * replaces the whole list through updateCompletions, which redraws every row, and each row shows
 * its suggestion's full_address. A tap is turned into the row's position, not into the suggestion
 * itself, and is passed to addressSelected after a 100 ms delay on the main thread.
 */
package dk.obmenex.jobindex.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.AddressSuggestion
import dk.obmenex.jobindex.databinding.ListItemSuggestionBinding
import dk.obmenex.jobindex.ui.search.SelectAddressDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * [RecyclerView.Adapter] that can display a list of address completions.
 */
class SelectAddressRecyclerViewAdapter(private val context: Context, val selectAddressDialog: SelectAddressDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val clicks = PublishSubject.create<AddressSuggestion>()
    var completions: List<AddressSuggestion>? = ArrayList()
    var searchQuery: String? = null

    fun updateCompletions(completions: List<AddressSuggestion>?) {
        // The list is kept as given and is not copied.
        this.completions = completions
        notifyDataSetChanged()
    }

    /**
     * A null list counts as empty, so no rows are bound and the !! in onBindViewHolder is not
     * reached for a null list.
     */
    override fun getItemCount(): Int = completions?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)

        // The position is read when the tap happens. Taps on a holder that is no longer bound to a
        // row (NO_POSITION) are dropped, so addressSelected gets the index the row had at tap
        // time.
        RxView.clicks(holder.binding.suggestionText)
                .map { holder.adapterPosition }
                .filter { it != RecyclerView.NO_POSITION }
                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { selectAddressDialog.addressSelected(it) }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The text view is looked up by id on the row view rather than through the holder's
        // binding.
        holder.itemView.findViewById<TextView>(R.id.suggestionText).text = completions!![position].full_address
    }

    inner class ViewHolder(val binding: ListItemSuggestionBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TAG = "SelectAddressRecyclerViewAdapter"
    }
}
