package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val quickActionsModule = module {
    // Bound as EventFlowSource; resolving it needs this exact qualifier string.
    single<EventFlowSource>(
        named("app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEventProcessor"),
        definition = QuickActionsNotificationStoreProvider
    )
}
