package blocking

/**
 * Why the system's blocked-number list could not be read.
 */
sealed class BlockingFailure {
    /**
     * The platform refused access: only the default dialer or SMS app may read the list.
     */
    data class NotAllowed(val message: String?) : BlockingFailure()

    /**
     * Any other failure of the query.
     */
    data class QueryFailed(val message: String?) : BlockingFailure()

    /**
     * One line for logs and analytics, e.g. "NotAllowed: <message>".
     */
    fun describe(): String = when (this) {
        is NotAllowed -> "NotAllowed: $message"
        is QueryFailed -> "QueryFailed: $message"
    }
}
