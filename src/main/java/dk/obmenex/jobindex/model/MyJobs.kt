/*
 * Keeps an in-memory cache of the user's my jobs keyed by tid, along with per-filter lists loaded
 * from the server, sort options and status styles. Inserting or removing a job also updates its
 * saved flag on job ads through Jobs. The filter lists and allMyJobs are kept apart, so
 * insertOrUpdateMyJob and removeMyJob change only allMyJobs.
 */
package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.data.MyJob
import dk.obmenex.jobindex.data.MyJobSortOption
import dk.obmenex.jobindex.data.MyJobStatus
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IMyJob
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Singleton holding everything related to my jobs
 */
object MyJobs {
	private var allMyJobs = HashMap<String, MyJob>()
	/**
	 * After init or clear, each filter has a list, so the !! lookup in myJobsForFilter succeeds.
	 */
	private var myJobsForFilter = HashMap<MyJobFilterType, List<MyJob>>()

	var allMyJobSortOptions: List<MyJobSortOption> = emptyList()
	private var myJobStatuses: List<MyJobStatus> = emptyList()

	init {
		initMyJobsForFilter()
	}

	private fun initMyJobsForFilter() {
		myJobsForFilter[MyJobFilterType.NOTAPPLIED] = mutableListOf()
		myJobsForFilter[MyJobFilterType.APPLIED] = mutableListOf()
		myJobsForFilter[MyJobFilterType.EXPIRED] = mutableListOf()
		myJobsForFilter[MyJobFilterType.FINISHED] = mutableListOf()
	}

	fun clear() {
		allMyJobs = HashMap()
		initMyJobsForFilter()
	}

	fun serverNameForFilterType(filter: MyJobFilterType): String =
		when (filter) {
			MyJobFilterType.NOTAPPLIED -> "not-applied"
			MyJobFilterType.APPLIED -> "applied"
			MyJobFilterType.EXPIRED -> "expired"
			MyJobFilterType.FINISHED -> "finished"
		}

	/**
	 * Append copies the current list and adds the new jobs, and otherwise the list is replaced.
	 * Either way, every job is also stored in allMyJobs by tid, overwriting any earlier entry.
	 */
	fun addMyJobsFromServer(myJobs: List<MyJob>, filter: MyJobFilterType, append: Boolean) {
		if (append) {
			val myJobsForFilterList = myJobsForFilter[filter]!!.toMutableList()
			myJobs.forEach { myJob -> myJobsForFilterList.add(myJob) }
			this.myJobsForFilter[filter] = myJobsForFilterList
		} else {
			this.myJobsForFilter[filter] = myJobs
		}

		myJobs.forEach { myJob ->
			this.allMyJobs[myJob.tid!!] = myJob
		}
	}

	fun insertOrUpdateMyJob(myJob: MyJob?) {
		allMyJobs[myJob!!.tid!!] = myJob

		// Update MyJob status on Job Ads
		Jobs.updateMyJobStatus(myJob.tid!!, true)
	}

	fun removeMyJob(tid: String) {
		allMyJobs.remove(tid)

		// Update MyJob status on Job Ads
		Jobs.updateMyJobStatus(tid, false)
	}

	fun myJobsForFilter(filter: MyJobFilterType): List<MyJob> = myJobsForFilter[filter]!!

	fun myJobForTid(tid: String): MyJob? = allMyJobs[tid]

	/**
	 * Fetches statuses in the background and replaces the cached list on the main thread. A null
	 * list in the response keeps the old one.
	 */
	fun updateStatuses() {
		val statusesService = HTTPClient.service(IMyJob::class.java)
		statusesService.getMyJobsStatuses()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ response ->
				if (response.getStatuses() != null)
					this.myJobStatuses = response.getStatuses()!!
				}, LogErrorToSentryAction()
			)
	}

	/**
	 * Returns the style of the first status whose key matches, or the value itself if none matches
	 * or statuses are not loaded yet.
	 */
	fun statusStyleForValue(statusValue: String): String =
		this.myJobStatuses.firstOrNull { status -> status.key == statusValue }?.let { status -> status.style!! } ?: statusValue

	fun getAllMyJobStatuses(): List<MyJobStatus> = myJobStatuses
}
