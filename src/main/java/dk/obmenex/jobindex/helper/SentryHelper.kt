/*
 * Attaches the logged-in user's id to Sentry's scope, or removes it, so that error reports can be
 * linked to that user.
 */
package dk.obmenex.jobindex.helper

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.UserState
import io.sentry.Sentry
import io.sentry.protocol.User

class SentryHelper {

    companion object {

        fun setUser() {
            // Nothing changes when the user is not logged in, and any previously set user stays on
            // the scope.
            if (GlobalState.getInstance().isLoggedIn()) {
                val user = User().also {
                    // A null state produces the string "null" as the id.
                    it.id = UserState.getState()?.id.toString()
                }

                Sentry.configureScope { scope ->
                    scope.user = user
                }
            }
        }

        fun clearUser() {
            Sentry.configureScope { scope ->
                scope.user = null
            }
        }
    }
}
