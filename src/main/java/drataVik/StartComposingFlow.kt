package drataVik

import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only StartComposing events from sourceFlow, in source order, and drops every other
 * event type.
 */
class StartComposingFlow(private val sourceFlow: Flow<PelviVioStoreEvents>) :
    Flow<PelviVioStoreEvents.StartComposing> {
    override suspend fun collect(
        collector: FlowCollector<PelviVioStoreEvents.StartComposing>
    ) {
        // Each collect call starts its own collection of sourceFlow; a slow emit suspends the
        // source.
        sourceFlow.collect { event ->
            if (event is PelviVioStoreEvents.StartComposing) {
                collector.emit(event)
            }
        }
    }
}
