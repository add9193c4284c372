/*
 * Wallet error singleton; PinMismatch and InvalidPinFormat share its invalid-PIN key.
 */
package app.wallet.result

object InvalidPin : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
