/*
 * Maps each request event from the upstream flow into one analytics log command named
 * SetAsDefaultSmsRequested, tagged "sms" and "request", with no parameters and logToFirebase set.
 * The upstream is collected through a wrapping collector that suspends on each event until the
 * downstream collector accepts its command.
 */
package filters

import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetAsDefaultSmsRequestedFlow(private val upstream: SetAsDefaultRequestedFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SetAsDefaultSmsRequestedCollector<Any?>(collector))
    }

    class SetAsDefaultSmsRequestedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Values other than request events make this cast throw.
            val event = (value as DefaultSmsStatusStoreEvent.SetAsDefaultSmsRequested)
            downstream.emit(LogEventCommand(EventInfo("SetAsDefaultSmsRequested",
                "/DefaultSmsEvent", "UNKNOWN",1, listOf(
                    "sms",
                    "request"
                ), listOf()), logToFirebase = true, firebaseEventName = null))
        }
    }
}
