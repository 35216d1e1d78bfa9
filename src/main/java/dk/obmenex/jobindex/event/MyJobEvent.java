/*
 * Event pairing a job identifier string with a saving flag; getId returns the value stored in the
 * tid field.
 */
package dk.obmenex.jobindex.event;

public class MyJobEvent {
    private static final String TAG = MyJobEvent.class.getSimpleName();

    private String tid;
    private boolean isSaving;

    public MyJobEvent(String tid, boolean isSaving) {
        this.tid = tid;
        this.isSaving = isSaving;
    }

    public String getId() {
        return tid;
    }

    public boolean isSaving() {
        return isSaving;
    }
}
