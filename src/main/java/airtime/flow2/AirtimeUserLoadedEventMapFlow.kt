/*
 * Turns each cached-user event from the upstream flow into one LogEventCommand that carries the
 * user's id, account id and balance as JSON parameters. Collecting this flow collects the upstream
 * through a wrapping collector. Each upstream emit therefore runs the mapping and the downstream
 * emit in turn, with nothing buffered in between.
 */
package airtime.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Maps each AirtimeUserLoadedFromCache event into the eventInfo and LogEventCommand that should be emitted.
 */
class AirtimeUserLoadedEventMapFlow(
    val upstream: AirtimeUserLoadedFromCacheFlow
) : Flow<LogEventCommand> {

    /**
     * The flow is cold: every call collects the upstream again, with a fresh wrapper around the
     * given collector.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AirtimeUserLoadedEventMapCollector(collector))
    }

    class AirtimeUserLoadedEventMapCollector(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast throws, and so ends collection, if the upstream ever emits anything other
            // than AirtimeUserLoadedFromCache, null included.
            val event = value as AirtimePageEvents.AirtimeUserLoadedFromCache
            // Each field is encoded on its own with the serializer for its static type, so the
            // three params hold independent JSON values in this order.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "AirtimeUserLoadedFromCache",
                        "/AirtimePageEvents",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime"),
                        listOf(
                            EventParam("airtimeUserId", Json.encodeToJsonElement(event.user.id)),
                            EventParam("accountId", Json.encodeToJsonElement(event.user.accountId)),
                            EventParam("balance", Json.encodeToJsonElement(event.user.balance))
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
