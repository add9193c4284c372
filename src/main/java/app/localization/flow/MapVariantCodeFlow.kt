/*
 * Emits the variantName of every upstream state unchanged, one value per state, with no filtering
 * or duplicate removal.
 */
package app.localization.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapVariantCodeFlow(
    private val upstream: Flow<LocalizationState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            collector.emit(it.variantName)
        }
    }
}
