/*
 * Supplies the fragments and titles for the company profile pager. Position 0 is always the info
 * tab, an optional map tab follows, and the remaining positions map onto the profile's pages in
 * order. The adapter reports no tabs until updateData receives a profile. After that, fragments
 * are created lazily per position and cached in an array that updateData resets. tabNumberForName
 * turns a page id into a pager position, using the same offset as the other methods.
 */
package dk.obmenex.jobindex.ui.companyprofile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CompanyProfile

/**
 * Adapter for company profile. Contains handling of different tab types.
 */
class CompanyProfileAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

    private var tabs: ArrayList<CompanyProfile.Page>? = null
    private var profile: CompanyProfile? = null
    /**
     * When true, page positions shift by one more; every offset computation reads this flag.
     */
    private var has_map_tab: Boolean = false
    /**
     * One slot per pager position, filled by getItem; updateData sizes it as the page count plus
     * the info tab.
     */
    private var fragments: Array<Fragment?> = arrayOf()

    fun updateData(profile: CompanyProfile) {
        this.profile = profile

        // Rebuilding the list and the fragment cache discards any fragments created for a previous
        // profile.
        tabs = ArrayList()
        for (page in profile.pages) {
            tabs!!.add(page!!)
        }

        fragments = arrayOfNulls(tabs!!.size + 1)
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (tabs == null) {
            return ""
        }

        // Example: with no map tab and three pages, the count is 4 and position 2 reads tabs[1].
        val offset = if (has_map_tab) 2 else 1

        if (position == 0) {
            return JobindexApplication.getApplication().getString(R.string.info)
        } else if (has_map_tab && position == 1) {
            return JobindexApplication.getApplication().getString(R.string.map)
        } else {
            val tab = tabs!![position - offset]
            return tab.title ?: ""
        }
    }

    override fun getItem(position: Int): Fragment {
        // Instantiate fragment and argument if needed
        if (fragments[position] == null) {
            val offset = if (has_map_tab) 2 else 1

            if (position == 0) {
                val args = Bundle()
                // Both fragment kinds receive the profile id, and HTML tabs also get the page id
                // that identifies their page.
                args.putInt("companyProfileId", profile!!.id)

                // Create fragment for info tab
                fragments[position] = BaseInfoFragment()
                fragments[position]?.arguments = args
            } else {
                val tab = tabs!![position - offset]

                // Instantiate the generic HTML fragment for this tab
                if (tab.html != null) {
                    val args = Bundle()
                    args.putInt("companyProfileId", profile!!.id)
                    args.putString("pageName", tab.id)

                    fragments[position] = HTMLFragment()
                    fragments[position]?.arguments = args
                } else {
                    // Only pages with html content are supported, and any other page fails here
                    // when its position is first requested.
                    throw UnsupportedOperationException("Unknown tab type")
                }
            }
        }

        // Return fragment
        return fragments[position]!!
    }

    override fun getCount(): Int {
        // Returns zero before updateData, so the pager shows no tabs while the profile loads.
        return if (tabs == null) 0 else tabs!!.size + if (has_map_tab) 2 else 1
    }

    /**
     * Builds a title for every position through getPageTitle.
     */
    val titles: Array<String>
        get() = Array(count) { i -> getPageTitle(i).toString() }

    fun tabNumberForName(name: String): Int {
        val offset = if (has_map_tab) 2 else 1
        var result = 0
        // If several pages share the id, the last one wins. With no match, result stays 0, which
        // gives the first page tab after the fixed tabs.
        for (i in tabs!!.indices) {
            val page = tabs!![i]
            if (page.id == name) {
                result = i
            }
        }
        return result + offset
    }

    companion object {

        private const val TAG = "CompanyProfileAdapter"
    }
}
