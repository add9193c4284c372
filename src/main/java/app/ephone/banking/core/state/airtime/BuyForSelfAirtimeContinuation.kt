/*
 * Submits an airtime purchase for the user's own number through submitTransfer and reports the
 * result through onEvent. It expects events to be BuyForSelfRequested, otherwise the cast throws.
 * The PIN comes from the event or, failing that, from the loaded account, and a missing one throws
 * before any request. On success the currency and account number come from the account's first
 * child, falling back to ETB and dashes; failures are forwarded with true.
 */
package app.ephone.banking.core.state.airtime

import result.Result
import app.airtime.flow.BankBuyAirtimeState
import formatting.toDecimalAmount

class BuyForSelfAirtimeContinuation(
    val viewModel: BuyAirtimeEffects,
    val events: BankBuyAirtimeEvents,
    val phoneNumber: String,
    val amount: Float,
    val accountState: BankBuyAirtimeState,
    val onEvent: (BankBuyAirtimeEvents) -> Unit,
) {
    suspend operator fun invoke() {
        val service = viewModel.bankService
        val event = events as BankBuyAirtimeEvents.BuyForSelfRequested
        // graphGoalForSelf wins when present; only without it must graphGoalForOthers be non-null,
        // or the !! throws.
        val token = event.config.graphGoalForSelf ?: event.config.graphGoalForOthers!!
        val phone = phoneNumber
        val amountStr = amount.toDecimalAmount().toString()
        // Falls back to the PIN stored on the current account
        val pin = event.pin ?: accountState.account.orNull()?.pin!!
        val simSub = viewModel.simSubscriptionSwitcherStore.currentSubscription

    when (val result = service.submitTransfer(token, phone, amountStr, pin, simSub)) {
            is Result.Success -> {
                val data = result.value
                val currencyCode = accountState.account.orNull()?.children?.values?.firstOrNull()?.currency?.currencyCode ?: "ETB"
                // The success event names selfPhoneNumber from the event, while the transfer
                // itself went to the phoneNumber parameter.
                val selfPhone = event.selfPhoneNumber
                val selfAccount = accountState.account.orNull()?.children?.values?.firstOrNull()?.accountNumber ?: "-----"
                onEvent(BankBuyAirtimeEvents.AirtimeBoughtSuccessfully(amount, currencyCode, selfPhone, selfAccount, data.sessionId, data.message))
            }
            is Result.Failure -> onEvent(BankBuyAirtimeEvents.BuyAirtimeFailed(true, result.error))
        }
    }
}
