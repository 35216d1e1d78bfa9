/*
 * Wraps a JobsearchQuery with display names for its company and area ids, extra raw URI
 * parameters, and job agent settings (library id, name, mail flag, frequency, transportation). A
 * query is built from a deep-link URI, from SharedPreferences, from a JobAgent, from a Parcel or
 * by copying another query. It leaves as request parameters, a job agent request body, preference
 * entries, a Parcel or an HTML summary. Ids live in search while their names live in the two
 * SparseArrays, so every setter clears and refills both together. fillPreferences and
 * fromPreferences share an indexed key layout, and the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package dk.obmenex.jobindex.model

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import androidx.core.util.Pair
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.SiteState
import dk.obmenex.jobindex.data.CompanySuggestions
import dk.obmenex.jobindex.data.GeoAreaSuggestion
import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobagentFrequency
import dk.obmenex.jobindex.data.JobagentTransportation
import dk.obmenex.jobindex.data.JobsearchQuery
import io.reactivex.functions.Consumer
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

/**
 * Holds a search query and a name
 */
class Query : Parcelable {

    /**
     * Fixed at false; nothing in this class changes it.
     */
    val isIndeterminate = false

    /**
     * Holds the actual filters; almost every member dereferences it with !!, so it must stay
     * non-null. The factories replace a null source with a fresh JobsearchQuery, but the Parcel
     * constructor stores whatever was written, including null.
     */
    var search: JobsearchQuery? = JobsearchQuery()
        private set

    /**
     * Company id to display name; the ids themselves sit in search.companyid, and getCompanies
     * joins the two, giving a null name for an id with no entry here.
     */
    private var companynames = SparseArray<String>()
    /**
     * Area id to display name, paired with search.geoareaid the same way companynames pairs with
     * company ids.
     */
    private var areanames = SparseArray<String>()
    /**
     * Raw name/value pairs filled by fromJobsearchUri and fromPreferences, copied into request
     * parameters and preferences and compared in equals; writeToParcel does not write them.
     */
    private val additionalParameters = ArrayList<Pair<String?, String?>>(0)

    /**
     * A non-null id marks a saved query (isLibraryQuery) and lets addParametersForQuery send only
     * this id.
     */
    var libraryId: Int? = null
        private set
    var jobagent_name: String? = null
    /**
     * Raw mail flag; hasJobmail() reports it only for saved queries, isHasJobmail() reports it as
     * is.
     */
    private var hasJobmail: Boolean = false
    /**
     * Written to the Parcel by ordinal, so it must be non-null there and the enum constant order
     * must stay stable.
     */
    var frequency: JobagentFrequency? = JobagentFrequency.DAILY
    var transportation: JobagentTransportation? = JobagentTransportation.AUTOMATIC

    constructor()

    /**
     * libraryId stays null, so hasJobmail() returns false until setLibraryid gives an id.
     */
    constructor(hasJobmail: Boolean) {
        this.hasJobmail = hasJobmail
    }

    /**
     * Builds a one-company query: the id goes into search and the name into companynames so
     * getCompanies can show it.
     */
    constructor(name: String, companyid: Int) {
        companynames.put(companyid, name)
        search!!.companyid.add(companyid)
    }

    val jobAge: Int get() = search!!.jobage

    @get:JvmName("isLibraryQuery")
    val isLibraryQuery get() = libraryId != null

    /**
     * Requires both a library id and the flag; for example Query(true) returns false until
     * setLibraryid(5) is called.
     */
    fun hasJobmail(): Boolean = isLibraryQuery && hasJobmail

    fun getLibraryid(): Int? {
        return libraryId
    }

    fun setLibraryid(libraryid: Int?) {
        libraryId = libraryid
    }

    fun isHasJobmail(): Boolean {
        return hasJobmail
    }

    fun setHasJobmail(hasJobmail: Boolean) {
        this.hasJobmail = hasJobmail
    }

    @JvmName("getSearchString")
    fun getSearchString(): String? {
        return search!!.query
    }

    fun setSearchString(query: String?) {
        search!!.query = query
    }

    fun getSubIds(): HashSet<Int> {
        return search!!.subid
    }

    /**
     * Copies into the existing set instead of storing the argument, so later changes to the
     * caller's set do not reach this query.
     */
    fun setSubIds(subs: HashSet<Int>) {
        search!!.subid.clear()
        search!!.subid.addAll(subs)
    }

    fun getCompanyName(): String? {
        return search!!.company_q
    }

