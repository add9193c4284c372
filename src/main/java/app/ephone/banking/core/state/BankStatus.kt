/*
 * Models which banking screen the feature is on: idle, linking an account, or the home view of a
 * linked account. Because the interface is sealed, a when over BankStatus can cover all three
 * cases without an else branch.
 */
package app.ephone.banking.core.state

import app.ephone.banking.core.domain.models.ChildBankAccount
import app.bank.ussd.BankError
import optional.Optional

sealed interface BankStatus {
    object IdleStatus : BankStatus

    /**
     * Form state for linking: the entered pin and account number, pin visibility, a linking error
     * and the pins tried so far, all starting empty.
     */
    data class LinkState(
        val isLinking: Boolean = false,
        val pin: String = "",
        val pinVisible: Boolean = false,
        val accountNumber: String = "",
        val linkingFailure: BankError? = null,
        val attemptedPins: List<String> = emptyList()
    ) : BankStatus

    /**
     * accountId has no default, so Home is always built for a given account, and each operation
     * has its own busy flag beside its error or dialog field.
     */
    data class Home(
        val accountId: String,
        val currentChildBankAccount: Optional<ChildBankAccount>,
        val isRefreshingBalance: Boolean = false,
        val isRefreshingTransaction: Boolean = false,
        val refreshTransactionFailure: BankError? = null,
        val refreshBalanceFailure: BankError? = null,
        val unlinking: Boolean = false,
        val unlinkDialogShown: Boolean = false,
        val changingPin: Boolean = false,
        val changePinDialogShown: Boolean = false,
        val changePinFailure: BankError? = null,
    ) : BankStatus
}
