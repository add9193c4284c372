/*
 * Yields the OpenThreadRequested events of a ComposeStoreEvents stream and skips the rest;
 * cancelling the collector also stops collection of the source.
 */
package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OpenThreadRequestedFlow(
    private val sourceFlow: Flow<ComposeStoreEvents>
) : Flow<ComposeStoreEvents.OpenThreadRequested> {
    override suspend fun collect(
        collector: FlowCollector<ComposeStoreEvents.OpenThreadRequested>
    ) {
        sourceFlow.collect { event ->
            if (event is ComposeStoreEvents.OpenThreadRequested) {
                collector.emit(event)
            }
        }
    }
}
