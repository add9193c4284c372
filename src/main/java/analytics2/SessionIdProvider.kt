package analytics2

/**
 * SessionIdProvider
 *
 * Provides the current session identifier.
 */
interface SessionIdProvider {
    /**
     * Returns the current session id; implementations may rotate it between calls.
     */
    fun getSessionId(): String
}
