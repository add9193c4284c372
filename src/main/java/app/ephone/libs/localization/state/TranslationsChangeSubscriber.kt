/*
 * Keeps the store's translations in step with the repository. It collects the repository's state
 * flow and skips consecutive equal values. Each value goes through TranslationsChangeFlow, and
 * every resulting event is dispatched back to the store.
 */
package app.ephone.libs.localization.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import app.localization.flow.TranslationsChangeFlow
import org.koin.core.context.GlobalContext

internal class TranslationsChangeSubscriber(
    private val effect: LocalizationEffect,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the repository flow keeps emitting.
     */
    override suspend fun invoke(scope: CoroutineScope) = subscribeToTranslationsChange()

    suspend fun subscribeToTranslationsChange() {
        effect.repository.observeState()
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .collect(TranslationsChangeFlow(TranslationsUpdateCollector))
    }

    object TranslationsUpdateCollector : FlowCollector<LocalizationEvents> {
        override suspend fun emit(value: LocalizationEvents) {
            // The cast throws if TranslationsChangeFlow ever emits any event other than
            // TranslationsUpdated.
            val updateTranslations = value as LocalizationEvents.TranslationsUpdated
            GlobalContext.get().get<LocalizationStore>().dispatch(updateTranslations)
        }
    }
}
