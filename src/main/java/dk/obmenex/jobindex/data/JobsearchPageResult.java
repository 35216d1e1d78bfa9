/*
 * One page of job search results: the total hit count, query HTML, the hits, and extra elements
 * and travel times keyed by string.
 */
package dk.obmenex.jobindex.data;

import java.util.HashMap;
import java.util.List;

public class JobsearchPageResult {
    public boolean success;
    public int hitcount;
    public String query_html;
    public List<JobsearchItem> results;
    public HashMap<String, JobAdElements> jobad_elements;
    public HashMap<String, JobTravelTime> travel_time;
}
