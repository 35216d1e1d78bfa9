/*
 * A dialog for choosing geographic areas. It opens with a list of already chosen areas, shows
 * featured areas while the search box is empty and name suggestions once text is typed, and leaves
 * out any area already chosen. The chosen list lives in selectedGeoAreaIds and is saved across
 * recreation. On OK it goes back to the parent fragment's onActivityResult with the request code
 * given to start. Views and the adapter are built in onCreateView, while onStart attaches the
 * adapter and opens every Rx subscription, all of which end at onStop, where the adapter is
 * detached again.
 */
package dk.obmenex.jobindex.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.SiteState
import dk.obmenex.jobindex.data.GeoAreaResult
import dk.obmenex.jobindex.data.GeoAreaSuggestion
import dk.obmenex.jobindex.databinding.DialogSelectgeoareaBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.adapter.SelectGeoAreaRecyclerViewAdapter

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

class SelectGeoAreaDialog : RxAppCompatDialogFragment() {

    private var adapter: SelectGeoAreaRecyclerViewAdapter? = null
    /**
     * The same list object is handed to the adapter, grown on each suggestion click, and read by
     * filterSelected and by the OK button.
     */
    private var selectedGeoAreaIds: ArrayList<GeoAreaSuggestion>? = null
    private var binding: DialogSelectgeoareaBinding? = null
    private var requestCode: Int = 0
    private var enableRadius: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args = arguments!!
        requestCode = args.getInt(ARGS_REQUEST_CODE)
        enableRadius = args.getBoolean(ARGS_ENABLE_RADIUS)
        // Read from the arguments on first creation and from saved state after recreation, so
        // areas picked before a rotation are kept.
        selectedGeoAreaIds = if (savedInstanceState == null)
            toGeoAreaList(args.getSerializable(ARGS_GEOAREAIDS))
        else
            toGeoAreaList(savedInstanceState.getSerializable(ARGS_GEOAREAIDS))

        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_selectgeoarea, container, false
        )
        binding!!.showBottomButtons = true
        // The progress view starts fully transparent.
        binding!!.progress.alpha = 0.0f

        adapter = SelectGeoAreaRecyclerViewAdapter(context, selectedGeoAreaIds)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))

        binding!!.cancel.setOnClickListener { dismiss() }
        binding!!.ok.setOnClickListener {
            val data = Intent()
            // Copied into a new list so the result is a snapshot that later changes to
            // selectedGeoAreaIds cannot alter.
            data.putParcelableArrayListExtra(
                ARGS_GEOAREA_ID, ArrayList(selectedGeoAreaIds!!))
            // Delivered straight to the parent fragment with result code 0, so the dialog must be
            // shown through a fragment's childFragmentManager, as start does, or
            // requireParentFragment throws.
            requireParentFragment().onActivityResult(requestCode, 0, data)
            dismiss()
        }

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // Append adapter to recyclerView every time fragment/activity become visible.
        binding!!.recyclerView.setAdapter(adapter)

        val siteState = GlobalState.getInstance().requestSiteState()
        // switchMap swaps in the featured areas of each new site state. replay(1) plus connect
        // starts one upstream subscription right away and caches the latest result, so clearing
        // the query shows the featured list again without a new lookup.
        val featured = siteState.switchMap {
            it.geoAreaCache.featuredAreas()
        }.map {
            // Inserts the radius entry at the front of the result's own list, changing it in
            // place.
            if (enableRadius && it.results != null) {
                addRadiusSuggestion(it.results)
            }
            it
        }.replay(1)
        featured.connect()

        val isEmptyQuery = { text: String ->
            text.isEmpty() || TextUtils.getTrimmedLength(text) == 0
        }
        // Wait longer before searching on very short queries; empty queries show the featured areas at once
        val textChanges = RxTextView.textChanges(binding!!.searchText)
            .map { it.toString() }
            .doOnNext {
                // The spinner starts only for non-blank text and is stopped in doOnEach below.
                if (!isEmptyQuery(it)) {
                    binding!!.progress.startAnimating()
                }
            }
            .debounce {
                // For example, "ab" waits 1000 ms after the last keystroke and "abc" waits 250 ms.
                // A blank query's selector completes at once, so it passes through without delay.
                when {
                    isEmptyQuery(it) -> Observable.empty<Long>()
                    it.length <= 2 -> Observable.timer(1000, TimeUnit.MILLISECONDS)
                    else -> Observable.timer(250, TimeUnit.MILLISECONDS)
                }
            }
        // Lookup errors are logged and replaced by an empty GeoAreaResult, so one failure does not
        // end the text stream. switchMap drops a lookup still running when a newer pair arrives.
        val suggestions = ObservableTransformer<Pair<SiteState, String>, GeoAreaResult> {
            it.switchMap { pair ->
                pair.first.geoAreaCache.suggestName(pair.second)
                    .doOnError(LogErrorToSentryAction())
                    .onErrorReturnItem(GeoAreaResult())
            }
        }

        // Each new text cancels the previous query's stream. For non-blank text, combineLatest
        // repeats the lookup whenever the site state emits again.
        textChanges.switchMap {
            if (isEmptyQuery(it))
                featured
            else
                Observable.combineLatest(siteState, Observable.just(it),
                    BiFunction { state: SiteState, text: String -> Pair.create(state, text) })
                   .compose(suggestions)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                // doOnEach runs on results, errors and completion alike, so the spinner stops in
                // every case.
                binding!!.progress.endAnimating()
            }
            .compose(bindUntilEvent(FragmentEvent.STOP))
            .subscribe({
                // Shown suggestions always exclude areas already selected.
                if (it.success) {
                    adapter!!.completions = filterSelected(it.results!!)
                } else {
                    adapter!!.setCompletions(ArrayList())
                }
            }, LogErrorToSentryAction())

        adapter!!.observeClicks()
            .compose(bindToLifecycle())
            .subscribe {
                // Adding the clicked area and refiltering removes it from the visible list at
                // once, so the same area cannot be added twice from that list.
                selectedGeoAreaIds!!.add(it)
                adapter!!.completions = filterSelected(adapter!!.completions)
            }
        RxView.clicks(binding!!.searchText)
            .compose(bindToLifecycle())
            .subscribe {
                adapter!!.didStartSearch()
            }
        RxView.focusChanges(binding!!.searchText)
            .compose(bindToLifecycle())
            .subscribe {
                if (it) adapter!!.didStartSearch()
            }
    }

    private fun addRadiusSuggestion(result: MutableList<GeoAreaSuggestion>) {
        val suggestion = GeoAreaSuggestion()
        // The id -1 marks the radius entry. Because filterSelected compares ids, the entry
        // disappears from later lists once it is picked.
        suggestion.id = -1
        suggestion.text = getString(R.string.near_location)
        suggestion.type = getString(R.string.radius)
        suggestion.typeid = -1
        result.add(0, suggestion)
    }

    /**
     * Collects the selected ids into a set, then keeps suggestions whose id is absent. With
     * selected ids {3} and suggestions 1, 3, 5, it returns 1 and 5 in a new list and leaves the
     * input untouched.
     */
    private fun filterSelected(suggestions: List<GeoAreaSuggestion>): MutableList<GeoAreaSuggestion> {
        val selectedIds = HashSet<Any>()
        for (selectedGeoAreaId in selectedGeoAreaIds!!) {
            selectedIds.add(selectedGeoAreaId.id)
        }
        val newSuggestions = ArrayList<GeoAreaSuggestion>()
        for (suggestion in suggestions) {
            if (!selectedIds.contains(suggestion.id)) {
                newSuggestions.add(suggestion)
            }
        }
        return newSuggestions
    }

    override fun onStop() {
        super.onStop()

        // Remove adapter from recyclerView every time fragment/activity become invisible.
        binding!!.recyclerView.setAdapter(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreateView restore the current selection instead of the initial arguments.
        outState.putSerializable(ARGS_GEOAREAIDS, selectedGeoAreaIds)
    }

    fun toGeoAreaList(`object`: Any?): ArrayList<GeoAreaSuggestion>? {
        // An unchecked cast: null stays null, and a value that is not a list throws
        // ClassCastException.
        return `object` as ArrayList<GeoAreaSuggestion>?
    }

    companion object {
        private const val TAG = "SelectGeoAreaDialog"
        const val ARGS_GEOAREA_ID = "selection_geoarea_id"
        private const val ARGS_ENABLE_RADIUS = "enable_radius"
        private const val ARGS_REQUEST_CODE = "requestcode"
        const val ARGS_GEOAREAIDS = "geoareaids"

        /**
         * Packs the initial selection, request code and radius flag into the arguments, then shows
         * the dialog as a child of frag so the OK button can reach it as the parent fragment.
         */
        @JvmStatic fun start(
            frag: Fragment,
            requestCode: Int,
            geoareas: ArrayList<GeoAreaSuggestion>,
            enableRadius: Boolean
            ): SelectGeoAreaDialog {
            val dialogFragment = SelectGeoAreaDialog()
            val args = Bundle()
            args.putParcelableArrayList(ARGS_GEOAREAIDS, geoareas)
            args.putInt(ARGS_REQUEST_CODE, requestCode)
            args.putBoolean(ARGS_ENABLE_RADIUS, enableRadius)
            dialogFragment.arguments = args
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
            dialogFragment.show(frag.childFragmentManager, null)
            return dialogFragment
        }
    }
}
