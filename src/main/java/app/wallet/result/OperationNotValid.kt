/*
 * Wallet error singleton; AmountNotAllowed resolves to this same key.
 */
package app.wallet.result

object OperationNotValid : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
