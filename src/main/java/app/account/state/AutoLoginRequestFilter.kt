/*
 * Passes on only AutoAccountLoginRequested events from an upstream flow of mixed values, keeping
 * their order; every other value is dropped.
 */
package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoLoginRequestFilter(
    private val upstream: Flow<Any>
): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(AutoLoginRequestCollector(collector))
    }

    private class AutoLoginRequestCollector(
        private val upstream: FlowCollector<Any>
    ): FlowCollector<Any> {
        /**
         * The type check rather than a cast means unmatched values are skipped, never rejected
         * with an exception.
         */
        override suspend fun emit(value: Any) {
            // filter the values
            if (value is AccountStoreEvents.AutoAccountLoginRequested) {
                // forward the value if it matches
                upstream.emit(value)
            }
        }
    }
}
