package talderio

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockedNumbersRequestedLogFlow(val upstream: BlockedNumbersRequestedFlow): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(BlockedNumbersRequestedCollector(collector))
    }
}

class BlockedNumbersRequestedCollector(val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any> {
    override suspend fun emit(value: Any)  {
        // Upstream must emit only BlockedNumbersRequested, because any other value makes this cast
        // throw ClassCastException and ends collection.
        when (value as CallBlockingEvent.BlockedNumbersRequested) {
            else -> {
                downstream.emit(
                    LogEventCommand(
                        eventInfo = EventInfo(
                            "BlockedNumbersRequested",
                            "/call-blocking",
                            "UNKNOWN",
                            1,
                            listOf("request"),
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
