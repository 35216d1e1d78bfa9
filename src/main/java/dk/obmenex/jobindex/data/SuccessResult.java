/*
 * Minimal Result whose only content is the success flag, which is false unless set.
 */
package dk.obmenex.jobindex.data;

public class SuccessResult implements Result {
    private boolean success;

    @Override
    public boolean isSuccess() {
        return success;
    }
}
