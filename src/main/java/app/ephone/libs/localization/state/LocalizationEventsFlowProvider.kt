/*
 * Turns the localization store's event stream into analytics log commands. The store is looked up
 * in Koin's global context on each call. Its event flow feeds three filter-then-map pipelines, one
 * each for requested, user-changed and failed language changes, and their outputs are merged into
 * one flow.
 */
package app.ephone.libs.localization.state

import analytics.EventFlowSource
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import app.localization.flow.LanguageChangeFailedEventMapper
import app.localization.flow.LanguageChangeFailedFilter
import app.localization.flow.LanguageChangeRequestFlow
import app.localization.flow.RequestedEventMapper
import app.localization.flow.UserChangedEventMapper
import app.localization.flow.UserChangedLanguageFilter
import org.koin.core.context.GlobalContext

object LocalizationEventsFlowProvider : EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> {
        // Koin must already be started with a LocalizationStore registered, or this lookup throws.
        val store = GlobalContext.get().get<LocalizationStore>()
        val eventFlow = store.getEventFlow()

        val languageChangeFlow = RequestedEventMapper(
            LanguageChangeRequestFlow(eventFlow)
        )
        val userChangedEventFlow = UserChangedEventMapper(
            UserChangedLanguageFilter(eventFlow)
        )
        val languageChangeFailedFlow = LanguageChangeFailedEventMapper(
            LanguageChangeFailedFilter(eventFlow)
        )

        // merge collects all three pipelines concurrently and emits commands in arrival order, so
        // no ordering between the three kinds is kept.
        return merge(languageChangeFlow, userChangedEventFlow, languageChangeFailedFlow)
    }
}
