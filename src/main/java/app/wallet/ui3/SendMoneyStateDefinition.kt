/*
 * Koin definition for the send-money effect handler. Navigation pops go to popping the current
 * route. Transfer requests start a SendMoneyFlow for the given recipient and amount.
 */
package app.wallet.ui3

import app.airtime.ui.SendMoneyFlow
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.core.state.sendMoney.SendMoneyEffectHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.definition.Definition

internal val SendMoneyStateDefinition: Definition<SendMoneyEffectHandler> = {
    SendMoneyEffectHandler(
        simSubscriptionSwitcherStore = get(),
        walletEntityStore = get(),
        walletService = get(),
        onNavigationPop = {
            NavigationStore.popCurrent()
        },
        onTransferRequested = { phoneNumber, amount ->
            CoroutineScope(Dispatchers.IO).launch {
                // The callback returns Unit at once; the flow runs in a new scope on the IO
                // dispatcher, and its outcome is not passed back through this callback.
                SendMoneyFlow(
                    recipient = phoneNumber,
                    amount = amount,
                ).run()
            }
            Unit
        },
    )
}
