/*
 * Passes through only the CurrentDestinationChanged events of a ComposeStoreEvents stream, and
 * each collect call starts a new collection of the source.
 */
package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentDestinationChangedFlow(
    private val sourceFlow: Flow<ComposeStoreEvents>
) : Flow<ComposeStoreEvents.CurrentDestinationChanged> {
    override suspend fun collect(
        collector: FlowCollector<ComposeStoreEvents.CurrentDestinationChanged>
    ) {
        sourceFlow.collect { event ->
            if (event is ComposeStoreEvents.CurrentDestinationChanged) {
                // The is check smart-casts the event, so it is emitted as the narrower type.
                collector.emit(event)
            }
        }
    }
}
