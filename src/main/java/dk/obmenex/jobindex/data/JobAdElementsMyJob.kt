/*
 * The myjob block of a job ad, giving its state or null.
 */
package dk.obmenex.jobindex.data

class JobAdElementsMyJob {
    var state: JobAdElementsMyJobState? = null
}
