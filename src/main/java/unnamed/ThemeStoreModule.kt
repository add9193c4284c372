/*
 * Registers ThemeUserPropertiesProvider as a StateFlowSource singleton through an inline lambda
 * instead of a separate factory object.
 */
package unnamed

import analytics.StateFlowSource
import el.ThemeUserPropertiesProvider
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ThemeStoreModule {
    val module: Module =
        module {
            single<StateFlowSource>(named("app.ephone.theme.application.state.ThemeStoreStateProcessor")) {
                ThemeUserPropertiesProvider
            }
        }
}
