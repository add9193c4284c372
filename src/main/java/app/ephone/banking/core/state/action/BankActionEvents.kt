/*
 * Defines the events of the bank action flow: loading action categories, requesting and starting
 * an action, its success or failure, choosing the account in use, collecting USSD inputs, and
 * resetting. Each event is a redux Event. The object events carry no data, while the data classes
 * carry what a handler needs to act on them.
 */
package app.ephone.banking.core.state.action

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.core.models.nodes.UssdInputNode
import app.bank.ussd.BankActionResult
import app.bank.ussd.BankError
import redux.Event
import app.ussd.UssdInputs

sealed interface BankActionEvents : Event {
    data class Loaded(val actions: Map<String, List<BankAction.Category>>) : BankActionEvents

    data class  PerformActionRequested(
        val action: BankAction.Action,
        val bankAccount: String
    ) : BankActionEvents
    
    /**
     * performActionEffect casts its event to this type and reads the PIN from this account, so
     * this event must be the one passed to it.
     */
    data class  PerformActionStarted(
        val currentInUseAccount: BankAccount,
        val inputNodes: UssdInputs
    ) : BankActionEvents

    data class PerformActionFailed(val failure: BankError) : BankActionEvents

    object DismissFailure : BankActionEvents

    /**
     * amount is 0 when the inputs lack an amount that can be parsed.
     */
    data class PerformActionSuccessful(
        val result: BankActionResult,
        val action: BankAction.Action,
        val accountNumber: String,
        val currencyCode: String,
        val bankName: String,
        val amount: Float
    ) : BankActionEvents


    data class SetCurrentlyUsedAccount(val account: BankAccount) : BankActionEvents


    data class InputStarted(
        val bankAction: BankAction.Action,
        val inputNodes: List<UssdInputNode>
    ) : BankActionEvents

    data class InputSubmitted(val inputs: UssdInputs) : BankActionEvents

    object InputCancelled : BankActionEvents

    object Reset : BankActionEvents
}
