/*
 * Koin definition that builds the airtime purchase event handler, resolving each of its five
 * dependencies from the same scope.
 */
package app.wallet.ui3

import app.ephone.wallet.core.state.airtime.BuyAirtimeEventHandler
import org.koin.core.definition.Definition

internal val AirtimeStateDefinition: Definition<BuyAirtimeEventHandler> = {
    BuyAirtimeEventHandler(
        simSubscriptionSwitcherStore = get(),
        walletConfigRepository = get(),
        walletAccountRepository = get(),
        walletService = get(),
        walletEffectPort = get(),
    )
}
