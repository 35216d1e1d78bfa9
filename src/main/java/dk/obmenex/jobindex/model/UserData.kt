package dk.obmenex.jobindex.model

// Data which loads for a logged-in (or any other) user.
// Contains an enum which determines whether user is logged out
// or has data.
class UserData<T> {
    val state: State
    val data: T?

    private constructor(state: State, data: T?) {
        this.state = state
        this.data = data
    }

    fun isLoggedOut(): Boolean {
        return state == State.LOGGED_OUT
    }

    enum class State {
        LOGGED_OUT,
        HAS_DATA
    }

    companion object {

        private val TAG = "UserData"

        /**
         * The constructor is private, so use these factories. A logged-out value always holds null
         * data, while withData keeps whatever it is given.
         */
        fun <T> loggedOut(): UserData<T> {
            return UserData(State.LOGGED_OUT, null)
        }

        fun <T> withData(data: T): UserData<T> {
            return UserData(State.HAS_DATA, data)
        }
    }
}