    fun setCompanyName(name: String?) {
        search!!.company_q = name
    }

    /**
     * Builds new Company objects on every call in the order of search.companyid; changing them
     * does not change this query.
     */
    fun getCompanies(): List<CompanySuggestions.Company> {
        val companies = ArrayList<CompanySuggestions.Company>()

        for (id in search!!.companyid) {
            val company = CompanySuggestions.Company()
            company.id = id
            company.name = companynames[id]
            companies.add(company)
        }

        return companies
    }

    /**
     * Replaces ids and names together; if two companies share an id, the later name overwrites the
     * earlier one in the map.
     */
    fun setCompanies(companies: List<CompanySuggestions.Company>) {
        search!!.companyid.clear()
        companynames.clear()
        for (company in companies) {
            search!!.companyid.add(company.id)
            companynames.put(company.id, company.name)
        }
    }

    fun getAreas(): List<GeoAreaSuggestion> {
        val areas = ArrayList<GeoAreaSuggestion>()
        for (areaid in search!!.geoareaid) {
            val suggestion = GeoAreaSuggestion()
            suggestion.id = areaid
            suggestion.text = areanames[areaid]
            areas.add(suggestion)
        }

        return areas
    }

    /**
     * Entries with id 0 or below are dropped, so they appear neither in the search nor in
     * areanames.
     */
    fun setAreas(areas: List<GeoAreaSuggestion>) {
        search!!.geoareaid.clear()
        areanames.clear()
        for (areaSuggestion in areas) {
            if (areaSuggestion.id > 0) {
                search!!.geoareaid.add(areaSuggestion.id)
                areanames.put(areaSuggestion.id, areaSuggestion.text)
            }
        }
    }

    /**
     * Entries without an "id" key are skipped; a non-numeric id throws NumberFormatException out
     * of the method after earlier entries have already been stored.
     */
    fun setAreasFromHashes(areas: List<HashMap<String, String>>) {
        search!!.geoareaid.clear()
        areanames.clear()
        for (area in areas) {
            val areaId = area["id"]?.toInt()
            if (areaId != null) {
                search!!.geoareaid.add(areaId)
                areanames.put(areaId, area["text"])
            }
        }
    }

    @JvmName("getRadius")
    fun getRadius(): Int? {
        return search!!.radius
    }

    @JvmName("setRadius")
    fun setRadius(radius: Int?) {
        search!!.radius = radius
    }

    @JvmName("getAddress")
    fun getAddress(): String? {
        return search!!.address
    }

