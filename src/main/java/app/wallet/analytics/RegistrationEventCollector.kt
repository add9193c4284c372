/*
 * Maps add-account outcome events to Result values and forwards each one to the wrapped collector.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEntityEvent
import kotlinx.coroutines.flow.FlowCollector
import redux.Event
import result.Result

class RegistrationEventCollector(
    private val collector: FlowCollector<Result<Event, Event>>
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        // Any event other than these two throws IllegalStateException and ends the collection, so
        // upstream must emit only these two types.
        val mappedValue = when(value) {
            is WalletEntityEvent.AddAccountSuccessful -> {
                Result.Success(value)
            }

            is WalletEntityEvent.AddAccountFailed -> {
                Result.Failure(value)
            }

            else -> error("Unexpected event occurred")
        }

        collector.emit(mappedValue)
    }
}
