package app.ephone.banking.core.state.sendMoney

import app.bank.ussd.BankAccountOwnerResult
import app.bank.ussd.BankError
import app.bank.ussd.BankSendMoneyResult
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import optional.Optional
import redux.Event
import sendmoney.flow.ActionKind
import sendmoney.flow.SendMoneyPage

/**
 * Events of the bank send-money flow; the effects report their outcome back through this same type.
 */
sealed interface BankSendMoneyEvents : Event {
    object BackRequested : BankSendMoneyEvents
    data class SwitchToPage(val page: SendMoneyPage) : BankSendMoneyEvents

    /**
     * Comes from outside the send-money screen (an SMS action or the app); any value may be null.
     */
    data class TransferRequested(
        val bankConfigId: String?,
        val bankAccountNumber: String?,
        val source: ActionKind,
        val amount: Float? = null
    ) : BankSendMoneyEvents

    /**
     * Fills the form before the screen shows, from the route parameters.
     */
    data class PreSetFields(
        val accountNumber: String,
        val amount: String,
        val reason: String,
        val recipient: Optional<BankAccountOwnerResult>,
        val sendBankSendMoneyConfig: BankSendMoneyConfig
    ) : BankSendMoneyEvents

    data class SetCachedBankAccount(val cache: Map<String, BankAccountOwnerCache>) : BankSendMoneyEvents
    data class BankConfigSet(val bankConfig: BankConfig) : BankSendMoneyEvents
    data class PreferredBankSelected(val sendBankSendMoneyConfig: BankSendMoneyConfig) : BankSendMoneyEvents

    /**
     * avoidCache asks for a fresh lookup even when the owner name is cached.
     */
    data class RecipientAccountOwnerRequested(val avoidCache: Boolean) : BankSendMoneyEvents
    data class RecipientAccountOwnerFound(val owner: BankAccountOwnerResult) : BankSendMoneyEvents
    data class RecipientAccountOwnerFailed(val bankFailure: BankError) : BankSendMoneyEvents

    object SendRequested : BankSendMoneyEvents

    /**
     * Raised only after the bank service succeeds, with the send inputs and the service result.
     */
    data class SendSuccessful(
        val result: BankSendMoneyResult,
        val amount: Float,
        val childBankAccount: ChildBankAccount,
        val sentToBank: BankSendMoneyConfig,
        val recipientAccountNumber: String,
        val recipientAccountName: String
    ) : BankSendMoneyEvents
    data class SendFailed(val failure: BankError) : BankSendMoneyEvents

    data class AccountNumberChanged(val accountNumber: String) : BankSendMoneyEvents
    data class AmountChanged(val amount: String) : BankSendMoneyEvents
    data class ReasonChanged(val reason: String) : BankSendMoneyEvents

    /**
     * Events of the add-bank-account-to-contact dialog.
     */
    sealed interface AddBankAccountToContactEvents : BankSendMoneyEvents {
        data class BankAccountNumberChanged(val accountNumber: String) : AddBankAccountToContactEvents
        data class BankAccountNameChanged(val name: String) : AddBankAccountToContactEvents
        data class BankSelected(val bank: BankConfig?) : AddBankAccountToContactEvents

        /**
         * Open the dialog, optionally pre-selecting a contact.
         *
         * @property contactId Pre-selected contact's ID, or empty.
         * @property contactName Pre-selected contact's display name.
         * @property bankAccountNumber Pre-filled bank account number, if any.
         * @property bankConfig The bank configuration, if any.
         */
        data class ShowDialogRequested(
            val contactId: String = "",
            val contactName: String = "",
            val bankAccountNumber: String? = null,
            val bankConfig: BankConfig? = null,
        ) : AddBankAccountToContactEvents

        /**
         * Close/dismiss the add-bank-account-to-contact dialog.
         */
        object HideDialogRequested : AddBankAccountToContactEvents

        /**
         * Whether the contact selector dialog should be shown.
         */
        data class ContactSelectorVisibleChanged(
            val visible: Boolean,
        ) : AddBankAccountToContactEvents

        /**
         * User selected a contact in the contact selector.
         */
        data class ContactSelected(
            val contactId: String,
            val contactName: String,
        ) : AddBankAccountToContactEvents

        /**
         * User requested saving the bank account to the contact.
         *
         * @property openSendMoney Whether to open send money after saving.
         */
        data class SaveRequested(
            val openSendMoney: Boolean = false,
        ) : AddBankAccountToContactEvents

        /**
         * Bank account saved to the contact successfully.
         *
         * @property contactId The contact the bank account was saved to.
         * @property openSendMoney Whether to open send money afterwards.
         */
        data class SaveSuccessful(
            val contactId: String,
            val openSendMoney: Boolean,
        ) : AddBankAccountToContactEvents

        /**
         * Saving the bank account to the contact failed.
         */
        data class SaveFailed(
            val failure: SendMoneyError,
        ) : AddBankAccountToContactEvents
    }
}
