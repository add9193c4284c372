/*
 * Turns each received LinkWalletSucceeded event into one LogEventCommand for the downstream
 * collector. Each event becomes exactly one command, with fixed name, group, tags and priority,
 * and logging to Firebase enabled.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

class LinkWalletSucceededCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value must already be a LinkWalletSucceeded, because any other value throws
        // ClassCastException here and ends the collection.
        val succeeded = value as WalletEvents.LinkWalletSucceeded
        // The only parameter is the wallet account's configId, converted to JSON; nothing else
        // from the account goes into the event.
        collector.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    name = "LinkWalletSucceeded",
                    group = "/WalletEvents",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet", "success"),
                    params = listOf(
                        EventParam("walletAccount", Json.encodeToJsonElement(succeeded.walletAccount.configId)),
                    ),
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
