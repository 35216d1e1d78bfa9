package dk.obmenex.jobindex.data;

/**
 * Any type of result from the Jobindex API. Must at least be successful or unsuccessful.
 */
public interface Result {
    /**
     * Implementations report whether the API call succeeded.
     */
    boolean isSuccess();
}
