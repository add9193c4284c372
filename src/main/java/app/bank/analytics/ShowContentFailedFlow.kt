/*
 * Filters an untyped source flow down to ShowContentFailed events. Each match passes through
 * unchanged, and every other value, null included, is dropped without emitting anything.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter flow for show content failed events.
 */
class ShowContentFailedFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ShowContentFailedEmitter(collector))
    }

    private class ShowContentFailedEmitter<T>(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value that does not match returns without emitting, so collection of the source
            // continues.
            if (value is BankEvents.Home.ShowContentFailed) {
                collector.emit(value)
            }
        }
    }
}
