/*
 * Maps each unlock event from UnlockEventFilterFlow to one analytics log command flagged for
 * Firebase, keeping source order.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockSmsPageFlow(private val source : UnlockEventFilterFlow) : Flow<LogEventCommand>{
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect {
            // The cast relies on the source emitting only UnlockSmsPage; any other type throws
            // ClassCastException.
            it as SmsEvents.LockEvents.UnlockSmsPage
            // The info is the same every time: nothing from the event is included, and the param
            // list is empty.
            val eventInfo = EventInfo("UnlockSmsPage", "/SmsEvents/LockEvents", "UNKNOWN", 1, listOf("sms", "sms-lock", "lock"), emptyList())
            collector.emit(LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null))
        }
    }
}
