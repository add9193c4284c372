/*
 * Passes on only AccountSelected events from an upstream flow of mixed values, in their original
 * order; every other value is dropped.
 */
package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountSelectedFilter(
    private val upstream: Flow<Any>
): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(AccountSelectedCollector(collector))
    }

    private class AccountSelectedCollector(
        private val upstream: FlowCollector<Any>
    ): FlowCollector<Any> {
        /**
         * No cast here, so a non-matching value is simply skipped rather than throwing.
         */
        override suspend fun emit(value: Any) {
            // filter the events
            if (value is AccountStoreEvents.AccountSelected) {
                // forward to upstream
                upstream.emit(value)
            }
        }
    }
}
