/*
 * Registers LocalizationEventsFlowProvider as a Koin singleton typed EventFlowSource, retrievable
 * only with the matching string qualifier.
 */
package unnamed

import analytics.EventFlowSource
import app.ephone.libs.localization.state.LocalizationEventsFlowProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

val LocalizationModuleHolder = module {
    single<EventFlowSource>(
        named("app.ephone.libs.localization.state.LocalizationStoreEventProcessor")
    ) { LocalizationEventsFlowProvider }
}
