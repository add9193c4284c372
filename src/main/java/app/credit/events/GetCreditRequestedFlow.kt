/*
 * Turns each credit-request event from an upstream flow into an analytics log command, one for
 * one, in upstream order. Every call to collect starts a new upstream collection and wraps the
 * downstream collector, so each event maps straight to one emitted command.
 */
package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class GetCreditRequestedFlow(
    private val upstream: Flow<CreditStoreEvents.GetCreditRequested>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Nothing is cached between collections, so two collectors each see the full upstream
        // separately.
        upstream.collect(GetCreditRequestedCollector(collector))
    }

    private class GetCreditRequestedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<CreditStoreEvents.GetCreditRequested> {

        override suspend fun emit(value: CreditStoreEvents.GetCreditRequested) {
            // Only the credit's id, name and cost become params, and each is encoded to a JSON
            // element by its own serializer.
            val command = LogEventCommand(
                EventInfo(
                    "GetCreditRequested",
                    "/CreditStoreEvents",
                    "USER",
                    1,
                    listOf("telecom", "credit", "request"),
                    listOf(
                        EventParam("id", Json.encodeToJsonElement(value.credit.id)),
                        EventParam("name", Json.encodeToJsonElement(value.credit.name)),
                        EventParam("cost", Json.encodeToJsonElement(value.credit.cost))
                    )
                ),
                true,
                null
            )

            // Suspends until downstream takes the command, so the upstream moves at the consumer's
            // pace.
            collector.emit(command)
        }
    }
}
