/*
 * Click handler that asks the localization store to switch to its language, then sets the shared
 * enabled flag to false.
 */
package app.ephone.ui

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.state.LocalizationStore
import androidx.compose.runtime.MutableState

class LanguageSelectAction(
    private val language: LanguageModel,
    private val enabledState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        LocalizationStore.requestLanguageChange(language)
        enabledState.value = false
    }
}
