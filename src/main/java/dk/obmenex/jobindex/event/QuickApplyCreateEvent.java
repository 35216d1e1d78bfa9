/*
 * Payload-free quick-apply event; only its type distinguishes it from its siblings.
 */
package dk.obmenex.jobindex.event;

public class QuickApplyCreateEvent extends QuickApplyBaseEvent {
    private static final String TAG = QuickApplyCreateEvent.class.getSimpleName();

    public QuickApplyCreateEvent() { super(); }
}
