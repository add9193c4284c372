/*
 * Registers two EventFlowSource singletons in one Koin module. Because they share that type, only
 * their qualifier strings tell them apart at lookup.
 */
package unnamed

import analytics.EventFlowSource
import app.ephone.call.core.state.callBlocking.CallBlockingReducers
import app.ephone.call.core.state.makeCallStore.MakeCallStateFlows
import org.koin.core.qualifier.named
import org.koin.dsl.module

val CallBlockingModuleHolder = module {
    // Koin builds this on the first lookup and reuses the result afterwards.
    single<EventFlowSource>(
        named("app.ephone.call.core.state.callBlocking.CallBlockingStoreEventProcessor")
    ) { CallBlockingReducers }
    single<EventFlowSource>(
        named("app.ephone.call.core.state.makeCallStore.MakeCallStoreEventProcessor")
    ) { MakeCallStateFlows }
}
