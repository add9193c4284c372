/*
 * Passes on only mute-toggle requests from upstream, unchanged; collect hands a
 * MuteRequestCollector wrapping the downstream collector to upstream, and that collector's emit
 * does the filtering per value.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MuteRequestFlow(
    @JvmField val upstream: Flow<@JvmSuppressWildcards Any>
) : Flow<@JvmSuppressWildcards Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(MuteRequestCollector(collector))
    }

    class MuteRequestCollector(
        @JvmField val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values of any other type are dropped without error.
            when (value) {
                is CallStoreEvents.Requests.MuteToggleRequested ->
                    collector.emit(value)
            }
        }
    }
}
