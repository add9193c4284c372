/*
 * Wallet error singleton mapped to the reason-not-valid message key.
 */
package app.wallet.result

object ReasonNotValid : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
