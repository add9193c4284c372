package globalsearchstore

import analytics.EventFlowSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import unnamed.GlobalSearchStoreSingleDefinition

/**
 * The global search's events for analytics: StoreEventAnalyticsInitializer collects every EventFlowSource, and this
 * one (GlobalSearchFlowProvider) turns the search store's events into log events.
 */
object GlobalSearchStore {
    val module: Module =
        module {
            single<EventFlowSource>(
                named("com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStoreEventProcessor"),
                definition = GlobalSearchStoreSingleDefinition,
            )
        }
}
