/*
 * Maps each value of an UnlockRequestedFlow into a single analytics LogEventCommand for an unlock
 * request on an SMS thread, tagged with lock labels. Each collect call starts one upstream
 * collection with its own mapper.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsUnlockRequestedFlow(
    private val upstream: UnlockRequestedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(SmsUnlockRequestedMapper(collector))
    }

    private class SmsUnlockRequestedMapper(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {

            // Anything but UnlockRequested, null included, fails this cast with
            // ClassCastException, which ends the collection.
            value as SmsEvents.ThreadEvents.ThreadLockEvents.UnlockRequested

            // The command uses only fixed values and never data from the event itself, so every
            // unlock request produces the same command.
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "UnlockRequested",
                        "/SmsEvents/ThreadEvents/ThreadLockEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "sms-lock", "lock"),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
