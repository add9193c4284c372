/*
 * Registers LocalizationFlowProvider as a StateFlowSource singleton. Every lookup site must use
 * exactly this qualifier string.
 */
package unnamed

import analytics.StateFlowSource
import app.localization.flow.LocalizationFlowProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

val LocalizationStateModuleHolder = module {
    single<StateFlowSource>(
        named("app.ephone.libs.localization.state.LocalizationStoreStateProcessor")
    ) { LocalizationFlowProvider }
}
