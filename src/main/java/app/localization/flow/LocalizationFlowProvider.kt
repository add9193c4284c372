/*
 * Turns the localization store's state into a stream of analytics user properties. The store comes
 * from the Koin container held by KoinHolder, and its state flow is debounced for five seconds.
 * Two de-duplicated, filtered and mapped branches of that flow are then merged into one stream.
 */
package app.localization.flow

import analytics.StateFlowSource
import app.ephone.libs.localization.state.LocalizationStore
import bq.KoinHolder
import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

object LocalizationFlowProvider : StateFlowSource {
    override fun getStateFlow(): Flow<UserProperty> {
        // Throws IllegalStateException through error() when KoinHolder has no application yet, so
        // this must only be called after Koin has started.
        val koinApplication = KoinHolder.application ?: error("KoinApplication has not been started")
        val localizationStore = koinApplication.koin.get<LocalizationStore>()
        val flow = localizationStore.getStateFlow().debounce(5000L)
        // The language name and the variant code each become their own user property
        // ("language", "language_variant"), once per change.
        return merge(
            MapLanguagePropertyFlow(
                FilterNonBlankFlow(MapLanguageNameFlow(flow).distinctUntilChanged())),
            MapVariantPropertyFlow(
                FilterValidFlow(MapVariantCodeFlow(flow).distinctUntilChanged())),
        )
    }
}
