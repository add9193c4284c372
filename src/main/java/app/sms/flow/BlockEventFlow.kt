/*
 * Turns each block event from the upstream into one analytics log command that carries how many
 * ids were blocked. Nothing runs until the flow is collected. Collecting wraps the caller's
 * collector, so every upstream emission is converted and forwarded in the same order.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class BlockEventFlow(
    private val upstream: BlockFilter
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BlockCountCollector(collector))
    }

    class BlockCountCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<SmsEvents.ThreadEvents.BlockEvents.Block> {
        /**
         * Builds one command for each event. The ids must be non-null, or the !! throws
         * NullPointerException and ends the collection. For example, three ids give a count
         * parameter holding the JSON number 3.
         */
        override suspend fun emit(value: SmsEvents.ThreadEvents.BlockEvents.Block) {
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Block",
                        "/SmsEvents/ThreadEvents/BlockEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "sms-block"),
                        listOf(EventParam("count", Json.encodeToJsonElement(value.ids!!.size)))
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
