/*
 * Dialog in which the user types an address and picks one of the suggestions the address service
 * returns. start passes the request code and the starting text as arguments and shows the dialog
 * through a fragment's child fragment manager. onCreateView reads them and sets up the views.
 * onStart connects the search field to the service through a debounced stream that fills the
 * adapter. That subscription ends at STOP, and onStop detaches the adapter, so both are set up
 * again on every start. addressSelected returns the chosen full address to the parent fragment's
 * onActivityResult with the original request code, then dismisses.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Activity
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
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.AddressResult
import dk.obmenex.jobindex.data.CompanySuggestions
import dk.obmenex.jobindex.databinding.DialogSelectgeoareaBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IAddress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.adapter.SelectAddressRecyclerViewAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class SelectAddressDialog : RxAppCompatDialogFragment() {

    /**
     * This is passed back to the parent with the result so it can tell which request is being
     * answered.
     */
    private var requestCode = 0

    private var address: String? = null

    private var binding: DialogSelectgeoareaBinding? = null

    private var adapter: SelectAddressRecyclerViewAdapter? = null

    private var selectedCompanies: ArrayList<CompanySuggestions.Company>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments must be set, as start does, or this throws.
        val args = arguments!!
        requestCode = args.getInt(ARGS_REQUEST_CODE)

        // On first creation the text comes from the arguments and the keyboard is forced open.
        // After recreation the saved text is used and the keyboard mode is left alone.
        if (savedInstanceState == null) {
            address = args.getString(ARGS_ADDRESS)
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        } else {
            address = savedInstanceState.getString(ARGS_ADDRESS)
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selectgeoarea, container, false)

        binding!!.showBottomButtons = false

        binding!!.progress.alpha = 0f

        binding!!.searchText.requestFocus()
        binding!!.searchText.hint = ""
        binding!!.searchText.setText(address)

        adapter = SelectAddressRecyclerViewAdapter(requireContext(), this)

        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        // This puts the cursor after the pre-filled text.
        binding!!.searchText.setSelection(binding!!.searchText.length())

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // The adapter is attached here and cleared in onStop, which matches the lifetime of the
        // subscription below.
        binding!!.recyclerView.adapter = adapter

        // textChanges emits the current text as soon as it is subscribed, so pre-filled text
        // starts a search right away.
        RxTextView.textChanges(binding!!.searchText)
                .map { charSequence -> charSequence.toString() }
                .doOnNext { charSequence ->
                    if (charSequence.isNotEmpty())
                        // The progress indicator starts on every non-empty change, before the
                        // debounce wait.
                        binding!!.progress.startAnimating()
                }
                .debounce { charSequence ->
                    if (charSequence.isEmpty())
                        // Empty text is passed on at once. Otherwise any new change restarts the
                        // wait: "a" waits 250 ms, and "ab" or longer waits 1000 ms.
                        return@debounce Observable.empty<Long>();
                    else if (charSequence.length >= 2)
                        return@debounce Observable.timer(1000, TimeUnit.MILLISECONDS);
                    else return@debounce Observable.timer(250, TimeUnit.MILLISECONDS);
                }
                .switchMap { charSequence ->
                    if (charSequence.isEmpty())
                        // switchMap drops an in-flight request when newer text arrives, so stale
                        // results never reach the list. A failure is logged and replaced by an
                        // empty result, which keeps the text stream alive.
                        return@switchMap Observable.just(AddressResult())
                    else
                        return@switchMap HTTPClient.service(IAddress::class.java).fetchAddressSuggestion(charSequence)
                                .doOnError(LogErrorToSentryAction())
                                .onErrorReturnItem(AddressResult())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.STOP))
                .subscribe({ addressResult ->

                    val suggestions = addressResult.suggestions
                    // When suggestions are null the list stays unchanged, but the progress
                    // indicator still stops. The query given to the adapter is the field's current
                    // text.
                    if (suggestions != null) {
                        adapter!!.searchQuery = binding!!.searchText.text.toString()
                        adapter!!.updateCompletions(suggestions)
                    }
                    binding!!.progress.endAnimating()
                }, LogErrorToSentryAction())
    }

    override fun onStop() {
        super.onStop()
        binding!!.recyclerView.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the address field, which is assigned only in onCreateView.
        outState.putString(ARGS_ADDRESS, address)
    }

    fun addressSelected(pos: Int) {
        // The bounds check ignores a position that is beyond the size of the current completions
        // list.
        if (adapter?.completions != null && adapter!!.completions!!.size > pos) {
            val suggestion = adapter!!.completions!![pos]
            val resultIntent = Intent()
            resultIntent.putExtra(ARGS_ADDRESS, suggestion.full_address)

            // The result goes straight to the parent's onActivityResult, so the dialog must be
            // shown from a child fragment manager. requireParentFragment throws otherwise.
            requireParentFragment().onActivityResult(requestCode, Activity.RESULT_OK, resultIntent)
            dismiss()
        }
    }

    companion object {
        private const val TAG = "SelectAddressDialog"
        const val ARGS_ADDRESS = "address"

        private const val ARGS_REQUEST_CODE = "requestcode"

        @JvmStatic
        fun start(frag: Fragment, requestCode: Int, address: String?): SelectAddressDialog {
            val dialog = SelectAddressDialog()
            val args = Bundle()
            args.putString(ARGS_ADDRESS, address)
            args.putInt(ARGS_REQUEST_CODE, requestCode)
            dialog.arguments = args
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
            dialog.show(frag.childFragmentManager, null)
            return dialog
        }
    }

}
