package filters

import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The analytics mapper of the show-rationale filter (ShowDefaultSmsRationaleFlow): one log command per event.
class ShowRationaleEventFlow constructor(private val upstream: ShowDefaultSmsRationaleFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ShowRationaleEventCollector<Any?>(collector))
    }

    class ShowRationaleEventCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The filter passes only ShowDefaultSmsRationale events; anything else makes the cast throw.
            val event = (value as DefaultSmsStatusStoreEvent.ShowDefaultSmsRationale)
            downstream.emit(LogEventCommand(EventInfo("ShowDefaultSmsRationale",
                "/DefaultSmsEvent", "UNKNOWN", 1, listOf(
                    "sms"), listOf()), logToFirebase = true, firebaseEventName = null))
        }
    }
}
