/*
 * Lists the outcomes of a bank selection that carry no result, with a text for each. describe must
 * gain a branch whenever a case is added, because its when has no else.
 */
package app.ephone.banking.core.state.selector

sealed interface BankSelectorState {

    object CancelledState : BankSelectorState

    object UnknownState : BankSelectorState

    object NoActiveSimState : BankSelectorState

    fun describe(): String {
        return when (this) {
            CancelledState -> "Cancelled"
            NoActiveSimState -> "No active sim was found. This could be due to permission or sim management store."
            UnknownState -> "Unknown state"
        }
    }
}
