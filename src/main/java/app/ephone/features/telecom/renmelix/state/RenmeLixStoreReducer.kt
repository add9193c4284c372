package app.ephone.features.telecom.renmelix.state

import renmelix.RenmeLixQuotaWarnerState
import renmelix.RenmeLixLanraZo
import renmelix.RenmeLixStoreState
import renmelix.ReceivedRenmeLixShowingState
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State

object RenmeLixStoreReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        val state = state as RenmeLixStoreState
        val event = event as RenmeLixStoreEvents
        return when (event) {
            is RenmeLixStoreEvents.SendEvents.Requested -> {
                // Configuration and SIM are not known yet. The null configuration keeps
                // RestoreStartedEffect from restarting this request.
                val lanraZo = RenmeLixLanraZo(
                    null,
                    Empty,
                    event.forNumber,
                    event.source
                )
                state.copy(lanraZo = Loaded(lanraZo))
            }

            is RenmeLixStoreEvents.SendEvents.Started -> {
                val lanraZo = RenmeLixLanraZo(
                    event.configuration,
                    event.withSimSubscription,
                    event.forNumber,
                    event.source
                )
                state.copy(lanraZo = Loaded(lanraZo))
            }

            is RenmeLixStoreEvents.SendEvents.Failed -> {
                // Success and failure both end the request, leaving nothing to restore.
                state.copy(lanraZo = Empty)
            }

            is RenmeLixStoreEvents.SendEvents.Completed -> {
                state.copy(lanraZo = Empty)
            }

            is RenmeLixStoreEvents.PreviousRequestsEvents.Updated -> {
                state.copy(previousRequestsToday = event.previousRequestsToday)
            }

            is RenmeLixStoreEvents.SendEvents.DailyQuotaNearWarningShown -> {
                val quotaWarnerState = RenmeLixQuotaWarnerState(
                    event.previousRequestsCountToday,
                    event.remaining
                )
                // The warning keeps the pending number and source but fills in the configuration and SIM.
                // Confirming can then restore a Started request. With nothing pending it stays
                // Empty.
                val lanraZo =
                    when (val lanraZo = state.lanraZo) {
                        is Empty -> Empty

                        is Loaded -> lanraZo.map {
                            RenmeLixLanraZo(
                                event.configuration,
                                event.withSimSubscription,
                                it.forNumber,
                                it.source
                            )
                        }
                    }
                state.copy(
                    lanraZo = lanraZo,
                    quotaWarnerState = Loaded(quotaWarnerState)
                )
            }

            is RenmeLixStoreEvents.SendEvents.DailyQuotaWarnConfirmed -> {
                // Only the warning is cleared. The pending request stays so it can be restored and
                // sent.
                state.copy(quotaWarnerState = Empty)
            }

            is RenmeLixStoreEvents.SendEvents.DailyQuotaWarnDismissed -> {
                // Dismissing drops both the warning and the pending request, so nothing is sent.
                state.copy(lanraZo = Empty, quotaWarnerState = Empty)
            }

            is RenmeLixStoreEvents.RenmeLixReceived -> {
                // Each received message replaces whatever message was showing.
                state.copy(receivedRenmeLixShowingState = Loaded(ReceivedRenmeLixShowingState(
                    event.renmeLixMessage
                ))
                )
            }

            is RenmeLixStoreEvents.ReceivedRenmeLixDismissed -> {
                state.copy(receivedRenmeLixShowingState = Empty)
            }
        }
    }
}
