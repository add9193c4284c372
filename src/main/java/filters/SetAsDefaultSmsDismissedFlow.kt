/*
 * Turns each dismissal event from the upstream flow into one analytics log command named
 * SetAsDefaultSmsDismissed, tagged "sms" and with no parameters. Collecting this flow collects the
 * upstream through a wrapping collector, so each upstream emission maps one-to-one to a command
 * and nothing is shared between collections.
 */
package filters

import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetAsDefaultSmsDismissedFlow constructor(private val upstream: SetAsDefaultDismissedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SetAsDefaultSmsDismissedCollector<Any?>(collector))
    }

    class SetAsDefaultSmsDismissedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The upstream must emit only dismissal events, because any other value makes this
            // cast throw and ends the collection.
            val event = (value as DefaultSmsStatusStoreEvent.SetAsDefaultSmsDismissed)
            downstream.emit(LogEventCommand(EventInfo("SetAsDefaultSmsDismissed",
                "/DefaultSmsEvent", "UNKNOWN",1, listOf(
                    "sms"), listOf()), logToFirebase = true, firebaseEventName = null))
        }
    }
}
