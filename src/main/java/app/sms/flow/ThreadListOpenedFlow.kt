/*
 * Maps every value from the opened-filter upstream to a single analytics log command for the
 * thread list editor being opened. The private collector sits between the upstream and the
 * caller's collector and emits one command per upstream value. Each collect call runs the upstream
 * once more, and the event fields stay constant.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThreadListOpenedFlow(private val upstream: OpenedFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Any exception from the cast or from the downstream emit comes back through this call and
        // stops the upstream.
        upstream.collect(ThreadListOpenedCollector(collector))
    }

    private class ThreadListOpenedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // An upstream value of any other type fails here with ClassCastException, and the cast
            // value itself is never used.
            value as SmsEvents.CategoryEvents.ThreadListEditorEvents.Opened
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Opened",
                        "/SmsEvents/CategoryEvents/ThreadListEditorEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-category"),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
