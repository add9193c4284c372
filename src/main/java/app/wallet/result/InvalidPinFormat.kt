/*
 * Wallet error singleton that reuses InvalidPin's invalid-PIN message key.
 */
package app.wallet.result

object InvalidPinFormat : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
