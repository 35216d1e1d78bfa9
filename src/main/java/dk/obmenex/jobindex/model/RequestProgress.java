/*
 * Carries one step of a request: started, succeeded with data, or failed with an error and
 * optionally some data. Each static factory sets the fields for its state and leaves the rest
 * null, and consumers branch on getState before reading data or the throwable.
 */
package dk.obmenex.jobindex.model;

public class RequestProgress<T> {
    public enum State {
        STARTED, SUCCESSFUL, FAILURE
    }

    private State state;
    private T data;
    private Throwable err;

    public static <T> RequestProgress<T> started() {
        RequestProgress<T> progress = new RequestProgress<>();
        progress.state = State.STARTED;
        return progress;
    }

    public static <T> RequestProgress<T> success(T data) {
        RequestProgress<T> progress = new RequestProgress<>();
        progress.state = State.SUCCESSFUL;
        progress.data = data;
        return progress;
    }

    public static <T> RequestProgress<T> failure(Throwable err) {
        return failure(err, null);
    }

    /**
     * The one-argument failure overload passes null here, so getData returns null for it.
     */
    public static <T> RequestProgress<T> failure(Throwable err, T data) {
        RequestProgress<T> progress = new RequestProgress<>();
        progress.data = data;
        progress.state = State.FAILURE;
        progress.err = err;
        return progress;
    }

    public State getState() {
        return this.state;
    }

    public T getData() {
        return data;
    }

    public Throwable getThrowable() {
        return this.err;
    }
}
