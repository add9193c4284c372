/*
 * Builds the send-money event handler for a Koin scope. It resolves the SIM switcher store, the
 * entity store and the transfer service from the scope. It then supplies two callbacks: one that
 * pops navigation, and one that starts a transfer UI call on a new coroutine using the IO
 * dispatcher.
 */
package zenlalor

import app.bank.ussd.BankTransferService
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.sendMoney.SendMoneyEventHandler
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SendMoneyStateFactory : (Scope, ParametersHolder) -> SendMoneyEventHandler {

    override fun invoke(scope: Scope, params: ParametersHolder): SendMoneyEventHandler {
        val simSwitcherService = scope.get<SimSubscriptionSwitcherStore>()
        val entityStore = scope.get<BankEntityStore>()
        val bankService = scope.get<BankTransferService>()

        // Back from the send-money page's first step leaves the page.
        return SendMoneyEventHandler(
            simSubscriptionSwitcherStore = simSwitcherService,
            bankEntityStore = entityStore,
            bankService = bankService,
            onNavigationPop = { NavigationStateReset() },
            transfer = { bankConfigId, toBankId, amount ->
                CoroutineScope(Dispatchers.IO).launch {

                    // Each transfer call launches in a fresh CoroutineScope, so the callback
                    // returns at once without waiting for the transfer; fromSim is always null
                    // here.
                    BankTransferUI(
                        bankConfigId = bankConfigId,
                        toBankAccountNumber = toBankId,
                        fromSim = null,
                        amount = amount
                    )
                }
            })
    }

    companion object {
        val instance = SendMoneyStateFactory()
    }
}
