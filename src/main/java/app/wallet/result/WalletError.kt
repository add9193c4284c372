/*
 * Sealed error type for wallet operations. Every case, whether nested here or declared as a
 * top-level type in this package, becomes a string through one exhaustive when in
 * WalletErrorMessages. Most cases map to a dotted key and several keys are shared. Two cases
 * return literal text, and wrapped USSD runner failures defer to the runner's own describe().
 */
package app.wallet.result

import app.ussd.Interaction
import app.ussd.RunUssdFailure

sealed interface WalletError {
    /**
     * Default used by the nested cases; the top-level objects override it with the same call, so
     * both give the same string.
     */
    fun describe(): String = WalletErrorMessages.messageKey(this)

    object NoActiveConfig : WalletError
    object NoActiveAccount : WalletError
    object NoActiveChildAccount : WalletError
    object NoActiveSim : WalletError
    object AmbiguousInternalError : WalletError
    // A registered wallet account that the entity store failed to save (WalletEventHandler).
    object AccountNotAdded : WalletError
    object Cancelled : WalletError
    /**
     * Keeps the unmatched response and the interaction list, but describe() uses neither and
     * returns the unknown-response key.
     */
    data class ResultNoMatch(
        val response: String,

        val interactions: List<Interaction>,
    ) : WalletError

    /**
     * Wraps a RunUssdFailure; describe() forwards to that failure's describe(), so this string is
     * not fixed here.
     */
    data class RunUssdFailureOf(
        val value: RunUssdFailure,

        val interactions: List<Interaction>,
    ) : WalletError

    /**
     * response defaults to "Unknown"; describe() ignores it and returns UnknownGraph's key.
     */
    data class UssdGraphNotFound(
        val response : String="Unknown",
    )   : WalletError

    object WalletErrorMessages {
        /**
         * The when has no else branch. Adding a WalletError case without a matching branch here
         * therefore stops compilation.
         */
        fun messageKey(failure: WalletError): String = when (failure) {
            NoWalletAction -> "app.wallet.no_wallet_action"
            InvalidAccountNumber -> "app.common.error.account_number_not_valid"
            InvalidAmount -> "app.common.error.amount_not_valid"
            NoSendMoneyConfig -> "app.common.error.no_send_money_config"
            ReasonNotValid -> "app.common.error.reason_not_valid"
            ReasonRequired -> "app.common.error.reason_is_required"
            AmountOutOfRange -> "app.common.error.amount_not_valid"
            OperationNotValid -> "app.common.error.operation_not_valid"
            InvalidPhoneNumber -> "app.common.error.invalid_phonenumber"
            AccountNumberNotApplicable -> "app.common.error.account_number_not_valid"
            AccountNumberMissing -> "app.common.error.no_account_number"
            InvalidPin -> "app.common.error.invalid_pin"
            is LinkingUnavailable -> "app.common.error.no_active_account"
            is ActivationRequired -> "Activation Required"
            is RegistrationRequired -> "Registration Required"
            NoActiveAccount -> "app.common.error.no_active_account"
            NoActiveChildAccount -> "app.common.error.no_active_child_account"
            NoActiveConfig -> "app.common.error.no_active_config"
            NoActiveSim -> "app.common.error.no_active_sim"
            is ResultNoMatch -> "app.ussd.failure.unknown_response"
            is UssdGraphNotFound -> "app.common.error.unknown_graph"
            AmbiguousInternalError -> "app.common.error.ambiguous_internal_error"
            // AccountNotAdded gets AmbiguousInternalError's generic key, so the two give identical
            // strings.
            AccountNotAdded -> "app.common.error.ambiguous_internal_error"
            DailyLimitReached -> "app.common.error.daily_limit_reached"
            Cancelled -> "app.common.error.cancelled"
            CurrentPinIncorrect -> "app.common.error.current_pin_incorrect"
            AmountNotAllowed -> "app.common.error.operation_not_valid"
            NewPinInvalid -> "app.common.error.new_pin_invalid"
            is UnknownGraph -> "app.common.error.unknown_graph"
            PinMismatch -> "app.common.error.invalid_pin"
            InvalidPinFormat -> "app.common.error.invalid_pin"
            is RunUssdFailureOf -> failure.value.describe()
            LinkPhoneNumberMissing -> "app.common.error.invalid_phonenumber"
            RegistrationPhoneNumberMissing -> "app.common.error.invalid_phonenumber"
            MissingPin -> "app.common.error.invalid_pin"
        }
    }
}
