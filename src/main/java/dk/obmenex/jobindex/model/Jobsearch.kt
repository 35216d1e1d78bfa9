/*
 * Pages through job search results from the backend one page at a time, collecting unique jobs and
 * publishing progress. load creates an instance and fetches page one, then applies it before
 * emitting the instance. loadMoreItems fetches the following pages and pushes RequestProgress
 * values to the updates subject. Each successful page arrives as a ResultUpdate whose apply must
 * run to merge it into results, advance nextPage, update hasAllPages and mark date separators. The
 * loading flag keeps requests from overlapping, and any failed request ends paging.
 */
package dk.obmenex.jobindex.model

import android.content.Context
import android.text.TextUtils
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobAdElementsMyJobState
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.JobsearchPageResult
import dk.obmenex.jobindex.data.PagedListResult
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.cvcontact.IJobsearch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.HashSet

/**
 * A query result basically implementing paging. Provides the total item count + a observable for updates from the
 * backend. Continuously calling {@link #loadMoreItems()} will load all pages from the result and provide updates as Observables.
 */
class Jobsearch private constructor(val query: Query) : PagedListResult<JobsearchItem, String, RequestProgress<Jobsearch.ResultUpdate>> {
	val loadTime = Date()
	private val olderHeader = JobindexApplication.application.applicationContext.resources.getString(R.string.older)
	/**
	 * Indexes where a new first-date group starts; getHeader returns a header only at these
	 * positions.
	 */
	private val separatorPositions = HashSet<Int>()
	/**
	 * Page number sent with the next request. Only ResultUpdate.apply advances it, so a page that
	 * is fetched but never applied is requested again.
	 */
	private var nextPage = 1
	private var hasAllPages = false
	private var loading = false
	private var queryDescription: String? = null
	private var hitcount: Int = 0

	private var results: MutableList<JobsearchItem>? = null
	/**
	 * Ids of jobs already in results, used by ResultUpdate.addPages to drop jobs that reappear on
	 * later pages.
	 */
	private var jobids: HashSet<String?>? = null

	/**
	 * Has no replay, so subscribers only receive progress emitted after they subscribe.
	 */
	private val updates = PublishSubject.create<RequestProgress<ResultUpdate>>()

	override fun getTotalItemCount(): Int {
		return hitcount
	}

	override fun hasAllItems(): Boolean {
		return hasAllPages
	}

	override fun getItemCount(): Int {
		return results?.size ?: 0
	}

	override fun getHeader(context: Context, position: Int): String? {
		if (separatorPositions.contains(position)) {
			// An empty first date falls back to the localized "older" text.
			var header: String? = getItem(position).getFirstdate()
			if (TextUtils.isEmpty(header))
				header = olderHeader
			return header
		} else
			return null
	}

	override fun hasDescription(): Boolean {
		return !TextUtils.isEmpty(queryDescription)
	}

	override fun getDescription(): String? {
		return queryDescription
	}

	override fun isSuccess(): Boolean {
		return results != null
	}

	override fun getUpdatesObservable(): Observable<RequestProgress<ResultUpdate>> {
		return updates
	}

	fun hasData(): Boolean {
		return results != null
	}

	override fun getItem(position: Int): JobsearchItem {
		// Throws before the first page is applied, because results is still null then.
		return results!![position]
	}

	override fun isLoading(): Boolean {
		return loading
	}

	/**
	 * Loads the next page. This will always be async, so you can provide a progress indicator.
	 */
	override fun loadMoreItems() {
		// Results go only to the updates subject, and subscribers must call apply on a successful
		// ResultUpdate for its items to be merged.
		loadNextPage()
				.subscribe({ result -> updates.onNext(result) }, LogErrorToSentryAction())
	}

