package app.localization.flow

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts the store's state flow into the languages the user can choose from.
 */
class AvailableLanguagesFlow(
    private val stateFlows: Flow<LocalizationState>
) : Flow<List<LanguageModel>> {

    override suspend fun collect(collector: FlowCollector<List<LanguageModel>>) {
        // Every state emits its list, so a repeated list is emitted again.
        stateFlows.collect {
            collector.emit(it.translations.languages)
        }
    }
}
