/*
 * Turns each set-preferred-bank event from the upstream flow into one analytics log command
 * carrying the chosen config's id. The outer Flow wraps the downstream collector in the private
 * adapter and collects upstream through it, so each event goes downstream in order during
 * upstream's collection.
 */
package velnonix

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.serializer

class SetUserPreferredBankEventMapper(private val upstream: SetUserPreferredBankFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SetUserPreferredBankEventCollector(collector))
    }

    private class SetUserPreferredBankEventCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value from upstream makes this cast throw ClassCastException.
            value as BankSelectorEvents.SetUserPreferredBank
            // Unlike the parameters in the other mappers, config.id goes through the non-null
            // String serializer, so it is always encoded as a JSON string and has no null case.
            val event = EventInfo(
                "SetUserPreferredBank",
                "/VelnoNix",
                "UNKNOWN",
                1,
                listOf("bank", "selector"),
                listOf(
                    EventParam(
                        name = "config",
                        value = JsonFormat.Default.encodeToJsonElement(
                            String.serializer(),
                            value.config.id,
                        ),
                    ),
                ),
            )
            collector.emit(LogEventCommand(event, true, null))
        }
    }
}
