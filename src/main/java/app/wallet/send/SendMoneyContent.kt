package app.wallet.send

import androidx.compose.runtime.Composable
import app.wallet.analytics.WalletPage
import java.util.Currency
import wallet.SendMoneyActions

/**
 * The send-money page's body for the step the store is on: the wallets to send to, then the
 * recipient's number and reason, then the amount (send). Nothing is drawn before the paying
 * wallet's config is set.
 */
@Composable
fun SendMoneyContent(model: SendMoneyPageModel, controller: SendMoneyActions) {
    val config = model.config ?: return
    val state = model.status
    when (state.page) {
        WalletPage.SELECT_WALLET_PAGE -> SendMoneyWalletGrid(config.sendMoneyConfigs, PreferredWalletHandler(controller))
        WalletPage.SEND_FOR_PAGE -> SendForPage(
            themeConfig = config.theme,
            isPhoneNumberSelected = state.isRequestingRecipientInfo,
            statePhoneNumber = state.accountNumber,
            // The contact picker stands in for the form while contact selection is on.
            showPhoneNumberError = state.isContactSelectionMode,
            // Until a wallet to send to is chosen, a reason is asked for.
            showReasonError = state.sendMoneyConfig?.isReasonRequired ?: true,
            reason = state.reason,
            error = state.failure,
            onPhoneNumberChanged = AccountNumberChangedHandler(controller),
            onReasonChanged = ReasonChangedHandler(controller),
            onChooseContact = OpenContactSelectionHandler(controller),
            onCloseContactSelector = CloseContactSelectionHandler(controller),
            onContinue = NavigationToAmountHandler(controller),
        )
        WalletPage.ENTER_AMOUNT_PAGE -> SendAmountContent(
            themeConfig = config.theme,
            recipientAccountNumber = state.accountNumber,
            // Without a linked child account the amount is shown in birr.
            currency = model.account?.currency ?: Currency.getInstance("ETB"),
            isSending = state.isSending,
            error = state.failure,
            amount = state.amount,
            onAmountChanged = AmountChangedHandler(controller),
            onContinue = SendRequestedCallback(controller),
        )
    }
}
