/*
 * Filters an untyped source flow down to ToggleContentVisibilityRequested events. Collecting it
 * collects the source through a private emitter that forwards matching values unchanged and in
 * order, and drops all other values.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter flow for toggle content visibility events.
 */
class ToggleContentVisibilityFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ToggleContentVisibilityEmitter(collector))
    }

    private class ToggleContentVisibilityEmitter<T>(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Null fails the is-check, so null values are dropped too.
            if (value is BankEvents.Home.ToggleContentVisibilityRequested) {
                collector.emit(value)
            }
        }
    }
}
