/*
 * Turns each audio-route change request from the upstream flow into one analytics log command that
 * carries the requested route's name as a parameter. Nothing runs until a downstream collector
 * calls collect. That call wraps the collector and hands it to the upstream, so each upstream
 * emission yields one downstream emission, in the same order and on the same coroutine.
 */
package app.callstore.flow

import kotlinx.serialization.json.encodeToJsonElement
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AudioRouteFlow(
    private val upstream: AudioRouteRequestFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AudioRouteCollector(collector))
    }

    private inner class AudioRouteCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Throws ClassCastException if the upstream emits anything other than
            // CallAudioRouteChangeRequested, which ends collection.
            val event = value as CallStoreEvents.Requests.CallAudioRouteChangeRequested
            val eventInfo = EventInfo(
                "CallAudioRouteChangeRequested",
                "/CallStoreEvents/Requests",
                "UNKNOWN",
                1,
                listOf("call", "default-dialer", "request"),
                listOf(
                    // the route name is stored JSON-encoded
                    EventParam("route", Json.encodeToJsonElement(event.route.name)),
                ),
            )
            val logEventCommand = LogEventCommand(
                eventInfo,
                true,
                null
            )
            // Suspends until the downstream collector has handled the command, so the upstream
            // cannot run ahead of the consumer.
            collector.emit(logEventCommand)
        }
    }
}
