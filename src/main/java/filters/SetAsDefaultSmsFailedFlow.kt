/*
 * Maps each failure event from the upstream flow into one analytics log command named
 * SetAsDefaultSmsFailed, tagged "sms" and "failure", carrying the failure as a "reason" parameter.
 * Each collection delegates to the upstream through a wrapping collector that sends one command
 * per event.
 */
package filters

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class SetAsDefaultSmsFailedFlow constructor(private val upstream: SetAsDefaultFailedFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SetAsDefaultSmsFailedCollector<Any?>(collector))
    }

    class SetAsDefaultSmsFailedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any upstream value that is not a failure event makes this cast throw and ends the
            // collection.
            val event = (value as DefaultSmsStatusStoreEvent.SetAsDefaultSmsFailed)
            downstream.emit(LogEventCommand(EventInfo(
                "SetAsDefaultSmsFailed",
                "/DefaultSmsEvent", "UNKNOWN" ,1, listOf(  "sms",
                    "failure"),
              Json.encodeToJsonElement(event.failure.toString()).let {
                        listOf(
                            EventParam("reason",
                                it,)
                        )
                    }
            ), logToFirebase = true, firebaseEventName = null))
        }

    }
}
