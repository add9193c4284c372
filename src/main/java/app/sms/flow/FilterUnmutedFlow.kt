/*
 * Passes through only ThreadEvents.MuteEvents.Unmuted values from the upstream flow, discarding
 * all others, including nulls.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filter the given flow for [SmsEvents.ThreadEvents.MuteEvents.Unmuted] */
class FilterUnmutedFlow(val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every call to collect re-collects upstream from scratch; nothing is cached or shared.
        upstream.collect { event ->
            if (event is SmsEvents.ThreadEvents.MuteEvents.Unmuted) {
                collector.emit(event)
            }
        }
    }
}
