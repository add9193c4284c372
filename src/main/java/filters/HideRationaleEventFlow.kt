package filters

import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The analytics mapper of the hide-rationale filter (HideDefaultSmsRationaleFlow): one log command per event.
class HideRationaleEventFlow constructor(private val upstream: HideDefaultSmsRationaleFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(HideRationaleEventCollector<Any?>(collector))
    }

    class HideRationaleEventCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The filter passes only HideDefaultSmsRationale events; anything else makes the cast throw.
            val event = (value as DefaultSmsStatusStoreEvent.HideDefaultSmsRationale)
            downstream.emit(LogEventCommand(EventInfo("HideDefaultSmsRationale",
                "/DefaultSmsEvent", "UNKNOWN", 1, listOf(
                    "sms"), listOf()), logToFirebase = true, firebaseEventName = null))
        }
    }
}
