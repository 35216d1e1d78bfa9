/*
 * Event object holding the LogoutResult passed to its constructor, returned unchanged by
 * getResult.
 */
package dk.obmenex.jobindex.event;

import dk.obmenex.jobindex.data.LogoutResult;

public class LogoutEvent {
    private static final String TAG = LogoutEvent.class.getSimpleName();

    private LogoutResult result;

    public LogoutEvent(LogoutResult result) {
        this.result = result;
    }

    public LogoutResult getResult() {
        return result;
    }
}
