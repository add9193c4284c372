/*
 * Holds the localization state in a redux store that starts from a default LocalizationState, uses
 * LocalizationReducer and takes LocalizationEffect as middleware. The companion functions give
 * static access. Each one resolves the store from Koin's global context, so Koin must be started
 * with the store registered before any of them is called.
 */
package app.ephone.libs.localization.state

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.localization.flow.AvailableLanguagesFlow
import app.localization.flow.LocalizationState
import org.koin.core.context.GlobalContext
import redux.Store

internal class LocalizationStore(
    localizationEffect: LocalizationEffect
) : Store<LocalizationState, LocalizationEvents>(
    initialState = LocalizationState(),
    reducer = LocalizationReducer,
    middleware = localizationEffect,
) {
    companion object {
        fun requestLanguageChange(language: LanguageModel) {
            GlobalContext.get().get<LocalizationStore>()
                .dispatch(LocalizationEvents.LanguageChangeRequested(language.id))
        }

        fun observeState(): AvailableLanguagesFlow {
            return AvailableLanguagesFlow(
                stateFlows = GlobalContext.get().get<LocalizationStore>().getStateFlow()
            )
        }

        /**
         * Reads a snapshot of the current state, so the returned text does not follow later
         * translation updates; observeState exposes the changing flow.
         */
        fun translate(key: String, args: Map<String, Any?> = mapOf()): String {
            val state = GlobalContext.get().get<LocalizationStore>().getCurrentState()
            return state.translate(key, args)
        }
    }
}
