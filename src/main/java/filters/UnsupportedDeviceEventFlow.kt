package filters

import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The analytics mapper of the unsupported-device filter (UnsupportedDeviceFlow): one log command per event.
class UnsupportedDeviceEventFlow constructor(private val upstream: UnsupportedDeviceFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(UnsupportedDeviceEventCollector<Any?>(collector))
    }

    class UnsupportedDeviceEventCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The filter passes only UnsupportedDeviceForDefaultSMS events; anything else makes the cast throw.
            val event = (value as DefaultSmsStatusStoreEvent.UnsupportedDeviceForDefaultSMS)
            downstream.emit(LogEventCommand(EventInfo("UnsupportedDeviceForDefaultSMS",
                "/DefaultSmsEvent", "UNKNOWN", 1, listOf(
                    "sms"), listOf()), logToFirebase = true, firebaseEventName = null))
        }
    }
}
