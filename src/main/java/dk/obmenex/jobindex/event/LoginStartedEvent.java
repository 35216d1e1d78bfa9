/*
 * Payload-free marker event; its type alone signals that a login started.
 */
package dk.obmenex.jobindex.event;

public class LoginStartedEvent {
    private static final String TAG = LoginStartedEvent.class.getSimpleName();

    public LoginStartedEvent() {
    }
}
