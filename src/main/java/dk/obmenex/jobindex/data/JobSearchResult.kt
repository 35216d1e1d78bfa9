/*
 * One job search hit: the job item, its ad elements and its travel times.
 */
package dk.obmenex.jobindex.data

class JobSearchResult {
    var result: JobsearchItem? = null
    var jobad_elements: JobAdElements? = null
    var travel_time: JobTravelTime? = null

}
