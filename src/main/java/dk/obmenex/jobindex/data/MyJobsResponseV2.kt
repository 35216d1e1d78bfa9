/*
 * Holds a result page of saved jobs: a list of saved-job records, string-keyed maps of job ads and
 * travel times, and hit and page counts.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable
import java.util.HashMap

class MyJobsResponseV2 : BaseObservable() {

    private var jobads: HashMap<String, JobsearchItem>? = null
    private var myjobs: List<MyJob>? = null
    /**
     * The two counts default to 0 and, unlike the private collections, are publicly writable.
     */
    var hit_count: Int = 0
    var num_pages: Int = 0

    private var traveltime: HashMap<String, JobTravelTime>? = null

    public fun getJobads(): HashMap<String, JobsearchItem>? {
        return this.jobads
    }

    public fun getMyjobs(): List<MyJob>? {
        return this.myjobs
    }

    fun getTraveltime(): HashMap<String, JobTravelTime>? {
        return traveltime
    }
}
