/*
 * Maps each value from the upstream selection flow to one analytics log command tagged with both
 * sms and selection. Collecting this flow collects the upstream through a fresh adapter, so
 * commands are produced lazily and in upstream order.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedEventFlow(
    private val upstream: SelectedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SelectedEventCollector(collector))
    }

    private class SelectedEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            (value as SmsMessageEvents.SelectionEvents.Selected)
            val emailEvent = EventInfo(
                "Selected",
                "/SmsMessageEvents/SelectionEvents",
                "UNKNOWN",
                1,
                listOf("sms", "selection"),
                emptyList()
            )
            // One command per upstream value, sent with Firebase logging enabled.
            collector.emit(LogEventCommand(emailEvent, logToFirebase = true, firebaseEventName = null))
        }
    }
}
