/*
 * Koin module registering five wallet EventFlowSource singletons, each keyed by a processor-path
 * string qualifier. Every provider returns a fixed object and single caches that first result, so
 * every lookup with a given qualifier gets the same instance.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val walletModule = module {
    single<EventFlowSource>(
        named("app.ephone.wallet.core.state.WalletStoreEventProcessor"),
        definition = WalletStateFactory
    )
    single<EventFlowSource>(
        named("app.ephone.wallet.core.state.action.WalletActionStoreEventProcessor"),
        definition = WalletActionStoreProvider
    )
    single<EventFlowSource>(
        named("app.ephone.wallet.core.state.airtime.WalletBuyAirtimeStoreEventProcessor"),
        definition = WalletBuyAirtimeStoreProvider
    )
    // The DalreNorStoreEventProcessor qualifier resolves through WalletSelectorStoreProvider, so
    // lookups must use this exact string.
    single<EventFlowSource>(
        named("app.ephone.wallet.core.state.selector.DalreNorStoreEventProcessor"),
        definition = WalletSelectorStoreProvider
    )
    single<EventFlowSource>(
        named("app.ephone.wallet.core.state.sendMoney.WalletSendMoneyStoreEventProcessor"),
        definition = WalletSendMoneyStoreProvider
    )
}
