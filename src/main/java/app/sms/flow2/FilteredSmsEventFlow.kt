package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an upstream event flow and exposes a filtered view
 * that only emits [SmsMessageEvents.ScheduleEvents.SetTempDate].
 */
 class FilteredSmsEventFlow(
    private val upstreamFlow: Flow<SmsMessageEvents>
) : Flow<SmsMessageEvents.ScheduleEvents.SetTempDate> {

    /**
     * Collection is cold: each collect call starts a fresh upstream collection through a new
     * filtering collector.
     */
    override suspend fun collect(
        collector: FlowCollector<SmsMessageEvents.ScheduleEvents.SetTempDate>
    ) {
        upstreamFlow.collect(FilteredSmsEventCollector(collector))
    }

    /**
     * Internal collector that forwards only the supported event type.
     * Non-matching events are ignored.
     */
    private class FilteredSmsEventCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<SmsMessageEvents> {

        override suspend fun emit(value: SmsMessageEvents) {
            // Only SetTempDate reaches downstream; every other upstream event is dropped without
            // error.
            if (value is SmsMessageEvents.ScheduleEvents.SetTempDate) {
                // T is erased, so this cast is unchecked; collect is the only place that builds
                // this collector, always with a SetTempDate collector.
                @Suppress("UNCHECKED_CAST")
                downstream.emit(value as T)
            }
        }
    }
}
