/*
 * Converts each success event from the upstream flow into one analytics log command named
 * SetAsDefaultSmsSucceeded, tagged "sms" and "success", with an empty parameter list. Collection
 * runs through a wrapping collector, so commands go downstream in the same order as the upstream
 * events.
 */
package filters

import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetAsDefaultSmsSucceededFlow constructor(private val upstream: SetAsDefaultSucceededFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SetAsDefaultSmsSucceededCollector<Any?>(collector))
    }

    class SetAsDefaultSmsSucceededCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Values other than success events make this cast throw.
            val event = (value as DefaultSmsStatusStoreEvent.SetAsDefaultSmsSucceeded)
            downstream.emit(LogEventCommand(EventInfo("SetAsDefaultSmsSucceeded",
                "/DefaultSmsEvent", "UNKNOWN",1, listOf(
                    "sms",
                    "success"
                ), listOf()), logToFirebase = true, firebaseEventName = null))
        }
    }
}
