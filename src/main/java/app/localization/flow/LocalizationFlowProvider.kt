package app.localization.flow

import analytics.StateFlowSource
import app.ephone.libs.localization.state.LocalizationStore
import bq.KoinHolder
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.i0_2

object LocalizationFlowProvider : StateFlowSource {
    override fun getStateFlow(): ActionFlow {
        // Throws IllegalStateException if Koin has not been started, so this must only be called
        // after startup.
        val koinApplication = KoinHolder.application ?: error("KoinApplication has not been started")
        val localizationStore = koinApplication.koin.get<LocalizationStore>()
        val flow = i0_2.B(localizationStore.getFlow(), 5000L)
        // Values from both the language name and the variant code end up as the same
        // OptionsAction, so consumers cannot tell which one fired.
        return i0_2.c0(
            i0_2.D(flow.map { actualState -> actualState.options.languageName })
                .filterNonBlank()
                .map { OptionsAction() },
            i0_2.D(flow.map { actualState -> actualState.options.languageVariantCode })
                .filterValid()
                .map { OptionsAction() },
        )
    }
}
