/*
 * Filters a ComposeStoreEvents stream down to its ContentChanged events, keeping source order and
 * dropping every other event type.
 */
package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentChangedFlow(private val sourceFlow: Flow<ComposeStoreEvents>) :
    Flow<ComposeStoreEvents.ContentChanged> {
    override suspend fun collect(
        collector: FlowCollector<ComposeStoreEvents.ContentChanged>
    ) {
        sourceFlow.collect { event ->
            if (event is ComposeStoreEvents.ContentChanged) {
                // emit suspends until downstream has handled the event, which also holds back the
                // source.
                collector.emit(event)
            }
        }
    }
}
