package app.localization.flow

import app.ephone.libs.localization.state.LocalizationStore
import bq.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapLanguageNameFlow(private val upstream: Flow<LocalizationState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            // The store is resolved from the global dependency container on every emission
            val application = KoinHolder.application
                ?: error("KoinApplication has not been started")
            val store = application.container.rootScope
                .resolve(null, LocalizationStore::class, null) as LocalizationStore
            // The emitted name is read from the store's current state, not from the upstream item,
            // which only triggers the read.
            collector.emit(store.currentState().language().name)
        }
    }
}
