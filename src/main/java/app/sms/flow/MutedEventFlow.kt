/*
 * Narrows an untyped upstream flow to Muted thread events, wrapping each downstream collector in a
 * private filter applied per collection.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MutedEventFlow(private val upstream: Flow<Any>) : Flow<SmsEvents.ThreadEvents.MuteEvents.Muted> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.MuteEvents.Muted>) = upstream.collect(MutedEventCollector(collector))

    private class MutedEventCollector(private val collector: FlowCollector<SmsEvents.ThreadEvents.MuteEvents.Muted>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values of any other type match no branch and are dropped; Muted values pass through
            // in upstream order.
            when (value) {
                is SmsEvents.ThreadEvents.MuteEvents.Muted -> collector.emit(value)
            }
        }
    }
}
