/*
 * Filters an untyped event stream to SmsEvents.ThreadEvents.PinEvents.Pinned events, passing each
 * through unchanged and dropping every other item.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinnedFilterFlow(private val source : Flow<Any>) : Flow<Any>{
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect {
            // Emission happens inside the source's collect, so it runs sequentially and keeps
            // source order.
            when(it)
            {
                is SmsEvents.ThreadEvents.PinEvents.Pinned -> collector.emit(it)
                else -> {}
            }
        }
    }
}
