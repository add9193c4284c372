/*
 * Turns news-dismiss clicks into analytics commands. Each collect of this flow collects the
 * upstream again, wrapping the downstream collector, so every upstream value becomes one
 * LogEventCommand emitted in the same order.
 */
package app.news.state

import app.ephone.features.news.core.state.NewsEvent
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class NewsDismissClickedLogFlow(private val upstream: NewsDismissClickedFlow) : Flow<LogEventCommand?> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand?>) {
        upstream.collect(NewsDismissClickedCollector<NewsEvent.NewsDismissClicked>(collector))
    }

    class NewsDismissClickedCollector<T>(private val upstream: FlowCollector<LogEventCommand?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Every upstream value must be a NewsDismissClicked; any other value, including null,
            // makes this cast throw.
            val newsDismissClicked = value as NewsEvent.NewsDismissClicked
            // The item id is encoded by the default Json instance into a JsonElement and sent as
            // the single newsItemId parameter.
            val event = EventInfo(
                "NewsDismissClicked",
                "/news",
                "UNKNOWN",
                1,
                emptyList(),
                listOf(EventParam("newsItemId", Json.encodeToJsonElement(newsDismissClicked.newsItemId)))
            )
            upstream.emit(LogEventCommand(event, true, null))
        }
    }
}
