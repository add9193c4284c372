/*
 * Renders the send-money screen for a route. It resolves the stores and the account repository
 * from the scope and requires a route parameter. It then starts BankSendMoneyPresetAction with
 * them and draws SendMoneyScreen with a presenter and handler from the same scope.
 */
package zenlalor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.bank.ussd.BankAccountRepository
import optional.Optional
import lanmetec.SendMoneyHandler
import app.ephone.banking.ui.presentation.SendMoneyPagePresenter as SendMoneyPageProvider
import scope.KoinScope
import screens.SendMoneyScreen
import sendmoney.flow.BankSendMoneyStore

class BankSendMoneyContent(
    private val scope: KoinScope,
) {
    @Composable
    operator fun invoke(route: Optional<BankSendMoneyRouteParam>) {
        val sendMoneyStore: BankSendMoneyStore = scope.get()
        val entityStore: BankEntityStore = scope.get()
        val bankAccountRepository: BankAccountRepository = scope.get()
        // A missing route parameter throws during composition instead of producing a screen.
        val param: BankSendMoneyRouteParam = route.getOrNull()
            ?: throw IllegalArgumentException("BankSendMoneyRouteParam is required")
        // Keyed on Unit, the preset action starts on first composition and is not restarted on
        // recomposition. The screen below is drawn without waiting for it.
        LaunchedEffect(Unit) {
            BankSendMoneyPresetAction(
                bankEntityStore = entityStore,
                sendMoneyStore = sendMoneyStore,
                bankAccountRepository = bankAccountRepository,
                routeParam = param,
            )()
        }
        val provider: SendMoneyPageProvider = scope.get()
        val handler: SendMoneyHandler = scope.get()
        SendMoneyScreen(provider, handler).Content()
    }
}
