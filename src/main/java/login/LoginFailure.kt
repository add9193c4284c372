package login

/**
 * Why the backend refused a sign-in. Error carries the exception's message, or its toString()
 * when the message is null.
 */
sealed interface LoginFailure {
    data class Error(val message: String) : LoginFailure
}
