/*
 * Selects the DestinationAdded events from a ComposeStoreEvents stream and re-emits them unchanged
 * and in order; a source with no such events completes with no emissions.
 */
package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DestinationAddedFlow(
    private val sourceFlow: Flow<ComposeStoreEvents>
) : Flow<ComposeStoreEvents.DestinationAdded> {
    override suspend fun collect(
        collector: FlowCollector<ComposeStoreEvents.DestinationAdded>
    ) {
        sourceFlow.collect { event ->
            if (event is ComposeStoreEvents.DestinationAdded) {
                collector.emit(event)
            }
        }
    }
}
