/*
 * Models one job listing that is filled from JSON and bound to views, with getters that turn
 * absent text into empty strings for display. It also saves, unsaves and updates the job as a
 * saved job. handleToggleClick first checks login and password state, then calls saveJob or
 * deleteSavedJob. Each request runs on the io scheduler and delivers on the main thread. It then
 * updates MyJobs and the bound saved state, and ends in myJobSucceeded or myJobFailed. The shared
 * saving flag makes the three request methods return early while a request is pending.
 */
package dk.obmenex.jobindex.data

import android.content.Context
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import dk.obmenex.jobindex.BR
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.LoginBlockInterface
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.MyJobEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IMyJob
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.PasswordActivity
import dk.obmenex.jobindex.ui.util.JIXDate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.regex.Pattern

/**
 * Extends BaseObservable so that notifyPropertyChanged with a BR id refreshes the views bound to
 * that property.
 */
class JobsearchItem : BaseObservable() {
    private var url: String? = null

    private var headline: String? = null
    private var html: String? = null
    private var area: String? = null
    private var companytext: String? = null
    private var share_url: String? = null
    private var listlogo_url: String? = null
    var rating: Rating? = null
        private set
    var distance: Float? = null
        private set

    private var app_apply_url: String? = null

    @Bindable
    var is_local: Boolean = false

    private var company: Company? = null
    private var companyid: Int = 0

    /**
     * Marked transient, so Gson neither reads nor writes it; it only becomes true through
     * setViewed.
     */
    @Bindable
    @Transient
    private var viewed: Boolean = false

    @Bindable
    @Transient
    var isSelected: Boolean = false
        set(selected) {
            // Notifies only on an actual change, so assigning the same value again does not
            // re-trigger bindings.
            if (selected != field) {
                field = selected
                notifyPropertyChanged(BR.selected)
            }
        }

    /**
     * True from the start of a myjob request until myJobSucceeded or myJobFailed; while it is
     * true, the request methods return without sending anything.
     */
    @Bindable
    @Transient
    var saving: Boolean = false

    @SerializedName("application_thread_id")
    var applicationThreadId : Int? = null
    @SerializedName("is_applied")
    var applicationIsApplied : Boolean? = null

    /**
     * Used as the key for every myjob request and MyJobEvent; those paths assert it with !!, so
     * they throw when it is null.
     */
    var tid: String? = null
    var myjob_applied: Boolean = false
        @Bindable get
    /**
     * Whether the job is saved; saveJob sets it before the request, and both save and delete reset
     * it when the response arrives.
     */
    var myjob: Boolean = false
        @Bindable get
    private var is_archived: Boolean = false

    var workplace_company: Company? = null

    private var firstdate: Date? = null

    private var quickapply_clientid: Int = 0

    var addresses: List<JobAddress>? = null

    var travelTime: JobTravelTime? = null

    fun getCompanyid(): Int {
        // The workplace company id is delivered as a string
        return if (workplace_company != null) workplace_company!!.id!!.toInt() else 0
    }

    fun getUrl(): String {
        return url ?: ""
    }

    fun getTitle(): String {
        return headline ?: ""
    }

    fun getDescription(): String {
        return html ?: ""
    }

    fun getArea(): String {
        return area ?: ""
    }

    fun getAreaOrNull(): String? {
        return area
    }

    fun getCompanyName(): String {
        return companytext ?: ""
    }

    fun getCompanyNameForMyJob(): String {
        // Prefers the workplace company's name and falls back to companytext, then to an empty
        // string.
        return workplace_company?.name ?: getCompanyName()
    }

