/*
 * Passes through only the toggle mute events from the upstream, unchanged and in order, by
 * wrapping the caller's collector.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MuteToggleFlow(
    private val upstream: Flow<SmsEvents.ThreadEvents.MuteEvents>
) : Flow<SmsEvents.ThreadEvents.MuteEvents> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.MuteEvents>) {
        upstream.collect(MuteToggleCollector(collector))
    }

    class MuteToggleCollector(
        private val downstream: FlowCollector<SmsEvents.ThreadEvents.MuteEvents>
    ) : FlowCollector<SmsEvents.ThreadEvents.MuteEvents> {
        override suspend fun emit(value: SmsEvents.ThreadEvents.MuteEvents) {
            // Any other mute event returns at once without reaching downstream, so downstream's
            // suspension applies only to toggles.
            if (value is SmsEvents.ThreadEvents.MuteEvents.Toggle) {
                downstream.emit(value)
            }
        }
    }
}
