/*
 * Narrows an untyped upstream flow to its RegisterSchedule events and forwards each match
 * unchanged, keeping upstream order. Each call to collect collects the upstream once through a new
 * filtering collector.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegisterScheduleFlow(
    private val upstream: Flow<Any>
) : Flow<SmsMessageEvents.ScheduleEvents.RegisterSchedule> {
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.ScheduleEvents.RegisterSchedule>) {
        upstream.collect(RegisterScheduleCollector(collector))
    }

    private class RegisterScheduleCollector(
        private val collector: FlowCollector<SmsMessageEvents.ScheduleEvents.RegisterSchedule>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value is skipped without error, unlike the casting flows.
            when (value) {
                is SmsMessageEvents.ScheduleEvents.RegisterSchedule -> {
                    collector.emit(value)
                }
            }
        }
    }
}