	private fun loadNextPage(): Observable<RequestProgress<ResultUpdate>> {
		// Returns empty rather than an error, so calls made after the end or during a request do
		// nothing.
		if (hasAllPages || loading)
			return Observable.empty()
		loading = true

		val parameters = HashMap<String, Any>()
		parameters["page"] = nextPage
		parameters["sort"] = "date"
		parameters["include_html"] = 1
		parameters["include_travel_time"] = 1

		query.addParametersForQuery(parameters, GlobalState.getInstance().isLoggedIn)

		var jobfeedids: List<Int> = listOf()
		var geoareaids: List<Int> = listOf()
		var companyids: List<Int> = listOf()

		query.search?.let {
			jobfeedids = it.subid.toList()
			geoareaids = it.geoareaid.toList()
			companyids = it.companyid.toList()
		}

		// Emits STARTED, then one SUCCESSFUL or FAILURE. Errors become FAILURE values instead of
		// ending the stream with an error.
		return HTTPClient.service(IJobsearch::class.java).getJobList(parameters, jobfeedids, geoareaids, companyids, 1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map({ result ->
					loading = false
					// Runs on the main thread after observeOn, so the state changes here happen on
					// the same thread as the UI.
					result.query_html = query.buildQueryHtml()
					RequestProgress.success(handleUpdateData(result))
				})
				.onErrorReturn({ error ->
					loading = false
					handleUpdateFailure()
					RequestProgress.failure<ResultUpdate>(error)
				})
				.startWith(RequestProgress.started())
	}

	/**
	 * Records only the count, the description and per-job extras. The page's items are merged
	 * later by ResultUpdate.apply.
	 */
	private fun handleUpdateData(page: JobsearchPageResult): ResultUpdate {
		hitcount = page.hitcount
		queryDescription = page.query_html

		// Set travel times for jobs on the page
		page.results?.forEach { job ->
			job.travelTime = page.travel_time!![job.tid!!]

			// True only when the job ad element for this tid is in the SAVED my-job state.
			job.myjob =
					page.jobad_elements.getValue(job.tid ?: "")?.myjob?.state == JobAdElementsMyJobState.SAVED
		}

		return ResultUpdate(this, page)
	}

	private fun handleUpdateFailure() {
		// A failure ends paging and shrinks the total to what is loaded: with 40 of a reported 120
		// loaded, getTotalItemCount then returns 40.
		hasAllPages = true
		if (results != null)
			hitcount = results!!.size
	}

	/**
	 * Marks each position in [from, to) whose first date differs from the item before it. Starting
	 * past 0 compares with item from-1, so a date group that continues across a page boundary gets
	 * no new header. For example, dates A, A, B mark positions 0 and 2.
	 */
	private fun calculateSeparatorPositions(from: Int, to: Int) {
		@Suppress("NAME_SHADOWING") var from = from
		var lastDate: String? = null
		if (from > 0)
			lastDate = getItem(from - 1).getFirstdate()
		while (from < to) {
			val item = getItem(from)
			if (lastDate == null || item.getFirstdate() != lastDate) {
				separatorPositions.add(from)
			}
			lastDate = item.getFirstdate()
			from++
		}
	}

	class ResultUpdate(private val jobsearch: Jobsearch, private val page: JobsearchPageResult) {
		var insertCount: Int = 0
			private set
		var insertPosition: Int = 0
			private set

		fun apply() {
			Jobs.replaceJobs(page.results)
			addPages()
			jobsearch.nextPage += 1

			// Paging stops once the loaded count equals the server's hitcount or an empty page
			// arrives.
			if (jobsearch.results!!.size == page.hitcount || page.results.size == 0)
				jobsearch.hasAllPages = true

			jobsearch.calculateSeparatorPositions(insertPosition, insertPosition + insertCount)

			// In some cases a page consists only of jobs we already know.
			// In that case we load the next page.
			if (insertCount == 0 && !jobsearch.hasAllPages)
				// This fetch reports through the updates subject, not through the observable
				// returned by load.
				jobsearch.loadMoreItems()
		}

		private fun addPages() {
			// The first page becomes results directly, without duplicate filtering.
			if (jobsearch.results == null) {
				insertPosition = 0
				insertCount = page.results.size
				jobsearch.results = page.results
				jobsearch.jobids = HashSet(insertCount * 5)
				for (job in jobsearch.results!!)
					jobsearch.jobids!!.add(job.tid)
			} else if (page.results != null && page.results.size > 0) {
				insertPosition = jobsearch.results!!.size
				insertCount = 0

				for (job in page.results)
					// add returns false for an id already seen, so insertCount counts only new
					// jobs. For example, a page of 20 with 5 known jobs appends 15 at the old end.
					if (jobsearch.jobids!!.add(job.tid)) {
						jobsearch.results!!.add(job)
						insertCount++
					}
			}
		}
	}

	companion object {
		@JvmStatic
		fun load(query: Query): Observable<Jobsearch> {
			val jobsearch = Jobsearch(query)

			return jobsearch.loadNextPage()
					.flatMap { result ->
						when (result.state) {
							RequestProgress.State.STARTED -> Observable.empty()
							RequestProgress.State.SUCCESSFUL -> {
								result.data!!.apply()
								Observable.just(jobsearch)
							}
							RequestProgress.State.FAILURE -> Observable.error(result.throwable)
						}
					}.take(1)
		}
	}
}
