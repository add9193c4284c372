/*
 * Maps each event from the upstream lock-filter flow to one fixed analytics command under the
 * thread-lock path, marked for Firebase. The command does not depend on the event's fields.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LockMapper(
    private val upstream: SmsLockFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Collection is cold and sequential: upstream produces the next event only after this emit
        // returns. An empty upstream completes without logging anything.
        upstream.collect { event ->
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Lock",
                        "/SmsEvents/ThreadEvents/ThreadLockEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "sms-lock", "lock"),
                        listOf()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
