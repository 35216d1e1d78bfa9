/*
 * Pairs one job ad with its saved-job record; both private fields are readable only through the
 * getters and nothing in the class assigns them.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class MyJobResponse : BaseObservable() {

    private var jobad: JobsearchItem? = null
    private var myjob: MyJob? = null

    public fun getJobad(): JobsearchItem? {
        return this.jobad
    }

    public fun getMyjob(): MyJob? {
        return this.myjob
    }
}
