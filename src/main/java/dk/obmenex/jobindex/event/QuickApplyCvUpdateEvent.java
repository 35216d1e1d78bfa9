/*
 * Payload-free quick-apply event; only its type distinguishes it from its siblings.
 */
package dk.obmenex.jobindex.event;

public class QuickApplyCvUpdateEvent extends QuickApplyBaseEvent {
    private static final String TAG = QuickApplyCvUpdateEvent.class.getSimpleName();

    public QuickApplyCvUpdateEvent() { super(); }
}
