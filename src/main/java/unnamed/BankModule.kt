/*
 * Koin module registering five EventFlowSource singletons for the banking stores, each keyed by
 * its own string qualifier.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val bankModule = module {

    single<EventFlowSource>(named("app.ephone.banking.core.state.BankStoreEventProcessor"), definition = BankingStoreProvider)

    single<EventFlowSource>(named("app.ephone.banking.core.state.action.BankActionStoreEventProcessor"), definition = BankingActionStoreProvider)

    // BankBuyAirtimeStoreDef returns BuyAirtimeFlows, so that value must be an EventFlowSource for
    // this registration to compile.
    single<EventFlowSource>(named("app.ephone.banking.core.state.airtime.BankBuyAirtimeStoreEventProcessor"), definition = BankBuyAirtimeStoreDef)

    single<EventFlowSource>(named("app.ephone.banking.core.state.selector.VelnoNixStoreEventProcessor"), definition = BankSelectorStoreDef)

    single<EventFlowSource>(named("app.ephone.banking.core.state.sendMoney.BankSendMoneyStoreEventProcessor"), definition = BankSendMoneyStoreDef)
}