    /**
     * Joins company and area with ", " only when both are present: company X and area Y give "X,
     * Y", no company gives "Y", and no area gives "X".
     */
    fun getSubtext(): String {
        val sb = StringBuilder()
        sb.append(getCompanyName())
        if (getArea().isNotEmpty()) {
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }
            sb.append(getArea())
        }
        return sb.toString()
    }

    fun getLogoUrl(): String {
        return listlogo_url ?: ""
    }

    fun getShareUrl(): String {
        return share_url ?: ""
    }

    fun isHumanJob(): Boolean {
        // A null or empty tid is never a human job; otherwise the first character must be 'h' or
        // 'i'.
        return !TextUtils.isEmpty(tid) && (tid!!.startsWith("h") || tid!!.startsWith("i"))
    }

    fun hasQuickApply(): Boolean {
        return !TextUtils.isEmpty(app_apply_url)
    }

    fun isInternalAts(): Boolean {
        return quickapply_clientid == QuickApplyClientId.INTERNAL.id
    }

    fun getQuickApplyUrl(): String {
        return app_apply_url ?: ""
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the explicit getQuickApplyUrl
     * function.
     */
    val quickApplyUrl: String @JvmName("quickApplyUrlValue") get() = getQuickApplyUrl()

    fun getFirstdate(): String {
        return JIXDate.formatDate(firstdate)
    }

    fun getFirstDate(): Date? {
        return firstdate
    }

    fun getAddress(): String {
        return addresses?.run {
            // Uses only the first address; a null or empty list gives "", while a first address
            // without simple_string throws.
            if (isNotEmpty()) this.first().simple_string!! else ""
        } ?: ""
    }

    fun getTravelTimeString(): String? {
        // Reads the mode from the "Category" preferences on every call, so a changed setting
        // applies on the next bind.
        val sp = JobindexApplication.application.applicationContext.getSharedPreferences(
                "Category",
                Context.MODE_PRIVATE
        )
        return when (TravelTimeMode.getFromPreferences(sp)) {
            // In DISTANCE mode a null distance yields null; every other mode delegates to
            // travelTime, which may also be null.
            TravelTimeMode.DISTANCE -> distance?.run {
                // Distances below 10, e.g. 9.5, use the distance_km_precise format, and 10 or more
                // use distance_km.
                if (this < 10) {
                    val string = JobindexApplication.application.applicationContext
                            .getString(R.string.distance_km_precise, this@JobsearchItem.distance)
                    String.format(string)
                } else {
                    val string = JobindexApplication.application.applicationContext
                            .getString(R.string.distance_km, this@JobsearchItem.distance)
                    String.format(string)
                }
            }
            else -> travelTime?.travelTimeString()
        }
    }

    /**
     * Falls back to the generic geolocation icon when no travel time is known.
     */
    fun getTravelTimeIcon(): Int? = if (travelTime != null) travelTime?.travelTimeIcon()!!
            else R.drawable.ic_geolocation

    fun getTravelTimeBike() = travelTime?.format_minutes_time_bike

    fun getTravelTimeCar() = travelTime?.format_minutes_time_car

    fun getTravelTimeTransit() = travelTime?.format_minutes_time_transit

    val isArchived: Boolean
        get() = is_archived

    val quickApplyClientId: Int
        /**
         * Renamed on the JVM for the same reason as quickApplyUrl, since getQuickApplyClientId is
         * declared explicitly.
         */
        @JvmName("quickApplyClientIdValue") get() = quickapply_clientid

    fun getQuickApplyClientId() = quickApplyClientId

    val isLocal: Boolean
        get() = is_local

    val isSaved: Boolean
        /**
         * Exposes myjob to binding under BR.saved, the id that save and delete notify.
         */
        @Bindable get() = myjob

    val isApplied: Boolean
        @Bindable get() = myjob_applied

    val isSaving: Boolean
        get() = saving

    val isViewed: Boolean
        get() = viewed

    /**
     * Copies the server-sent fields from another instance of the same job. It leaves tid,
     * companytext, workplace_company, is_local, is_archived and the transient UI flags unchanged,
     * and it notifies no bindings.
     */
    fun syncWithJob(other: JobsearchItem) {
        url = other.url

        headline = other.headline
        html = other.html
        area = other.area
        // Takes the id derived from the other job's workplace_company, not its stored companyid
        // field.
        companyid = other.getCompanyid()
        company = other.company
        listlogo_url = other.listlogo_url
        share_url = other.share_url
        rating = other.rating
        distance = other.distance
        app_apply_url = other.app_apply_url
        quickapply_clientid = other.quickapply_clientid
        myjob = other.myjob
        myjob_applied = other.myjob_applied
        applicationIsApplied = other.applicationIsApplied
        applicationThreadId = other.applicationThreadId
        travelTime = other.travelTime
        firstdate = other.firstdate
        addresses = other.addresses
    }

    /**
     * Extracts and pre-fetches any images in each job description
     */
    fun prefetchImages() {
        val html = html ?: return

        val p = Pattern.compile("<img[^>]+src=['\"]?(https?://.*?)['\" ]", Pattern.CASE_INSENSITIVE)
        val m = p.matcher(html)

        while (m.find()) {
            val start = m.start(1)
            val end = m.end(1)
            val imageUrl = html.substring(start, end)
            ImageCache.prefetch(imageUrl)
        }
    }

    /**
     * When logged in with a password set, this toggles between delete and save. Otherwise it
     * registers saveJob as the pending login block on the activity, if the activity supports one,
     * and opens the password or auth screen. The pending action always saves rather than toggles.
     */
    fun handleToggleClick(activity: FragmentActivity) {
        fun doPendingAction() = saveJob()
        if (GlobalState.getInstance().isLoggedIn) {
            val userState = UserState.getState()
            if (userState == null) {
                LogErrorToSentryAction()
            }
            if (!userState!!.hasSetPassword) {
                (activity as? LoginBlockInterface)?.setLoginBlock(::doPendingAction)
                PasswordActivity.start(activity, true)
            } else if (isSaved) deleteSavedJob() else {
                saveJob()
            }
        } else {
            if (activity is LoginBlockInterface) {
                activity.setLoginBlock(::doPendingAction)
            }
            AuthActivity.start(activity, true)
        }
    }

    fun saveJob() {
        if (isSaving) {
            return
        }

        // Marks the job saved before the request, so the UI reflects the save at once and the
        // error path rolls it back.
        saving = true
        myjob = true

        // An event with true signals that a request for this job started; myJobSucceeded and
        // myJobFailed send false.
        EventBus.getInstance().send(MyJobEvent(tid!!, true))

        // Track saving job
        JobindexApplication.getJixApplication()?.getTracker()?.trackJobSaved()

        // Request body with an empty "myjob" object
        val body = JsonObject()
        // The request body is {"myjob": {}}.
        body.add("myjob", JsonObject())

        HTTPClient.service(IMyJob::class.java)
                .createSavedJob(tid!!, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            myjob = true
                            notifyPropertyChanged(BR.saved)
                            // Stores the server's copy of the saved job so MyJobs matches the
                            // response.
                            MyJobs.insertOrUpdateMyJob(response.getMyjob())
                            myJobSucceeded(tid!!)
                        },
                        { throwable ->
                            LogErrorToSentryAction().accept(throwable)
                            // Rollback: unmarks the job and removes it from MyJobs, since the save
                            // did not happen.
                            myjob = false
                            notifyPropertyChanged(BR.saved)
                            MyJobs.removeMyJob(tid!!)
                            myJobFailed(tid!!)
                        }
                )
    }

    /**
     * Unlike saveJob, this leaves myjob unchanged until the response and sends no start event.
     */
    fun deleteSavedJob() {
        if (isSaving) {
            return
        }

        saving = true

        // Track deleting job
        JobindexApplication.getJixApplication()?.getTracker()?.trackJobRemoved()

        HTTPClient.service(IMyJob::class.java)
                .deleteSavedJob(tid!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            myjob = false
                            notifyPropertyChanged(BR.saved)
                            MyJobs.removeMyJob(tid!!)
                            myJobSucceeded(tid!!)
                        },
                        { throwable ->
                            LogErrorToSentryAction().accept(throwable)
                            // On failure the job counts as still saved.
                            myjob = true
                            notifyPropertyChanged(BR.saved)
                            myJobFailed(tid!!)
                        }
                )
    }

    /**
     * Sends the changes wrapped as {"myjob": changes} for this.tid, leaving myjob untouched;
     * success replaces the stored saved job with the response.
     */
    fun updateSavedJob(tid: String, changes: JsonObject) {
        if (isSaving) {
            return
        }

        saving = true

        EventBus.getInstance().send(MyJobEvent(this.tid!!, true))

        val body = JsonObject()
        body.add("myjob", changes)

        HTTPClient.service(IMyJob::class.java)
                .updateSavedJob(this.tid!!, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            MyJobs.insertOrUpdateMyJob(response.getMyjob())
                            myJobSucceeded(this.tid!!)
                        },
                        { throwable ->
                            LogErrorToSentryAction().accept(throwable)
                            myJobFailed(this.tid!!)
                        }
                )
    }

    /**
     * Clears the saving flag and notifies BR.saving, which lets the next request through, then
     * announces the end with false.
     */
    private fun myJobSucceeded(tid: String) {
        saving = false
        notifyPropertyChanged(BR.saving)
        EventBus.getInstance().send(MyJobEvent(tid!!, false))
    }

    /**
     * Identical to myJobSucceeded, so listeners only learn that the request ended, not whether it
     * worked.
     */
    private fun myJobFailed(tid: String) {
        saving = false
        notifyPropertyChanged(BR.saving)
        EventBus.getInstance().send(MyJobEvent(tid!!, false))
    }

    fun setViewed() {
        viewed = true
        notifyPropertyChanged(BR.viewed)
    }

    companion object {
        /**
         * Returns the wrapped result object itself rather than a copy, and throws when result is
         * null. It sets myjob to true only for the SAVED state, never to false, and attaches the
         * travel time.
         */
        fun fromJobSearchResult(jobSearchResult: JobSearchResult): JobsearchItem {
            val infoItemJobsearchItem = jobSearchResult.result!!

            val jobAdElements = jobSearchResult.jobad_elements
            val myJob = jobAdElements?.myjob
            val state = myJob?.state
            if (state == JobAdElementsMyJobState.SAVED) {
                infoItemJobsearchItem.myjob = true
            }

            infoItemJobsearchItem.travelTime = jobSearchResult.travel_time

            return infoItemJobsearchItem
        }
    }
}
