/*
 * Composable send-money screen that seeds the send-money store from the route parameter, then
 * renders the page. A one-shot effect finds the wallet configuration and dispatches it first. It
 * then selects a target wallet and prefills the reason, recipient number and amount, and may jump
 * straight to the amount page. Presenter and actions come from the same Koin scope as the store,
 * so the page shows the state these dispatches build.
 */
package app.wallet.ui3

import wallet.SendMoneyActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import app.wallet.analytics.WalletPage
import org.koin.core.scope.Scope
import pages.WalletSendMoneyPage
import optional.Optional
import sendmoney.flow2.SendMoneyStore
import wallet.presentation.SendMoneyPagePresenter

internal class SendMoneyScreen(
    private val scope: Scope
) {

    @Composable
    operator fun invoke(param: Optional<WalletSendMoneyRouteParam>) {
        // A missing parameter throws IllegalArgumentException with this message.
        val sendMoneyParam = requireNotNull(param.value) { "WalletSendMoneyRouteParam is required" }
        // Keyed on Unit, so seeding runs once while the screen stays composed; recompositions with
        // a new parameter do not re-seed.
        LaunchedEffect(Unit) {
            val walletEntityStore = scope.get<WalletEntityStore>()
            val sendMoneyStore = scope.get<SendMoneyStore>()
            val walletConfig = walletEntityStore.configurations.first {
                it.id == sendMoneyParam.currentWalletConfigId
            }
            sendMoneyStore.dispatch(
                WalletSendMoneyEvents.WalletConfigSet(walletConfig)
            )
            // An explicit wallet id must exist in the configuration, otherwise first throws
            // NoSuchElementException. Without an id, a configuration offering exactly one wallet
            // has it preselected, and zero or several leave nothing selected.
            if (sendMoneyParam.sendingToWallet != null) {
                val selectedWallet = walletConfig.sendMoneyConfigs.first {
                    it.id == sendMoneyParam.sendingToWallet
                }
                sendMoneyStore.dispatch(
                    WalletSendMoneyEvents.PreferredWalletSelected(config = selectedWallet)
                )
            } else if (walletConfig.sendMoneyConfigs.size == 1) {
                sendMoneyStore.dispatch(
                    WalletSendMoneyEvents.PreferredWalletSelected(config = walletConfig.sendMoneyConfigs.first())
                )
            }

            // Any non-null reason is dispatched, blank ones included.
            val reason = sendMoneyParam.reason
            if (reason != null) {
                sendMoneyStore.dispatch(
                    WalletSendMoneyEvents.ReasonChanged(reason = reason)
                )
            }

            val sendingToPhoneNumber = sendMoneyParam.sendingToPhoneNumber
            if (sendingToPhoneNumber != null) {
                sendMoneyStore.dispatch(
                    WalletSendMoneyEvents.AccountNumberChanged(
                        accountNumber = sendingToPhoneNumber
                    )
                )
                // firstOrNull gives null when no wallet id was passed or none matches.
                val moneyConfig =
                    walletConfig.sendMoneyConfigs.firstOrNull { it.id == sendMoneyParam.sendingToWallet }
                // Jumps ahead when the reason is non-blank or the matched wallet explicitly needs
                // none. For example, a blank reason with no wallet id stays on the current page.
                if (!sendMoneyParam.reason.isNullOrBlank() || moneyConfig?.isReasonRequired == false) {
                    sendMoneyStore.dispatch(
                        WalletSendMoneyEvents.SwitchToPage(page = WalletPage.ENTER_AMOUNT_PAGE)
                    )
                }
            }

            if (sendMoneyParam.amount != null) {
                // Only positive amounts are prefilled; zero or negative dispatches nothing.
                val amount = sendMoneyParam.amount
                    ?.takeIf {
                        it > 0
                    }?.let {
                        it.toFloat()
                    }
                if (amount != null) {
                    // The value goes through Float before becoming text, so an amount of 50 is
                    // sent as "50.0".
                    sendMoneyStore.dispatch(
                        WalletSendMoneyEvents.AmountChanged(amount = amount.toString())
                    )
                }
            }
        }

        // Renders right away, while the effect may still be dispatching.
        WalletSendMoneyPage(
            presenter = scope.get<SendMoneyPagePresenter>(),
            actions = scope.get<SendMoneyActions>(),
        ).Content()
    }
}
