/*
 * Holds one process-wide store of loaded jobs keyed by tid, so callers share one object per job.
 * It also keeps an insertion-ordered, capped set of seen tids, persisted to a cache file. The
 * private constructor loads the saved set and wires a debounced save pipeline. Companion functions
 * record seen jobs, which flags unsaved data. They also request saves, which write a snapshot only
 * while that flag is set.
 */
package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.Irrelevant
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.file.RxFile
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.cvcontact.IJobsearch

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry

import java.io.FileNotFoundException
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

/**
 * Singleton class for storing jobs that have been loaded.
 */
class Jobs {

    /**
     * The key is nullable because an item with a null tid is still stored by getOrInsertJob.
     */
    private val jobs = HashMap<String?, JobsearchItem>()
    /**
     * Insertion order lets registerJobSeen evict the oldest tids first once the limit is reached.
     */
    private val seenJobs = LinkedHashSet<String>()
    /**
     * true asks for an immediate save; false waits for 30 seconds without further requests.
     */
    private val requestSave: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Set when a new tid is recorded and cleared when a snapshot is taken for writing.
     */
    private val unsavedData: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private constructor() {
        var cacheDir = JobindexApplication.getApplication().cacheDir
        // A missing file is expected before the first save and is not reported. Loaded tids are
        // merged with any recorded meanwhile.
        RxFile.readObject<LinkedHashSet<String>>(cacheDir, SEEN_JOB_CACHE_FILE).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { tids ->
                    seenJobs.addAll(tids)
                    // Jobs stored before the file finished loading get their viewed flag here.
                    for (tid in seenJobs) {
                        this.jobs[tid]?.setViewed()
                    }
                },
                { ex ->
                    if (ex !is FileNotFoundException) {
                        Sentry.captureException(ex)
                    }
                })
        // Emits when a save starts, closing the current window of save requests
        var requests = BehaviorSubject.create<Any>()
        // Each debounced request opens a save only if unsaved data exists. Emitting on requests
        // closes the window, so later requests go to a new window. concatMap holds those until the
        // write finishes. Example: three normal requests 10 s apart produce one write 30 s after
        // the last, and only if a tid was recorded.
        requestSave
                .debounce { force -> if (force) Observable.just(0L) else Observable.timer(30, TimeUnit.SECONDS) }
                .window(requests)
                .concatMap { windowRequests ->
                    windowRequests.withLatestFrom(unsavedData, BiFunction<Boolean, Boolean, Boolean> { _, hasUnsaved -> hasUnsaved })
                            .filter { hasUnsaved -> hasUnsaved }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { _ ->
                                requests.onNext(Irrelevant)
                                // A copy is written so registrations during the write do not
                                // change the data being serialized.
                                val seenJobs = LinkedHashSet(instance!!.seenJobs)
                                // Cleared before writing, so a tid recorded during the write sets
                                // the flag again and leads to a later save.
                                unsavedData.onNext(false)
                                RxFile.writeObject(cacheDir, SEEN_JOB_CACHE_FILE, seenJobs).toObservable<Any>()
                            }
                }
                .subscribe({ }, LogErrorToSentryAction())
    }

    companion object {
        private const val TAG = "Jobs"
        private const val SAVED_SEEN_JOBS_LIMIT = 5000
        private const val SEEN_JOB_CACHE_FILE = "seenjobs.dat"
        private val instance = Jobs()

        /**
         * The job is always marked viewed, but only a new non-null tid is recorded and flagged for
         * saving.
         */
        @JvmStatic fun registerJobSeen(job: JobsearchItem) {
            job.setViewed()
            val tid = job.tid
            if (tid != null && !Jobs.instance!!.seenJobs.contains(tid)) {
                if (Jobs.instance!!.seenJobs.size >= SAVED_SEEN_JOBS_LIMIT) {
                    // At 5000 entries this is 5000 - 5000 + 1 = 1, so the oldest tid is dropped
                    // and the set stays at 5000 after the add.
                    val removeSize = Jobs.instance!!.seenJobs.size - SAVED_SEEN_JOBS_LIMIT + 1
                    val iterator = Jobs.instance!!.seenJobs.iterator()
                    for (i in 0 until removeSize) {
                        if (iterator.hasNext()) {
                            iterator.next()
                            iterator.remove()
                        } else {
                            break
                        }
                    }
                }
                Jobs.instance!!.seenJobs.add(tid)
                Jobs.instance!!.unsavedData.onNext(true)
            }
        }

        @JvmStatic fun forceSaveSeenJobsToDisk() = Jobs.instance!!.requestSave.onNext(true)

        @JvmStatic fun requestSaveSeenJobsToDisk() = Jobs.instance!!.requestSave.onNext(false)

        /**
         * Throws if no job with this tid is stored or if myjob is null.
         */
        fun updateMyJobStatus(tid: String?, myjob: Boolean?) { Objects.requireNonNull(Jobs.instance!!.jobs[tid])!!.myjob = myjob!! }

        /**
         * Each element is replaced in place by the stored item with the same tid, so the list
         * shares objects with the store.
         */
        fun replaceJobs(jobs: MutableList<JobsearchItem>) {
            val size = jobs.size
            for (i in 0 until size) {
                jobs[i] = getOrInsertJob(jobs[i])
            }
        }

        /**
         * Gets the known [JobsearchItem] with the same **tid**, or inserts [job] and returns it, should no match be known.
         *
         * ## Example usage
         * ```
         * shownJobs[5] = getOrInsertJob(shownJobs[5]);
         * ```
         *
         * @param job the [JobsearchItem] to insert into the store
         * @return either the newly inserted or already known [JobsearchItem] matching the tid of [job]
         */
        fun getOrInsertJob(job: JobsearchItem): JobsearchItem {
            // Only a newly inserted item takes its viewed state from the seen set. A known item is
            // updated from job through syncWithJob and keeps its identity.
            var existingJob = Jobs.instance!!.jobs[job.tid]
            if (existingJob == null) {
                Jobs.instance!!.jobs[job.tid] = job
                existingJob = job
                if (Jobs.instance!!.seenJobs.contains(job.tid)) {
                    job.setViewed()
                }
            } else {
                existingJob!!.syncWithJob(job)
            }
            return existingJob
        }

        /**
         * Searches [jobs] for a matching [JobsearchItem] with the **tid** given by [tid].
         *
         * @param tid the job tid to search for
         * @return the [JobsearchItem] found, or null if none was found
         */
        @JvmStatic fun getJob(tid: String): JobsearchItem? = Jobs.instance!!.jobs[tid]

        /**
         * A stored job is returned at once. Otherwise it is loaded off the main thread and passed
         * through getOrInsertJob, so it is stored too.
         */
        @JvmStatic fun getOrLoadJob(tid: String): Observable<JobsearchItem> {
            val jobsearchItem = Jobs.instance!!.jobs[tid]
            return if (jobsearchItem != null) {
                Observable.just(jobsearchItem!!)
            } else {
                HTTPClient.service(IJobsearch::class.java)
                        .getJob(tid, 1, 1, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map { JobsearchItem.fromJobSearchResult(it) }
                        .map { jobSearchItem -> getOrInsertJob(jobSearchItem) }
            }
        }
    }
}
