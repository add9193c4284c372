/*
 * Wallet error singleton mapped to the current-PIN-incorrect message key.
 */
package app.wallet.result

object CurrentPinIncorrect : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
