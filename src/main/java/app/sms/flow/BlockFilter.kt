/*
 * Narrows an untyped event flow to Block events. collect wraps the downstream collector in
 * BlockCollector, which forwards matching values unchanged and in their original order.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockFilter(
    private val upstream: Flow<Any?>,
) : Flow<SmsEvents.ThreadEvents.BlockEvents.Block> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.BlockEvents.Block>) =
        upstream.collect(BlockCollector(collector))

    private class BlockCollector<T>(
        private val upstream: FlowCollector<T>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null and values of any other type are dropped without error.
            if (value is SmsEvents.ThreadEvents.BlockEvents.Block) {
                upstream.emit(value as T)
            }
        }
    }
}
