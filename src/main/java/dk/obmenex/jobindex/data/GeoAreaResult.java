/*
 * Response holder for geo-area suggestions: a success flag, an optional message and the suggestion
 * list.
 */
package dk.obmenex.jobindex.data;

import java.util.List;

public class GeoAreaResult {
    public boolean success;
    public String message;
    public List<GeoAreaSuggestion> results;
}
