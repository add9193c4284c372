package app.banking.addcontact

import androidx.compose.runtime.Composable
import app.bank.ussd.BankAccountOwnerResult
import java.util.Currency
import lanmetec.SendMoneyHandler
import localization.localizeComposable
import sendmoney.flow.SendMoneyPage

/**
 * The send-money page's body for the step the form is on: the receiving banks, then the recipient's
 * account number and reason (continue looks the account's owner up), then the amount (send).
 * Nothing is drawn before the paying bank's config is set.
 */
@Composable
fun SendMoneyContent(model: SendMoneyPageModel, controller: SendMoneyHandler) {
    val config = model.config ?: return
    val state = model.state
    when (state.currentPage) {
        SendMoneyPage.SELECT_BANK_PAGE -> BankList(config.sendMoneyConfigs, controller::selectPreferredBank)
        SendMoneyPage.SEND_FOR_PAGE -> SendForPage(
            themeConfig = config.theme,
            isLoading = state.isRequestingRecipientInfo,
            stateAccountNumber = state.receiverAccountNumber,
            stateReason = state.reason,
            error = state.sendMoneyFailure,
            cachedAccounts = model.recentRecipients,
            onAccountNumberChanged = controller::onAccountNumberChanged,
            onReasonChanged = controller::onReasonChanged,
            // A cached owner name is taken when the bank verified it; else the bank is asked.
            onContinue = { controller.onRecipientAccountOwnerChanged(false) }
        )
        SendMoneyPage.ENTER_AMOUNT_PAGE -> SendMoneyContent(
            themeConfig = config.theme,
            recipient = state.recipient.getOrNull()
                ?: BankAccountOwnerResult(localizeComposable("app.banking.send_money.unknown_person")),
            recipientAccountNumber = state.receiverAccountNumber,
            reason = state.reason,
            currency = model.expense?.currency ?: Currency.getInstance("ETB"),
            isLoading = state.isSending,
            error = state.sendMoneyFailure,
            amount = state.amount,
            onAmountChanged = controller::onAmountChanged,
            // Asks the bank again, past the cache.
            onFetchOwnerName = { controller.onRecipientAccountOwnerChanged(true) },
            onContinue = OnSendRequestedFunction(controller)
        )
    }
}
