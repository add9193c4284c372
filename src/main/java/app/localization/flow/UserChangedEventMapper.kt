/*
 * Turns each UserChangedLanguage event from UserChangedLanguageFilter into one LogEventCommand
 * tagged as a localization success. Collecting this flow collects the filter with a private
 * collector. That collector builds and emits the command inside the filter's emit call, so order
 * is kept and nothing is buffered.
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

class UserChangedEventMapper(
    private val upstream: UserChangedLanguageFilter,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(UserChangedEventCollector(collector))
    }

    private class UserChangedEventCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Only UserChangedLanguage values should arrive from the filter; any other value makes
            // this cast throw ClassCastException and ends collection.
            value as LocalizationEvents.UserChangedLanguage
            val event = LogEventCommand(
                EventInfo(
                    "UserChangedLanguage",
                    "/LocalizationEvents",
                    "UNKNOWN",
                    1,
                    listOf("localization", "success"),
                    listOf(
                        EventParam("languageId", Json.encodeToJsonElement(value.languageId))
                    ),
                ),
                true,
                null,
            )
            collector.emit(event)
        }
    }
}
