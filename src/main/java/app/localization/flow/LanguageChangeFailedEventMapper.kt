/*
 * Turns each LanguageChangeFailed event from LanguageChangeFailedFilter into one LogEventCommand
 * for the downstream collector. Collecting this flow collects the filter with a private collector.
 * That collector builds and emits the command inside the filter's own emit call, so order is kept
 * and nothing is buffered.
 */
package app.localization.flow

import analytics2.LogEventCommand
import app.ephone.libs.localization.state.LocalizationEvents
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class LanguageChangeFailedEventMapper(
    private val upstream: LanguageChangeFailedFilter,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(LanguageChangeFailedEventCollector(collector))
    }

    private class LanguageChangeFailedEventCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Only LanguageChangeFailed values should arrive from the filter; any other value
            // makes this cast throw ClassCastException and ends collection.
            value as LocalizationEvents.LanguageChangeFailed

            val event = LogEventCommand(
                EventInfo(
                    "LanguageChangeFailed",
                    "/LocalizationEvents",
                    "UNKNOWN",
                    1,
                    listOf("localization", "failure"),
                    listOf(
                        EventParam("languageId", Json.encodeToJsonElement(value.languageId)),
                        EventParam("error", Json.encodeToJsonElement(value.error.toString())),
                    ),
                ),
                true,
                null,
            )
            collector.emit(event)
        }
    }
}
