/*
 * Holds job ads and saved-job records, each in a nullable string-keyed map that is read through
 * getters; nothing in the class fills either map.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable
import java.util.HashMap

class MyJobsResponse : BaseObservable() {

    private var jobads: HashMap<String, JobsearchItem>? = null
    private var myjobs: HashMap<String, MyJob>? = null

    public fun getJobads(): HashMap<String, JobsearchItem>? {
        return this.jobads
    }

    public fun getMyjobs(): HashMap<String, MyJob>? {
        return this.myjobs
    }
}
