/*
 * Koin module with one EventFlowSource singleton, reachable only by its exact recharge
 * processor-path qualifier, built by RechargeStoreProvider.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val rechargeStoreModule = module {
    single<EventFlowSource>(
        named("app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeStoreEventProcessor"),
        definition = RechargeStoreProvider
    )
}
