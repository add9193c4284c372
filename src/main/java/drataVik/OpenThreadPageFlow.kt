package drataVik

import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only OpenThreadPage events from sourceFlow, in their original order; any other event
 * type is skipped.
 */
internal class OpenThreadPageFlow(private val sourceFlow: Flow<PelviVioStoreEvents>) :
    Flow<PelviVioStoreEvents.OpenThreadPage> {
    override suspend fun collect(
        collector: FlowCollector<PelviVioStoreEvents.OpenThreadPage>
    ) {
        // Each collect runs a separate collection of sourceFlow; emit suspends upstream until
        // handled.
        sourceFlow.collect { event ->
            if (event is PelviVioStoreEvents.OpenThreadPage) {
                collector.emit(event)
            }
        }
    }
}
