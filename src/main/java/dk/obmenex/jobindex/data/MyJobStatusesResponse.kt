/*
 * Wraps a nullable list of job statuses that is readable only through getStatuses and never
 * assigned here.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class MyJobStatusesResponse : BaseObservable() {

    private var statuses: List<MyJobStatus>? = null

    public fun getStatuses(): List<MyJobStatus>? {
        return this.statuses
    }
}
