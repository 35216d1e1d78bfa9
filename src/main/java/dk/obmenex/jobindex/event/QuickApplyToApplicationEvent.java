/*
 * Payload-free quick-apply event; subscribers recognise it by its type alone, as it carries no
 * data.
 */
package dk.obmenex.jobindex.event;

public class QuickApplyToApplicationEvent extends QuickApplyBaseEvent {
    private static final String TAG = QuickApplyToApplicationEvent.class.getSimpleName();

    public QuickApplyToApplicationEvent() { super(); }
}
