/*
 * Turns each lock-page event from the source into one analytics command that has a fixed name,
 * path and tags, carries no parameters and is flagged for Firebase logging.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LockSmsPageFlow(private val source: BankEventSource) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each value must be a LockSmsPage, because the unchecked cast ends collection with
        // ClassCastException on anything else; emit suspends until the downstream collector has
        // taken the command.
        source.collect { value ->
            value as SmsEvents.LockEvents.LockSmsPage
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "LockSmsPage",
                        "/SmsEvents/LockEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-lock", "lock"),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
