package app.bank.ussd

import app.ussd.Interaction

/**
 * Errors of the bank operations. The failures of the checks made before a USSD session starts are
 * the objects in their own files of this package (InvalidPin, AmountNotValid ...).
 */
sealed interface BankError {
    /**
     * Every case maps to a message key through BankErrorMessages.
     */
    fun describe(): String = BankErrorMessages.messageKey(this)

    object NoActiveConfig : BankError
    object NoActiveAccount : BankError
    object NoActiveChildAccount : BankError
    object NoActiveSim : BankError
    object NoBankAccount : BankError
    object NoMatchingAccount : BankError
    object AmbiguousInternalError : BankError
    object Cancelled : BankError

    /**
     * Keeps the raw response and the interactions, but the message key uses neither.
     */
    data class ResultNoMatch(
        val response: String,
        val interactions: List<Interaction>,
    ) : BankError

    /**
     * Its message comes from the wrapped failure's own describe().
     */
    data class RunUssdFailure(
        val failure: app.ussd.RunUssdFailure,
        val interactions: List<Interaction>,
    ) : BankError

    /**
     * response defaults to "Unknown" when none is given.
     */
    data class UssdGraphNotFound(
        val response: String = "Unknown",
    ) : BankError

    object BankErrorMessages {
        fun messageKey(failure: BankError): String = when (failure) {
            NoActiveConfig -> "app.common.error.no_active_config"
            NoActiveAccount -> "app.common.error.no_active_account"
            NoActiveChildAccount -> "app.common.error.no_active_child_account"
            NoActiveSim -> "app.common.error.no_active_sim"
            NoBankAccount -> "app.common.error.no_active_account"
            NoMatchingAccount -> "app.common.error.account_number_not_valid"
            AmbiguousInternalError -> "app.common.error.ambiguous_internal_error"
            Cancelled -> "app.common.error.cancelled"
            is ResultNoMatch -> "app.ussd.failure.unknown_response"
            is RunUssdFailure -> failure.failure.describe()
            is UssdGraphNotFound -> "app.common.error.unknown_graph"
            NoBankAction -> "app.bank.no_bank_action"
            InvalidAccountNumber -> "app.common.error.account_number_not_valid"
            InvalidAccountNumberFormat -> "app.common.error.account_number_not_valid"
            NoAccountNumber -> "app.common.error.no_account_number"
            AmountNotValid -> "app.common.error.amount_not_valid"
            InvalidAmountFormat -> "app.common.error.amount_not_valid"
            NoSendMoneyConfig -> "app.common.error.no_send_money_config"
            InvalidReason -> "app.common.error.reason_not_valid"
            ReasonRequired -> "app.common.error.reason_is_required"
            OperationNotValid -> "app.common.error.operation_not_valid"
            OperationRejected -> "app.common.error.operation_not_valid"
            InvalidPhoneNumber -> "app.common.error.invalid_phonenumber"
            InvalidPin -> "app.common.error.invalid_pin"
            CurrentPinIncorrect -> "app.common.error.current_pin_incorrect"
            NewPinInvalid -> "app.common.error.new_pin_invalid"
            is LinkingUnavailable -> "app.common.error.no_active_account"
        }
    }
}
