/*
 * Maps each emission of the select-all flow to one LogEventCommand with fixed event info, so every
 * select-all produces an identical log command whatever the upstream value.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedAllLogFlow(
    private val upstream: SelectedAllEventFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect{
            val command = LogEventCommand(
                EventInfo(
                    "SelectedAll",
                    "/SmsMessageEvents/SelectionEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "selection"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
            // Emission runs in the upstream's collector, so a slow downstream also suspends the
            // upstream.
            collector.emit(command)
        }
    }
}
