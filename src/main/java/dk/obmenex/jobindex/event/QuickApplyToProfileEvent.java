/*
 * Quick-apply event carrying the QuickApplyType given at construction, which subscribers read
 * through getQuickApplyType, unlike the payload-free sibling events.
 */
package dk.obmenex.jobindex.event;

import dk.obmenex.jobindex.ui.quickapply.QuickApplyType;

public class QuickApplyToProfileEvent extends QuickApplyBaseEvent {
    private static final String TAG = QuickApplyToProfileEvent.class.getSimpleName();

    private QuickApplyType quickApplyType;

    public QuickApplyToProfileEvent(QuickApplyType quickApplyType) {
        super();
        this.quickApplyType = quickApplyType;
    }

    public QuickApplyType getQuickApplyType() {
        return quickApplyType;
    }
}
