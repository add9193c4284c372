/*
 * Registers ThemeStateFlowProvider with Koin as a singleton EventFlowSource, found only through
 * its exact string qualifier.
 */
package unnamed

import analytics.EventFlowSource
import app.ephone.theme.application.state.ThemeStateFlowProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ThemeModuleHolder = module {
    single<EventFlowSource>(
        named("app.ephone.theme.application.state.ThemeStoreEventProcessor")
    ) { ThemeStateFlowProvider }
}
