/*
 * Shows one company's profile as tabbed pages and is opened through openCompanyProfile, which
 * passes the company id, name and initial page name as intent extras. onCreate reads those extras,
 * sets a provisional title and an empty CompanyProfileAdapter, then loads the profile through
 * CompanyProfileCache on the io scheduler and delivers it on the main thread. On success the
 * adapter is filled, a tab is selected and the pager replaces the progress bar. On failure a toast
 * is shown and the activity finishes. The selected tab index is kept in the saved instance state
 * so it survives recreation.
 */
package dk.obmenex.jobindex.ui.companyprofile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CompanyProfile
import dk.obmenex.jobindex.databinding.ActivityCompanyProfileBinding
import dk.obmenex.jobindex.model.CompanyProfileCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.WebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Breadcrumb
import io.sentry.Sentry
import java.net.UnknownHostException
import java.util.Locale

/**
 * Activity to show a company profile in a Viewpager, one tab per page.
 */
class CompanyProfileActivity : WebViewActivity() {

    /**
     * Set in onCreate; the later methods dereference it with !!, so they rely on onCreate having
     * run first.
     */
    private var binding: ActivityCompanyProfileBinding? = null
    private var adapter: CompanyProfileAdapter? = null
    /**
     * Holds -1 when the intent carries no id, but openCompanyProfile never starts the activity for
     * ids of 0 or less.
     */
    private var companyid: Int = 0
    /**
     * Tab index restored from the saved state; it stays 0 on a first launch, which is the info
     * tab.
     */
    private var initialPage: Int = 0
    /**
     * Page id from the launching intent; when non-empty it takes precedence over initialPage once
     * the profile arrives.
     */
    private var initialPageName: String = "info"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Finish instead of relying on the default up navigation
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_profile)

        // Only a fresh launch is tracked, so recreating the activity, for example after a
        // rotation, does not count a second view.
        if (savedInstanceState == null) {
            // Log company profile opening
            getJixApplication().tracker?.trackCompanyProfileViewed()
        }

        companyid = intent.getIntExtra("dk.obmenex.Jobindex.companyid", -1)
        val companyname = intent.getStringExtra("dk.obmenex.Jobindex.companyname")

        ActivityUtils.setActionBar(this, R.id.toolbar, true)

        // The name from the intent gives an immediate title; onJSONSuccess replaces it with the
        // name from the loaded profile.
        if (companyname != null) {
            ActivityUtils.setActionBarTitle(this, companyname)
        } else {
            ActivityUtils.setActionBarTitle(this, R.string.companyprofile)
        }

        adapter = CompanyProfileAdapter(supportFragmentManager)
        binding?.pager?.adapter = adapter

        // The !! requires this extra to be present, and openCompanyProfile always puts it.
        initialPageName = intent.getStringExtra(ARG_SELECTED_PAGE_NAME)!!

        if (savedInstanceState != null) {
            initialPage = savedInstanceState.getInt(ARG_SELECTED_PAGE)
        }

        if (binding?.tabLayout != null) {
            binding?.tabLayout?.setupWithViewPager(binding?.pager)
        }

        // The subscription is composed with the activity's lifecycle binding, fetched on the io
        // scheduler and observed on the main thread, so both callbacks can update views directly.
        CompanyProfileCache
                .getCacheOrFetch(companyid, false)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile -> onJSONSuccess(profile) },
                        { error -> onJSONFailure(error) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the current pager index so that onCreate can restore it into initialPage.
        outState.putInt(ARG_SELECTED_PAGE, binding!!.pager.currentItem)
    }

    private fun onJSONSuccess(profile: CompanyProfile) {
        adapter!!.updateData(profile)

        // The range check ignores a restored index beyond the current tab count, for example 5
        // when the profile now has 4 tabs.
        if (initialPage >= 0 && initialPage < adapter!!.count) {
            binding!!.pager.currentItem = initialPage
        }
        // A named page overrides the restored index. With no map tab and pages a, b and c, the
        // name b selects tab 2, and a name that matches no page selects tab 1.
        if (initialPageName.isNotEmpty()) {
            val tabNumber = adapter!!.tabNumberForName(initialPageName)
            binding!!.pager.currentItem = tabNumber
        }

        binding!!.tabLayout.visibility = View.VISIBLE
        binding!!.pager.visibility = View.VISIBLE
        binding!!.progressbar.visibility = View.GONE

        ActivityUtils.setActionBarTitle(this, profile.name)
    }

    private fun onJSONFailure(error: Throwable) {
        // A host lookup failure maps to the connection error text, and every other failure uses
        // the generic load error text.
        val msgid: Int = when (error) {
            is UnknownHostException -> R.string.connectionerror
            else -> R.string.companyprofile_load_error
        }
        LogErrorToSentryAction().accept(error)
        Toast.makeText(this, msgid, Toast.LENGTH_SHORT).show()
        // The activity closes after any load failure, because it has nothing to show without a
        // profile.
        finish()
    }

    /**
     * Opens search results for the given query, which is passed under the same query extra key
     * that SearchResultActivity is started with.
     */
    fun loadQuery(query: Query) {
        val intent = Intent(this, SearchResultActivity::class.java)
        intent.putExtra("dk.obmenex.Jobindex.query", query)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        getJixApplication().tracker?.trackScreen("companyprofile")
    }

    companion object {
        private const val TAG = "CompanyProfileActivity"

        private const val ARG_SELECTED_PAGE = "selected-page"
        private const val ARG_SELECTED_PAGE_NAME = "selected-page-name"

        /**
         * Start company profile activity in the scope of a given activity.
         * Adds a navigation breadcrumb to Sentry.
         *
         * @param activity the activity to open it from
         */
        @JvmStatic
        fun openCompanyProfile(activity: FragmentActivity, companyid: Int,
                               companyname: String?,
                               initialPageName: String) {

            // Do not show company profile for company with id <= 0
            if (companyid <= 0)
                return

            // Log opening of company profile to sentry.io
            val logEntry = Breadcrumb()
            // The breadcrumb records the navigation in Sentry before the activity starts; a null
            // companyname is formatted as the text null.
            logEntry.type = "navigation"
            logEntry.category = "nav"
            logEntry.message = String.format(Locale.ENGLISH, "Opening company profile for company %s [%d]", companyname, companyid)
            Sentry.addBreadcrumb(logEntry)

            // Start intent
            val intent = Intent(activity, CompanyProfileActivity::class.java)
            // These keys must match the ones onCreate reads, and the page name extra is always set
            // here because onCreate does not null-check it.
            intent.putExtra("dk.obmenex.Jobindex.companyid", companyid)
            intent.putExtra("dk.obmenex.Jobindex.companyname", companyname)
            intent.putExtra(ARG_SELECTED_PAGE_NAME, initialPageName)
            activity.startActivity(intent)

        }
    }
}
