package talderio

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockedNumbersReceivedLogFlow(val upstream: BlockedNumbersReceivedFlow): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(BlockedNumbersReceivedCollector(collector))
    }
}

class BlockedNumbersReceivedCollector(val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any> {
    override suspend fun emit(value: Any)  {
        // Upstream must emit only BlockedNumbersReceived, because any other value makes this cast
        // throw ClassCastException and ends collection.
        when (value as CallBlockingEvent.BlockedNumbersReceived) {
            else -> {
                downstream.emit(
                    LogEventCommand(
                        eventInfo = EventInfo(
                            "BlockedNumbersReceived",
                            "/call-blocking",
                            "UNKNOWN",
                            1,
                            listOf("success"),
                            emptyList(),
                        ),
                        true,
                        null,
                    )
                )
            }
        }
    }
}
