/*
 * Event object carrying a LoginResult together with a Bundle of extra arguments, both stored
 * exactly as passed to the constructor.
 */
package dk.obmenex.jobindex.event;

import android.os.Bundle;

import dk.obmenex.jobindex.data.LoginResult;

public class LoginEvent {
    private static final String TAG = LoginEvent.class.getSimpleName();

    private LoginResult result;
    private Bundle args;

    public LoginEvent(LoginResult result, Bundle args) {
        this.result = result;
        this.args = args;
    }

    public LoginResult getResult() {
        return result;
    }

    public Bundle getArgs() { return args; }
}
