/*
 * Converts each Unlock event from the unlock filter flow into one LogEventCommand whose name,
 * path, tags and Firebase flag are all constants, keeping upstream order.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each thread unlock event to a forced analytics log command. */
class UnlockEventFlow(val upstream: UnlockFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The cast requires upstream to emit only Unlock events; anything else throws
        // ClassCastException.
        upstream.collect { event ->
            event as SmsEvents.ThreadEvents.ThreadLockEvents.Unlock
            // Emitting suspends until the downstream collector has taken each command.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Unlock",
                        "/SmsEvents/ThreadEvents/ThreadLockEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms","sms-thread","sms-lock","lock"),
                        emptyList()),
                    logToFirebase = true,
                    firebaseEventName = null))
        }
    }
}
