package app.ephone.banking.core.state.airtime

import result.Result
import app.airtime.flow.BankBuyAirtimeState
import formatting.toDecimalAmount
import kotlin.jvm.internal.Ref

/**
 * Buys airtime for the number held in phoneNumber and reports the outcome through onEvent.
 */
class BuyForOthersAirtimeContinuation(
    val viewModel: BankBuyAirtimeEffects,
    val events: BankBuyAirtimeEvents,
    val phoneNumber: Ref.ObjectRef<String>,
    val amount: Float,
    val accountState: BankBuyAirtimeState,
    val onEvent: (BankBuyAirtimeEvents) -> Unit,
) {
    suspend operator fun invoke() {
        val service = viewModel.bankService
        // Throws ClassCastException unless events is a BuyForOthersRequested.
        val btn = events as BankBuyAirtimeEvents.BuyForOthersRequested

        val token = btn.config.graphGoalForOthers
        val phone = phoneNumber.element
        val amountStr = amount.toDecimalAmount().toString()
        // Falls back to the PIN stored on the current account
        val pin = btn.pin ?: accountState.accountStore.current()?.pin!!
        val simSub = viewModel.simSubscriptionSwitcherStore.currentSelection()

    when (val result = service.submitTransfer(token, phone, amountStr, pin, simSub)) {
            is Result.Success -> {
                val data = result.value
                val currencyCode = accountState.accountStore.current()?.children?.values?.firstOrNull()?.currency?.currencyCode ?: "ETB"
                val sentTo = phoneNumber.element
                // The receipt falls back to ETB and "-----" when no child account exists.
                val payingAccount = accountState.accountStore.current()?.children?.values?.firstOrNull()?.accountNumber ?: "-----"
                onEvent(BankBuyAirtimeEvents.AirtimeBoughtSuccessfully(amount, currencyCode, sentTo, payingAccount, data.sessionId, data.ussdResponse))
            }
            is Result.Failure -> onEvent(BankBuyAirtimeEvents.BuyAirtimeFailed(false, result.error))
        }
    }
}
