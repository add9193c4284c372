package app.ephone.features.telecom.renmelix.state

import app.renmelix.RenmeLixMessage
import app.renmelix.RenmeLixRequest
import app.renmelix.RenmeLixResult as RenmeLixRequestFailure
import app.renmelix.RenmeLixRequestResult
import app.renmelix.RenmeLixSource
import app.ephone.features.telecom.domain.configs.RenmeLixRequestConfig
import optional.Optional
import redux.Event
import app.telecom.sim.SimSubscription

/**
 * The hierarchy is sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class RenmeLixStoreEvents : Event {
    data class RenmeLixReceived(
        val renmeLixMessage: RenmeLixMessage,
        val defaultSms: Boolean
    ) : RenmeLixStoreEvents()

    object ReceivedRenmeLixDismissed : RenmeLixStoreEvents()

    sealed class PreviousRequestsEvents : RenmeLixStoreEvents() {
        data class Updated(val previousRequestsToday: List<RenmeLixRequest>) :
            PreviousRequestsEvents()
    }

    sealed class SendEvents : RenmeLixStoreEvents() {
        /**
         * forNumber is marked transient, so JVM serialization skips it. Data class equality,
         * hashCode and toString still include it.
         */
        data class Requested(
            @Transient
            val forNumber: String,
            val source: RenmeLixSource
        ) : SendEvents()

        data class Started(
            val configuration: RenmeLixRequestConfig,
            val withSimSubscription: Optional<SimSubscription>,
            val forNumber: String,
            val source: RenmeLixSource
        ) : SendEvents()

        /**
         * This repeats the configuration and SIM subscription given in Started. The confirm and
         * dismiss objects that follow carry no data of their own.
         */
        data class DailyQuotaNearWarningShown(
            val previousRequestsCountToday: Int,
            val remaining: Int,
            val configuration: RenmeLixRequestConfig,
            val withSimSubscription: Optional<SimSubscription>
        ) : SendEvents()

        object DailyQuotaWarnConfirmed : SendEvents()
        object DailyQuotaWarnDismissed : SendEvents()
        data class Completed(val result: RenmeLixRequestResult) : SendEvents()
        data class Failed(val failure: RenmeLixRequestFailure) : SendEvents()
    }
}
