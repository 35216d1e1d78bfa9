/*
 * Lets the user search companies by name and pick several of them, then returns the picks to the
 * parent fragment. Search text flows through a debounce and a switchMap to the company-suggestion
 * service, and the results fill a recycler adapter. Results already in selectedCompanies are
 * filtered out. Clicks on the adapter add to that list and re-filter the shown completions. The
 * subscriptions are built in onStart and released at stop, and the adapter is attached and
 * detached to match.
 */
package dk.obmenex.jobindex.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CompanySuggestions
import dk.obmenex.jobindex.databinding.DialogSelectgeoareaBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ICompanies
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.adapter.SelectCompanyRecyclerViewAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SelectCompanyDialog : RxAppCompatDialogFragment() {
    private var requestCode = 0
    /**
     * Restored from saved state when recreated. Clicks append to this list, and OK sends a copy of
     * it.
     */
    private var selectedCompanies: ArrayList<CompanySuggestions.Company?>? = null
    private var binding: DialogSelectgeoareaBinding? = null
    private var adapter: SelectCompanyRecyclerViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments!!
        requestCode = arguments.getInt(ARGS_REQUEST_CODE)
        if (savedInstanceState == null) {
            selectedCompanies = toCompanyList(arguments.getSerializable(ARGS_COMPANIES))
            // The keyboard is requested only on first creation, not after a restore.
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        } else {
            selectedCompanies = toCompanyList(savedInstanceState.getSerializable(ARGS_COMPANIES))
        }
        // Reuses the geo-area layout: the bottom buttons are shown, the progress view starts
        // invisible, and the hint is changed to the company prompt.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selectgeoarea, container, false)
        binding!!.showBottomButtons = true
        binding!!.progress.alpha = 0f
        binding!!.searchText.requestFocus()
        binding!!.searchText.setHint(R.string.name_of_company)
        adapter = SelectCompanyRecyclerViewAdapter(requireContext(), selectedCompanies as ArrayList<CompanySuggestions.Company>?)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.cancel.setOnClickListener { dismiss() }
        binding!!.ok.setOnClickListener {
            val intent = Intent()
            // A new ArrayList is sent, so later changes to selectedCompanies do not affect the
            // delivered result. Result code 0 goes to the parent fragment, and then the dialog
            // closes.
            intent.putParcelableArrayListExtra(ARGS_COMPANY_RESULT, ArrayList(selectedCompanies!!))
            requireParentFragment().onActivityResult(requestCode, 0, intent)
            dismiss()
        }
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val binding = binding!!
        binding.recyclerView.adapter = adapter
        // The spinner starts on every non-empty keystroke and stops only when a result reaches the
        // subscriber.
        RxTextView.textChanges(binding.searchText)
                .map { obj: CharSequence -> obj.toString() }
                .doOnNext { q: String ->
                    if (q.isNotEmpty())
                        binding.progress.startAnimating()
                }
                .debounce { q: String ->
                    when {
                        // Observable.empty completes at once, and debounce then emits the empty
                        // query immediately. Length 1 waits 250 ms and length 2 or more waits 1000
                        // ms. Typing "ab" fast replaces the pending "a" with "ab", which fires
                        // after one second.
                        q.isEmpty() -> Observable.empty()
                        q.length >= 2 -> Observable.timer(1000, TimeUnit.MILLISECONDS)
                        else -> Observable.timer(250, TimeUnit.MILLISECONDS)
                    }
                }
                .switchMap { q: String ->
                    if (q.isEmpty()) // clear completions for empty searches
                        return@switchMap Observable.just(CompanySuggestions())
                    else
                        return@switchMap HTTPClient.service(ICompanies::class.java)
                            .fetchCompanySuggestion(q)
                            .doOnError(LogErrorToSentryAction())
                            .onErrorReturn { CompanySuggestions() }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe({ result: CompanySuggestions ->
                    val completions = result.matches
                    if (completions != null) {
                        // The query shown in the adapter is read from the field at delivery time,
                        // not taken from the searched string.
                        adapter!!.searchQuery = binding.searchText.text.toString()
                        adapter!!.updateCompletions(filterSelected(completions))
                    }
                    binding.progress.endAnimating()
                }, LogErrorToSentryAction())
        // The selected company is appended even if the current completions are null. In that case
        // the adapter is just given null again.
        adapter!!.observeClicks()
                .compose(bindToLifecycle<CompanySuggestions.Company?>())
                .subscribe(
                        { company: CompanySuggestions.Company? ->
                            selectedCompanies!!.add(company)
                            // Reshow existing completions, but without the added one
                            val tmp = adapter!!.completions
                            adapter!!.updateCompletions(if (tmp == null) null else filterSelected(tmp))
                        })

        // Both a click and gaining focus tell the adapter a search has started.
        RxView.clicks(binding.searchText)
                .compose(bindToLifecycle<Any>())
                .subscribe { aVoid: Any? -> adapter!!.didStartSearch() }
        RxView.focusChanges(binding.searchText)
                .compose(bindToLifecycle<Boolean?>())
                .subscribe { hasFocus: Boolean ->
                    if (hasFocus) adapter!!.didStartSearch()
                }
    }

    /**
     * Keeps the suggestions whose id is not yet selected, in their original order. Every entry in
     * selectedCompanies must be non-null, or the id lookup throws.
     */
    private fun filterSelected(suggestions: List<CompanySuggestions.Company>): MutableList<CompanySuggestions.Company> {
        val selectedIDS = HashSet<Any?>()
        for (company in selectedCompanies!!) selectedIDS.add(company!!.id)
        val completionsNotSelected = ArrayList<CompanySuggestions.Company>()
        for (company in suggestions) {
            if (!selectedIDS.contains(company.id)) completionsNotSelected.add(company)
        }
        return completionsNotSelected
    }

    override fun onStop() {
        super.onStop()
        // The adapter is detached here and reattached in onStart, matching the subscriptions that
        // end at stop.
        binding!!.recyclerView.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the argument key so onCreateView restores the edited list with the same
        // lookup.
        outState.putSerializable(ARGS_COMPANIES, selectedCompanies)
    }


    /**
     * Unchecked cast: null stays null, and any other type fails with a cast error.
     */
    fun toCompanyList(o: Any?): ArrayList<CompanySuggestions.Company?>? {
        return o as ArrayList<CompanySuggestions.Company?>?
    }

    companion object {
        private const val TAG = "SelectCompanyDialog"
        private const val ARGS_REQUEST_CODE = "requestcode"
        const val ARGS_COMPANIES = "companies"
        const val ARGS_COMPANY_RESULT = "company_selection"
        @JvmStatic
        fun start(frag: Fragment, requestCode: Int, companies: ArrayList<CompanySuggestions.Company>?): SelectCompanyDialog {
            val dialog = SelectCompanyDialog()
            val args = Bundle()
            args.putParcelableArrayList(ARGS_COMPANIES, companies)
            args.putInt(ARGS_REQUEST_CODE, requestCode)
            dialog.arguments = args
            // The style must be set before show, because it applies when the dialog is created.
            // The instance is returned so the caller can keep it.
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
            dialog.show(frag.childFragmentManager, null)
            return dialog
        }
    }
}
