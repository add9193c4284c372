/*
 * Wallet error singleton; describe() returns literal text, not a dotted key.
 */
package app.wallet.result

object RegistrationRequired : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
