/*
 * Runs a Started request through the store's requester and passes its Result back through the
 * callback, as Completed on success or Failed on failure.
 */
package app.ephone.features.telecom.renmelix.state

import result.Result
import kotlinx.coroutines.launch

class SendRequestEffect(
    private val store: CallMeBackStoreEffects,
    private val event: CallMeBackStoreEvents,
    private val callback: (CallMeBackStoreEvents) -> Unit,
) {
    suspend operator fun invoke() {
        val event = event as CallMeBackStoreEvents.SendEvents.Started
        val result = store.requester.execute(
            config = event.configuration,
            number = event.forNumber,
            subscription = event.withSimSubscription
        )

        val source = event.source
        // The save is launched in the store's scope and not awaited, so the outcome event is sent
        // without waiting for the save to finish.
        store.scope.launch {
            store.saveRequest(source, event.forNumber, result)
        }

        val events =
            when (result) {
                is Result.Success -> {
                    CallMeBackStoreEvents.SendEvents.Completed(result.value)
                }

                is Result.Failure -> {
                    CallMeBackStoreEvents.SendEvents.Failed(result.error)
                }
            }

        callback(events)
    }
}
