/*
 * Closed set of send-money error objects; describe maps each to text: two to dotted identifiers,
 * InvalidContactError to a plain English sentence.
 */
package app.ephone.banking.core.state.sendMoney

sealed interface SendMoneyError {

    fun describe(): String = when (this) {
        AccountNotValidError -> "app.bank.account_not_valid"
        NoActiveConfigError -> "app.common.error.no_active_config"
        InvalidContactError -> "Contact was not provided correctly"
    }

    object AccountNotValidError : SendMoneyError

    object NoActiveConfigError : SendMoneyError

    object InvalidContactError : SendMoneyError
}
