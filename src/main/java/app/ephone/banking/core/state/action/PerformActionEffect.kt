/*
 * Runs a bank action for the account in use and reports the outcome by dispatching events. It
 * takes the PIN from the PerformActionStarted event and needs a current SIM subscription from the
 * handler's switcher store. It then calls the bank service with the PIN, the action, the inputs
 * and that subscription. A failure result becomes PerformActionFailed, and a success becomes
 * PerformActionSuccessful with the account number, currency code, bank name and amount.
 */
package app.ephone.banking.core.state.action

import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.bank.ussd.BankActionResult
import app.bank.ussd.BankError
import optional.Loaded
import optional.Optional
import optional.getOrElse
import result.Result

suspend fun performActionEffect(
    event: BankActionEvents,
    dispatch: (BankActionEvents) -> Unit,
    effects: BankActionHandler,
    props: BankConfig,
    currentAccount: ChildBankAccount,
    action: BankAction.Action,
    inputs: Optional<Map<String, String>>
) {
    // Any other event type makes this cast throw.
    val currentInUseAccount = (event as BankActionEvents.PerformActionStarted).currentInUseAccount
    val pin = currentInUseAccount.pin
    if (pin == null) {
        dispatch(BankActionEvents.PerformActionFailed(BankError.Cancelled))
        return
    }
    // Without a selected subscription there is nothing to perform
    effects.simSubscriptionSwitcherStore.currentSubscription.getOrElse {
        dispatch(BankActionEvents.PerformActionFailed(BankError.Cancelled))
        return
    }
    currentAccount.accountNumber
    // Absent inputs are sent as an empty map.
    val result = effects.bankService.performBankAction(
        pin,
        action,
        inputs.getOrNull() ?: emptyMap(),
        effects.simSubscriptionSwitcherStore.currentSubscription
    )
    when (result) {
        is Result.Failure<*> -> dispatch(
            BankActionEvents.PerformActionFailed(
                result.error as BankError
            )
        )

        is Result.Success<*> -> {
            val value = result.value as BankActionResult
            val bankName = props.name
            // Example: an input of "12.5" gives 12.5f, while "abc" or no amount key gives 0f.
            val amount = inputs.getOrNull()?.get("amount")?.let {
                it.toFloatOrNull()
            } ?: 0f
            dispatch(
                BankActionEvents.PerformActionSuccessful(
                    value, action, currentAccount.accountNumber, currentAccount.currency.currencyCode, bankName,amount
                )
            )
        }
    }.let { Loaded(it) }
}
