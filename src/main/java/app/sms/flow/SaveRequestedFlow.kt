/*
 * Converts each save-requested category-edit event from the upstream filter flow into one
 * analytics log command recording the requested name and icon. Collecting wraps the caller's
 * collector in the nested collector, so each upstream value is cast, converted and emitted
 * downstream in turn.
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

class SaveRequestedFlow(private val upstream: SaveRequestedFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SaveRequestedCollector(collector))
    }

    class SaveRequestedCollector<T : Any>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value of any other type throws ClassCastException here, so the upstream must
            // deliver only SaveRequested events.
            val saveRequested = value as SmsEvents.CategoryEvents.EditCategoryEvents.SaveRequested

            // Both params are JSON-encoded; when icon is null the safe call yields null, which is
            // encoded as JSON null rather than omitted, and name is encoded with whatever type the
            // event declares.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "SaveRequested",
                        "/SmsEvents/CategoryEvents/EditCategoryEvents",
                        "UNKNOWN",
                        1,
                        listOf(
                            "sms",
                            "sms-category",
                            "edit",
                            "request",
                        ),
                        listOf(
                            EventParam(
                                "name",
                                Json.encodeToJsonElement(saveRequested.name)
                            ),
                            EventParam(
                                "icon",
                                Json.encodeToJsonElement(saveRequested.icon?.name)
                            ),
                        ),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
