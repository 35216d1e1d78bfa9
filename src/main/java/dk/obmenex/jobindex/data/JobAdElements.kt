/*
 * Per-ad elements of a search hit, holding the myjob block.
 */
package dk.obmenex.jobindex.data

class JobAdElements {
    var myjob: JobAdElementsMyJob? = null
}
