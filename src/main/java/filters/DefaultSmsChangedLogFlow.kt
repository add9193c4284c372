package filters

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class DefaultSmsChangedLogFlow(
    private val upstream: DefaultSmsChangedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DefaultSmsChangedCollector<Any?>(collector))
    }
    class DefaultSmsChangedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T>{
        override suspend fun emit(value: T) {
            // Throws on any value that is not DefaultSmsChanged, ending collection, so upstream
            // must emit only that event type.
            val x = (value as DefaultSmsStatusStoreEvent.DefaultSmsChanged)
            downstream.emit(LogEventCommand(EventInfo("DefaultSmsChanged",
                "/DefaultSmsEvent", "UNKNOWN",1, listOf("sms"),
                Json.encodeToJsonElement(x.isDefaultSms).let {
                    listOf(EventParam("isDefaultSms", it))
                } ), logToFirebase = true, firebaseEventName = null))
        }
    }

}
