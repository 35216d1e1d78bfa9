/*
 * Shows an alert dialog with an expandable list of job categories and returns the chosen category
 * ids to the parent fragment. The companion start call first requests fresh categories over HTTP
 * and passes them to the site state, then shows the dialog at once. The dialog builds its list
 * adapter from site-state data, and the adapter and the title both work on the selectedCategories
 * set. The dialog stays hidden until categoriesLoaded emits. On OK, the same set goes back through
 * the parent fragment's onActivityResult with the stored request code.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.Irrelevant
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.SiteState
import dk.obmenex.jobindex.data.CategoryData
import dk.obmenex.jobindex.data.OptionsResult
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IOptions
import dk.obmenex.jobindex.site.ExpandableCategoryAdapter
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry

class SelectCategoryDialog : RxAppCompatDialogFragment() {
    /**
     * A BehaviorSubject replays its latest value. If loading finished before onStart subscribes,
     * the dialog is still shown right away instead of staying hidden.
     */
    private val categoriesLoaded = BehaviorSubject.create<Any>()

    private var requestCode = 0
    /**
     * The same set is handed to every adapter and to the result intent, so the count in the title
     * and the OK result both read this one object.
     */
    private var selectedCategories: HashSet<Int>? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBuilder = AlertDialog.Builder(requireActivity(), R.style.JobindexDialog)
        val arguments = arguments!!
        requestCode = arguments.getInt(ARGS_REQUEST_CODE)
        // On a fresh dialog the set comes from the arguments; after recreation it comes from the
        // saved state, so edits made before rotation are kept.
        if (savedInstanceState == null) {
            selectedCategories = getIntegerHashSet(arguments.getSerializable(ARGS_SUBIDS))
        } else {
            selectedCategories = getIntegerHashSet(savedInstanceState.getSerializable(ARGS_SUBIDS))
        }
        val inflater = requireActivity().layoutInflater
        val mView: View = inflater.inflate(R.layout.dialog_selectcategory, null)
        val mJobName = mView.findViewById<ExpandableListView>(R.id.categoriesview)
        val dialogTitle = mView.findViewById<TextView>(R.id.title)
        // The title reads the size of selectedCategories, so the set must be non-null by the time
        // this runs. With 0 it shows the plain prompt; with 3 it shows the plural string formatted
        // with 3.
        fun showSelectionCount() {
            val size = selectedCategories!!.size
            if (size == 0) {
                dialogTitle.setText(R.string.selectcategories)
            } else {
                dialogTitle.setText(resources.getQuantityString(R.plurals.selected_categories, size, size))
            }
        }

        // switchMap drops the category subscription of the previous site state whenever a new
        // state arrives, so only the latest state's data fills the list.
        GlobalState.getInstance().requestSiteState()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .switchMap { state: SiteState -> state.observeCategoryData().compose(bindToLifecycle<CategoryData>()) }
                .subscribe(
                        { data: CategoryData ->
                            val adapter = ExpandableCategoryAdapter(inflater, selectedCategories, data)
                            mJobName.setAdapter(adapter)
                            adapter.expandSelectedGroups(mJobName)
                            adapter.selectionChangeObservable
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                    .subscribe { showSelectionCount() }
                        }, LogErrorToSentryAction())

        // This path builds the adapter from the site state itself and is the only one that signals
        // categoriesLoaded. It is therefore what makes the hidden dialog visible.
        GlobalState.getInstance().requestSiteState()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        { siteState: SiteState ->
                            val adapter: ExpandableCategoryAdapter = siteState.getExpandableCategoryAdapter(inflater, selectedCategories)
                            mJobName.setAdapter(adapter)
                            adapter.expandSelectedGroups(mJobName)
                            // startWith emits once at subscription, so the title is set for the
                            // initial selection before any change happens.
                            adapter.selectionChangeObservable.startWith(selectedCategories!!.size)
                                    .subscribe { showSelectionCount() }
                            categoriesLoaded.onNext(Irrelevant)
                        }, { throwable: Throwable ->
                    Sentry.captureException(throwable)
                    // If loading fails, the error is reported and the dialog is closed rather than
                    // left hidden.
                    dismiss()
                })
        mBuilder.setView(mView)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface?, which: Int ->
                    val resultIntent = Intent()
                    resultIntent.putExtra(ARGS_SUBIDS, selectedCategories)
                    // Result code 0 is passed straight to the parent fragment, which must be the
                    // fragment that called start with this request code.
                    requireParentFragment().onActivityResult(requestCode, 0, resultIntent)
                }
                .setNegativeButton(R.string.cancel, null)
        return mBuilder.create()
    }

    override fun onStart() {
        super.onStart()

        // Keep the dialog hidden until the category data is loaded,
        // since the title (with the number of selected categories) changes while the data gets loaded.
        dialog!!.hide()
        // bindToLifecycle in onStart ends the subscription at STOP. Each restart hides the dialog
        // again and waits for the replayed value.
        categoriesLoaded.compose(bindToLifecycle<Any>())
                .subscribe { dialog!!.show() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key as the argument, so onCreateDialog can read either source with
        // one lookup.
        outState.putSerializable(ARGS_SUBIDS, selectedCategories)
    }

    private fun getIntegerHashSet(o: Any?): HashSet<Int>? {
        // Unchecked cast: a null value stays null, and a value of another type fails with a cast
        // error.
        return o as HashSet<Int>?
    }

    companion object {
        private const val ARGS_REQUEST_CODE = "requestcode"
        const val ARGS_SUBIDS = "selected_categories"
        private const val TAG = "SelectCategoryDialog"
        @JvmStatic
        fun start(frag: Fragment, requestCode: Int, subids: HashSet<Int?>?) {
            // The categories request runs on the io scheduler and its result is applied on the
            // main thread. The dialog below is shown without waiting for it.
            HTTPClient.service(IOptions::class.java)
                    .getCategories(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result: OptionsResult ->
                                GlobalState.getInstance().requestSiteState()
                                        .blockingFirst()
                                        .updateCategories(result.categories)
                            }, LogErrorToSentryAction())
            // The request code and initial ids travel in the arguments so they survive fragment
            // recreation.
            val dialog = SelectCategoryDialog()
            val args = Bundle()
            args.putSerializable(ARGS_SUBIDS, subids)
            args.putInt(ARGS_REQUEST_CODE, requestCode)
            dialog.arguments = args
            dialog.show(frag.childFragmentManager, null)
        }
    }
}
