/*
 * Lets the user type a job title, company or education title and pick from server suggestions,
 * then reports the choice to the target fragment through onActivityResult. newInstance stores the
 * type and starting text in arguments, which onCreateView reads back, preferring saved state.
 * onViewCreated wires the buttons, the hint and the adapter's click stream. onStart listens to the
 * text field, and each change cancels the running request and fires a new getSuggestions call
 * whose result refills the adapter. Every way out dismisses the dialog: RESULT_OK with an intent
 * from QuickApplyFragment.suggestionIntent, or RESULT_CANCELED with none.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.SuggestionResult
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.views.AnimatedProgressBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class SuggestionDialog : RxAppCompatDialogFragment() {
    private var suggestionType = SuggestionType.latestJobtitle
    private var suggestionValue: String? = null
    private var adapter: SuggestionDialogAdapter? = null
    private var suggestionRequest: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //retrieve or recreate arguments
        if (savedInstanceState != null) {
            // A missing key makes getInt return 0, which fromInt maps to latestJobtitle.
            suggestionType = SuggestionType.fromInt(savedInstanceState.getInt(SUGGESTION_TYPE))
            suggestionValue = savedInstanceState.getString(SUGGESTION_VALUE)
        } else {
            // With no arguments the defaults stay: latestJobtitle and no starting text.
            arguments?.let { arguments ->
                suggestionType = SuggestionType.fromInt(arguments.getInt(SUGGESTION_TYPE))
                suggestionValue = arguments.getString(SUGGESTION_VALUE)
            }
        }

        // The inflated layout must contain every view id looked up below.
        return inflater.inflate(R.layout.dialog_selectgeoarea, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty and is also reattached in onStart.
        adapter = SuggestionDialogAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<TextView>(R.id.no_results_view).visibility = View.GONE
        requireView().findViewById<Button>(R.id.cancel).setOnClickListener {
            // Cancel sends no intent. Without a target fragment it only dismisses.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
            dialog?.dismiss()
        }
        requireView().findViewById<Button>(R.id.ok).setOnClickListener {
            // OK returns the raw typed text, which may be empty or a value that never appeared in
            // the list.
            val s = requireView().findViewById<EditText>(R.id.search_text).text.toString()
            val intent = QuickApplyFragment.suggestionIntent(s)

            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dialog?.dismiss()
        }
        // The progress bar stays invisible until a query of at least two non-blank characters
        // starts it.
        requireView().findViewById<AnimatedProgressBar>(R.id.progress).alpha = 0f
        requireView().findViewById<EditText>(R.id.search_text).inputType =
            InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_CLASS_TEXT
        requireView().findViewById<EditText>(R.id.search_text).setText(suggestionValue)
        requireView().findViewById<EditText>(R.id.search_text).isFocusableInTouchMode = true
        requireView().findViewById<EditText>(R.id.search_text).requestFocus()
        // A tapped suggestion returns its value as RESULT_OK. Unlike the buttons, this path
        // expects a target fragment to be set.
        adapter!!.getClickObservable().compose(bindToLifecycle<String>()).subscribe(Consumer { suggestion ->
            val intent = QuickApplyFragment.suggestionIntent(suggestion)
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dialog?.dismiss()
        }, LogErrorToSentryAction())
        // Only the hint depends on the type here. The request action is chosen in onStart.
        when (suggestionType) {
            SuggestionType.latestJobtitle -> {requireView().findViewById<EditText>(R.id.search_text).hint =
                getString(R.string.quick_apply_latest_jobtitle)}
            SuggestionType.latestCompany -> {requireView().findViewById<EditText>(R.id.search_text).hint =
                getString(R.string.quick_apply_latest_company)}
            SuggestionType.educationTitle -> {requireView().findViewById<EditText>(R.id.search_text).hint =
                getString(R.string.quick_apply_education_title)}
        }
        requireView().findViewById<ImageView>(R.id.clear_search_text).visibility = View.VISIBLE
        // Clearing sets the text to an empty string. That is a text change, so onStart still sends
        // it as a suggestion request, although the progress bar is not started.
        RxView.clicks(requireView().findViewById<ImageView>(R.id.clear_search_text))
                .compose(bindToLifecycle<Any>())
                .subscribe { requireView().findViewById<EditText>(R.id.search_text).setText("") }
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Returns true when the text has fewer than two characters, either raw or trimmed. For
        // example, " a " has length 3 but trimmed length 1, so it counts as empty.
        val isEmptyQuery = Function<String, Boolean> { s ->
            s.length < 2 || TextUtils.getTrimmedLength(s) < 2
        }
        // textChanges also emits the current text on subscription, so the starting value triggers
        // a request as soon as the dialog starts.
        RxTextView.textChanges(requireView().findViewById<EditText>(R.id.search_text))
                .map(CharSequence::toString)
                .compose(bindToLifecycle<String>())
                .doOnNext { s ->
                    if (!isEmptyQuery.apply(s)) {
                        requireView().findViewById<AnimatedProgressBar>(R.id.progress).startAnimating()
                    }
                }
                .subscribe ({s: String ->
                    var action = "suggest_jobtitle"
                    // Defaults to "suggest_jobtitle". Only the company and education types switch
                    // the action.
                    when (suggestionType) {
                        SuggestionType.latestCompany -> {action = "suggest_companies"}
                        SuggestionType.educationTitle -> {action = "suggest_education"}
                        else -> {}
                    }
                    // Disposing the previous call keeps a slower answer for older text from
                    // overwriting the list for newer text. Only the latest query's result reaches
                    // the adapter.
                    suggestionRequest?.dispose()
                    suggestionRequest = HTTPClient.service(IQuickApply::class.java)
                            .getSuggestions(action, s)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle<SuggestionResult>())
                        .subscribe(Consumer { suggestions: SuggestionResult ->
                            requireView().findViewById<AnimatedProgressBar>(R.id.progress).endAnimating()
                            // Replaces the whole list. endAnimating runs on every result, even one
                            // whose query never started the animation.
                            adapter?.updateData(suggestions.result)
                        }, LogErrorToSentryAction())
                },
                    { e -> LogErrorToSentryAction().accept(e) })
    }

    companion object {
        val TAG = "SuggestionDialog"
        private const val SUGGESTION_TYPE = "suggestionType"
        private const val SUGGESTION_VALUE = "suggestionValue"
        fun newInstance(suggestionType: SuggestionType, suggestionValue: String?): SuggestionDialog {
            val f = SuggestionDialog()
            val args = Bundle()
            // Stores the ordinal, while fromInt matches on value. The two agree only because each
            // value equals its declaration position.
            args.putInt(SUGGESTION_TYPE, suggestionType.ordinal)
            args.putString(SUGGESTION_VALUE, suggestionValue)
            f.arguments = args
            // Title-less dialog style, applied before the dialog is created.
            f.setStyle(STYLE_NO_TITLE, R.style.JobindexDialog_AdjustResize)
            return f
        }
    }
}
