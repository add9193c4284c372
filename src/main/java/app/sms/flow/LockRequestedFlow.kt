package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value to one constant "LockRequested" log command, tagged sms, sms-thread,
 * sms-lock and lock.
 */
class LockRequestedFlow(private val upstream: LockRequestedFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { value ->
            value as SmsEvents.ThreadEvents.ThreadLockEvents.LockRequested

            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "LockRequested",
                        "/SmsEvents/ThreadEvents/ThreadLockEvents",
                        "UNKNOWN",
                        1,
                        listOf(
                            "sms",
                            "sms-thread",
                            "sms-lock",
                            "lock"
                        ),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
