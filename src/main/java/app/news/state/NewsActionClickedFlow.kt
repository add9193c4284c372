/*
 * Filters an upstream flow of arbitrary values down to NewsActionClicked events. Each collect
 * wraps the downstream collector in a filtering collector and collects upstream through it. All
 * other values are silently dropped.
 */
package app.news.state

import app.ephone.features.news.core.state.NewsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class NewsActionClickedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(NewsActionClickedCollector(collector))
    }

    public class NewsActionClickedCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        public override suspend fun emit(value: Any?) {
            if (value is NewsEvent.NewsActionClicked) collector.emit(value)
        }
    }
}
