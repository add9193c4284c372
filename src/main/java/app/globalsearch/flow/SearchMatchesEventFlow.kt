/*
 * Maps each search-results update from the upstream flow to one analytics log command carrying
 * three match counts, for call logs, contacts and SMS. Collection is cold and pass-through, so
 * updates become commands one for one and in order.
 */
package app.globalsearch.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class SearchMatchesEventFlow(
    private val upstream: Flow<GlobalSearchEvents.SearchMatchesUpdated>
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect { e ->
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "SearchMatchesUpdated",
                        "/GlobalSearchEvents",
                        "UNKNOWN",
                        1,
                        listOf("search"),
                        listOf(
                            EventParam("logMatchCount", Json.encodeToJsonElement(e.logMatches.size)),
                            EventParam("contactMatchCount", Json.encodeToJsonElement(e.contactMatches.size)),
                            EventParam("smsMatchCount", Json.encodeToJsonElement(e.smsMatches.size))
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
