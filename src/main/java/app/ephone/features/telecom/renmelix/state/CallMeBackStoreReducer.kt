/*
 * Builds each new call-me-back state by copying the current one, so every branch replaces only the
 * fields it names. A send moves requestingInfo from Empty to Loaded on Requested, fills it in on
 * Started, and clears it on Failed or Completed. The quota warning branches add and remove
 * quotaWarnerState around that flow, and the received-message branches show or hide the incoming
 * message.
 */
package app.ephone.features.telecom.renmelix.state

import renmelix.CallMeBackQuotaWarnerState
import renmelix.CallMeBackRequestingInfo
import renmelix.CallMeBackStoreState
import renmelix.ReceivedCallMeBackShowingState
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State

object CallMeBackStoreReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        // Both casts throw ClassCastException if the store passes any other state or event type.
        val state = state as CallMeBackStoreState
        val event = event as CallMeBackStoreEvents
        return when (event) {
            is CallMeBackStoreEvents.SendEvents.Requested -> {
                // At Requested the number and source are known, but the configuration is still
                // null and the SIM is Empty; Started or the quota warning supplies them later.
                val requestingInfo = CallMeBackRequestingInfo(
                    null,
                    Empty,
                    event.forNumber,
                    event.source
                )
                state.copy(requestingInfo = Loaded(requestingInfo))
            }

            is CallMeBackStoreEvents.SendEvents.Started -> {
                val requestingInfo = CallMeBackRequestingInfo(
                    event.configuration,
                    event.withSimSubscription,
                    event.forNumber,
                    event.source
                )
                state.copy(requestingInfo = Loaded(requestingInfo))
            }

            is CallMeBackStoreEvents.SendEvents.Failed -> {
                // Failure and completion both drop the pending request, so a quota warning that
                // arrives afterwards finds nothing pending and leaves requestingInfo Empty.
                state.copy(requestingInfo = Empty)
            }

            is CallMeBackStoreEvents.SendEvents.Completed -> {
                state.copy(requestingInfo = Empty)
            }

            is CallMeBackStoreEvents.PreviousRequestsEvents.Updated -> {
                state.copy(previousRequestsToday = event.previousRequestsToday)
            }

            is CallMeBackStoreEvents.SendEvents.DailyQuotaNearWarningShown -> {
                val quotaWarnerState = CallMeBackQuotaWarnerState(
                    event.previousRequestsCountToday,
                    event.remaining
                )
                // The warning keeps the pending number and source but fills in the configuration and SIM.
                // Confirming can then restore a Started request. With nothing pending it stays
                // Empty.
                val requestingInfo =
                    when (val requestingInfo = state.requestingInfo) {
                        is Empty -> Empty

                        is Loaded -> requestingInfo.map {
                            CallMeBackRequestingInfo(
                                event.configuration,
                                event.withSimSubscription,
                                it.forNumber,
                                it.source
                            )
                        }
                    }
                state.copy(
                    requestingInfo = requestingInfo,
                    quotaWarnerState = Loaded(quotaWarnerState)
                )
            }

            is CallMeBackStoreEvents.SendEvents.DailyQuotaWarnConfirmed -> {
                // Confirming clears only the warning and keeps requestingInfo, which
                // RestoreStartedEffect reads to issue Started again; dismissing, in the next
                // branch, drops both.
                state.copy(quotaWarnerState = Empty)
            }

            is CallMeBackStoreEvents.SendEvents.DailyQuotaWarnDismissed -> {
                state.copy(requestingInfo = Empty, quotaWarnerState = Empty)
            }

            is CallMeBackStoreEvents.CallMeBackReceived -> {
                // Replaces any message already showing until ReceivedCallMeBackDismissed clears
                // it.
                state.copy(receivedCallMeBackShowingState = Loaded(ReceivedCallMeBackShowingState(
                    event.callMeBackMessage
                ))
                )
            }

            is CallMeBackStoreEvents.ReceivedCallMeBackDismissed -> {
                state.copy(receivedCallMeBackShowingState = Empty)
            }
        }
    }
}
