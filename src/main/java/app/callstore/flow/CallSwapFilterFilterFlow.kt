package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CallSwapFilterFilterFlow(private val upstream: Flow<@JvmSuppressWildcards Any>) :
    Flow<@JvmSuppressWildcards Any> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards Any>) {
        upstream.collect(CallSwapFilterCollector(downstream = collector))
    }

    private class CallSwapFilterCollector(private val downstream: FlowCollector<@JvmSuppressWildcards Any>) :
        FlowCollector<@JvmSuppressWildcards Any> {

        override suspend fun emit(value: @JvmSuppressWildcards Any) {
            // Values of any other type are dropped without error; matching values pass through
            // unchanged and in upstream order.
            if (value is CallStoreEvents.CallSwapCompleted) {
                downstream.emit(value = value)
            }
        }
    }
}
