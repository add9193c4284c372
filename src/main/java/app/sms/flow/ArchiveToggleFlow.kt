/*
 * Turns each archive-toggle event from the upstream filter flow into one analytics log command
 * that records how many ids were toggled. Collecting wraps the caller's collector in the nested
 * collector and hands it upstream, so each value is cast, converted and emitted downstream within
 * the same call.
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

class ArchiveToggleFlow(private val upstream: ArchiveToggleFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ArchiveToggleCollector(collector))
    }

    class ArchiveToggleCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other value type throws ClassCastException here, so the upstream must deliver
            // only Toggle events.
            val toggleArchive = value as SmsEvents.ThreadEvents.ArchiveEvents.Toggle

            // The ids list must be non-null or the !! below throws, and an empty list logs a count
            // of 0.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Toggle",
                        "/SmsEvents/ThreadEvents/ArchiveEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "sms-archive"),
                        listOf(
                            EventParam(
                                "count",
                                Json.encodeToJsonElement(toggleArchive.ids!!.size),
                            )
                        ),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
