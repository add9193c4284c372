package zenlalor

import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import app.telecom.sim.SimSubscription
import navigation.NavDestination
import optional.toOptional
import routes.BankRoutes

/**
 * Opens the bank send-money page for a transfer requested from outside it (an SMS action): the user
 * picks the bank to pay from, the page opens with the receiving bank, account number and amount
 * filled in. A bank with no linked account opens its home first, which forwards to the page once
 * linked.
 */
suspend fun BankTransferUI(
    bankConfigId: String?,
    toBankAccountNumber: String?,
    fromSim: SimSubscription?,
    amount: Float?,
) {
    BankSelectorStore.withBankSelector(simSubscription = fromSim.toOptional()) { bank: BankConfig, hasAccount: Boolean ->
        val sendMoney = NavDestination.RouteDestination(
            BankRoutes.bankSendMoneyRoute,
            BankSendMoneyRouteParam(
                currentBankConfig = bank.id,
                sendingToBankConfigId = bankConfigId,
                sendingToBankAccount = toBankAccountNumber?.let { null to it },
                amount = amount,
            ),
        )
        if (hasAccount) {
            NavigationStore.push(sendMoney)
        } else {
            NavigationStore.push(
                NavDestination.RouteDestination(BankRoutes.bankRoute, BankRouteParam(bank.id, NavDestination.toUrl(sendMoney)))
            )
        }
    }
}
