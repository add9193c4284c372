/*
 * Filters upstream page events down to the loaded-from-cache events and emits each match to the
 * collector as that narrower type.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirtimeUserLoadedFromCacheFlow(
    private val upstream: Flow<AirtimePageEvents>
) : Flow<AirtimePageEvents.AirtimeUserLoadedFromCache> {

    override suspend fun collect(store: FlowCollector<AirtimePageEvents.AirtimeUserLoadedFromCache>) {
        // The is check smart-casts value, so emit needs no explicit cast.
        upstream.collect { value ->
            if (value is AirtimePageEvents.AirtimeUserLoadedFromCache) store.emit(value)
        }
    }
}
