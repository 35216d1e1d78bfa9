/*
 * A job agent read from JSON, plus libraryQuery, which turns it into a Query. libraryQuery starts
 * from Query.getLibraryQuery(this), then sets companies, sub ids and areas from the data_names
 * map. It skips any company or category entry that lacks an id or name, creating a
 * LogErrorToSentryAction for it.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

class JobAgent {
    @JvmField
    var search_params: JobsearchQuery? = null
    @JvmField
    var description: List<String>? = null
    @JvmField
    var name: String? = null
    var data_names: HashMap<String, List<HashMap<String, String>>>? = null
    var frequency: JobagentFrequency? = null
    var preferred_transportation: JobagentTransportation? = null
    @JvmField
    var id: Int = 0
    @JvmField
    var enabled: Boolean = false

    val libraryQuery: Query get() {
        val query = Query.getLibraryQuery(this)
        val companies = ArrayList<CompanySuggestions.Company>()
        // Throws if data_names is null. If the companies key is missing, the loop is skipped and
        // setCompanies gets an empty list. toInt throws on a non-numeric companyid.
        data_names!!["companies"]?.forEach {
            val id = it["companyid"]?.toInt()
            val name = it["name"]
            if (id == null || name == null) {
                LogErrorToSentryAction()
            } else {
                companies.add(CompanySuggestions.Company(id, name))
            }
        }
        query.setCompanies(companies)
        val categories = HashSet<Int>()
        data_names!!["categories"]?.forEach {
            val id = it["subid"]?.toInt()
            val name = it["name"]
            if (id == null || name == null) {
                LogErrorToSentryAction()
            } else {
                // Category names are checked, but only the subids are kept.
                categories.add(id)
            }
        }
        query.setSubIds(categories)
        data_names!!["areas"]?.let {
            query.setAreasFromHashes(it)
        }
        return query
    }
}
