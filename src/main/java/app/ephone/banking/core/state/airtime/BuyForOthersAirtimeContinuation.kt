/*
 * Submits an airtime purchase for another phone number through the bank service's submitTransfer
 * and reports the outcome through onEvent. It expects events to be BuyForOthersRequested, whose
 * config must carry graphGoalForOthers, and it needs a PIN either on the event or on the loaded
 * account. On success the currency code and paying account number come from the account's first
 * child, falling back to ETB and dashes; on failure the service error is forwarded with false.
 */
package app.ephone.banking.core.state.airtime

import result.Result
import app.airtime.flow.BankBuyAirtimeState
import formatting.toDecimalAmount

class BuyForOthersAirtimeContinuation(
    val viewModel: BuyAirtimeEffects,
    val events: BankBuyAirtimeEvents,
    val phoneNumber: String,
    val amount: Float,
    val accountState: BankBuyAirtimeState,
    val onEvent: (BankBuyAirtimeEvents) -> Unit,
) {
    suspend operator fun invoke() {
        val service = viewModel.bankService
        // A different event type throws ClassCastException here, before anything is submitted.
        val btn = events as BankBuyAirtimeEvents.BuyForOthersRequested

        val token = btn.config.graphGoalForOthers!! // BuyAirtimeEffects checked it before running this
        val phone = phoneNumber
        val amountStr = amount.toDecimalAmount().toString()
        // Falls back to the PIN stored on the current account
        val pin = btn.pin ?: accountState.account.orNull()?.pin!!
        val simSub = viewModel.simSubscriptionSwitcherStore.currentSubscription

    when (val result = service.submitTransfer(token, phone, amountStr, pin, simSub)) {
            is Result.Success -> {
                val data = result.value
                val currencyCode = accountState.account.orNull()?.children?.values?.firstOrNull()?.currency?.currencyCode ?: "ETB"
                val sentTo = phoneNumber
                val payingAccount = accountState.account.orNull()?.children?.values?.firstOrNull()?.accountNumber ?: "-----"
                onEvent(BankBuyAirtimeEvents.AirtimeBoughtSuccessfully(amount, currencyCode, sentTo, payingAccount, data.sessionId, data.message))
            }
            is Result.Failure -> onEvent(BankBuyAirtimeEvents.BuyAirtimeFailed(false, result.error))
        }
    }
}
