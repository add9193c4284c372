/*
 * Computes the next localization state for each store event. It returns either the same state
 * instance or a copy with only the fields that event carries changed. Request events leave state
 * untouched, and the events that complete a change write its data.
 */
package app.ephone.libs.localization.state

import app.localization.flow.LocalizationState
import redux.Reducer

internal object LocalizationReducer : Reducer<LocalizationState, LocalizationEvents> {
    override fun reduce(state: LocalizationState, event: LocalizationEvents): LocalizationState {
        // The when is an expression with no else branch, so every LocalizationEvents case must be
        // listed here; adding an event type fails compilation until it gets a branch.
        return when (event) {
            is LocalizationEvents.Initialized -> {
                // Every loaded field is overwritten, so a null userSelectedLocaleId clears any
                // earlier selection.
                state.copy(
                    isInitialized = true,
                    userSelectedLanguageId = event.userSelectedLocaleId,
                    variantName = event.userVariant,
                    translations = event.translations,
                )
            }
            is LocalizationEvents.LanguageChangeRequested -> {
                // A request alone changes nothing; the selected id only moves when a
                // UserChangedLanguage event arrives.
                state
            }
            is LocalizationEvents.TranslationsUpdated -> {
                state.copy(
                    translations = event.translations,
                )
            }
            is LocalizationEvents.InitializeRequested -> {
                state
            }
            is LocalizationEvents.UserChangedLanguage ->  {
                state.copy(
                    userSelectedLanguageId = event.languageId,
                )
            }

            is LocalizationEvents.LanguageChangeFailed -> state
            // Success and failure both clear isRefreshing, so the flag cannot stay set after
            // either outcome.
            LocalizationEvents.Refreshed -> state.copy(
                isRefreshing = false,
            )

            LocalizationEvents.RefreshFailed -> state.copy(
                isRefreshing = false,
            )

            LocalizationEvents.RefreshRequested -> state.copy(
                isRefreshing = true,
            )
        }
    }
}
