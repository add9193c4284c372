/*
 * Public filter that keeps only StartComposing events from a ComposeStoreEvents stream, emitting
 * each one to the collector as the source produces it.
 */
package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartComposingFlow(private val sourceFlow: Flow<ComposeStoreEvents>) :
    Flow<ComposeStoreEvents.StartComposing> {
    override suspend fun collect(
        collector: FlowCollector<ComposeStoreEvents.StartComposing>
    ) {
        sourceFlow.collect { event ->
            if (event is ComposeStoreEvents.StartComposing) {
                collector.emit(event)
            }
        }
    }
}
