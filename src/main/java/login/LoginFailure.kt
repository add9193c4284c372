package login

/**
 * Why the backend refused a sign-in. Error carries the exception's message, or its toString()
 * when the message is null.
 */
sealed interface LoginFailure {
    /**
     * The variant's name; Error and RetryAutoLogin add their message, AutoLoginDenied its last attempt time.
     */
    fun describe(): String = when (this) {
        is Error -> "Error: $message"
        is AutoLoginDenied -> "AutoLoginDenied: $lastAttemptTime"
        is RetryAutoLogin -> "RetryAutoLogin: $message"
    }

    data class Error(val message: String) : LoginFailure

    /** The last auto-login attempt, at lastAttemptTime, was less than five minutes ago. */
    data class AutoLoginDenied(val lastAttemptTime: Long) : LoginFailure

    /** The auto-login request could not be built; it may be tried again later. */
    data class RetryAutoLogin(val message: String) : LoginFailure
}
