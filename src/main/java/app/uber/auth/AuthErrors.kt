package app.uber.auth

/**
 * Why the Uber sign-in failed: Uber's error field, or the network's message.
 */
data class AuthErrors(val error: String)
