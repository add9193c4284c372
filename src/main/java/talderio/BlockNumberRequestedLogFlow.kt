package talderio

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each BlockNumberRequested event from the upstream flow to one analytics command, in
 * upstream order.
 */
class BlockNumberRequestedLogFlow(
    private val upstream: BlockNumberRequestedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BlockNumberRequestedCollector(collector))
    }

    class BlockNumberRequestedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Checked cast: any other value throws ClassCastException and ends collection. No
            // event field is read, so every command is identical.
            val command = (value as CallBlockingEvent.BlockNumberRequested).let { domainEvent ->
                LogEventCommand(
                    EventInfo(
                        "BlockNumberRequested",
                        "/call-blocking",
                        "UNKNOWN",
                        1,
                        listOf("request"),
                        emptyList()
                    ),
                    true,
                    null
                )
            }
            downstream.emit(command)
        }
    }
}
