package interceptors

/**
 * A registration with SmsReceiveStore to be handed the received SMS that match [criteria]. A
 * blocking interceptor keeps the SMS from being saved and notified; a display-blocked one lets it
 * be saved but not notified.
 */
sealed class Interceptor {
    abstract val id: String
    abstract val isBlocking: Boolean
    abstract val isDisplayBlocked: Boolean

    abstract fun criteria(): SmsMatchCriteria

    /** Interceptors that are unregistered by the store as soon as they have intercepted one SMS. */
    interface WithId {
        val id: String
    }

    /** Stays registered until an UnregisterInterceptor with its id; its interceptions are observed. */
    data class InterceptorKey(
        override val id: String,
        val criteria: SmsMatchCriteria,
        override val isBlocking: Boolean = false,
        override val isDisplayBlocked: Boolean = false,
    ) : Interceptor() {
        override fun criteria(): SmsMatchCriteria = criteria
    }

    /** Waits for one SMS (SmsReceiveStore.interceptMessage) and is then unregistered. */
    data class Registration(
        override val id: String,
        val criteria: SmsMatchCriteria,
        override val isBlocking: Boolean = false,
        override val isDisplayBlocked: Boolean = false,
    ) : Interceptor(), WithId {
        override fun criteria(): SmsMatchCriteria = criteria
    }
}
