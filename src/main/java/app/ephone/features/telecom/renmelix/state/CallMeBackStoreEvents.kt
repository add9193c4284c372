/*
 * Defines the events the call-me-back store emits, under one sealed root so consumers can match
 * them with an exhaustive when. Separate subtypes cover a received message, its dismissal and the
 * list of today's previous requests. The send lifecycle runs from request through start and the
 * daily quota warning to completion or failure.
 */
package app.ephone.features.telecom.renmelix.state

import app.renmelix.CallMeBackMessage
import app.renmelix.CallMeBackRequest
import app.renmelix.CallMeBackResult as CallMeBackRequestFailure
import app.renmelix.CallMeBackRequestResult
import app.renmelix.CallMeBackSource
import app.ephone.features.telecom.domain.configs.CallMeBackRequestConfig
import optional.Optional
import redux.Event
import app.telecom.sim.SimSubscription

sealed class CallMeBackStoreEvents : Event {
    data class CallMeBackReceived(
        val callMeBackMessage: CallMeBackMessage,
        val defaultSms: Boolean
    ) : CallMeBackStoreEvents()

    object ReceivedCallMeBackDismissed : CallMeBackStoreEvents()

    sealed class PreviousRequestsEvents : CallMeBackStoreEvents() {
        data class Updated(val previousRequestsToday: List<CallMeBackRequest>) :
            PreviousRequestsEvents()
    }

    sealed class SendEvents : CallMeBackStoreEvents() {
        /**
         * The backing field of forNumber is marked transient for JVM serialization; source records
         * which CallMeBackSource issued the request.
         */
        data class Requested(
            @Transient
            val forNumber: String,
            val source: CallMeBackSource
        ) : SendEvents()

        /**
         * forNumber here is what the notifier puts into its sending toast.
         */
        data class Started(
            val configuration: CallMeBackRequestConfig,
            val withSimSubscription: Optional<SimSubscription>,
            val forNumber: String,
            val source: CallMeBackSource
        ) : SendEvents()

        /**
         * Holds today's request count and the remaining quota, along with the configuration and
         * optional SIM picked for the send.
         */
        data class DailyQuotaNearWarningShown(
            val previousRequestsCountToday: Int,
            val remaining: Int,
            val configuration: CallMeBackRequestConfig,
            val withSimSubscription: Optional<SimSubscription>
        ) : SendEvents()

        /**
         * Stateless singletons, so every instance compares equal; the notifier maps them to no
         * message.
         */
        object DailyQuotaWarnConfirmed : SendEvents()
        object DailyQuotaWarnDismissed : SendEvents()
        data class Completed(val result: CallMeBackRequestResult) : SendEvents()
        /**
         * The failure type is CallMeBackResult imported under the alias CallMeBackRequestFailure,
         * and it also has Success and Pending variants.
         */
        data class Failed(val failure: CallMeBackRequestFailure) : SendEvents()
    }
}
