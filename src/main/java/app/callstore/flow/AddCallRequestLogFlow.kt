package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddCallRequestLogFlow(val upstream: AddCallRequestFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        var c = AddCallRequestCollector<Any?>(collector)
        upstream.collect(c)
    }

    class AddCallRequestCollector<T>(
        val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Only the event type is checked; the event itself is not attached to the log command.
            value as CallStoreEvents.Requests.AddCallRequested
            // One command per event, built from constants only, so entries differ only in when
            // they are emitted.
            val command = LogEventCommand(
                EventInfo(
                    "AddCallRequested",
                    "/CallStoreEvents/Requests",
                    "UNKNOWN",
                    1,
                    listOf(
                        "call",
                        "default-dialer",
                        "request"
                    ),
                    emptyList()
                ),
                true,
                null
            )
            collector.emit(command)
        }
    }
}
