package app.ephone.banking.core.state.airtime

import result.Result
import app.airtime.flow.BankBuyAirtimeState
import formatting.toDecimalAmount
import kotlin.jvm.internal.Ref

/**
 * Buys airtime for the user's own number and reports the outcome through onEvent.
 */
class BuyForSelfAirtimeContinuation(
    val viewModel: BankBuyAirtimeEffects,
    val events: BankBuyAirtimeEvents,
    val phoneNumber: Ref.ObjectRef<String>,
    val amount: Float,
    val accountState: BankBuyAirtimeState,
    val onEvent: (BankBuyAirtimeEvents) -> Unit,
) {
    suspend operator fun invoke() {
        val service = viewModel.bankService
        // Throws ClassCastException unless events is a BuyForSelfRequested.
        val event = events as BankBuyAirtimeEvents.BuyForSelfRequested
        // Uses the for-others goal when the for-self goal is null, and throws if both are null.
        val token = event.config.graphGoalForSelf ?: event.config.graphGoalForOthers!!
        val phone = phoneNumber.element
        val amountStr = amount.toDecimalAmount().toString()
        // Falls back to the PIN stored on the current account
        val pin = event.pin ?: accountState.accountStore.current()?.pin!!
        val simSub = viewModel.simSubscriptionSwitcherStore.currentSelection()

    when (val result = service.submitTransfer(token, phone, amountStr, pin, simSub)) {
            is Result.Success -> {
                val data = result.value
                // The receipt falls back to ETB and "-----" when no child account exists.
                val currencyCode = accountState.accountStore.current()?.children?.values?.firstOrNull()?.currency?.currencyCode ?: "ETB"
                val selfPhone = event.selfPhoneNumber
                val selfAccount = accountState.accountStore.current()?.children?.values?.firstOrNull()?.accountNumber ?: "-----"
                onEvent(BankBuyAirtimeEvents.AirtimeBoughtSuccessfully(amount, currencyCode, selfPhone, selfAccount, data.sessionId, data.ussdResponse))
            }
            is Result.Failure -> onEvent(BankBuyAirtimeEvents.BuyAirtimeFailed(true, result.error))
        }
    }
}