    @JvmName("setAddress")
    fun setAddress(address: String?) {
        search!!.address = address
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract with the Parcel constructor. libraryId and search use
     * writeValue so null survives; each SparseArray becomes a count followed by key/name pairs.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(libraryId)
        out.writeString(jobagent_name)
        out.writeInt(if (hasJobmail) 1 else 0)
        out.writeValue(search)
        // !! throws if transportation or frequency was set to null.
        out.writeInt(transportation!!.ordinal)
        out.writeInt(frequency!!.ordinal)

        // For example {12: "A", 40: "B"} is written as 2, 12, "A", 40, "B".
        out.writeInt(companynames.size())
        for (i in 0 until companynames.size()) {
            out.writeInt(companynames.keyAt(i))
            out.writeString(companynames.valueAt(i))
        }

        out.writeInt(areanames.size())
        for (i in 0 until areanames.size()) {
            out.writeInt(areanames.keyAt(i))
            out.writeString(areanames.valueAt(i))
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(`in`: Parcel) : this() {
        libraryId = `in`.readValue(null) as Int?
        jobagent_name = `in`.readString()
        hasJobmail = `in`.readInt() > 0
        // The Query class loader is passed so the Parcel can resolve the JobsearchQuery class.
        search = `in`.readValue(javaClass.classLoader) as JobsearchQuery?
        transportation = JobagentTransportation.values()[`in`.readInt()]
        frequency = JobagentFrequency.values()[`in`.readInt()]

        val companysize = `in`.readInt()
        for (n in 0 until companysize) {
            val key = `in`.readInt()
            val name = `in`.readString()
            companynames.put(key, name)
        }

        val areasize = `in`.readInt()
        for (n in 0 until areasize) {
            val key = `in`.readInt()
            val name = `in`.readString()
            areanames.put(key, name)
        }
    }

    /**
     * Fills query parameters into the provided HashMap.
     *
     * @param parameters Current parameter map. The query parameters will be added after existing ones.
     * @param useLibrary Adds only the libraryId, if one is set, when true.
     */
    fun addParametersForQuery(parameters: HashMap<String, Any>, useLibrary: Boolean) {
        // With useLibrary set and an id present only libraryid is sent; otherwise the full filter
        // set is sent and the library id is left out.
        if (!useLibrary || libraryId == null) {
            // Extras go in first, so q, jobage, company_q, radius and address overwrite any extra
            // with the same key; each pair needs a non-null name and value because of the !!.
            for (par in additionalParameters) {
                parameters[par.first!!] = par.second!!
            }

            if (search!!.query != null && search!!.query.isNotEmpty()) {
                parameters["q"] = search!!.query
            }
            if (search!!.jobage != null) {
                parameters["jobage"] = search!!.jobage
            }

            // Free-text company search is sent only when no company ids are chosen, so explicit
            // ids take precedence.
            if (!TextUtils.isEmpty(search!!.company_q) && (search!!.companyid == null || search!!.companyid.isEmpty())) {
                parameters["company_q"] = search!!.company_q
            }
            // Radius and address travel only as a pair; a radius with an empty address is dropped.
            if (search!!.radius != null && !TextUtils.isEmpty(search!!.address)) {
                parameters["radius"] = search!!.radius
                parameters["address"] = search!!.address
            }
        } else {
            parameters["libraryid"] = libraryId!!
        }
    }

    /**
     * Unlike addParametersForQuery, this always includes q and the three id collections even when
     * null or empty, leaves out jobage, company_q and the extras, and needs only a non-null
     * address for radius. The enums are stored as objects and are serialized by whoever sends the
     * map.
     */
    val requestBody: HashMap<String, Any?>
        /** Returns request body for Jobagent API calls */
        get() {
            val searchParams = HashMap<String, Any?>()
            searchParams["q"] = search!!.query
            searchParams["geoareaid"] = search!!.geoareaid
            searchParams["companyid"] = search!!.companyid
            searchParams["subid"] = search!!.subid
            if (search!!.radius != null && search!!.address != null) {
                searchParams["radius"] = search!!.radius
                searchParams["address"] = search!!.address
            }

            val jobagent = HashMap<String, Any?>()
            jobagent["name"] = jobagent_name
            jobagent["enabled"] = hasJobmail
            jobagent["source"] = "app"
            jobagent["search_params"] = searchParams
            jobagent["frequency"] = frequency
            jobagent["preferred_transportation"] = transportation

            val requestBody = HashMap<String, Any?>()
            requestBody["jobagent"] = jobagent

            return requestBody
        }

    /**
     * Clears the editor first, so every other key in that preference file is dropped, then writes
     * the marker and each list as indexed keys; for example geoareaid [3, 7] becomes geoareaid0=3,
     * geoareaname0, geoareaid1=7, geoareaname1. Library id, agent name, mail flag, frequency and
     * transportation are not stored. The caller must apply or commit the editor.
     */
    fun fillPreferences(editor: SharedPreferences.Editor) {
        editor.clear()
        editor.putBoolean("has_saved_query", true)

        for ((i, id) in search!!.subid.withIndex()) {
            // fromPreferences stops reading at the first index that returns -1, so a stored -1
            // would cut the list there.
            editor.putInt("subid$i", id)
        }
        for ((i, id) in search!!.geoareaid.withIndex()) {
            editor.putInt("geoareaid$i", id)
            editor.putString("geoareaname$i", areanames[id])
        }

        if (search!!.query != null && search!!.query.isNotEmpty()) {
            editor.putString("q", search!!.query)
        }

        if (search!!.jobage != null) {
            editor.putInt("jobage", search!!.jobage)
        }

        if (search!!.company_q != null) {
            editor.putString("company_q", search!!.company_q)
        }
        for ((i, id) in search!!.companyid.withIndex()) {
            editor.putInt("companyid$i", id)
            editor.putString("companyname$i", companynames[id])
        }

        // fromPreferences stops at the first empty name, so a pair with an empty name hides every
        // later pair.
        for ((i, pair) in additionalParameters.withIndex()) {
            editor.putString("additional_param_name$i", pair.first)
            editor.putString("additional_param_value$i", pair.second)
        }

        if (search!!.radius != null) {
            editor.putInt("radius", search!!.radius)
        }
        if (search!!.address != null) {
            editor.putString("address", search!!.address)
        }
    }

    /**
     * Builds a readable sentence with bold terms in a fixed order: intro, areas, radius,
     * categories, companies, keywords. Alternatives are joined with the lowercased "or" string,
     * and every name or keyword passes through encodeHtml before it is inserted.
     */
    fun buildQueryHtml(): String {
        // Use this context to ensure proper localization of strings
        var context: Context = JobindexApplication.getApplication().applicationContext
        // The language context, when set, overrides the application context so the strings follow
        // the chosen app language.
        if (JobindexApplication.getJixLanguageContext() != null) {
            context = JobindexApplication.getJixLanguageContext()!!
        }

        // !! throws if search is null or its isSearchAll is null.
        var queryText = if (search?.isSearchAll!!) {
            context.getString(R.string.overview_all_job_ads)
        } else {
            context.getString(R.string.query_jobs_ads)
        }

        // Append information about locations
        if (search?.geoareaid?.isNotEmpty()!!) {
            for ((i, id) in search!!.geoareaid.withIndex()) {
                // An id without a stored name is rendered as the text null by encodeHtml.
                val name = encodeHtml(areanames[id])
                queryText += if (i == 0) " " + context.getString(R.string.query_jobs_in) + " <b>" + name + "</b>"
                else " " + context.getString(R.string.auth_or).lowercase(Locale.ROOT) + " <b> " + name + " </b>"
            }
        }

        // Append information about radius
        if (search?.address != null && search?.radius != null) {
            // The "or" joins the radius clause to the area list only when areas were printed
            // before it.
            if (search?.geoareaid?.isNotEmpty()!!) queryText += " " + context.getString(R.string.auth_or).lowercase(Locale.ROOT)
            queryText += " " +
                    context.getString(R.string.overview_max) + " <b>" +
                    search?.radius + " km</b> " +
                    context.getString(R.string.query_jobs_from) + " <b>" +
                    encodeHtml(search?.address) + "</b>"
        }

        // Append information about categories
        if (search?.subid?.isNotEmpty()!!) {
            queryText += " " + context.getString(R.string.query_jobs_categorized)
            for ((i, id) in search!!.subid.withIndex()) {
                // blockingFirst blocks the calling thread until the site state emits its first
                // value.
                val name = encodeHtml(GlobalState.getInstance().requestSiteState().blockingFirst().getSubCategory(id))
                queryText += if (i == 0) " <b>" + name + "</b>"
                else " " + context.getString(R.string.auth_or).lowercase(Locale.ROOT) + " <b> " + name + " </b>"
            }
        }

        // Append information about companies
        if (search?.companyid?.isNotEmpty()!!) {
            queryText += " " + context.getString(R.string.query_jobs_from)
            for ((i, id) in search!!.companyid.withIndex()) {
                val name = encodeHtml(companynames[id])
                queryText += if (i == 0) " <b>" + name + "</b>"
                else " " + context.getString(R.string.auth_or).lowercase(Locale.ROOT) + " <b> " + name + " </b>"
            }
        }

        // Query is set
        if (search?.query != null && search?.query!!.isNotEmpty()) {
            // Splits on single spaces, so "java kotlin" gives two keywords, and a double space
            // yields an empty keyword shown as empty bold text. split returns at least one
            // element, so the size check below picks the branch.
            val keywords = search?.query!!.split(" ").map { encodeHtml(it) }
            if (keywords.isNotEmpty()) {
                if (keywords.size > 1) {
                    // Two or more words
                    queryText += " " + context.getString(R.string.query_jobs_more_words)
                    for ((i, keyword) in keywords.withIndex()) {
                        queryText += if (i == 0) " <b>$keyword</b>"
                        else " " + context.getString(R.string.auth_or).lowercase(Locale.ROOT) + " <b>" + keyword + "</b>"
                    }
                } else {
                    // Only a single word in query
                    queryText += " " + context.getString(R.string.query_jobs_one_word) + " <b>" + encodeHtml(search?.query) + "</b>"
                }
            }
        }

        return queryText
    }

    /**
     * Uses Kotlin's nullable toString, so null becomes the literal text null before escaping.
     */
    private fun encodeHtml(text: Any?): String {
        return TextUtils.htmlEncode(text.toString())
    }

    /**
     * Also clears the mail flag, turning the query back into an unsaved one for which both mail
     * getters return false.
     */
    fun clearLibraryId() {
        libraryId = null
        hasJobmail = false
    }

    /**
     * Lists only non-empty parts; for example libraryId 5 with a search gives "Query { libraryid =
     * 5, search = ..., }".
     */
    override fun toString(): String {
        var name = "Query { "
        if (libraryId != null) {
            name = "Query { libraryid = $libraryId, "
        }
        if (jobagent_name != null) {
            name += "jobagent_name = $jobagent_name, "
        }
        if (search != null) {
            name += "search = $search, "
        }
        if (companynames.size() > 0) {
            name += "companynames = $companynames, "
        }
        if (areanames.size() > 0) {
            name += "areanames = $areanames, "
        }
        if (additionalParameters.isNotEmpty()) {
            name += "additional = $additionalParameters, "
        }
        name += "}"
        return name
    }

    /**
     * Compares libraryId, jobagent_name, search and the extras; the name maps, mail flag,
     * frequency and transportation are ignored. hasSavedQuery depends on this when it compares
     * against a fresh Query.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val query = o as Query

        if (libraryId != query.libraryId) return false
        if (if (jobagent_name != null) jobagent_name != query.jobagent_name else query.jobagent_name != null) return false
        if (if (search != null) search != query.search else query.search != null)
            return false
        return if (additionalParameters != null) additionalParameters == query.additionalParameters else query.additionalParameters == null
    }

    /**
     * Uses only libraryId and search, both of which equals compares, so equal queries hash alike.
     */
    override fun hashCode(): Int {
        var result = libraryId?.hashCode() ?: 0
        result = 31 * result + (search?.hashCode() ?: 0)

        return result
    }

    companion object {
        private const val TAG = "Query"
        const val PREF_LAST_SEARCH = "LastSearch"

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Query> {
            override fun createFromParcel(parcel: Parcel): Query {
                return Query(parcel)
            }

            override fun newArray(size: Int): Array<Query?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Stores the passed JobsearchQuery itself, so later changes through either reference show
         * in both; the name maps start empty, so getCompanies and getAreas return null names.
         */
        @JvmStatic
        fun getLibraryQuery(
            id: Int,
            query: JobsearchQuery,
            hasJobmail: Boolean
        ): Query {
            val libraryQuery = Query()
            libraryQuery.libraryId = id
            libraryQuery.hasJobmail = hasJobmail
            libraryQuery.search = query
            return libraryQuery
        }

        /**
         * Shares the source's name maps and search object instead of copying them, so edits
         * through one query show in the other; the extras are not carried over.
         */
        @JvmStatic
        fun getLibraryQuery(id: Int, query: Query, hasJobmail: Boolean): Query {
            val librQuery = Query()
            librQuery.libraryId = id
            librQuery.jobagent_name = query.jobagent_name
            librQuery.companynames = query.companynames
            librQuery.areanames = query.areanames
            librQuery.hasJobmail = hasJobmail
            librQuery.frequency = query.frequency
            librQuery.transportation = query.transportation
            librQuery.search = query.search ?: JobsearchQuery()
            return librQuery
        }

        /**
         * Name maps stay empty, so company and area names are null until set again.
         */
        fun getLibraryQuery(agent: JobAgent): Query {
            val query = Query()
            query.libraryId = agent.id
            query.jobagent_name = agent.name
            query.hasJobmail = agent.enabled
            query.frequency = agent.frequency
            query.transportation = agent.preferred_transportation
            query.search = agent.search_params ?: JobsearchQuery()
            return query
        }

        @JvmStatic
        fun fromJobsearchUri(uri: Uri): Query {
            val query = Query()

            val queryparams = uri.query
            if (queryparams != null) {
                for (qp in queryparams.split("&".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    val eqIndex = qp.indexOf('=')

                    var key: String? = null
                    var value: String? = null
                    try {
                        if (eqIndex != -1) {
                            key = URLDecoder.decode(qp.substring(0, eqIndex), "UTF-8")
                            value = URLDecoder.decode(qp.substring(eqIndex + 1), "UTF-8")
                        } else {
                            // Without '=' the value stays null and the check below skips it, so
                            // bare flags never reach the when.
                            key = URLDecoder.decode(qp, "UTF-8")
                        }
                    } catch (ignored: UnsupportedEncodingException) {
                        continue
                    } catch (ignored: IllegalArgumentException) {
                        continue
                    }

                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue

                    when (key) {
                        "qs" -> {
                            // "qs" fills the text only while it is empty and "q" always
                            // overwrites, so q ends up winning in either order.
                            if (TextUtils.isEmpty(query.search!!.query)) query.search!!.query = value
                        }
                        "q" -> query.search!!.query = value
                        "company_q" -> query.search!!.company_q = value
                        "address" -> query.search!!.address = value
                        "subid" -> parseIntParam(key, value) { query.search!!.subid.add(it) }
                        "geoareaid" -> parseIntParam(key, value) { query.search!!.geoareaid.add(it) }
                        "companyid" -> parseIntParam(key, value) { query.search!!.companyid.add(it) }
                        "radius" -> parseIntParam(key, value) { query.search!!.radius = it }
                        "jobage" -> {
                            // "archive" is not a number, so it is kept as a raw extra and later
                            // sent as jobage by addParametersForQuery.
                            if (value == "archive") {
                                query.additionalParameters.add(Pair.create("jobage", value))
                            } else {
                                parseIntParam(key, value) { query.search!!.jobage = it }
                            }
                        }
                        // Parameters added as-is
                        "latitude", "longitude",
                        "mindate", "maxdate",
                        "archive",
                        "customer_companyid",
                        "company",
                        "supid" ->
                            query.additionalParameters.add(Pair.create(key, value))
                        // Common parameters discarded
                        "regionid",
                        "zipcodes",
                        "page",
                        "referrer",
                        "gclid",
                        "utm_source",
                        "utm_campaign",
                        "utm_term",
                        "utm_medium",
                        "gad_source",
                        "ref",
                        "gref",
                        "lang",
                        "adv", "ttid",
                        "robotid", "libraryid", "abtestid" -> {
                        }
                        "no_popup" -> {
                        }
                        else -> Sentry.captureMessage(
                            "Unhandled search parameter: $key",
                            SentryLevel.WARNING
                        )
                    }
                }
            }

            return query
        }

        /**
         * A non-integer value is reported as a warning and dropped; RxJava's Consumer.accept
         * declares Exception, so any other failure is caught and reported too.
         */
        private fun parseIntParam(key: String?, value: String?, consumer: Consumer<Int>) {
            try {
                consumer.accept(value!!.toInt())
            } catch (e: NumberFormatException) {
                Sentry.captureMessage(
                    "Non-integer param: $key, value: $value",
                    SentryLevel.WARNING
                )
            } catch (e: Exception) {
                Sentry.captureException(e)
            }
        }

        @JvmStatic
        fun hasSavedQuery(prefs: SharedPreferences): Boolean {
            return prefs.contains("has_saved_query") || fromPreferences(prefs) != Query()
        }

        @JvmStatic
        fun fromPreferences(prefs: SharedPreferences): Query {
            val query = Query()
            var i = 0
            while (true) {
                val subid = prefs.getInt("subid$i", -1)
                if (subid == -1) break
                query.search!!.subid.add(subid)
                i++
            }

            i = 0
            while (true) {
                val areaid = prefs.getInt("geoareaid$i", -1)
                val areaname = prefs.getString("geoareaname$i", "")
                if (areaid == -1) break
                query.search!!.geoareaid.add(areaid)
                // Prefer freshly fetched names over names from SharedPreferences
                val freshName = SiteState.geoAreasFromStartup.get(areaid)
                query.areanames.put(areaid, freshName ?: areaname)
                i++
            }

            if (prefs.contains("q")) {
                query.search!!.query = prefs.getString("q", "")
            }

            if (prefs.contains("jobage")) {
                // The -1 default is never used because contains was checked first.
                query.search!!.jobage = prefs.getInt("jobage", -1)
            }

            if (prefs.contains("company_q")) {
                query.search!!.company_q = prefs.getString("company_q", "")
            }
            i = 0
            while (true) {
                val companyid = prefs.getInt("companyid$i", -1)
                val companyname = prefs.getString("companyname$i", "")
                if (companyid == -1) break
                query.search!!.companyid.add(companyid)
                query.companynames.put(companyid, companyname)
                i++
            }

            i = 0
            while (true) {
                val name = prefs.getString("additional_param_name$i", "")
                val value = prefs.getString("additional_param_value$i", "")
                // A missing name reads as the empty default, which ends the list.
                if (TextUtils.isEmpty(name)) break
                query.additionalParameters.add(Pair.create(name, value))
                i++
            }

            if (prefs.contains("radius")) {
                val radius = prefs.getInt("radius", 0)
                // A radius of 0 or below leaves the search without a radius.
                if (radius > 0) query.search!!.radius = radius
            }
            if (prefs.contains("address")) {
                query.search!!.address = prefs.getString("address", "")
            }

            return query
        }
    }
}
