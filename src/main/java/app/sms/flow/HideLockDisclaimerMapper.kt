/*
 * Converts each HideLockDisclaimerDialog event from the upstream filter into one analytics
 * LogEventCommand with fixed tags, with firebaseEventName left null. Collection passes straight
 * through: the collector below wraps the downstream and emits within the upstream's own emission.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideLockDisclaimerMapper(private val upstream: HideLockDisclaimerFilter) : Flow<LogEventCommand> {
        override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
            upstream.collect(collector = HideLockDisclaimerCollector(collector))
        }

        private class HideLockDisclaimerCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The code casts instead of checking the type. A value of another type therefore
                // ends the whole collection with ClassCastException instead of being skipped.
                value as SmsEvents.ThreadEvents.ThreadLockEvents.HideLockDisclaimerDialog
                downstream.emit(
                    LogEventCommand(
                        eventInfo = EventInfo(
                            "HideLockDisclaimerDialog",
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
