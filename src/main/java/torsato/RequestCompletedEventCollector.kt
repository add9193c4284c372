/*
 * Turns each completed wallet selection request into one analytics log command recording whether
 * it failed, a description of the failure, the selected config id and the always flag.
 */
package torsato

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.selector.WalletSelectionState
import app.ephone.wallet.core.state.selector.WalletSelectorEvents.RequestCompleted
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class RequestCompletedEventCollector(private val downstream: FlowCollector<LogEventCommand>) :
    FlowCollector<RequestCompleted> {
    override suspend fun emit(value: RequestCompleted) {
        val tags = listOf("wallet", "selector")

        val result = value.result

        // Each value is JSON-encoded, so when result.value() or its config is null, selected and
        // always are sent as JSON null rather than being left out.
        val params = listOf(
        	EventParam("failed", Json.encodeToJsonElement(result.isFailure())),
        	EventParam("failure", Json.encodeToJsonElement((result.swap().orNull() as WalletSelectionState?)?.describe())),
            EventParam("selected", Json.encodeToJsonElement(result.value()?.config?.id)),
            EventParam("always", Json.encodeToJsonElement(result.value()?.always))
        )

        val event =
            EventInfo("RequestCompleted", "/DalreNor", "UNKNOWN", 1, tags, params)

        // Suspends until the downstream collector has handled the command.
        downstream.emit(LogEventCommand(event, true, null))
    }
}
