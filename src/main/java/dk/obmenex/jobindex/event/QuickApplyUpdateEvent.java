/*
 * Payload-free quick-apply event; only its type distinguishes it from its siblings.
 */
package dk.obmenex.jobindex.event;

public class QuickApplyUpdateEvent extends QuickApplyBaseEvent {
    private static final String TAG = QuickApplyUpdateEvent.class.getSimpleName();

    public QuickApplyUpdateEvent() { super(); }
}
