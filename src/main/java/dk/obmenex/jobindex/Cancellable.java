/*
 * Declares one no-argument cancel() that implementing types must provide.
 */
package dk.obmenex.jobindex;

public interface Cancellable {
    void cancel();
}
