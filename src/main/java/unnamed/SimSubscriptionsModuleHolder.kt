/*
 * Binds SimSubscriptionsStateProvider as a StateFlowSource singleton in a Koin module, keyed by
 * the qualifier string below.
 */
package unnamed

import analytics.StateFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module
import analytics.phonenumbers.SimSubscriptionsStateProvider

val SimSubscriptionsModuleHolder = module {
    single<StateFlowSource>(
        named("app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStoreStateProcessor")
    ) { SimSubscriptionsStateProvider }
}
