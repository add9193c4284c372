package app.localization.flow

import app.ephone.libs.localization.state.LocalizationEvents
import app.localization.translation.TranslationBundle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each bundle the repository emits into a TranslationsUpdated event for the downstream
 * collector.
 */
class TranslationsChangeFlow(
    private val downstream: FlowCollector<LocalizationEvents>
) : FlowCollector<TranslationBundle> {

    override suspend fun emit(value: TranslationBundle) {
        downstream.emit(LocalizationEvents.TranslationsUpdated(value))
    }
}
