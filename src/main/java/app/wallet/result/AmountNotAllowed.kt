/*
 * Wallet error singleton that reuses OperationNotValid's operation-not-valid message key.
 */
package app.wallet.result

object AmountNotAllowed : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
