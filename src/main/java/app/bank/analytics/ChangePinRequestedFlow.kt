/*
 * Passes on only ChangePinRequested events from an untyped upstream and emits them unchanged;
 * every other item is dropped silently.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangePinRequestedFlow(@JvmField val upstream: Flow<Any?>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect {
            // Null items fall into the else branch, which is what lets the output be typed as
            // non-null Any.
            when (it) {
                is BankEvents.Home.ChangePinRequested -> {
                    collector.emit(it)
                }
                else -> Unit
            }
        }
    }
}
