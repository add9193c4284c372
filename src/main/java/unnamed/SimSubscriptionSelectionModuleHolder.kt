/*
 * Registers two EventFlowSource singletons in one Koin module. A same-package definition value
 * builds the first, and the second returns SimSubscriptionsEffectsProvider directly.
 */
package unnamed

import analytics.EventFlowSource
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffectsProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

val SimSubscriptionSelectionModuleHolder = module {
    single<EventFlowSource>(
        named("app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEventProcessor"),
        definition = SimSubscriptionSelectionStoreDef
    )
    // This shares its type with the binding above, so a lookup must give this exact qualifier to
    // receive this one.
    single<EventFlowSource>(
        named("app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStoreEventProcessor")
    ) { SimSubscriptionsEffectsProvider }
}
