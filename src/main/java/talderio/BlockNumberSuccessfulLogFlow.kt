package talderio

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each BlockNumberSuccessful event from the upstream flow to one analytics command, in
 * upstream order.
 */
class BlockNumberSuccessfulLogFlow(
    private val upstream: BlockNumberSuccessfulFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BlockNumberSuccessfulCollector(collector))
    }

    class BlockNumberSuccessfulCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Checked cast: any other value throws ClassCastException and ends collection. No
            // event field is read, so every command is identical.
            val command = (value as CallBlockingEvent.BlockNumberSuccessful).let { domainEvent ->
                LogEventCommand(
                    EventInfo(
                        "BlockNumberSuccessful",
                        "/call-blocking",
                        "UNKNOWN",
                        1,
                        listOf("success"),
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
