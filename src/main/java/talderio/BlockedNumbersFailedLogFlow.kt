package talderio

import app.analytics.event.EventInfo
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Maps each BlockedNumbersFailed event from the upstream flow to one analytics command, in
 * upstream order.
 */
class BlockedNumbersFailedLogFlow(
    private val upstream: BlockedNumbersFailedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BlockedNumbersFailedCollector(collector))
    }

    class BlockedNumbersFailedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Checked cast: any other value throws ClassCastException and ends collection. The
            // failure parameter holds JSON text, so a String from describe() arrives quoted.
            val command = (value as CallBlockingEvent.BlockedNumbersFailed).let { domainEvent ->
                LogEventCommand(
                    EventInfo(
                        "BlockedNumbersFailed",
                        "/call-blocking",
                        "UNKNOWN",
                        1,
                        listOf("failure"),
                        listOf(
                            EventParam(
                                "failure",
                                Json.encodeToJsonElement(domainEvent.failure.describe())
                            )
                        )
                    ),
                    true,
                    null
                )
            }
            // Suspends the upstream emitter until downstream accepts the command.
            downstream.emit(command)
        }
    }
}
