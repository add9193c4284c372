package app.localization.flow

import app.ephone.libs.localization.state.LocalizationStore
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapLanguageNameFlow(private val upstream: Flow<LocalizationState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            // The store is resolved from the global dependency container on every emission
            val store = GlobalContext.get().get<LocalizationStore>()
            // The emitted name is read from the store's current state, not from the upstream item,
            // which only triggers the read.
            collector.emit(store.getCurrentState().language().name)
        }
    }
}
