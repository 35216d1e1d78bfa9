/*
 * Shows suggestion values as text rows and publishes the value of a tapped row through a subject.
 * SuggestionDialog subscribes through getClickObservable and replaces the rows with updateData.
 * The adapter starts with an empty array.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.Suggestion

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SuggestionDialogAdapter : RecyclerView.Adapter<SuggestionDialogAdapter.SuggestionViewHolder>() {
    private val TAG = "SuggestionDialogAdapter"
    private var suggestions: Array<Suggestion>
    private var context: Context? = null
    /**
     * Only subscribers attached at the moment of a click receive it, and nothing is replayed.
     */
    private val onClickSubject: PublishSubject<String> = PublishSubject.create()

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTextView: TextView?

        init {
            mTextView = itemView.findViewById(R.id.suggestionText)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): SuggestionDialogAdapter.SuggestionViewHolder {
        // create a new view
        val v =
                LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_suggestion, parent, false)
        return SuggestionViewHolder(v)
    }

    @Override
    override fun getItemCount(): Int = suggestions.size

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // The value is read at bind time and captured by the row's click listener.
        val value = suggestions[position].value

        holder.mTextView?.text = value

        holder.itemView.setOnClickListener {
            // A suggestion with a null value throws here when its row is tapped.
            onClickSubject.onNext(value!!)
        }
    }

    fun getClickObservable(): Observable<String> {
        return this.onClickSubject
    }

    fun updateData(suggestions: Array<Suggestion>) {
        this.suggestions = suggestions
        // Redraws every row, since the whole array is swapped.
        notifyDataSetChanged()
    }

    init {
        suggestions = arrayOf()
    }
}
