/*
 * Turns each unlink failure from the upstream flow into an analytics log command under the wallet
 * events group, tagged wallet, with priority 1 and the failure's description as its single
 * parameter.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

/**
 * Maps [WalletEvents.Home.UnlinkAccountFailed] into an analytics [LogEventCommand].
 */
class UnlinkAccountFailedMapper(
    private val upstream: UnlinkFailedFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Upstream must emit only UnlinkAccountFailed values, because any other value makes the
        // cast throw ClassCastException, which ends collection.
        upstream.collect { value ->
            val failure = value as WalletEvents.Home.UnlinkAccountFailed
            // A new command is built for each event, and its name, group, trigger, priority and
            // tags are fixed literals, so only the failure parameter varies.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        name = "UnlinkAccountFailed",
                        group = "/WalletEvents",
                        trigger = "UNKNOWN",
                        priority = 1,
                        tags = listOf("wallet"),
                        params = listOf(
                            EventParam(
                                name = "failure",
                                // The failure description is logged as a JSON-encoded string.
                                value = Json.encodeToJsonElement(failure.failure.describe()),
                            ),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
