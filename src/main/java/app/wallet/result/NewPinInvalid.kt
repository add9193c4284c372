/*
 * Wallet error singleton mapped to the new-PIN-invalid message key.
 */
package app.wallet.result

object NewPinInvalid : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
