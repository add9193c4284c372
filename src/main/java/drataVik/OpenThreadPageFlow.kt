/*
 * Keeps only OpenThreadPage events from a ComposeStoreEvents stream; errors and completion of the
 * source reach the collector directly, since collection just delegates to the source.
 */
package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OpenThreadPageFlow(private val sourceFlow: Flow<ComposeStoreEvents>) :
    Flow<ComposeStoreEvents.OpenThreadPage> {
    override suspend fun collect(
        collector: FlowCollector<ComposeStoreEvents.OpenThreadPage>
    ) {
        sourceFlow.collect { event ->
            if (event is ComposeStoreEvents.OpenThreadPage) {
                collector.emit(event)
            }
        }
    }
}
