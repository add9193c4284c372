package talderio

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each BlockNumberFailed event from the upstream flow to one analytics command, in upstream
 * order.
 */
class BlockNumberFailedLogFlow(
    private val upstream: BlockNumberFailedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BlockNumberFailedCollector(collector))
    }

    class BlockNumberFailedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Checked cast: any other value throws ClassCastException and ends collection. No
            // event field is read, so every command is identical.
            val command = (value as CallBlockingEvent.BlockNumberFailed).let { domainEvent ->
                LogEventCommand(
                    EventInfo(
                        "BlockNumberFailed",
                        "/call-blocking",
                        "UNKNOWN",
                        1,
                        listOf("failure"),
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
