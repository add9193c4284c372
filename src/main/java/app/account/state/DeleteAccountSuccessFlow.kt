/*
 * Converts each successful account-deletion event from a filtered upstream flow into an analytics
 * log command keyed by the deleted account's id. The mapper is file-private, and only the public
 * flow creates it, one per collect call, with the caller's collector as its downstream.
 */
package app.account.state

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

private class DeleteAccountSuccessMapper(private val downstream: FlowCollector<LogEventCommand>) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any value that is not a DeleteAccountSuccess throws ClassCastException here and stops
        // the collection.
        value as AccountStoreEvents.DeleteAccountSuccess
        downstream.emit(
            LogEventCommand(
                EventInfo(
                    "DeleteAccountSuccess",
                    "/AccountStoreEvents",
                    "UNKNOWN",
                    1,
                    listOf("account"),
                    listOf(
                        EventParam("accountId", Json.encodeToJsonElement(value.accountId)),
                    ),
                ),
                true,
                null,
            ),
        )
    }
}

/**
 * Nothing runs until collect is called, and each call subscribes to upstream anew.
 */
class DeleteAccountSuccessFlow(private val upstream: DeleteAccountSuccessFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DeleteAccountSuccessMapper(downstream = collector))
    }
}
